package net.sourceforge.obdafen.plugin.editors;

import net.sourceforge.obdafen.sessiontree.model.SessionTreeNode;

import org.eclipse.ui.IEditorInput;

/**
 * Stand-in for ObdaFen's input of a new SQL editor: its name and the session
 * its SQL runs in.
 */
public class SQLEditorInput implements IEditorInput {

	private String name;

	private SessionTreeNode sessionNode;

	public SQLEditorInput(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public void setSessionNode(SessionTreeNode sessionNode) {
		this.sessionNode = sessionNode;
	}

	public SessionTreeNode getSessionNode() {
		return sessionNode;
	}
}
