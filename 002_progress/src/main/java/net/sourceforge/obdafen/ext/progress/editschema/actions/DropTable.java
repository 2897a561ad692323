package net.sourceforge.obdafen.ext.progress.editschema.actions;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import net.sourceforge.obdafen.URLUtil;
import net.sourceforge.obdafen.dbviewer.model.TableNode;
import net.sourceforge.obdafen.ext.progress.editschema.model.ColumnModelProvider;
import net.sourceforge.obdafen.ext.progress.editschema.util.RefreshUtil;
import net.sourceforge.obdafen.sessiontree.model.SessionTreeNode;

import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.swt.widgets.Shell;

/**
 * 
 * DropTable drops Table for progress OpenEdge database.
 * 
 */

public class DropTable extends BaseAction {
	private ImageDescriptor img = ImageDescriptor.createFromURL(URLUtil.getResourceURL("plugins/icons/table_delete.gif"));

	private SessionTreeNode sessionNode;

	private ISelection selection;

	private String owner;

	public DropTable(final SessionTreeNode sessionNode, final String owner, final ISelection selection) {
		this.sessionNode = sessionNode;
		this.owner = owner;
		this.selection = selection;
	}

	public ImageDescriptor getImageDescriptor() {
		return img;
	}

	public String getText() {
		return "Drop Table";
	}

	public String getToolTipText() {
		return "Drop Table";
	}

	public void run() {
		// Frozen state is checked per table below rather than up front.
		if ((!isDBA(sessionNode)) || (!checkProgrssDBVersion(sessionNode))) {
			return;
		}
		if (selection == null) {
			return;
		}

		final IStructuredSelection sel = (IStructuredSelection) selection;
		final StringBuffer sb = new StringBuffer();
		final StringBuffer frozenTables = new StringBuffer();
		final List tableList = new ArrayList();

		for (final Iterator iter = sel.iterator(); iter.hasNext();) {
			final Object obj = iter.next();

			// Selected objects that do not resolve to a TableNode are skipped.
			final TableNode tableNode = RefreshUtil.getTableNode(obj);

			if (tableNode != null) {
				// Frozen tables are gathered separately, and any one of them blocks the whole
				// drop.
				if (isTableFrozen(this.sessionNode, this.owner, tableNode.toString(), false)) {
					frozenTables.append(tableNode.toString());
					frozenTables.append(",");
				} else {
					sb.append(tableNode.toString());
					sb.append(",");
					// The provider gets trimmed names, while the message shows them as displayed.
					tableList.add(tableNode.toString().trim());
				}

			}
		}
		if (sb.length() > 0) {
			sb.setLength(sb.length() - 1);
		}

		// Each entry adds a name and a comma, so any frozen table makes the length exceed 1.
		if (frozenTables.length() > 1) {
			// The answer is ignored: the dialog only informs, and the action ends either way.
			MessageDialog.openConfirm(new Shell(), "Confirm Table Drop", "Cannot drop tables as selected tables include frozen table(s)  '" + frozenTables.toString() + "'.");
			return;
		}

		final String tableNames = sb.toString();
		if (tableNames == null || "".equals(tableNames)) {
			return;
		}
		try {
			if (!MessageDialog.openConfirm(new Shell(), "Confirm Table Drop", "Are you sure you want to drop the table(s) '" + tableNames + "'?")) {
				return;
			}

			final ColumnModelProvider colProvider = new ColumnModelProvider();
			// A null result means success and triggers a refresh of the tables.
			final String result = colProvider.dropTable(sessionNode, owner, tableList);
			if (result == null) {
				RefreshUtil.refreshAllTables(this.sessionNode, null);
			} else {
				MessageDialog.openError(null, "Delete Table", "Problem in deleting table(s) '" + tableNames + "'\n" + result);
			}
		} catch (final Exception e) {
			// Failures from the dialog or the provider are reported with the exception message.
			MessageDialog.openError(null, "Delete Table", "Problem in deleting table(s) '" + tableNames + "'\n" + e.getMessage());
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
