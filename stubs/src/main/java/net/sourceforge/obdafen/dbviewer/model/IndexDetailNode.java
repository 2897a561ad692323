package net.sourceforge.obdafen.dbviewer.model;

import net.sourceforge.obdafen.dbviewer.DetailManager;

import org.eclipse.swt.widgets.Composite;

/**
 * Stand-in for ObdaFen's leaf under an index node.
 */
public class IndexDetailNode implements IDbModel {

	IndexNode parent;

	public Object getParent() {
		return parent;
	}

	public Object[] getChildren() {
		return null;
	}

	public Composite getComposite(DetailManager detailManager) {
		return null;
	}
}
