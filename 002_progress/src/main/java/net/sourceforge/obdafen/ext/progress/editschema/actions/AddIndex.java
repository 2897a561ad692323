/*
 * Eclipse action that opens a wizard for adding an index to one table. The wizard can be reached
 * from a table node, from a node under a table, or from plain schema and table names. Each
 * constructor resolves the schema and table name up front so that run works only with those names
 * and the session. Run exits early when any of the BaseAction checks fails, then opens the wizard
 * modally and refreshes the session's indexes only after an OK close.
 */
package net.sourceforge.obdafen.ext.progress.editschema.actions;

import net.sourceforge.obdafen.URLUtil;
import net.sourceforge.obdafen.dbviewer.model.TableNode;
import net.sourceforge.obdafen.dbviewer.model.TableSubTypeNode;
import net.sourceforge.obdafen.ext.progress.editschema.util.RefreshUtil;
import net.sourceforge.obdafen.ext.progress.editschema.wizards.AddIndexWizard;
import net.sourceforge.obdafen.plugin.ObdaFenPlugin;
import net.sourceforge.obdafen.sessiontree.model.SessionTreeNode;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.ui.IWorkbenchWindow;

public class AddIndex extends BaseAction {
	
	private ImageDescriptor img = ImageDescriptor.createFromURL(URLUtil.getResourceURL("plugins/icons/index_new.gif"));
	TableSubTypeNode tSubNode;
	SessionTreeNode sessionNode;
	TableNode tNode;
	TreeViewer tv;
	private final String ADD_INDEX_MODE = "ADD_INDEX";
	private String schemaName;
	private String tableName;

	public AddIndex(SessionTreeNode sessionNode, TableNode tNode, TreeViewer treeViewer) {
        this.sessionNode = sessionNode;
     	this.tNode = tNode;
     	this.schemaName = tNode.getSchemaName();
     	// The table name is the node's display text, which is the name passed on to the wizard and
     	// the frozen check.
     	this.tableName = tNode.toString();
     	this.tv = treeViewer;
	}
	
	public AddIndex(SessionTreeNode sessionNode, TableSubTypeNode tSubNode, TreeViewer treeViewer) {
        this.sessionNode = sessionNode;
     	this.tSubNode = tSubNode;
     	// Assumes the sub node's parent is a TableNode; any other parent type throws
     	// ClassCastException here.
     	this.schemaName = ((TableNode) tSubNode.getParent()).getSchemaName();
     	this.tableName = tSubNode.getParent().toString();
     	this.tv = treeViewer;
	}

	public AddIndex(TableSubTypeNode tSubNode, TreeViewer tv) {
		this.tSubNode = tSubNode;
		// The session comes from the sub node itself rather than being passed in.
		this.sessionNode = tSubNode.getSessionTreeNode();
		this.schemaName = ((TableNode) tSubNode.getParent()).getSchemaName();
		this.tableName = tSubNode.getParent().toString();
		this.tv = tv;
	}
	
	/**
	 * Leaves tNode and tSubNode null, which is harmless because run reads only the names, session
	 * and viewer.
	 */
	public AddIndex(SessionTreeNode sessionNode, String schemaName, String tableName, TreeViewer tv) {
        this.sessionNode     = sessionNode;
       	this.schemaName      = schemaName;
     	this.tableName       = tableName;
     	this.tv              = tv;
	}
	
	public ImageDescriptor getImageDescriptor() {
		return img;
	}

	public String getText() {
		return "Add Index";
	}

	public String getToolTipText() {
		return "Add Index";
	}

	@Override
	public void run() {
        // The version check runs only for a DBA, because the or short-circuits.
        if (!isDBA(sessionNode) || !checkProgrssDBVersion(sessionNode))
            return;   
     	if (isTableFrozen(sessionNode, this.schemaName, this.tableName, true))
     		return;

    	try {
			IWorkbenchWindow window = ObdaFenPlugin.getDefault().getWorkbench().getActiveWorkbenchWindow();
			AddIndexWizard indexWizard = new AddIndexWizard(
					this.sessionNode, this.schemaName, this.tableName, tv, ADD_INDEX_MODE);
			WizardDialog dlg = new WizardDialog(window.getShell(), indexWizard);
			int rc = dlg.open();
			// A cancelled dialog skips the refresh, so the tree stays as it was.
			if (rc == WizardDialog.OK) {
				RefreshUtil.refreshAllIndexes(sessionNode, indexWizard.getAddIndexPage().getNewIndexes());
			}
		}
		catch(Exception ex){
	  		// Failures are only printed, so the user sees no error dialog.
	  		ex.printStackTrace();
	    }
	}

}
