/*
 * Runs a one-page wizard that either adds a sequence or edits one, depending on mode.
 * performFinish saves the connection's auto-commit setting, switches it off, and lets SequencePage
 * issue the SQL through finishAddSequencePage or finishEditSequencePage. A null return from the
 * page means success and is committed; a returned message means failure, which is rolled back and
 * shown. The saved auto-commit setting is restored in every case.
 */
package net.sourceforge.obdafen.ext.progress.editschema.wizards;

import net.sourceforge.obdafen.sessiontree.model.SessionTreeNode;
import net.sourceforge.squirrel_sql.fw.sql.SQLConnection;

import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.wizard.Wizard;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchWizard;

public class SequenceWizard extends Wizard implements IWorkbenchWizard {

	private SessionTreeNode sessionNode;
	private SequencePage addSequencePage;
	private SQLConnection progressDBCon = null;
	private String owner = null;
	private String sequenceName = null;
	private String mode = null;

	public SequenceWizard() {
		super();
	}

	/**
	 * sequenceName stays null here; the page receives it unchanged.
	 */
	public SequenceWizard(SessionTreeNode sessionNode, String owner, String mode) {
		this.sessionNode = sessionNode;
		this.owner = owner;
		this.mode = mode;
	}

	public SequenceWizard(SessionTreeNode sessionNode, String owner,
			String mode, String sequenceName) {
		this.sessionNode = sessionNode;
		this.owner = owner;
		this.mode = mode;
		this.sequenceName = sequenceName;
	}

	public void init(IWorkbench workbench, IStructuredSelection selection) {

	}

	/**
	 * If building the page throws, the error is shown and no page is added.
	 */
	public void addPages() {
		try {
			addSequencePage = new SequencePage(sessionNode,
					owner, mode, sequenceName);
			addPage(addSequencePage);
		} catch (Exception ex) {
			ex.printStackTrace();
			showMessage("Error while creating sequence page. "+ex.getMessage());
		}
	}

	/**
	 * This method performs finish action.
	 */
	public boolean performFinish() {
		boolean finishFlag = false;
		boolean isAutoCommitOn = false;

		// Requires sessionNode and mode to have been set by one of the constructors that take
		// arguments.
		try {
			progressDBCon = sessionNode.getConnection();
			isAutoCommitOn = progressDBCon.getAutoCommit();
			progressDBCon.setAutoCommit(false);

			// Only the exact value "ADD_SEQUENCE" selects the add path; any other mode is treated
			// as an edit.
			if (mode.equals("ADD_SEQUENCE")) {
				String errorMsg = addSequencePage
						.finishAddSequencePage(progressDBCon);
				if (errorMsg == null) {

					progressDBCon.commit();
					finishFlag = true;
				} else {

					progressDBCon.rollback();
					finishFlag = false;

					MessageDialog.openInformation(this.getShell(),
							"Sequence Detail", errorMsg);
				}
			} else {
				String errorMsg = addSequencePage
						.finishEditSequencePage(progressDBCon);

				if (errorMsg == null) {

					progressDBCon.commit();
					finishFlag = true;
				} else {

					progressDBCon.rollback();
					finishFlag = false;

					MessageDialog.openInformation(this.getShell(),
							"Sequence Detail", errorMsg);
				}
			}

		} catch (Exception ex) {
			// Rollback is attempted only if the connection was obtained before the exception; a
			// failing rollback is printed and the original error is still shown.
			if (progressDBCon != null) {
				try {
					progressDBCon.rollback();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			ex.printStackTrace();
			showMessage("Error while altering sequence. "+ex.getMessage());
			finishFlag = false;
		} finally {
			try {
				// Restores the auto-commit value read at the start; it stays false if the failure
				// came before that read.
				progressDBCon.setAutoCommit(isAutoCommitOn);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return finishFlag;
	}

	/**
	 * This method is used to show a popup message.
	 * 
	 * @param message
	 */
	private void showMessage(String message) {
		MessageDialog.openInformation(this.getShell(), " Create new Sequence : ",
				message);
	}

	public SequencePage getAddSequencePage() {
		return addSequencePage;
	}

}
