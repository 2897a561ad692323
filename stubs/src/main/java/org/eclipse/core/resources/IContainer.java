package org.eclipse.core.resources;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;

/**
 * Stand-in for Eclipse's container of resources: the workspace, a project or a folder.
 */
public interface IContainer extends IResource {

	/** The file at that path under this container (which need not exist). */
	IFile getFile(IPath path);

	/** The existing resource at that path under this container, or null. */
	IResource findMember(IPath path);

	IResource[] members() throws CoreException;
}
