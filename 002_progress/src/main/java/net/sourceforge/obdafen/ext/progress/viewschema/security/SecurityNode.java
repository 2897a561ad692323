/*
 * Tree node for the Security entry, with no children; its detail view is a SecurityComposite for
 * the node's session. Each getComposite call builds a new composite and registers a listener that
 * disposes it when the session tree is closed.
 */
package net.sourceforge.obdafen.ext.progress.viewschema.security;

import net.sourceforge.obdafen.dbviewer.DetailManager;
import net.sourceforge.obdafen.dbviewer.model.DatabaseNode;
import net.sourceforge.obdafen.dbviewer.model.IDbModel;
import net.sourceforge.obdafen.sessiontree.model.ISessionTreeClosedListener;
import net.sourceforge.obdafen.sessiontree.model.SessionTreeNode;

import org.eclipse.swt.widgets.Composite;

/**
 * The Security node under the database root; its detail is the users table.
 */
public class SecurityNode implements IDbModel {

	private DatabaseNode parent;
	private String txt;
	private SessionTreeNode sessionTreeNode;

	public SecurityNode(DatabaseNode root, String title, SessionTreeNode sessionTreeNode) {
		parent = root;
		txt = title;
		this.sessionTreeNode = sessionTreeNode;
	}

	public Composite getComposite(DetailManager detailManager) {
		final Composite comp = new SecurityComposite(detailManager.getComposite(), sessionTreeNode).getComp();
		// The listener is registered on the detail manager's session node, not on the one passed
		// to the constructor.
		detailManager.getSessionTreeNode().addListener(new ISessionTreeClosedListener() {

			public void sessionTreeClosed() {
				comp.dispose();
			}
		});
		return comp;
	}

	public Object getParent() {
		return parent;
	}

	public Object[] getChildren() {
		return null;
	}

	public String toString() {
		return txt;
	}

}
