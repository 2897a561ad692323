package net.sourceforge.obdafen.ext;

import net.sourceforge.obdafen.dbviewer.model.IDbModel;
import net.sourceforge.obdafen.sessiontree.model.SessionTreeNode;

import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;

/**
 * Stand-in for ObdaFen's detail panel: one tab of the DetailManager, filled
 * when the tab is first shown.
 */
public interface IActivablePanel {

	/** The tab's text. */
	String getText();

	/**
	 * Builds the panel's control in parent for the node selected in the tree;
	 * parent.getData() is the IDetailLogDisplay the panel reports to.
	 */
	Control create(SessionTreeNode sessionNode, IDbModel node, Composite parent);

	/** Called each time the panel's tab is shown. */
	void activate();

	void dispose();
}
