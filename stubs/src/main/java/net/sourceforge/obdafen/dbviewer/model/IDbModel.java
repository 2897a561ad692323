package net.sourceforge.obdafen.dbviewer.model;

import net.sourceforge.obdafen.dbviewer.DetailManager;

import org.eclipse.swt.widgets.Composite;

/**
 * Stand-in for ObdaFen's node of the database tree: every node the tree shows,
 * the host's own and those a plug-in adds.
 */
public interface IDbModel {

	Object getParent();

	/** The node's children, or null for a leaf. */
	Object[] getChildren();

	/**
	 * The node's own detail composite, built in detailManager.getComposite(),
	 * or null to let the DetailManager show its panels.
	 */
	Composite getComposite(DetailManager detailManager);
}
