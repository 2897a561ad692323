package org.eclipse.core.resources;

import java.io.InputStream;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;

/**
 * Stand-in for Eclipse's file: a file on disk.
 */
public interface IFile extends IResource {

	/** Writes a new file (fails if it exists). */
	void create(InputStream source, boolean force, IProgressMonitor monitor) throws CoreException;

	/** Overwrites the file. */
	void setContents(InputStream source, boolean force, boolean keepHistory, IProgressMonitor monitor) throws CoreException;
}
