package net.sourceforge.obdafen.ext.progress.editschema.util;

import java.io.IOException;
import java.io.InputStream;
import java.io.StringBufferInputStream;
import java.net.JarURLConnection;
import java.net.URL;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

import net.sourceforge.obdafen.ext.progress.editschema.model.TriggerModel;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Platform;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.ide.IDE;
import org.osgi.framework.Bundle;

/**
 * @brief <p> Utility class for performing various file-related operations.
 */

public class FileUtil {
	/**
	 * @brief <p> Create an in-mem file from a jar entry
	 * 
	 * @param pluginId
	 * @param jarFile
	 * @param entryFile
	 *            <p> The name of the entry in the jar.
	 * @return <p> the input stream
	 */
	public static InputStream createFileFromJarEntry(String pluginId, String jarFile,String entryFile) {
		// Returns null on any failure, such as a missing bundle, jar or entry. The caller owns the
		// stream and must close it; the JarFile stays open so the stream can read from it.
		InputStream is = null;
		JarURLConnection conn = null;
		JarFile jarfile = null;
		
		String fullyQualifiedJarPath = null;
		
		try{	
			Bundle bundle = Platform.getBundle(pluginId);
			URL bundleUrl = Platform.find(bundle,new Path(jarFile));
			URL jarUrl = Platform.resolve(bundleUrl);
			
			fullyQualifiedJarPath = jarUrl.getFile();
			
			// Builds a URL of the form "jar:file:/path/openedge_ext.jar!/" from the resolved file
			// path.
			URL url = new URL("jar:file:" + fullyQualifiedJarPath + "!/");
			conn = (JarURLConnection) url.openConnection();
			jarfile = conn.getJarFile();
			
			// A missing entry yields null here; getInputStream then throws, the catch block
			// handles it, and null is returned.
			JarEntry jarEntry = jarfile.getJarEntry(entryFile);
		
			is = jarfile.getInputStream(jarEntry);

		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			conn = null;
			jarfile = null;			
		}
		return is;
	}

	/**
	 * @brief <p> Creates or overwrites a file in an existing folder.
	 * @param folderName
	 *            <p> The name of the folder containing the file.
	 * @param fileName
	 *            <p> The name of the file to create.
	 * @param fileContents
	 *            <p> A string containing the contents of the file to create.
	 * @return <p> always true.
	 */
	public static boolean createAndOpenFile(String folderName,
			String fileName, String fileContents) {

		// Only writes the file and never opens it. Returns true even when createFile throws
		// CoreException.
		try {
			
			 createFile(folderName,fileName, fileContents,null);
		} catch (CoreException e) {
			e.printStackTrace();
		}
		
		return true;
	}
		
	/**
	 * The content is generated by TriggerTemplate from the model.
	 */
	public static String getFileContents(TriggerModel modelObject) {
				TriggerTemplate template = new TriggerTemplate();
				return template.generate(modelObject);
			}	

	/**
	 * @brief <p> Creates a file given a folder name, file name, and string
	 *        containing the contents of the file.
	 * @param folderName
	 *            <p> The name of the folder containing the file.
	 * @param fileName
	 *            <p> The name of the file to create.
	 * @param fileContents
	 *            <p> A string containing the contents of the file to create.
	 * @param monitor
	 *            <p> An instance of the Progress Monitor class.
	 */
	private static void createFile(String folderName,String fileName, String fileContents,
			IProgressMonitor monitor) throws CoreException {
				
		IFile file = findFile(folderName, fileName);
		
		InputStream stream;
		try {
			stream = new StringBufferInputStream(fileContents);
			
			// force=true writes even when the workspace is out of sync with disk; keepHistory=true
			// keeps the old contents in local history.
			if (file.exists()) {
				file.setContents(stream, true, true, monitor);
			} else {
				file.create(stream, true, monitor);
			}
			stream.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * @brief <p> Opens a file given an IFile
	 * @param file
	 *            <p> The file to open
	 * @param monitor
	 *            <p> An instance of the Progress Monitor class.
	 */
	public static void openFile(final IFile file, final IProgressMonitor monitor) {

		// The editor opens later on the UI thread, so worked(1) is reported before the editor
		// appears. If there is no active page, nothing is opened and no error is raised.
		monitor.setTaskName("Opening file for editing...");
		Display.getDefault().asyncExec(new Runnable() {
			public void run() {
				// We need the active workbench page to open the file
				IWorkbenchPage page = PlatformUI.getWorkbench()
						.getActiveWorkbenchWindow().getActivePage();

				// Open the file, and switch to it
				if (page != null) {
					try {
						IDE.openEditor(page, file, true);
					} catch (PartInitException e) {
						e.printStackTrace();
					}
				}
			}
		});

		monitor.worked(1);
	}

    
	public static void openFile(String folderName, String fileName,
			final IProgressMonitor monitor) throws CoreException {
		IFile file = findFile(folderName, fileName);
		openFile(file, monitor);
	}
	
	
	/**
	 * Returns a handle only; the file need not exist. The folder must already be a workspace
	 * container: a missing path makes findMember return null, and a file at that path fails the
	 * cast.
	 */
	public static IFile findFile(String folderName, String fileName) throws CoreException {
		IWorkspaceRoot root = ResourcesPlugin.getWorkspace().getRoot();
		// Get handle to the folder containing the file.
		// Assume that it already exists.
		IResource resource = root.findMember(new Path(folderName));
		IContainer container = (IContainer) resource;
		return container.getFile(new Path(fileName));	
	}
}
