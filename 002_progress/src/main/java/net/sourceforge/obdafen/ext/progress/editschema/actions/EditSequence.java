/*
 * Action that opens a sequence wizard in edit mode for one sequence of a given owner and refreshes
 * that sequence in the tree after the user confirms. Only the DBA and version checks apply; there
 * is no frozen-table check because no table is involved. After OK, the refreshed name is the one
 * the wizard's page reports as modified, falling back to the original name.
 */
package net.sourceforge.obdafen.ext.progress.editschema.actions;

import net.sourceforge.obdafen.URLUtil;
import net.sourceforge.obdafen.ext.progress.editschema.util.RefreshUtil;
import net.sourceforge.obdafen.ext.progress.editschema.wizards.SequenceWizard;
import net.sourceforge.obdafen.plugin.ObdaFenPlugin;
import net.sourceforge.obdafen.sessiontree.model.SessionTreeNode;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.ui.IWorkbenchWindow;

public class EditSequence extends BaseAction {

	private ImageDescriptor img = ImageDescriptor.createFromURL(URLUtil
			.getResourceURL("plugins/icons/sequence_edit.gif"));
	SessionTreeNode sessionNode;
	String owner;
	String sequenceName;
	String mode = "EDIT_SEQUENCE";
	private ISelection selection;

	public EditSequence(SessionTreeNode sessionNode,
			String owner, String sequenceName, ISelection selection) {

		this.sessionNode = sessionNode;
		this.owner = owner;
		this.sequenceName = sequenceName;
		this.selection = selection;
	}

	public ImageDescriptor getImageDescriptor() {
		return img;
	}

	public String getText() {
		return "Edit Sequence";
	}

	public void run() {

		// Either failed check ends the action before any dialog opens.
		if (!isDBA(sessionNode) || !checkProgrssDBVersion(sessionNode)) {
			return;
		}

		try {

			// get active window
			IWorkbenchWindow window = ObdaFenPlugin.getDefault()
					.getWorkbench().getActiveWorkbenchWindow();

			SequenceWizard sequenceWizard = new SequenceWizard(sessionNode,
					owner, mode, sequenceName);
			WizardDialog dlg = new WizardDialog(window.getShell(),
					sequenceWizard);
			int rc = dlg.open();
			if (rc == WizardDialog.OK) {

				// When the page reports a modified name, say SEQ_B for a sequence opened as SEQ_A,
				// SEQ_B is refreshed; a null result means the original sequenceName is refreshed
				// instead.
				String modifiedSequenceName = sequenceWizard
						.getAddSequencePage().getModifiedSequenceName();
				if (modifiedSequenceName != null) {

					RefreshUtil.refreshSequence(sessionNode,
							modifiedSequenceName);

				} else {

					RefreshUtil.refreshSequence(sessionNode,
							sequenceName);
				}
			}

		} catch (Exception ex) {

			// Errors are printed only; no dialog tells the user.
			ex.printStackTrace();
		}

	}
}
