/*
 * Action that opens a table wizard in table-edit mode for one schema and table, then refreshes the
 * table the wizard's model describes when the user confirms. DBA, version and frozen-table checks
 * must all pass before the wizard opens. The two constructors differ only in whether a selection
 * is stored; with the three-argument one, selection stays null and is passed on to the wizard as
 * null.
 */
package net.sourceforge.obdafen.ext.progress.editschema.actions;

import net.sourceforge.obdafen.URLUtil;
import net.sourceforge.obdafen.dbviewer.model.TableNode;
import net.sourceforge.obdafen.ext.progress.editschema.util.RefreshUtil;
import net.sourceforge.obdafen.ext.progress.editschema.wizards.TableWizard;
import net.sourceforge.obdafen.plugin.ObdaFenPlugin;
import net.sourceforge.obdafen.sessiontree.model.SessionTreeNode;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.ui.IWorkbenchWindow;

public class EditTable extends BaseAction {

	private ImageDescriptor img = ImageDescriptor.createFromURL(URLUtil
			.getResourceURL("plugins/icons/table_edit.gif"));
	SessionTreeNode sessionNode;
	TableNode tNode;
	private final String mode = "EditTable";
	private String schemaName;
	private String tableName;
	private ISelection selection;

	public EditTable(SessionTreeNode sessionNode, String schemaName, String tableName) {

		this.sessionNode = sessionNode;
		this.schemaName = schemaName;
		this.tableName = tableName;

	}

	public EditTable(SessionTreeNode sessionNode, String schemaName, String tableName,
			ISelection selection) {

		this.sessionNode = sessionNode;
		this.schemaName = schemaName;
		this.tableName = tableName;
		this.selection = selection;
	}

	public ImageDescriptor getImageDescriptor() {
		return img;
	}

	public String getText() {
		return "Edit Table";
	}

	public String getToolTipText() {
		return "Edit Table Properties";
	}

	public void run() {

		// Short-circuit order means the frozen lookup only runs after the user is confirmed as DBA
		// on a supported version.
		if (!isDBA(sessionNode)
				|| !checkProgrssDBVersion(sessionNode)
				|| isTableFrozen(sessionNode, schemaName, tableName, true)
			) {
			return;
		}
		try {

			// get active window
			IWorkbenchWindow window = ObdaFenPlugin.getDefault()
					.getWorkbench().getActiveWorkbenchWindow();
			// Unlike the column action, no column name is given, so the wizard works on the table
			// as a whole.
			TableWizard tableWizard = new TableWizard(sessionNode, schemaName,
					tableName, mode, selection);
			WizardDialog dlg = new WizardDialog(window.getShell(), tableWizard);
			int rc = dlg.open();
			if (rc == WizardDialog.OK) {
				// The refresh uses the wizard's model table, so whatever the wizard ended with is
				// what gets refreshed.
				RefreshUtil.refreshAllTables(sessionNode, tableWizard.getModelTable());
			}

		} catch (Exception ex) {

			// Exceptions are printed only.
			ex.printStackTrace();
		}

	}

}
