package net.sourceforge.obdafen.dbviewer.actions;

import net.sourceforge.obdafen.dbviewer.model.TableObjectTypeNode;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.viewers.TreeViewer;

/**
 * Stand-in for ObdaFen's "Refresh" action of a table type folder: reads its
 * tables again and refreshes the tree under it.
 */
public class TableObjectTypeRefresh extends Action {

	private TableObjectTypeNode node;

	private TreeViewer treeViewer;

	public TableObjectTypeRefresh(TableObjectTypeNode node, TreeViewer treeViewer) {
		super("Refresh");
		this.node = node;
		this.treeViewer = treeViewer;
	}

	public void run() {
		node.refresh();
		treeViewer.refresh(node);
	}
}
