/*
 * Creates a 4GL trigger through TriggerWizard in "Create4GLTrigger" mode. The three-argument
 * constructor lets the wizard preselect a table; otherwise selectedTableName stays null. run
 * checks DBA rights and the database version, then requires an open OpenEdge project in the
 * workspace, showing an error and stopping if none exists. After an OK result it refreshes the
 * triggers using the table, event and column taken from the wizard's model object. Exceptions are
 * printed and swallowed.
 */
package net.sourceforge.obdafen.ext.progress.editschema.actions;

import net.sourceforge.obdafen.URLUtil;
import net.sourceforge.obdafen.ext.progress.editschema.util.ProjectUtil;
import net.sourceforge.obdafen.ext.progress.editschema.util.RefreshUtil;
import net.sourceforge.obdafen.ext.progress.editschema.wizards.TriggerWizard;
import net.sourceforge.obdafen.plugin.ObdaFenPlugin;
import net.sourceforge.obdafen.sessiontree.model.SessionTreeNode;

import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.ui.IWorkbenchWindow;

public class CreateTrigger extends BaseAction {
	
	private ImageDescriptor img = ImageDescriptor.createFromURL(URLUtil.getResourceURL("plugins/icons/trigger_new.gif"));
	SessionTreeNode sessionNode;
	String schemaName;	
	String mode;
	String selectedTableName = null;


	public CreateTrigger(SessionTreeNode sessionNode, String schemaName) {
        this.sessionNode = sessionNode;
       	this.schemaName = schemaName;
       	// Both constructors set the same mode, and nothing in this class changes it afterwards.
       	mode = "Create4GLTrigger";
	}
	
	public CreateTrigger(SessionTreeNode sessionNode, String schemaName, String selectedTableName) {
        this.sessionNode = sessionNode;
       	this.schemaName = schemaName;
       	mode = "Create4GLTrigger";
       	this.selectedTableName = selectedTableName;

	}
	public ImageDescriptor getImageDescriptor() {
		return img;
	}

	public String getText() {
		return "Create Trigger";
	}

	@Override
	public void run() {
        if (!isDBA(sessionNode) || !checkProgrssDBVersion(sessionNode))
            return; 

		try {
	        // This check sits inside the try, so an exception from ProjectUtil is printed and ends
	        // the action without a dialog.
	        if (!ProjectUtil.oeProjectExists()) {
				MessageDialog.openError(null, "Create Trigger", "OpenEdge project(s) in the workspace are closed, cannot add trigger.");
				return;
	        }
			IWorkbenchWindow window = ObdaFenPlugin.getDefault().getWorkbench().getActiveWorkbenchWindow();
			TriggerWizard triggerWizard = new TriggerWizard(
					this.sessionNode, this.schemaName, mode, selectedTableName);
			WizardDialog dlg = new WizardDialog(window.getShell(), triggerWizard);
			// create() builds the dialog's shell and controls before open(); JFace's open would
			// otherwise create them on demand.
			dlg.create();
			int rc = dlg.open();
			if (rc == WizardDialog.OK) {
				// Table name, trigger event and column name all come from the wizard's model
				// object, so the refresh targets the trigger definition the wizard just built.
				RefreshUtil.refreshAllTriggers(sessionNode,	triggerWizard.getModelObject().getTableName(), 
						triggerWizard.getModelObject().getTriggerEvent(), triggerWizard.getModelObject().getColumnName());
	        }
		}
		catch(Exception ex) {
    		ex.printStackTrace();
    	}
	}
}
