package net.sourceforge.obdafen.ext.progress.viewschema.triggers;

import net.sourceforge.obdafen.dbviewer.DetailManager;
import net.sourceforge.obdafen.dbviewer.model.IDbModel;
import net.sourceforge.obdafen.ext.progress.AbstractTypeNode;
import net.sourceforge.squirrel_sql.fw.sql.SQLConnection;

import org.eclipse.swt.widgets.Composite;

/**
 * A trigger folder whose children are read from the database on first use and
 * on refresh(): TRIGGERS, its 4GL and replication folders, JAVA TRIGGERS.
 */
abstract class TriggerFolderNode extends AbstractTypeNode implements IDbModel {

	IDbModel parent;
	String txt;
	SQLConnection conn;

	TriggerFolderNode(IDbModel parentModel, String name, SQLConnection conn) {
		parent = parentModel;
		txt = name;
		this.conn = conn;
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

}
