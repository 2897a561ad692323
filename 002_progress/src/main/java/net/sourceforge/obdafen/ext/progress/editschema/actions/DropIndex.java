/*
 * Implements a menu action that drops one or more non-primary indexes from an OpenEdge table after
 * the user confirms. run first passes the inherited DBA, database-version and frozen-table guards.
 * It then resolves each selected element to a table and index name, collecting them in two
 * parallel lists and reporting primary indexes in a message instead. The confirmed lists go to
 * IndexManager in one call. A null result triggers an index refresh, and any other result is shown
 * to the user.
 */
package net.sourceforge.obdafen.ext.progress.editschema.actions;

import java.util.ArrayList;
import java.util.List;

import net.sourceforge.obdafen.URLUtil;
import net.sourceforge.obdafen.dbviewer.model.IndexNode;
import net.sourceforge.obdafen.dbviewer.model.TableNode;
import net.sourceforge.obdafen.dbviewer.model.TableSubTypeNode;
import net.sourceforge.obdafen.ext.progress.editschema.dbAdmin.IndexManager;
import net.sourceforge.obdafen.ext.progress.editschema.util.DataHandler;
import net.sourceforge.obdafen.ext.progress.editschema.util.RefreshUtil;
import net.sourceforge.obdafen.ext.progress.editschema.util.ResourceHandler;
import net.sourceforge.obdafen.ext.progress.editschema.util.StringUtil;
import net.sourceforge.obdafen.ext.progress.viewschema.tablepanels.OEIndexRow;
import net.sourceforge.obdafen.sessiontree.model.SessionTreeNode;

import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.swt.widgets.Shell;

/**
 * 
 * DropIndex drops index for progress OpenEdge database.
 * 
 */

public class DropIndex extends BaseAction {
	/**
	 * Icon loaded once per action instance from the plugin resource path and returned by
	 * getImageDescriptor.
	 */
	private ImageDescriptor img = ImageDescriptor.createFromURL(URLUtil.getResourceURL("plugins/icons/index_delete.gif"));

	SessionTreeNode sessionNode;

	private ISelection selection;

	private String schemaName;

	private String tableName;

	private String indexName;

	/**
	 * schemaName is used for every primary-index check and for the drop, while tableName is only
	 * used for rows coming from the index table panel.
	 */
	public DropIndex(final SessionTreeNode sessionNode, final String schemaName, final String tableName, final String indexName, final ISelection selection) {
		this.sessionNode = sessionNode;
		this.selection = selection;
		this.schemaName = schemaName;
		this.tableName = tableName;
		this.indexName = indexName;
	}

	public ImageDescriptor getImageDescriptor() {
		return img;
	}

	public String getText() {
		return "Drop Index";
	}

	public String getToolTipText() {
		return ResourceHandler.getResourceString("DropIndex.6");
	}

	public void run() {
		// Returns before touching the selection unless the session user is a DBA, the database
		// version passes the check, and the table is not frozen.
		if ((!isDBA(sessionNode)) || (!checkProgrssDBVersion(sessionNode)) || (isTableFrozen(sessionNode, schemaName, tableName, true))) {
			return;
		}
		try {
			// The cast assumes a structured selection; a failure lands in the catch below.
			final Object[] selectedIndexList = ((IStructuredSelection) this.selection).toArray();
			final List indexList = new ArrayList();
			final ArrayList tableList = new ArrayList();
			TableSubTypeNode tableObjType = null;

			TableNode tableNode = null;
			IndexNode selectedIndexObj = null;
			String indexName = null;
			String tableName = null;
			String errorMsg = null;

			for (int i = 0; i < selectedIndexList.length; i++) {
				if (selectedIndexList[i] instanceof IndexNode) {
					selectedIndexObj = (IndexNode) selectedIndexList[i];

					indexName = selectedIndexObj.toString();
					// A tree index node sits under a table subtype node whose parent is the table,
					// so the table name comes from the grandparent.
					tableObjType = (TableSubTypeNode) selectedIndexObj.getParent();
					tableNode = (TableNode) tableObjType.getParent();
					tableName = tableNode.toString();

				} else if (selectedIndexList[i] instanceof OEIndexRow) {
					final OEIndexRow oeIndexrow = (OEIndexRow) selectedIndexList[i];
					tableName = this.tableName;
					// Grid rows carry the index name in column 0 and belong to the table this
					// action was built for.
					indexName = oeIndexrow.getValue(0).toString();
				}
				// Primary indexes are skipped with a message, so tableList and indexList stay
				// aligned: entry i of each names the same index.
				if (!(DataHandler.isIndexPrime(this.sessionNode, this.schemaName, tableName, indexName))) {
					tableList.add(tableName);
					indexList.add(indexName);
				} else {
					showMessage("The Index '" + indexName + "'" + " is primary and can not be dropped");
				}
			}

			if ((indexList != null) && (indexList.size() > 0)) {
				final String indexSequence = StringUtil.getFormattedNameList(indexList);
				if (MessageDialog.openConfirm(new Shell(), ResourceHandler.getResourceString("DropIndex.0"), ResourceHandler.getResourceString("DropIndex.1") +
						indexSequence + " ?")) {
					// The table name passed here is the one from the last processed element, while
					// the per-index tables travel in tableList.
					errorMsg = IndexManager.dropIndexFromDB(this.sessionNode, this.schemaName, tableName, indexList, tableList);
					// A null result means success, after which all index views for the session are
					// refreshed.
					if (errorMsg == null) {
						RefreshUtil.refreshAllIndexes(this.sessionNode, null);
					} else {
						this.showMessage(errorMsg);
					}

				}
			}
		} catch (final Exception ex) {
			// Exceptions are only printed, so the user sees no dialog for them.
			ex.printStackTrace();
		}

	}

	private void showMessage(final String message) {
		MessageDialog.openInformation(null, ResourceHandler.getResourceString("DropIndex.6"), message);
	}

	public String getIndexName() {
		return indexName;
	}

	public void setIndexName(final String index) {
		this.indexName = index;
	}

	public ISelection getSelection() {
		return selection;
	}

	public void setSelection(final ISelection selection) {
		this.selection = selection;
	}

}
