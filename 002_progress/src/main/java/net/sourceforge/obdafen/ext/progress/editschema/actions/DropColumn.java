/*
 * Drops one or more selected columns from an OpenEdge table once a series of checks has passed.
 * run() first applies the inherited DBA, version and frozen-table checks. It then walks the
 * selection, which may hold tree column nodes or grid rows, and builds parallel lists of column,
 * table and schema names. The drop is refused if it would remove every column of a table or if any
 * column is indexed. After the user confirms, the lists go to ColumnModelProvider, and the columns
 * are refreshed on success.
 */
package net.sourceforge.obdafen.ext.progress.editschema.actions;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import net.sourceforge.obdafen.URLUtil;
import net.sourceforge.obdafen.dbviewer.model.ColumnNode;
import net.sourceforge.obdafen.dbviewer.model.IDbModel;
import net.sourceforge.obdafen.dbviewer.model.TableNode;
import net.sourceforge.obdafen.ext.progress.editschema.model.ColumnModelProvider;
import net.sourceforge.obdafen.ext.progress.editschema.util.RefreshUtil;
import net.sourceforge.obdafen.ext.progress.viewschema.tablepanels.OEColumnRow;
import net.sourceforge.obdafen.sessiontree.model.SessionTreeNode;

import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;

/**
 * 
 * DropColumn drops column for progress OpenEdge database.
 * 
 */

public class DropColumn extends BaseAction {

	private ImageDescriptor img = ImageDescriptor.createFromURL(URLUtil.getResourceURL("plugins/icons/column_delete.gif"));

	private SessionTreeNode sessionNode;

	private ISelection selection;

	private String schemaName;

	private String tableName;

	private List columnList;

	private TableNode _tableNode;

	public DropColumn(final SessionTreeNode sessionNode, final String schemaName, final String tableName, final List colList, final ISelection selection) {
		this.sessionNode = sessionNode;
		this.selection = selection;
		this.schemaName = schemaName;
		this.tableName = tableName;
		this.columnList = colList;
	}

	/**
	 * The table name is taken from the node's toString(), and the node is kept for the last-column
	 * check when the selection holds no column nodes.
	 */
	public DropColumn(final SessionTreeNode sessionNode, final String schemaName, final TableNode tableNode, final ISelection selection) {
		this.sessionNode = sessionNode;
		this.schemaName = schemaName;
		this.tableName = tableNode.toString();
		this._tableNode = tableNode;
		this.selection = selection;
	}

	public ImageDescriptor getImageDescriptor() {
		return img;
	}

	public String getText() {
		return "Drop Column";
	}

	public String getToolTipText() {
		return "Drop Column";
	}

