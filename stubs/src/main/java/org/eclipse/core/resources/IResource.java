package org.eclipse.core.resources;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;

/**
 * Stand-in for Eclipse's workspace resource: a file or folder under the
 * workspace folder (see ResourcesPlugin).
 */
public interface IResource {

	int DEPTH_ZERO = 0;

	boolean exists();

	String getName();

	/** The extension of the name (after the last '.'), or null. */
	String getFileExtension();

	/** The absolute path on disk. */
	IPath getLocation();

	/** The path in the workspace, "/project/folder/name". */
	IPath getFullPath();

	/** The path in its project, "folder/name". */
	IPath getProjectRelativePath();

	IProject getProject();

	IContainer getParent();

	boolean isAccessible();

	/** Always true: every resource is on the local disk. */
	boolean isLocal(int depth);

	/** Nothing to do: resources are read from disk each time. */
	void refreshLocal(int depth, IProgressMonitor monitor) throws CoreException;
}
