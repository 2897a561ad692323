/*
 * Drives a one-page wizard that edits the indexes of one table and writes the differences to the
 * database. addPages builds an EditIndexPage from the constructor values. On Finish, performFinish
 * calls finishPage, which switches auto-commit off and compares each index in the page's original
 * model with the tree viewer's current input, issuing alter and rename calls through IndexManager
 * wherever they differ. performFinish then commits or rolls back when the commit preference is on,
 * restores the saved auto-commit setting, and on success may open an SQL editor filled with the
 * collected script. The wizard passes itself to each IndexManager call and offers the script
 * buffer and an edited-index list through public methods.
 */
package net.sourceforge.obdafen.ext.progress.editschema.wizards;

import java.util.ArrayList;

import net.sourceforge.obdafen.dbviewer.model.IndexNode;
import net.sourceforge.obdafen.ext.progress.editschema.dbAdmin.IndexManager;
import net.sourceforge.obdafen.ext.progress.editschema.model.IndexMetaData;
import net.sourceforge.obdafen.ext.progress.editschema.model.TreeParent;
import net.sourceforge.obdafen.plugin.ObdaFenPlugin;
import net.sourceforge.obdafen.plugin.editors.SQLEditor;
import net.sourceforge.obdafen.plugin.editors.SQLEditorInput;
import net.sourceforge.obdafen.sessiontree.model.SessionTreeNode;
import net.sourceforge.squirrel_sql.fw.sql.SQLConnection;

import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.jface.wizard.Wizard;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchWizard;

/**
 * wizard class for editing the index selected.
 * 
 */
public class EditIndexWizard extends Wizard implements IWorkbenchWizard {

	private EditIndexPage editIndexPage;
	SessionTreeNode sessionNode;
	IndexNode indexNode;
	TreeViewer tv;
	String mode;
	ObdaFenPlugin plugin = ObdaFenPlugin.getDefault();
	/**
	 * Obtained in finishPage; performFinish relies on it having been set there before it commits,
	 * rolls back or restores auto-commit.
	 */
	SQLConnection progressDBCon = null;
	String schemaName;
	String tableName;
	String indexName;
	/**
	 * Auto-commit value saved by finishPage and restored in performFinish's finally block; stays
	 * false if reading it fails.
	 */
	boolean isAutoCommitOn = false;
	/**
	 * Both preference flags below are read once when the wizard object is constructed, so a
	 * preference change made while the wizard is open does not affect this run.
	 */
	IPreferenceStore preference = ObdaFenPlugin.getDefault()
			.getPreferenceStore();
	boolean executeOnComplete = preference
			.getBoolean("edit_schema_commit");
	boolean openEditor = preference
			.getBoolean("edit_schema_open_script");
	/**
	 * Receives SQL text through appendSqlScript or setSqlScript; its contents fill the new SQL
	 * editor after a successful finish.
	 */
	private StringBuffer sqlScript = new StringBuffer();
	private ArrayList editedIndexList = new ArrayList();

	/**
	 * Stores the selection context that addPages later hands unchanged to EditIndexPage.
	 */
	public EditIndexWizard(SessionTreeNode sessionNode, String schemaName,
			String tableName, String indexName, String mode, TreeViewer tv) {
		this.sessionNode = sessionNode;
		this.schemaName = schemaName;
		this.tableName = tableName;
		this.indexName = indexName;
		this.mode = mode;
		this.tv = tv;
	}

	public EditIndexWizard() {
		super();
	}

	public void init(IWorkbench workbench, IStructuredSelection selection) {

	}

