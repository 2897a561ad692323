/*
 * Implements a menu action that drops every selected sequence of one owner from an OpenEdge
 * database after confirmation. run checks the inherited DBA and database-version guards and reads
 * each selection element's text as a sequence name. It then asks the user to confirm the formatted
 * list and hands all names to SequenceManager in one call. A null result refreshes the sequence
 * view, and any other result is shown as a message.
 */
package net.sourceforge.obdafen.ext.progress.editschema.actions;

import java.util.ArrayList;
import java.util.List;

import net.sourceforge.obdafen.URLUtil;
import net.sourceforge.obdafen.ext.progress.editschema.dbAdmin.SequenceManager;
import net.sourceforge.obdafen.ext.progress.editschema.util.RefreshUtil;
import net.sourceforge.obdafen.ext.progress.editschema.util.ResourceHandler;
import net.sourceforge.obdafen.ext.progress.editschema.util.StringUtil;
import net.sourceforge.obdafen.ext.progress.viewschema.sequences.SequenceNode;
import net.sourceforge.obdafen.sessiontree.model.SessionTreeNode;

import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.swt.widgets.Shell;

/**
 * 
 * DropSequence drops sequence from progress OpenEdge database.
 * 
 */
public class DropSequence extends BaseAction {

	private ImageDescriptor img = ImageDescriptor.createFromURL(URLUtil.getResourceURL("plugins/icons/sequence_delete.gif"));

	String sequenceName;

	SessionTreeNode sessionNode;

	String owner;

	ISelection selection;

	/**
	 * owner is the schema passed to the drop; sequenceName is stored, but run takes its names from
	 * the selection instead.
	 */
	public DropSequence(final SessionTreeNode sessionNode, final String owner, final String sequenceName, final ISelection selection) {
		this.sessionNode = sessionNode;
		this.sequenceName = sequenceName;
		this.owner = owner;
		this.selection = selection;
	}

	public ImageDescriptor getImageDescriptor() {
		return img;
	}

	public String getText() {
		return "Drop Sequence";
	}

	public void run() {
		// Returns before reading the selection unless the session user is a DBA and the database
		// version passes the inherited check.
		if ((!isDBA(sessionNode)) || (!checkProgrssDBVersion(sessionNode))) {
			return;
		}
		try {
			final Object[] selectedSequenceList = ((IStructuredSelection) this.selection).toArray();
			final List seqList = new ArrayList();

			SequenceNode selectedSeqObj = null;
			String seqName = null;
			String errorMsg = null;

			for (int i = 0; i < selectedSequenceList.length; i++) {

				// Every element is assumed to be a SequenceNode; any other type throws
				// ClassCastException, caught below, and then nothing is dropped.
				selectedSeqObj = (SequenceNode) selectedSequenceList[i];

				seqName = selectedSeqObj.toString();
				seqList.add(seqName);

			}

			if ((seqList != null) && (seqList.size() > 0)) {
				final String sequenceList = StringUtil.getFormattedNameList(seqList);
				if (MessageDialog.openConfirm(new Shell(), ResourceHandler.getResourceString("DropSequence.0"), ResourceHandler.getResourceString("DropSequence.1") +
						sequenceList + " ?")) {
					// All names go in one call; a null return means success.
					errorMsg = SequenceManager.dropSequenceFromDB(this.sessionNode, this.owner, seqList);
					if (errorMsg == null) {
						RefreshUtil.refreshSequence(this.sessionNode, null);
					} else {
						this.showMessage(errorMsg);
					}

				}
			}
		} catch (final Exception ex) {
			// Failures are printed to standard error rather than shown to the user.
			ex.printStackTrace();
		}

	}

	/**
	 * Shows an information dialog with no parent shell, titled by resource key DropSequence.4.
	 */
	private void showMessage(final String message) {
		MessageDialog.openInformation(null, ResourceHandler.getResourceString("DropSequence.4"), message);
	}

}
