package net.sourceforge.obdafen.ext.progress.viewschema.triggers;

import net.sourceforge.obdafen.dbviewer.DetailManager;
import net.sourceforge.obdafen.dbviewer.model.CatalogNode;
import net.sourceforge.obdafen.dbviewer.model.IDbModel;
import net.sourceforge.obdafen.ext.progress.AbstractTypeNode;
import net.sourceforge.squirrel_sql.fw.sql.SQLConnection;

import org.eclipse.swt.widgets.Composite;

/**
 * The TRIGGERS folder: the 4GL triggers first, the replication triggers second.
 */
public class TriggerNodeRoot extends AbstractTypeNode implements IDbModel {

	private IDbModel parent;
	private String txt;
	private SQLConnection conn;
	private String catalogSchema = "";

	public TriggerNodeRoot(IDbModel parentModel, String name, SQLConnection conn) {
		parent = parentModel;
		txt = name;
		this.conn = conn;
		if (parent instanceof CatalogNode) {
			catalogSchema = new StringBuilder().append('"')
					.append(parent.toString()).append('"').append(".PUB.")
					.toString();
		} else {
			catalogSchema = "PUB.";
		}
	}

	public Composite getComposite(DetailManager detailManager) {
		return null;
	}

	public Object getParent() {
		return parent;
	}

	public String toString() {
		return txt;
	}

	public void load() {
		list.add(new TriggerNode4GL(this, "4GL", conn, catalogSchema));
		list.add(new TriggerNodeReplication(this, "REPLICATION", conn, catalogSchema));
	}

}
