package net.sourceforge.obdafen.dbviewer;

import net.sourceforge.obdafen.dbviewer.model.IDbModel;

import org.eclipse.jface.viewers.ITreeContentProvider;

/**
 * Stand-in for ObdaFen's content provider of a session's DB tree: the nodes
 * are the host's model, their children as the nodes give them (none for a
 * leaf that answers null).
 */
public class DBTreeContentProvider implements ITreeContentProvider {

	public Object[] getElements(Object input) {
		return getChildren(input);
	}

	public Object[] getChildren(Object node) {
		Object[] children = ((IDbModel) node).getChildren();
		return children == null ? new Object[0] : children;
	}

	public Object getParent(Object node) {
		return ((IDbModel) node).getParent();
	}

	public boolean hasChildren(Object node) {
		return getChildren(node).length > 0;
	}
}
