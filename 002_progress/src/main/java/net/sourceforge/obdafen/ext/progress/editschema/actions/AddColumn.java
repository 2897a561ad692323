/*
 * Lets a user add columns to an existing table by opening TableWizard in "AddColumn" mode. run
 * first requires the DBA check and the database version check to pass, then requires the table not
 * to be frozen. Only after those checks does it open the wizard. On OK it refreshes the tree with
 * the column names the wizard reports as new. Any exception from the wizard or the refresh is
 * printed and swallowed, so failures never reach the caller.
 */
package net.sourceforge.obdafen.ext.progress.editschema.actions;

import net.sourceforge.obdafen.URLUtil;
import net.sourceforge.obdafen.ext.progress.editschema.util.RefreshUtil;
import net.sourceforge.obdafen.ext.progress.editschema.wizards.TableWizard;
import net.sourceforge.obdafen.plugin.ObdaFenPlugin;
import net.sourceforge.obdafen.sessiontree.model.SessionTreeNode;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.ui.IWorkbenchWindow;

public class AddColumn extends BaseAction {
	
	private ImageDescriptor img = ImageDescriptor.createFromURL(URLUtil.getResourceURL("plugins/icons/column_new.gif"));
	SessionTreeNode sessionNode;
	private final String mode = "AddColumn";
	private String schemaName;
	private String tableName;


	public AddColumn(SessionTreeNode sessionNode, String schemaName,
			String tableName) {
        this.sessionNode = sessionNode;
       	this.schemaName = schemaName;
     	this.tableName = tableName;
	}
	
	public ImageDescriptor getImageDescriptor() {
		return img;
	}

	public String getText() {
		return "Add Column";
	}

	public String getToolTipText() {
		return "Add Column";
	}

	@Override
	public void run() {
        // The || short-circuits, so the version check runs only for DBA users, and a failure of
        // either check ends the action silently here.
        if (!isDBA(sessionNode) || !checkProgrssDBVersion(sessionNode))
            return;   
     	// Passing true makes isTableFrozen show the frozen-table error dialog itself. A failed
     	// catalog query counts as not frozen, so the wizard still opens.
     	if (isTableFrozen(sessionNode, this.schemaName, this.tableName, true))
     		return;

    	try {
			IWorkbenchWindow window = ObdaFenPlugin.getDefault().getWorkbench().getActiveWorkbenchWindow();
			TableWizard tableWizard = new TableWizard(
					this.sessionNode, this.schemaName, this.tableName, mode);
			WizardDialog dlg = new WizardDialog(window.getShell(), tableWizard);
			int rc = dlg.open();
			// Cancelling or closing the dialog gives a non-OK code and skips the refresh.
			if (rc == WizardDialog.OK) {
				RefreshUtil.refreshAllColumns(sessionNode, tableWizard.getNewColumnNames());
			}
		
		} 
		catch(Exception ex) {
    		ex.printStackTrace();
    	}
	}

}
