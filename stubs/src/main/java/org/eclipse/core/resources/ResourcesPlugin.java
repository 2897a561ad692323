package org.eclipse.core.resources;

import java.io.File;

/**
 * Stand-in for Eclipse's workspace: the folder named by -Dobdafen.workspace
 * (default ${java.io.tmpdir}/obdafen-workspace); each subfolder is a project.
 */
public final class ResourcesPlugin {

	public static IWorkspace getWorkspace() {
		File folder = new File(System.getProperty("obdafen.workspace",
				new File(System.getProperty("java.io.tmpdir"), "obdafen-workspace").getPath()));
		return () -> new Resource.Root(folder.getAbsoluteFile());
	}
}
