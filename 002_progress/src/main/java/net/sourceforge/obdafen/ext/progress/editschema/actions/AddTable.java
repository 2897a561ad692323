/*
 * Creates a new table in a schema through TableWizard in "AddTable" mode. The two constructors
 * differ only in whether a tree selection is passed on to the wizard; without one, selection stays
 * null. run checks DBA rights and the database version, opens the wizard, and refreshes the table
 * list with the wizard's model table. Exceptions are printed and swallowed.
 */
package net.sourceforge.obdafen.ext.progress.editschema.actions;

import net.sourceforge.obdafen.URLUtil;
import net.sourceforge.obdafen.dbviewer.model.TableNode;
import net.sourceforge.obdafen.dbviewer.model.TableObjectTypeNode;
import net.sourceforge.obdafen.ext.progress.editschema.util.RefreshUtil;
import net.sourceforge.obdafen.ext.progress.editschema.wizards.TableWizard;
import net.sourceforge.obdafen.plugin.ObdaFenPlugin;
import net.sourceforge.obdafen.sessiontree.model.SessionTreeNode;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.ui.IWorkbenchWindow;

public class AddTable extends BaseAction {
	
	private ImageDescriptor img = ImageDescriptor.createFromURL(URLUtil.getResourceURL("plugins/icons/table_new.gif"));
	SessionTreeNode sessionNode;
	TableObjectTypeNode totn;
	TableNode tn;
	private final String mode = "AddTable";
	private String schemaName;
	private ISelection selection;


	public AddTable(SessionTreeNode sessionNode, String schemaName) {
       	this.schemaName = schemaName;
        this.sessionNode = sessionNode;
	}
	
	public AddTable(SessionTreeNode sessionNode, String schemaName, ISelection selection) {
       	this.schemaName = schemaName;
        this.sessionNode = sessionNode;
       	this.selection = selection;
	}
	
	public ImageDescriptor getImageDescriptor() {
		return img;
	}

	public String getText() {
		return "Add Table";
	}

	public String getToolTipText() {
		return "Add Table";
	}

	@Override
	public void run() {
        if (!isDBA(sessionNode) || !checkProgrssDBVersion(sessionNode))
            return;   
    	
    	try {
			IWorkbenchWindow window = ObdaFenPlugin.getDefault().getWorkbench().getActiveWorkbenchWindow();
			// Argument order here is session, schema, mode, selection, unlike the column action's
			// call, which passes the table name before the mode.
			TableWizard tableWizard = new TableWizard(this.sessionNode, this.schemaName, mode, selection);
			WizardDialog dlg = new WizardDialog(window.getShell(), tableWizard);
			int rc = dlg.open();
			// The OR means the refresh also runs when the dialog closes with a non-OK code but the
			// wizard reports isFinishedAdding. A table the wizard already added therefore still
			// appears in the tree.
			if (rc == WizardDialog.OK || tableWizard.isFinishedAdding()) {
					RefreshUtil.refreshAllTables(sessionNode, tableWizard.getModelTable());
			}
		}
		catch(Exception ex) {
	  		ex.printStackTrace();
	    }
	}	
}
