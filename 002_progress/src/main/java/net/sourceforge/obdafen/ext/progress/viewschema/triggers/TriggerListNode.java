package net.sourceforge.obdafen.ext.progress.viewschema.triggers;

import java.util.ArrayList;
import java.util.List;

import net.sourceforge.obdafen.dbviewer.DetailManager;
import net.sourceforge.obdafen.dbviewer.model.IDbModel;

import org.eclipse.swt.widgets.Composite;

/**
 * A trigger node whose children its folder read with it: the triggers of a
 * table, its ASSIGN folder, the Java triggers of a table.
 */
abstract class TriggerListNode implements IDbModel {

	private IDbModel parent;
	private String txt;
	private List children = new ArrayList();

	TriggerListNode(IDbModel parentModel, String name) {
		parent = parentModel;
		txt = name;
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
		return txt;
	}

	void add(IDbModel child) {
		children.add(child);
	}

}