	public void run() {
		// If any inherited check fails, run stops before the selection is read.
		if ((!isDBA(sessionNode)) || (!checkProgrssDBVersion(sessionNode)) || (isTableFrozen(sessionNode, schemaName, tableName, true))) {
			return;
		}
		if (selection == null) {
			return;
		}
		final IStructuredSelection sel = (IStructuredSelection) selection;
		final StringBuffer sb = new StringBuffer();
		// The three lists are parallel, so index i of each describes the same column; the local
		// columnList hides the field.
		final List columnList = new ArrayList();
		final List tableList = new ArrayList();
		final List schemaList = new ArrayList();

		// Counts the selected columns for each TableNode, but only for selected tree column nodes.
		final Map tableMap = new HashMap();
		for (final Iterator iter = sel.iterator(); iter.hasNext();) {
			final Object obj = iter.next();

			String colName = null;
			TableNode tableNode = null;
			if (obj instanceof ColumnNode) {
				colName = obj.toString().trim();
				// The column node's grandparent is used as its table.
				tableNode = (TableNode) ((IDbModel) ((IDbModel) obj).getParent()).getParent();
			} else if (obj instanceof OEColumnRow) {
				final OEColumnRow cr = (OEColumnRow) obj;
				// The row's first cell is the column name; the row carries no table, so the
				// constructor's table and schema are used.
				colName = cr.getValue(0).toString();
			} else {
				// Any other kind of selected object ends the whole action.
				return;
			}

			sb.append(colName);
			sb.append(",");
			columnList.add(colName);
			if (tableNode != null) {
				tableList.add(tableNode.toString());
				schemaList.add(tableNode.getSchemaName());

				int oldCount = 0;
				final Object tableCount = tableMap.get(tableNode);
				if (tableCount != null) {
					// The count is stored as an Integer and read back through toString(); for
					// example, a table's third selected column turns 2 into 3.
					oldCount = Integer.parseInt(tableCount.toString());
				}
				tableMap.put(tableNode, oldCount + 1);

			} else {
				tableList.add(this.tableName);
				schemaList.add(this.schemaName);
			}
		}

		if (sb.length() > 0) {
			// Removes the trailing comma, so "a,b," becomes "a,b".
			sb.setLength(sb.length() - 1);
		}
		final String columnNames = sb.toString();
		if (columnNames == null || "".equals(columnNames)) {
			return;
		}

		if (tableMap.size() > 0) {
			final Iterator entryIter = tableMap.entrySet().iterator();
			while (entryIter.hasNext()) {
				final Map.Entry entry = (Map.Entry) entryIter.next();
				final Object key = entry.getKey();
				int dropCount = 0;
				try {
					dropCount = Integer.parseInt(entry.getValue().toString());
				} catch (final NumberFormatException e) {
				}
				if ((key instanceof TableNode)) {
					try {
						final List allColumns = ((TableNode) key).getColumnNames();
						// For example, a table with 3 columns and all 3 selected gives dropCount
						// 3, and the drop is refused. If reading the columns throws, the error is
						// printed and the check is skipped for that table.
						if (allColumns.size() == dropCount) {
							MessageDialog.openError(null, "Delete Column", "The last column cannot be deleted for table '" + key.toString() +
									"'");
							return;
						}
					} catch (final Exception e) {
						e.printStackTrace();
					}
				}
			}
		} else if (this._tableNode != null) // deleteColumn from Tree
		{
			try {
				// Reached only when no tree column nodes were selected; compares the total
				// selected count with this table's column count.
				if (this._tableNode.getColumnNames().size() == columnList.size()) {
					MessageDialog.openError(null, "Delete Column", "The last column cannot be deleted for table '" + this.tableName + "'");
					return;
				}
			} catch (final Exception e) {
				e.printStackTrace();
			}
		}

		String indexedCols = "";
		// Builds a quoted list of indexed columns, such as 'a','c', from the parallel lists.
		for (int i = 0; i < columnList.size(); i++) {
			final String colName = (String) columnList.get(i);
			if (isColumnIndexed(sessionNode, schemaList.get(i).toString(), colName, tableList.get(i).toString())) {
				if ("".equals(indexedCols)) {
					indexedCols += "'" + colName + "'";
				} else {
					indexedCols += ",'" + colName + "'";
				}
			}
		}

		// Any single indexed column blocks the whole drop.
		if (!indexedCols.equals("")) {
			MessageDialog.openError(null, "Column indexed", "The column " + indexedCols +
					" is contained in an index and cannot be dropped. You must first drop the index.");
			return;
		}

		final ColumnModelProvider colProvider = new ColumnModelProvider();
		try {
			if (!MessageDialog.openConfirm(null, "Confirm Column Drop", "Are you sure you want to drop the column(s) '" + columnNames + "'?")) {
				return;
			}
			// A null result means success; any other value is shown as the error text.
			final String result = colProvider.dropColumn(sessionNode, schemaList, tableList, columnList);
			if (result == null) {
				RefreshUtil.refreshAllColumns(this.sessionNode, null);
			} else {
				MessageDialog.openError(null, "Delete Column", "Problem in deleting column " + result);
			}
		} catch (final Exception e) {
			// Exceptions here end the action silently.
			return;
		}

	}

	public ISelection getSelection() {
		return selection;
	}

	public void setSelection(final ISelection selection) {
		this.selection = selection;
	}

}
