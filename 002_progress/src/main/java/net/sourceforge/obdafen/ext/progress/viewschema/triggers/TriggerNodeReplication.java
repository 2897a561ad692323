package net.sourceforge.obdafen.ext.progress.viewschema.triggers;

import net.sourceforge.obdafen.dbviewer.model.IDbModel;
import net.sourceforge.squirrel_sql.fw.sql.SQLConnection;

/**
 * The replication triggers folder: the tables with REPLICATION-CREATE,
 * REPLICATION-DELETE or REPLICATION-WRITE triggers.
 */
public class TriggerNodeReplication extends TriggerTypeNode {

	public TriggerNodeReplication(IDbModel parentModel, String name, SQLConnection conn, String catalogSchema) {
		super(parentModel, name, conn, catalogSchema, true);
	}

}
