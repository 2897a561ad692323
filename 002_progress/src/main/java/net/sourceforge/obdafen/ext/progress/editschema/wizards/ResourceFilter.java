package net.sourceforge.obdafen.ext.progress.editschema.wizards;

import net.sourceforge.squirrel_sql.fw.util.log.ILogger;
import net.sourceforge.squirrel_sql.fw.util.log.LoggerController;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerFilter;

/**
 * A viewer filter providing filter for the specified file extension
 * types.
 * 
 */
public class ResourceFilter extends ViewerFilter {

	public static final ILogger LOGGER = LoggerController.createLogger(ResourceFilter.class);
	private static final String NATURE_ID = "com.openedge.pdt.text.progressNature"; //$NON-NLS-1$
	private static final String FILE_EXTENSION = "p"; //$NON-NLS-1$

	public boolean select(Viewer viewer, Object parentElement, Object element) {
 
 		// An open OpenEdge project is accepted at once. Any other project falls through to the
 		// IContainer check below, because IProject is an IContainer.
 		if (element instanceof IProject) {
			IProject project = (IProject) element;
			try {
				if(project.exists() && project.isOpen()) {
					if (isNatureOpenEdge(project)) {
						return true;
					}
				}
			} catch (CoreException excep) {
				LOGGER.error(excep);
			}
		}

		if (element instanceof IFile) {
			IFile file = (IFile) element;
			String extension = file.getFileExtension();
			// The match is exact and case-sensitive; a file with no extension gives null and is
			// rejected.
			return (FILE_EXTENSION.equals(extension));
		}
		
		if (element instanceof IContainer) {
			IContainer folder = (IContainer) element;
			// get the members in the folder
			// if the members contain any valid code. 
			// if it does then return the folder else skip the folder
			try {
				// Recurses through the whole subtree until it finds one accepted member, so deep
				// trees are walked in full. A closed project or folder makes members() throw, and
				// it is hidden.
				IResource[] resources = folder.members();
				for (int i = 0; i < resources.length; i++) {
					if (select(viewer, parentElement, resources[i]))
						return true;
				}
			} catch (CoreException e) {
				LOGGER.error(e);
				return false;
			}	
		}
		return false;
	}

	/**
	 * Check that a project has the Nature OpenEdge
	 * 
	 * @param project to check
	 * 
	 * @return true if the project has a nature of OpenEdge
	 */
	private static boolean isNatureOpenEdge(IProject project) throws CoreException {
		return project.isNatureEnabled(NATURE_ID);
	   
	}
}
