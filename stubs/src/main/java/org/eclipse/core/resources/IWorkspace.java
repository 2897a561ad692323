package org.eclipse.core.resources;

/**
 * Stand-in for Eclipse's workspace.
 */
public interface IWorkspace {

	IWorkspaceRoot getRoot();
}
