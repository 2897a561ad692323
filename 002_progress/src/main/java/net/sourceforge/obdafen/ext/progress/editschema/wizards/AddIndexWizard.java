/*
 * Creates an index on one table through a workbench wizard with a single AddIndexPage that shares
 * this wizard's SQL text buffer. performFinish switches the session connection's auto-commit off,
 * asks the page to do its work with that connection and this wizard, and commits only when the
 * edit_schema_commit preference is set; it then restores the earlier auto-commit mode. If the page
 * succeeds and edit_schema_open_script is set, the buffer's text opens in a new SQL editor bound
 * to the same session. canFinish refuses its first call while partitioning is off, then follows
 * the page's completion state.
 */
package net.sourceforge.obdafen.ext.progress.editschema.wizards;

import net.sourceforge.obdafen.plugin.ObdaFenPlugin;
import net.sourceforge.obdafen.plugin.editors.SQLEditor;
import net.sourceforge.obdafen.plugin.editors.SQLEditorInput;
import net.sourceforge.obdafen.sessiontree.model.SessionTreeNode;
import net.sourceforge.squirrel_sql.fw.sql.SQLConnection;
import net.sourceforge.squirrel_sql.fw.util.log.ILogger;
import net.sourceforge.squirrel_sql.fw.util.log.LoggerController;

import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.jface.wizard.Wizard;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchWizard;

public class AddIndexWizard extends Wizard implements IWorkbenchWizard {

    public final static ILogger LOGGER =
        LoggerController.createLogger(AddIndexWizard.class);
	
	AddIndexPage addIndexPage;
	SessionTreeNode sessionNode;
    TreeViewer tv;
	String mode;
	ObdaFenPlugin plugin = ObdaFenPlugin.getDefault();
	SQLConnection progressDBCon = null;
	String schemaName;
	String tableName;
	/**
	 * Cleared only inside canFinish and never set back, so at most one call is ever refused this
	 * way.
	 */
	private boolean firstCallToIndexPage = true;
	
	/**
	 * SQL Statement which will be run to create a new Index.
	 */
	private StringBuffer sqlScript = new StringBuffer();
	
	/**
	 * Constructor for AddIndexWizard.
	 * 
	 * @param sessionNode
	 *            SessionTreeNode
	 * @param schemaName
	 *            String
	 * @param tableName
	 *            String
	 * @param tv
	 *            TreeViewer
	 * @param mode
	 *            String
	 * 
	 */
	public AddIndexWizard(SessionTreeNode sessionNode, String schemaName,
            String tableName, TreeViewer tv, String mode) {
		super();

		this.sessionNode = sessionNode;
        this.tableName = tableName;
        this.schemaName = schemaName;
        this.tv = tv;
        this.mode = mode;
	}

	public void init(IWorkbench workbench,IStructuredSelection currentSelection) {
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.jface.wizard.IWizard#addPages()
	 */
	public void addPages() {

		try {
			// The page gets the same session, schema, table, viewer and mode that were given to
			// the constructor.
			addIndexPage = new AddIndexPage(sessionNode, schemaName, tableName, tv,mode);
			this.addPage(addIndexPage);
			
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Passes the created SQl Statement to Database and creates the new Index.
	 * 
	 * @return boolean
	 */
	public boolean performFinish() {
		boolean isSuccessfullyFinished = false;
		// Keeps the mode read before auto-commit is switched off, so the finally block can put it
		// back.
		boolean isAutoCommitOn = false;
		IPreferenceStore p = ObdaFenPlugin.getDefault()
				.getPreferenceStore();
		boolean executeOnComplete = p
				.getBoolean("edit_schema_commit");
		boolean openEditor = p
				.getBoolean("edit_schema_open_script");

		try {
			progressDBCon = sessionNode
					.getConnection();
			isAutoCommitOn = progressDBCon.getAutoCommit();
			// With auto-commit off, the page's statements form one transaction that can be
			// committed or rolled back as a whole.
			progressDBCon.setAutoCommit(false);

			if(addIndexPage.finishIndexPage(progressDBCon,null,this)){
				isSuccessfullyFinished = true;
			
				// if user preference is to commit on complete - then commit
				// and terminate the dialog
				// otherwise - leave session open for user to commit
				// themselves (or rollback)
				if (executeOnComplete) {
					// Without the preference, the transaction stays open on the session for the
					// user to commit or roll back.
					progressDBCon.commit();
				}
			}

		} catch (Exception ex) {
			ex.printStackTrace();
			showMessage(ex.getMessage());
			
			try {
				// Rollback follows the same preference, so without it the failed work stays
				// pending; a rollback failure is logged and shown as well.
				if (executeOnComplete) {
					progressDBCon.rollback();
				}
			} catch (Exception e) {

				e.printStackTrace();
				LOGGER.error(e.getMessage());
                showMessage(e.getMessage());

			}
			// Returning false keeps the wizard open after any failure.
			isSuccessfullyFinished = false;
		} finally {
			try {
				// Runs on every path. Under JDBC, switching auto-commit back on commits the open
				// transaction, so with auto-commit originally on and the preference off, the work
				// is still committed here.
				progressDBCon.setAutoCommit(isAutoCommitOn);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
			if (isSuccessfullyFinished && openEditor) {
			try {
				// The plugin's getNextElement value numbers each editor's name.
				SQLEditorInput sqlEditorInput = new SQLEditorInput(
						"SQL Editor (" +ObdaFenPlugin.getDefault().getNextElement()+").sql");
				sqlEditorInput.setSessionNode(sessionNode);
				IWorkbenchPage page = ObdaFenPlugin.getDefault()
						.getWorkbench().getActiveWorkbenchWindow()
						.getActivePage();

				SQLEditor editorPart = (SQLEditor) page
						.openEditor(
								sqlEditorInput,
								ObdaFenPlugin.PLUGIN_ID
										+ ".plugin.editors.SQLEditor");

				// Shows the buffer as it stands at finish time; an error in this block is only
				// printed and does not change the returned result.
				editorPart.setText(sqlScript.toString());
			} catch (Throwable e) {
				e.printStackTrace();
			}
		}
		return isSuccessfullyFinished;
	}
	
    private void showMessage(String info) 
    {
    	MessageDialog.openInformation(getShell(),
                " Create new Index : ",info);
    }

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.jface.wizard.IWizard#canFinish()
	 */
	public boolean canFinish() {

		// the first call made while table partitioning is not enabled
		// never allows finishing

		if (firstCallToIndexPage && addIndexPage.isTablePartitionEnabled() == false) {
			firstCallToIndexPage = false;
			return false;
		}

		
		return addIndexPage.isPageComplete();
		
	}

	public StringBuffer getSqlScript() {
		return sqlScript;
	}

	public void setSqlScript(StringBuffer sqlScript) {
		// Replaces the buffer, so later appends and the editor text use the new object.
		this.sqlScript = sqlScript;
	}
	
	public void appendSqlScript(String str) {
		this.sqlScript.append(str);
	}

	public AddIndexPage getAddIndexPage() {
		return addIndexPage;
	}
	
	
}
