/*
 * Extends the workbench new-file page so that the buttons in its advanced area are hidden. A name
 * is accepted only if it ends in a .p extension and its folder belongs to a project with the
 * OpenEdge nature. The page starts incomplete. validatePage runs the standard checks first, then
 * the extension check, then the project check, so a later error message replaces an earlier one.
 */
package net.sourceforge.obdafen.ext.progress.editschema.wizards;

import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.ui.dialogs.WizardNewFileCreationPage;

/**
 * Gets rid of the "Advanced" button and the contents it shows, and checks
 * that the file is a .p file inside an OpenEdge project.
 * 
 * When the "Advanced" button is clicked it shows the folder tree. We don't need it.
 * 
 * 
 */

public class NewFileCreationPage extends WizardNewFileCreationPage implements Listener {
	private static final String OE_NATURE_ID = "com.openedge.pdt.text.progressNature"; //$NON-NLS-1$

	public NewFileCreationPage(String pageName, IStructuredSelection selection) {
		super(pageName, selection);
		setDescription("Type file name."); //$NON-NLS-1$
		setPageComplete(false);
	}

	/**
	 * Walks the children of every direct child of parent, casting each to Composite, and hides any
	 * Button found there; the superclass still creates those controls.
	 */
	protected void createAdvancedControls(Composite parent) {
		super.createAdvancedControls(parent);
		Control[] controls = parent.getChildren();
		for (int i = 0; i < controls.length; i++) {
			Control[] childrens = ((Composite) controls[i]).getChildren();
			for (int j = 0; j < childrens.length; j++) {
				if (childrens[j] instanceof Button) {
					((Button) childrens[j]).setVisible(false);
				}
			}
		}
	}
	
	protected boolean validatePage() {
		boolean valid = super.validatePage();
		if (!valid) {
			String desc = getDescription();
			// Only the standard default description is swapped for a hint about the .p extension;
			// the standard check's false result is returned unchanged.
			if(desc != null && desc.equals("Create a new file resource.")) {
				setDescription("Specify a trigger filename including the .p extension.");
			}
			return valid;
		} else {
			String fileName = this.getFileName();
			String fileExt = "";
			// The extension is the text after the last dot and is compared case-sensitively:
			// "a.b.p" passes, "trig.P" and "trig." fail, and a name with no dot fails without an
			// error message.
			if(fileName != null && fileName.indexOf(".") != -1) {
				fileExt = fileName.substring(fileName.lastIndexOf(".") + 1, fileName.length());
				if(!fileExt.equals("p")) {
					this.setErrorMessage("Invalid file type qualifier. Please enter valid .p type qualifier.");
					valid = false;					
				}
			} else {
				valid = false;
			}
		}
		
		IPath containerPath = this.getContainerFullPath();
	    if (containerPath != null) {
	        IProject project = null;
	        try{
	            // The whole container path is first tried as a project name; if that throws, the
	            // path is resolved as a folder and that folder's project is used instead.
	            project = ResourcesPlugin.getWorkspace().getRoot().getProject(containerPath.toString());
	        } catch (IllegalArgumentException e) {
	            //Invalid resource name
	        }
	        if (project == null) {
	            IFolder folder =  ResourcesPlugin.getWorkspace().getRoot().getFolder(containerPath);
	            project = folder.getProject();
	        }

	        if (project != null) {
	            try {
	                if (!project.hasNature(OE_NATURE_ID)) {
	                	this.setErrorMessage("The selected folder is not part of an OpenEdge project.");
						valid = false;
                    }
	            } catch (CoreException e) {
	                // nature could not be determined; leave the page state unchanged
	            }
	        } else {
            	this.setErrorMessage("The selected folder is not part of an OpenEdge project.");
				valid = false;
	        }
	    }
		
	    
		return valid;
	}
	
}
