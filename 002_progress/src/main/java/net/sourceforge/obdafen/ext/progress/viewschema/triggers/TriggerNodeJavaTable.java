package net.sourceforge.obdafen.ext.progress.viewschema.triggers;

import java.util.ArrayList;
import java.util.List;

import net.sourceforge.obdafen.dbviewer.DetailManager;
import net.sourceforge.obdafen.dbviewer.model.IDbModel;

import org.eclipse.swt.widgets.Composite;

/**
 * The Java triggers of one table.
 */
public class TriggerNodeJavaTable implements IDbModel {

	private TriggerNodeJava parent;
	private String tableName;
	private List children = new ArrayList();

	public TriggerNodeJavaTable(TriggerNodeJava parentModel, String tableName) {
		parent = parentModel;
		this.tableName = tableName;
	}

	public Composite getComposite(DetailManager detailManager) {
		return null;
	}

	public Object getParent() {
		return parent;
	}

	public Object[] getChildren() {
		return children.toArray();
	}

	public String toString() {
		return tableName;
	}

	void add(TriggerNodeJavaDetail detail) {
		children.add(detail);
	}

}
