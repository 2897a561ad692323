package org.eclipse.core.resources;

import org.eclipse.core.runtime.IPath;

/**
 * Stand-in for Eclipse's workspace root: the workspace folder; its members are
 * the projects.
 */
public interface IWorkspaceRoot extends IContainer {

	IProject[] getProjects();

	/** The project of that name; a name that is not one path segment is an IllegalArgumentException. */
	IProject getProject(String name);

	/** The folder at that workspace path (project, then folders). */
	IFolder getFolder(IPath path);

	/** The file at that location on disk, or null if it is not in the workspace. */
	IFile getFileForLocation(IPath location);
}
