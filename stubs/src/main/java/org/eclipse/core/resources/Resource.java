/*
 * Imitates Eclipse's resource handles with no resource tree: each is a workspace folder plus a
 * path, and every query reads the disk, so outside changes show at once and refreshLocal has
 * nothing to do, where Eclipse needs a refresh.
 */
package org.eclipse.core.resources;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Status;

/**
 * Stand-in for Eclipse's resources: a path in the workspace folder, read from
 * disk each time it is asked. Segment 1 of the path is the project.
 */
abstract class Resource implements IResource {

	final File workspace;

	final IPath path;

	Resource(File workspace, IPath path) {
		this.workspace = workspace;
		this.path = path.makeAbsolute();
	}

	/** The existing resource at that workspace path, or null. */
	static IResource of(File workspace, IPath path) {
		File file = new File(workspace, path.toString());
		if (file.isFile()) {
			return new FileResource(workspace, path);
		} else if (!file.isDirectory()) {
			return null;
		}
		switch (path.segmentCount()) {
		case 0:
			return new Root(workspace);
		case 1:
			return new ProjectResource(workspace, path);
		default:
			return new FolderResource(workspace, path);
		}
	}

	File file() {
		return new File(workspace, path.toString());
	}

	static CoreException error(String message, Exception e) {
		return new CoreException(new Status(IStatus.ERROR, ResourcesPlugin.class.getPackage().getName(), message, e));
	}

	public boolean exists() {
		return file().isDirectory();
	}

	public String getName() {
		return path.segmentCount() == 0 ? "" : path.lastSegment();
	}

	public String getFileExtension() {
		return path.getFileExtension();
	}

	public IPath getLocation() {
		return new Path(file().getAbsolutePath());
	}

	public IPath getFullPath() {
		return path;
	}

	public IPath getProjectRelativePath() {
		return path.removeFirstSegments(1).makeRelative();
	}

	public IProject getProject() {
		return path.segmentCount() == 0 ? null : new ProjectResource(workspace, path.uptoSegment(1));
	}

	public IContainer getParent() {
		switch (path.segmentCount()) {
		case 0:
			return null;
		case 1:
			return new Root(workspace);
		case 2:
			return getProject();
		default:
			return new FolderResource(workspace, path.removeLastSegments(1));
		}
	}

	public boolean isAccessible() {
		return exists();
	}

	public boolean isLocal(int depth) {
		return true;
	}

	public void refreshLocal(int depth, IProgressMonitor monitor) {
	}

	public boolean equals(Object o) {
		return o != null && o.getClass() == getClass() && ((Resource) o).path.equals(path)
				&& ((Resource) o).workspace.equals(workspace);
	}

	public int hashCode() {
		return path.hashCode();
	}

	public String toString() {
		return path.toString();
	}

	/** The workspace, a project or a folder. */
	static class Container extends Resource implements IContainer {

		Container(File workspace, IPath path) {
			super(workspace, path);
		}

		public IFile getFile(IPath child) {
			return new FileResource(workspace, path.append(child));
		}

		public IResource findMember(IPath child) {
			return of(workspace, path.append(child));
		}

		public IResource[] members() throws CoreException {
			String[] names = file().list();
			if (names == null) {
				throw error("Resource '" + path + "' does not exist.", null);
			}
			List members = new ArrayList();
			for (int i = 0; i < names.length; i++) {
				IResource member = of(workspace, path.append(names[i]));
				if (member != null) {
					members.add(member);
				}
			}
			return (IResource[]) members.toArray(new IResource[0]);
		}
	}

	static final class Root extends Container implements IWorkspaceRoot {

		Root(File workspace) {
			super(workspace, Path.ROOT);
		}

		public IProject[] getProjects() {
			List projects = new ArrayList();
			String[] names = workspace.list();
			for (int i = 0; names != null && i < names.length; i++) {
				if (new File(workspace, names[i]).isDirectory()) {
					projects.add(new ProjectResource(workspace, Path.ROOT.append(names[i])));
				}
			}
			return (IProject[]) projects.toArray(new IProject[0]);
		}

		public IProject getProject(String name) {
			IPath projectPath = Path.ROOT.append(name);
			if (projectPath.segmentCount() != 1) {
				throw new IllegalArgumentException("Not a project name: " + name);
			}
			return new ProjectResource(workspace, projectPath);
		}

		public IFolder getFolder(IPath folderPath) {
			return new FolderResource(workspace, folderPath);
		}

		public IFile getFileForLocation(IPath location) {
			IPath root = new Path(workspace.getAbsolutePath());
			if (!root.isPrefixOf(location)) {
				return null;
			}
			return new FileResource(workspace, location.removeFirstSegments(root.segmentCount()));
		}
	}

	static final class ProjectResource extends Container implements IProject {

		ProjectResource(File workspace, IPath path) {
			super(workspace, path);
		}

		/**
		 * True whenever the folder exists; an Eclipse project can exist and still be closed.
		 */
		public boolean isOpen() {
			return exists();
		}

		/**
		 * Matches the exact nature tag in the .project text and gives false for a missing project,
		 * where Eclipse throws if the project does not exist or is closed.
		 */
		public boolean hasNature(String natureId) throws CoreException {
			File description = new File(file(), ".project");
			try {
				return description.isFile()
						&& new String(Files.readAllBytes(description.toPath()), "UTF-8").contains("<nature>" + natureId + "</nature>");
			} catch (IOException e) {
				throw error("Could not read " + description, e);
			}
		}

		public boolean isNatureEnabled(String natureId) throws CoreException {
			return hasNature(natureId);
		}
	}

	static final class FolderResource extends Container implements IFolder {

		FolderResource(File workspace, IPath path) {
			super(workspace, path);
		}
	}

	static final class FileResource extends Resource implements IFile {

		FileResource(File workspace, IPath path) {
			super(workspace, path);
		}

		public boolean exists() {
			return file().isFile();
		}

		public void create(InputStream source, boolean force, IProgressMonitor monitor) throws CoreException {
			try {
				Files.copy(source, file().toPath());
			} catch (IOException e) {
				throw error("Could not create " + path, e);
			}
		}

		/**
		 * Creates the file if it is missing and ignores keepHistory, whereas Eclipse throws for a
		 * missing file and records local history.
		 */
		public void setContents(InputStream source, boolean force, boolean keepHistory, IProgressMonitor monitor) throws CoreException {
			try {
				Files.copy(source, file().toPath(), StandardCopyOption.REPLACE_EXISTING);
			} catch (IOException e) {
				throw error("Could not write " + path, e);
			}
		}
	}
}
