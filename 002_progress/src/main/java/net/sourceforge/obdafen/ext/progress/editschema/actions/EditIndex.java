/*
 * Action that opens an index-editing wizard for one named index and refreshes the indexes the
 * wizard reports as edited when the user confirms. An index named "default" never reaches the
 * wizard; the user only sees an information message. For other indexes, the same DBA, version and
 * frozen-table checks as the other edit actions run first, then the wizard gets the session,
 * names, the fixed edit mode and the tree viewer. Exceptions while the wizard runs are printed,
 * not shown.
 */
package net.sourceforge.obdafen.ext.progress.editschema.actions;

import net.sourceforge.obdafen.URLUtil;
import net.sourceforge.obdafen.dbviewer.model.IndexNode;
import net.sourceforge.obdafen.ext.progress.editschema.util.RefreshUtil;
import net.sourceforge.obdafen.ext.progress.editschema.util.ResourceHandler;
import net.sourceforge.obdafen.ext.progress.editschema.wizards.EditIndexWizard;
import net.sourceforge.obdafen.plugin.ObdaFenPlugin;
import net.sourceforge.obdafen.sessiontree.model.SessionTreeNode;

import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.ui.IWorkbenchWindow;

public class EditIndex extends BaseAction {

	private ImageDescriptor img = ImageDescriptor.createFromURL(URLUtil
			.getResourceURL("plugins/icons/index_edit.gif"));
	IndexNode indexNode;
	SessionTreeNode sessionNode;
	private String EDIT_INDEX_MODE = "EDIT_INDEX";
	private String schemaName;
	private String tableName;
	private String indexName;
	private TreeViewer tv;

	public EditIndex(SessionTreeNode sessionNode, String schemaName, String tableName, String indexName, TreeViewer tv) {

		this.sessionNode = sessionNode;
		this.schemaName = schemaName;
		this.tableName = tableName;
		this.indexName = indexName;
		this.tv = tv;
	}

	public ImageDescriptor getImageDescriptor() {
		return img;
	}

	public String getText() {
		return "Edit Index";
	}

	public String getToolTipText() {
		return ResourceHandler.getResourceString("EditIndex.1");
	}

	public void run() {

		// The "default" check comes before the permission checks, so even a non-DBA user gets the
		// message for it instead of a refusal.
		if (indexName.equals("default")) {
			showMessage(ResourceHandler.getResourceString("EditIndex.3"));
		} else {

			// Any failed check ends the action without opening the wizard.
			if (!isDBA(sessionNode)
					|| !checkProgrssDBVersion(sessionNode)
					|| isTableFrozen(sessionNode, schemaName, tableName, true)) {
				return;
			}
			
			try {

				// get active window
				IWorkbenchWindow window = ObdaFenPlugin.getDefault()
				.getWorkbench().getActiveWorkbenchWindow();
				// The tree viewer is handed to the wizard along with the names, so the wizard gets
				// the same viewer this action was built with.
				EditIndexWizard editIndexWizard = new EditIndexWizard(sessionNode,
						schemaName, tableName, indexName, EDIT_INDEX_MODE, tv);
				WizardDialog dlg = new WizardDialog(window.getShell(),
						editIndexWizard);
				int rc = dlg.open();
				if (rc == WizardDialog.OK) {
					// Refresh happens only on OK and covers just the indexes the wizard lists as
					// edited.
					RefreshUtil.refreshAllIndexes(sessionNode, editIndexWizard.getEditedIndexes());
				}

			} catch (Exception ex) {

				ex.printStackTrace();
			}

		}

	}

	public String getIndexName() {
		return indexName;
	}

	/**
	 * Changes which index a later run edits, including whether the "default" branch is taken.
	 */
	public void setIndexName(String indexName) {
		this.indexName = indexName;
	}

	private void showMessage(String message) {
		// A null parent shell is passed; title text comes from the resource bundle.
		MessageDialog.openInformation(null, ResourceHandler
				.getResourceString("EditIndex.4"), message);
	}

}
