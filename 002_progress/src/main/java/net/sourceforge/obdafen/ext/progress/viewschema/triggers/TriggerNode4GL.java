package net.sourceforge.obdafen.ext.progress.viewschema.triggers;

import net.sourceforge.obdafen.dbviewer.model.IDbModel;
import net.sourceforge.squirrel_sql.fw.sql.SQLConnection;

/**
 * The 4GL triggers folder: the tables with CREATE, DELETE, FIND or WRITE
 * triggers or with column (ASSIGN) triggers.
 */
public class TriggerNode4GL extends TriggerTypeNode {

	public TriggerNode4GL(IDbModel parentModel, String name, SQLConnection conn, String catalogSchema) {
		super(parentModel, name, conn, catalogSchema, false);
	}

}