	/**
	 * A failure while building the page is only printed, leaving editIndexPage null and the wizard
	 * without pages.
	 */
	public void addPages() {
		try {
			editIndexPage = new EditIndexPage(sessionNode, schemaName,
					tableName, indexName, mode, tv);
			addPage(editIndexPage);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/*
	 * Compares each index before and after editing and applies the changes
	 * (description, active state, primary flag and name) to the database.
	 * Returns false if nothing was changed or an error occurred.
	 */
	protected boolean finishPage() {
		TreeViewer indexTreeViewer = editIndexPage.getTreeViewer();
		String tableName = null;
		// With auto-commit off, the alter and rename statements for all indexes form one
		// transaction, which performFinish commits or rolls back.
		progressDBCon = sessionNode.getConnection();
		try {
			isAutoCommitOn = progressDBCon.getAutoCommit();
			progressDBCon.setAutoCommit(false);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		String modifiedIndexName = null;
		String modifiedDesc = null;
		boolean modifiedIsActive = false;
		boolean modifiedIsPrime = false;

		String oldIndexName = null;
		String oldDesc = null;
		boolean oldIsActive = false;
		boolean oldIsPrime = false;

		boolean finishFlag = true;

		// Fetching the list of indexes before modification
		TreeParent oldModel = editIndexPage.getCurrentModel();
		Object[] oldChildren = oldModel.getChildren();
		// Only the first child of each model is used; it is taken as the table node whose children
		// are the index nodes.
		TreeParent oldTableTreeNode = (TreeParent) oldChildren[0];
		Object[] oldIndexes = oldTableTreeNode.getChildren();
		TreeParent oldIndexNode = null;
		IndexMetaData oldIndexMetaData = null;

		// Fetching the list of indexes after modification
		TreeParent modifiedModel = (TreeParent) indexTreeViewer.getInput();
		Object[] modifiedChildren = modifiedModel.getChildren();
		TreeParent modifiedTableTreeNode = (TreeParent) modifiedChildren[0];
		Object[] modifiedIndexes = modifiedTableTreeNode.getChildren();
		TreeParent modifiedIndexNode = null;
		IndexMetaData modifiedIndexMetaData = null;

		String owner = schemaName;
		tableName = editIndexPage.getTableName();

		String errorMsg = null;
		boolean modifyFlag = false;
		boolean noChangeFlag = true;

		// Indexes are paired by position: the i-th edited index is compared with the i-th original
		// one, so both lists must have the same length and order.
		for (int i = 0; i < modifiedIndexes.length; i++) {

			modifiedIndexNode = (TreeParent) modifiedIndexes[i];
			modifiedIndexMetaData = (IndexMetaData) modifiedIndexNode
					.getTreeObject();
			oldIndexNode = (TreeParent) oldIndexes[i];
			oldIndexMetaData = (IndexMetaData) oldIndexNode.getTreeObject();

			// comparing the index display name,description,active state,prime
			// index
			modifiedIndexName = modifiedIndexMetaData.getIndexName();
			modifiedDesc = modifiedIndexMetaData.getDesc();
			// A null description counts as empty and both sides are trimmed before comparing, so
			// null, "" and "  " are all treated as unchanged.
			if (modifiedDesc == null) {
				modifiedDesc = "";
			}
			modifiedIsActive = modifiedIndexMetaData.isActive();
			modifiedIsPrime = modifiedIndexMetaData.isPrime();

			oldIndexName = oldIndexMetaData.getIndexName();
			oldDesc = oldIndexMetaData.getDesc();
			if (oldDesc == null) {
				oldDesc = "";
			}
			oldIsActive = oldIndexMetaData.isActive();
			oldIsPrime = oldIndexMetaData.isPrime();
			/**
			 * Both the description and active codes are combined in one as both
			 * changes need the same SQL syntax.
			 */
			if (!(oldDesc.trim()).equals(modifiedDesc.trim())
					|| oldIsActive != modifiedIsActive
					|| oldIsPrime != modifiedIsPrime) {
				modifyFlag = true;
				noChangeFlag = false;
				errorMsg = IndexManager.alterIndexInDB(sessionNode,
						progressDBCon, owner, tableName, oldIndexName, oldDesc,
						modifiedDesc, oldIsActive, modifiedIsActive,
						oldIsPrime, modifiedIsPrime, this);
			}
			// The rename is skipped when an alter error message is pending; otherwise the old name
			// identifies the index in the database.
			if (!oldIndexName.equals(modifiedIndexName) && errorMsg == null) {
				modifyFlag = true;
				noChangeFlag = false;
				errorMsg = IndexManager.renameIndexInDB(sessionNode,
						progressDBCon, owner, tableName, oldIndexName,
						modifiedIndexName, this);
			}

			// On the first error the loop stops: the message is shown, the page stays on screen
			// and false is returned, leaving performFinish to decide on rollback.
			if (modifyFlag) {
				if (errorMsg != null) {
					showMessage(errorMsg);
					getContainer().getCurrentPage().setVisible(true);
					getContainer().getCurrentPage().getControl().setFocus();
					return false;
				}
				// Reset so the next index's error check reacts only to its own changes.
				modifyFlag = false;
			}
		}
		// Reached only when no index differed in description, active state, primary flag or name.
		if (noChangeFlag) {

			showMessage("Please modify an Index first.");

			this.getContainer().getCurrentPage().setVisible(true);
			getContainer().getCurrentPage().getControl().setFocus();
			finishFlag = false;
		}
		return finishFlag;

	}

	/*
	 * Button onclick event of finish is handled here. If commit on complete
	 * is enabled, this commits on success and rolls back the connection if
	 * the operation fails.
	 */
	public boolean performFinish() {
		boolean finishFlag = false;

		try {
			if (finishPage()) {
				finishFlag = true;
				// With the commit preference off, neither commit nor rollback is issued here.
				if (executeOnComplete) {
					progressDBCon.commit();
				}
			} else {
				if (executeOnComplete) {
					progressDBCon.rollback();
				}
			}
		} catch (Exception ex) {
			// Rollback after an exception is also tied to the commit preference; a failing
			// rollback is only printed.
			if (executeOnComplete) {
				try {
					progressDBCon.rollback();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			ex.printStackTrace();
			showMessage(ex.getMessage());
			finishFlag = false;
		} finally {
			try {
				// Restores the auto-commit setting saved by finishPage, whatever the outcome.
				progressDBCon.setAutoCommit(isAutoCommitOn);
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}
		// The editor opens only after a successful finish with the open-script preference on; any
		// failure here is printed and does not change the returned true.
		if (finishFlag && openEditor) {
			try {

				// The editor title uses the plugin's running counter, e.g. "SQL Editor (3).sql"
				// when getNextElement returns 3.
				SQLEditorInput input = new SQLEditorInput("SQL Editor ("
						+ ObdaFenPlugin.getDefault().getNextElement()
						+ ").sql");
				input.setSessionNode(sessionNode);
				IWorkbenchPage page = ObdaFenPlugin.getDefault()
						.getWorkbench().getActiveWorkbenchWindow()
						.getActivePage();
				SQLEditor editorPart = (SQLEditor) page.openEditor(input,
						ObdaFenPlugin.PLUGIN_ID
								+ ".plugin.editors.SQLEditor");
				editorPart.setText(sqlScript.toString());

			} catch (Throwable e) {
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
		MessageDialog.openInformation(getShell(), " Edit Index : ", message);
	}

	public StringBuffer getSqlScript() {
		return sqlScript;
	}

	public void setSqlScript(StringBuffer sqlScript) {
		this.sqlScript = sqlScript;
	}

	/**
	 * Appends sql to script
	 * @param sqlString
	 */
	public void appendSqlScript(String sqlString) {
		this.sqlScript.append(sqlString);

	}

	public ArrayList getEditedIndexes() {
		return editedIndexList;
	}
	
	/**
	 * Despite its name this adds rather than replaces, and only when the name is not already
	 * present, so each index name appears once.
	 */
	public void setEditedIndexes(String indexName) {
		if (!editedIndexList.contains(indexName))
			editedIndexList.add(indexName);
	}
}
