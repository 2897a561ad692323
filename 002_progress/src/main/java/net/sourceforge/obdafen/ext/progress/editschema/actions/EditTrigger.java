/*
 * Action that edits a trigger by finding its source file in the workspace project and opening a
 * trigger wizard on it. After the DBA and version checks, the text plugin is started and an
 * OpenEdge project must exist; the trigger detail is turned into a relative path and looked up
 * among the project resources. Zero matches give an error, exactly one match opens the wizard on
 * that file, and several matches open a dialog where the choice is made. On success in either
 * editing path the triggers for the resulting table, event and column are refreshed.
 */
package net.sourceforge.obdafen.ext.progress.editschema.actions;

import java.util.List;

import net.sourceforge.obdafen.URLUtil;
import net.sourceforge.obdafen.ext.progress.editschema.dialogs.OpenTriggerDialog;
import net.sourceforge.obdafen.ext.progress.editschema.util.ProjectUtil;
import net.sourceforge.obdafen.ext.progress.editschema.util.RefreshUtil;
import net.sourceforge.obdafen.ext.progress.editschema.wizards.TriggerWizard;
import net.sourceforge.obdafen.plugin.ObdaFenPlugin;
import net.sourceforge.obdafen.sessiontree.model.SessionTreeNode;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.Path;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IWorkbenchWindow;

public class EditTrigger extends BaseAction {

	private ImageDescriptor img = ImageDescriptor.createFromURL(URLUtil
			.getResourceURL("plugins/icons/trigger_edit.gif"));
	private SessionTreeNode sessionNode;
	private String schemaName;
	private String mode;
	private String detail;
	private boolean isColumnTrigger;

	private String tableName;

	public EditTrigger(SessionTreeNode sessionNode, String schemaName, String tableName,
			String triggerDetail, boolean isColumnTrigger, ISelection selection) {

		this.sessionNode = sessionNode;
		this.schemaName = schemaName;
		// Mode is always the same here, whatever the caller passes.
		this.mode = "Edit4GLTrigger";
		this.tableName = tableName;
		this.detail = triggerDetail;
		this.isColumnTrigger = isColumnTrigger;
	}

	public ImageDescriptor getImageDescriptor() {
		return img;
	}

	public String getText() {

		return "Edit Trigger";

	}

	public void run() {

		if (!isDBA(sessionNode) || !checkProgrssDBVersion(sessionNode))
			return;

		try {
			// start the text plugin

			boolean textpluginStarted = ProjectUtil.startOEPlugin();
			if(ProjectUtil.oeProjectExists() && textpluginStarted)
			{

			// The relative path is what both the lookup and the error message use.
			String triggerFileName = ProjectUtil.getRelativeTriggerFilePath(detail);

			List list = ProjectUtil.getProjectResourcesFromRelativePath(
					new Path(triggerFileName));
			// The number of matching resources picks the branch: 0 is an error, 1 is edited
			// directly, 2 or more need the user to choose.
			if (list.size() == 0) {
				/* If the trigger is not present anywhere in the progress project */
				MessageDialog.openError(null, "Modify Trigger",
						"The trigger file " + triggerFileName + " is not present in propath.");
			} else if (list.size() == 1) {
				/*If the trigger is present at one location in the progress project*/
				IFile triggerFile = (IFile) list.get(0);
				// The single match is cast to IFile, and its name goes to the wizard along with
				// the file.
				try {
					// get active window
					IWorkbenchWindow window = ObdaFenPlugin.getDefault()
							.getWorkbench().getActiveWorkbenchWindow();

					// create object of TriggerWizard

					TriggerWizard triggerWizard = new TriggerWizard(
							sessionNode, schemaName, mode, tableName, detail,
							isColumnTrigger, triggerFile, triggerFile.getName());

					// create dialog for triggerWizard
					WizardDialog dlg = new WizardDialog(window.getShell(),
							triggerWizard);

					// open dialog
					int rc = dlg.open();
					// if dialog closed by clicking OK , means not cancel
					if (rc == WizardDialog.OK) {
						// Table, event and column come from the wizard's model, not from this
						// action's fields, so values changed in the wizard decide what is
						// refreshed.
						RefreshUtil.refreshAllTriggers(sessionNode,
								triggerWizard.getModelObject().getTableName(),
								triggerWizard.getModelObject().getTriggerEvent(),
								triggerWizard.getModelObject().getColumnName());
					}
				} catch (Exception ex) {

					ex.printStackTrace();
					// Errors here are both printed and shown, and the outer catch is not reached.
					MessageDialog.openError(null, "Modify Trigger",
							"Problem in editing the trigger.\n" + ex.getMessage());
				}
			} else {
				/*If the trigger is present at more than one location in the progress project*/
				Shell shell = ObdaFenPlugin.getDefault().getWorkbench()
						.getActiveWorkbenchWindow().getShell();
				// The dialog gets the same trigger details, not the list of matches, and makes the
				// choice itself.
				OpenTriggerDialog dialog = new OpenTriggerDialog(shell,
						sessionNode, schemaName, mode, tableName, detail, isColumnTrigger);
        		int rc = dialog.open();
        		// A return code of 0 is the OK code for JFace windows; a null event name means
        		// nothing was edited, so no refresh is done.
        		if(rc == 0 && dialog.getEventName() != null){
        			RefreshUtil.refreshAllTriggers(sessionNode, tableName, dialog.getEventName(), dialog.getColumnName());
        		}
			}
			}
			else
			{
				// Reached when no project exists or the plugin did not start.
				MessageDialog.openError(null, "Modify Trigger",
						"OpenEdge project(s) in the workspace are closed, cannot edit trigger.");
			}
		} catch (Exception e) {
			e.printStackTrace();
			// Catches failures from the plugin start, path lookup or the many-match dialog.
			MessageDialog.openError(null, "Modify Trigger",
					"Problem in editing the trigger.\n" + e.getMessage());
		}

	}

}
