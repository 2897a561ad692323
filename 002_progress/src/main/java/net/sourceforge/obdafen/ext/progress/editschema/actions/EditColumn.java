/*
 * Workbench action that opens a table wizard in column-edit mode for one column and, once the user
 * confirms, refreshes the columns the wizard reports as edited. run first requires a DBA user, a
 * supported database version and a table that is not frozen; if any check fails, run returns here
 * with no wizard. The two constructors differ only in where schema, table and column names come
 * from: tree nodes or plain strings.
 */
package net.sourceforge.obdafen.ext.progress.editschema.actions;

import net.sourceforge.obdafen.URLUtil;
import net.sourceforge.obdafen.dbviewer.model.ColumnNode;
import net.sourceforge.obdafen.dbviewer.model.TableNode;
import net.sourceforge.obdafen.ext.progress.editschema.util.RefreshUtil;
import net.sourceforge.obdafen.ext.progress.editschema.wizards.TableWizard;
import net.sourceforge.obdafen.plugin.ObdaFenPlugin;
import net.sourceforge.obdafen.sessiontree.model.SessionTreeNode;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.ui.IWorkbenchWindow;

public class EditColumn extends BaseAction {

	private ImageDescriptor img = ImageDescriptor.createFromURL(URLUtil
			.getResourceURL("plugins/icons/column_edit.gif"));
	ColumnNode colNode;
	TableNode tn;
	SessionTreeNode sessionNode;
	private final String mode = "EditColumn";
	private String schemaName;
	private String tableName;
	private String columnName;

	public EditColumn(SessionTreeNode sessionNode, ColumnNode columnNode, TableNode tn) {

		this.sessionNode = sessionNode;
		colNode = columnNode;
		this.tn = tn;
		// Names are read once from the nodes, with table and column names taken from their
		// toString, so later renames of the nodes are not seen by this action.
		this.schemaName = tn.getSchemaName();
		this.tableName = tn.toString();
		this.columnName = columnNode.toString();

	}

	public EditColumn(SessionTreeNode sessionNode, String schemaName, String tableName,
			String columnName) {

		this.sessionNode = sessionNode;
		this.schemaName = schemaName;
		this.tableName = tableName;
		this.columnName = columnName;
	}

	public ImageDescriptor getImageDescriptor() {
		return img;
	}

	public String getText() {
		return "Edit Column";
	}

	public String getToolTipText() {
		return "Edit Column Properties";
	}

	public void run() {

		// The checks short-circuit left to right, so the frozen-table lookup only runs for a DBA
		// on a supported version.
		if (!isDBA(sessionNode)
				|| !checkProgrssDBVersion(sessionNode)
				|| isTableFrozen(sessionNode, schemaName, tableName, true)) {
			return;
		}

		try {

			// get active window
			IWorkbenchWindow window = ObdaFenPlugin.getDefault()
					.getWorkbench().getActiveWorkbenchWindow();

			// The fixed mode string together with the column name tells the wizard to edit this
			// one column rather than the whole table.
			TableWizard tableWizard = new TableWizard(sessionNode, schemaName,
					tableName, columnName, mode);
			WizardDialog dlg = new WizardDialog(window.getShell(), tableWizard);
			int rc = dlg.open();
			// Only OK refreshes the tree; a cancelled dialog leaves the shown columns as they
			// were.
			if (rc == WizardDialog.OK) {
				RefreshUtil.refreshAllColumns(sessionNode, tableWizard
						.getEditedColumns());
			}

		} catch (Exception ex) {

			// Failures are only printed to the console; the user gets no dialog.
			ex.printStackTrace();
		}

	}

	public String getColumnName() {
		return columnName;
	}

	/**
	 * Changes which column a later run opens the wizard on.
	 */
	public void setColumnName(String columnName) {
		this.columnName = columnName;
	}

}
