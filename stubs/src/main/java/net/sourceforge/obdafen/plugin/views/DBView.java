package net.sourceforge.obdafen.plugin.views;

import java.util.HashMap;
import java.util.Map;

import net.sourceforge.obdafen.dbviewer.DetailManager;
import net.sourceforge.obdafen.plugin.ObdaFenPlugin;
import net.sourceforge.obdafen.sessiontree.model.SessionTreeNode;

import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.ui.IViewPart;
import org.eclipse.ui.PlatformUI;

/**
 * Stand-in for ObdaFen's database view: the tree viewer and detail pane of
 * each open session, and which session is the current one. Made by the host's
 * main window, which adds each session's viewer and pane; it registers itself
 * with the workbench, so that
 * getActivePage().findView(ObdaFenPlugin.PLUGIN_ID + ".plugin.views.DBView")
 * finds it.
 */
public class DBView implements IViewPart {

	public static final String ID = ObdaFenPlugin.PLUGIN_ID + ".plugin.views.DBView";

	private Map viewers = new HashMap();

	private Map detailManagers = new HashMap();

	private SessionTreeNode sessionTreeNode;

	public DBView() {
		PlatformUI.registerView(ID, this);
	}

	/** Adds a session's tree viewer and detail pane; the session becomes the current one. */
	public void addSession(SessionTreeNode sessionNode, TreeViewer treeViewer, DetailManager detailManager) {
		viewers.put(sessionNode, treeViewer);
		detailManagers.put(treeViewer, detailManager);
		sessionTreeNode = sessionNode;
	}

	public void setSessionTreeNode(SessionTreeNode sessionNode) {
		sessionTreeNode = sessionNode;
	}

	/** The current session. */
	public SessionTreeNode getSessionTreeNode() {
		return sessionTreeNode;
	}

	/** The session's tree viewer; null means the current session. */
	public TreeViewer getTreeViewer(SessionTreeNode sessionNode) {
		return (TreeViewer) viewers.get(sessionNode == null ? sessionTreeNode : sessionNode);
	}

	/** The detail pane of a session's tree viewer. */
	public DetailManager getDm(TreeViewer treeViewer) {
		return (DetailManager) detailManagers.get(treeViewer);
	}
}
