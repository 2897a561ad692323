/*
 * Opens the source file of a trigger in an editor, using a path derived from the triggerDetail
 * string. After the DBA and database-version checks, it requires an OpenEdge project and a started
 * OpenEdge plugin. It then looks up the relative path in the resources of the open projects: no
 * match shows a message, one match is opened directly, and several open a selection dialog.
 * Expected failures are reported in information dialogs, while other exceptions only print a stack
 * trace.
 */
package net.sourceforge.obdafen.ext.progress.editschema.actions;

import java.util.List;

import net.sourceforge.obdafen.URLUtil;
import net.sourceforge.obdafen.ext.progress.editschema.dialogs.OpenTriggerDialog;
import net.sourceforge.obdafen.ext.progress.editschema.util.ProjectUtil;
import net.sourceforge.obdafen.ext.progress.editschema.util.ResourceHandler;
import net.sourceforge.obdafen.sessiontree.model.SessionTreeNode;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.Path;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.swt.widgets.Shell;

public class OpenTrigger extends BaseAction {

	private ImageDescriptor img = ImageDescriptor
	.createFromURL(URLUtil.getResourceURL("plugins/icons/trigger_open.gif")); 
	
	SessionTreeNode sessionNode;

	Object tNode;

	String tableName;

	String triggerName;

	String triggerType;

	String triggerFileName;

	String triggerDetail;

	public OpenTrigger(SessionTreeNode sessionNode, String triggerDetail) {
		super();
		this.sessionNode = sessionNode;
		this.triggerDetail = triggerDetail;
	}

	@Override
	public ImageDescriptor getImageDescriptor() {
		return img; 
	}

	@Override
	public String getText() {
		return "Open in Editor";
	}
	
	public void run() {
		
		// If either check fails, the action ends before any project or file lookup.
		if(!isDBA(sessionNode) || !checkProgrssDBVersion(sessionNode))
			return;

		try {
			
			// if no oe project exists, do not continue
			if(!ProjectUtil.oeProjectExists()){
				showMessage(ResourceHandler.getResourceString("OpenTrigger.0"));
				return;
			}

			String triggerFileName = ProjectUtil.getRelativeTriggerFilePath(this.triggerDetail);
			
			// The resource lookup runs only when starting the plugin reports success.
			boolean textpluginStarted = ProjectUtil.startOEPlugin();
			if(!textpluginStarted){
				showMessage("The OpenEdge project plugin is not installed or could not be started");
				return;
			}
			
			List list = ProjectUtil.getProjectResourcesFromRelativePath(new Path(triggerFileName));
			if(list.size()==0){
				// the file could not be found in any project
				showMessage("The trigger file '" + ProjectUtil.getRelativeTriggerFilePath(this.triggerDetail) + "'" + 
						" could not be found in the propath for any of the open OpenEdge project(s)");
				return;
			}
			else if(list.size()==1){
				// just open that file
				IResource triggerFile = (IResource) list.get(0);				
				ProjectUtil.openFile((IFile) triggerFile);
				return;
			}else{
				// more than one - open the dialog
				try{					
					// A failure while opening the dialog is shown as a message here instead of
					// reaching the outer catch, which only prints it.
					Shell shell = new Shell();
					OpenTriggerDialog dialog = new OpenTriggerDialog(shell);
					dialog.open();
				}catch(Exception ex){
					showMessage("The trigger file could not be opened: " + ex.getMessage());
				}
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	
	/**
	 * Shows an information dialog on a new Shell, titled by the OpenTrigger.3 resource string.
	 */
	private void showMessage(String message){
		MessageDialog.openInformation(new Shell(),ResourceHandler.getResourceString("OpenTrigger.3"),message);
	}
	
}
