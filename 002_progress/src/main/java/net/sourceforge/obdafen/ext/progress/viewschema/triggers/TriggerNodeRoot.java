/*
 * Works out once the catalog prefix that both trigger folders put before the catalog table names
 * in their queries, and on load creates those two folders, which read their tables only when they
 * are loaded themselves.
 */
package net.sourceforge.obdafen.ext.progress.viewschema.triggers;

import net.sourceforge.obdafen.dbviewer.model.CatalogNode;
import net.sourceforge.obdafen.dbviewer.model.IDbModel;
import net.sourceforge.squirrel_sql.fw.sql.SQLConnection;

/**
 * The TRIGGERS folder: the 4GL triggers first, the replication triggers second.
 */
public class TriggerNodeRoot extends TriggerFolderNode {

	private String catalogSchema = "";

	public TriggerNodeRoot(IDbModel parentModel, String name, SQLConnection conn) {
		super(parentModel, name, conn);
		// Under a catalog node the catalog label is quoted before .PUB., e.g. a catalog labelled
		// sports gives "sports".PUB.; any other parent gives the unqualified PUB. prefix.
		if (parent instanceof CatalogNode) {
			catalogSchema = new StringBuilder().append('"')
					.append(parent.toString()).append('"').append(".PUB.")
					.toString();
		} else {
			catalogSchema = "PUB.";
		}
	}

	public void load() {
		list.add(new TriggerNode4GL(this, "4GL", conn, catalogSchema));
		list.add(new TriggerNodeReplication(this, "REPLICATION", conn, catalogSchema));
	}

}
