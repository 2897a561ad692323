package org.eclipse.core.resources;

import org.eclipse.core.runtime.CoreException;

/**
 * Stand-in for Eclipse's project: a subfolder of the workspace folder. Its
 * natures are the &lt;nature&gt; ids listed in its ".project" file.
 */
public interface IProject extends IContainer {

	boolean isOpen();

	boolean hasNature(String natureId) throws CoreException;

	boolean isNatureEnabled(String natureId) throws CoreException;
}
