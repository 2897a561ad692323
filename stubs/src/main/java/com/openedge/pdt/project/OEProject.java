package com.openedge.pdt.project;

import java.io.File;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;

import com.openedge.core.runtime.ProgressRuntime;

/**
 * Stands in for an OpenEdge Architect project: a project folder of the workspace stand-in, whose PROPATH is the
 * project folder alone; the project answers the PROPATH calls itself (getPropath returns it).
 */
public class OEProject {

	private final IProject project;

	private OEProject(IProject project) {
		this.project = project;
	}

	public static OEProject getOEProject(IResource resource) {
		return resource == null ? null : new OEProject(resource.getProject());
	}

	public ProgressRuntime getRuntime() {
		return new ProgressRuntime();
	}

	public OEProject getPropath() {
		return this;
	}

	public IPath[] getPropathEntries() {
		return new IPath[] { project.getLocation() };
	}

	/** The absolute path of the file at that PROPATH-relative path, or null if there is none. */
	public IPath search(String relative, boolean all) {
		for (IPath entry : getPropathEntries())
			if (new File(entry.toFile(), relative).isFile())
				return entry.append(relative);
		return null;
	}

	/** The PROPATH-relative path of the file at that absolute path, or null if no entry holds it. */
	public IPath searchRelative(String absolute, boolean all) {
		IPath path = new Path(absolute);
		for (IPath entry : getPropathEntries())
			if (entry.isPrefixOf(path))
				return path.makeRelativeTo(entry);
		return null;
	}
}
