/*
 * Builds the users view: a toolbar with the four user actions, a table of users and a status line
 * that shows the model's messages. The table's content and label providers read the model field
 * when called, and refresh replaces that field with a freshly read UserTableModel, so the actions,
 * which receive this composite, and the cell edits reload the table by calling refresh. Ticking a
 * DBA or Resource cell passes the change to the model's grantRevokeUser. The selection listener
 * keeps DropUser and EditUser in step with the selected rows.
 */
package net.sourceforge.obdafen.ext.progress.viewschema.security;

import net.sourceforge.obdafen.dbviewer.details.IDetailLogDisplay;
import net.sourceforge.obdafen.dbviewer.details.StatusLineLogDisplay;
import net.sourceforge.obdafen.ext.progress.viewschema.actions.AddSQLRights;
import net.sourceforge.obdafen.ext.progress.viewschema.actions.AddUser;
import net.sourceforge.obdafen.ext.progress.viewschema.actions.DropUser;
import net.sourceforge.obdafen.ext.progress.viewschema.actions.EditUser;
import net.sourceforge.obdafen.sessiontree.model.SessionTreeNode;

import org.eclipse.jface.action.StatusLineManager;
import org.eclipse.jface.action.ToolBarManager;
import org.eclipse.jface.viewers.CellEditor;
import org.eclipse.jface.viewers.CheckboxCellEditor;
import org.eclipse.jface.viewers.ColumnWeightData;
import org.eclipse.jface.viewers.ICellModifier;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.TableLayout;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Item;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;

/**
 * The detail of the Security node: the database's users with their DBA and
 * Resource rights (ticking a right grants it, clearing it revokes it) and the
 * actions to add, edit and drop users and to grant SQL rights.
 */
public class SecurityComposite {

	/**
	 * The text shown in the DBA and Resource cells; the cell modifier compares a row's value with
	 * Y to tick its check box.
	 */
	public static final String Y = "Yes";
	public static final String N = "No";

	/**
	 * COLUMNS and PROPERTIES pair by index, and the cell editors at indices 3 and 4 assume DBA and
	 * Resource stay at those positions.
	 */
	static final String[] COLUMNS = { "User ID", "User Name", "Authentication", "DBA", "Resource", "Tenant",
			"Domain", "SQL Only" };
	// cell editor properties; "DBA" and "Resource" are the names grantRevokeUser takes
	static final String[] PROPERTIES = { "User", "Name", "Auth", "DBA", "Resource", "Tenant", "Domain", "SQL" };

	Composite comp;
	SessionTreeNode sessionTreeNode;
	private TableViewer viewer;
	private UserTableModel model;
	private IDetailLogDisplay detailLog;
	/**
	 * Kept as fields because the selection listener enables them and feeds them the selection.
	 */
	private EditUser editUser;
	private DropUser dropUser;

	public SecurityComposite(Composite parent, SessionTreeNode sessionTreeNode) {
		this.sessionTreeNode = sessionTreeNode;
		comp = new Composite(parent, SWT.NONE);
		GridLayout layout = new GridLayout();
		layout.marginWidth = 0;
		layout.marginHeight = 0;
		layout.verticalSpacing = 0;
		comp.setLayout(layout);

		ToolBarManager toolBarMgr = new ToolBarManager(SWT.FLAT);
		// Created before the viewer so the selection listener can reach them.
		editUser = new EditUser(sessionTreeNode, this);
		dropUser = new DropUser(sessionTreeNode, this);
		toolBarMgr.add(new AddUser(sessionTreeNode, this));
		toolBarMgr.add(new AddSQLRights(sessionTreeNode, this));
		toolBarMgr.add(editUser);
		toolBarMgr.add(dropUser);
		toolBarMgr.createControl(comp);
		toolBarMgr.getControl().setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

		viewer = new TableViewer(comp, SWT.MULTI | SWT.FULL_SELECTION | SWT.BORDER);
		viewer.getControl().setLayoutData(new GridData(GridData.FILL_BOTH));
		Table table = viewer.getTable();
		table.setLinesVisible(true);
		table.setHeaderVisible(true);
		TableLayout tableLayout = new TableLayout();
		for (int i = 0; i < COLUMNS.length; i++) {
			TableColumn tc = new TableColumn(table, SWT.NONE);
			tc.setText(COLUMNS[i]);
			// Every column has weight 1, a minimum width of 50 and can be resized, so the eight
			// columns share the width equally.
			tableLayout.addColumnData(new ColumnWeightData(1, 50, true));
		}
		table.setLayout(tableLayout);

		viewer.setContentProvider(new IStructuredContentProvider() {

			public Object[] getElements(Object input) {
				// Reads the current model field, so after refresh the rows come from the new
				// model.
				return model.getElements();
			}

			public void dispose() {
			}

			public void inputChanged(Viewer v, Object oldInput, Object newInput) {
			}
		});
		viewer.setLabelProvider(new UserLabelProvider());

		// Entries left null keep the other columns from being edited.
		CellEditor[] editors = new CellEditor[COLUMNS.length];
		editors[3] = new CheckboxCellEditor(table);
		editors[4] = new CheckboxCellEditor(table);
		viewer.setColumnProperties(PROPERTIES);
		viewer.setCellEditors(editors);
		viewer.setCellModifier(new ICellModifier() {

			public boolean canModify(Object element, String property) {
				return "DBA".equals(property) || "Resource".equals(property);
			}

			public Object getValue(Object element, String property) {
				// DBA maps to column 3; any other property maps to 4, and canModify allows only
				// those two.
				int col = "DBA".equals(property) ? 3 : 4;
				return Boolean.valueOf(Y.equals(((UserRow) element).getValue(col)));
			}

			public void modify(Object element, String property, Object value) {
				// JFace passes the table Item here rather than the row given to getValue; its data
				// holds the UserRow.
				UserRow user = (UserRow) ((Item) element).getData();
				// "0" grants the right, "1" revokes it
				String grantRevoke = ((Boolean) value).booleanValue() ? "0" : "1";
				// The table is reloaded only when the model reports success.
				if (model.grantRevokeUser(SecurityComposite.this, user, property, grantRevoke)) {
					refresh();
				}
			}
		});

		viewer.addSelectionChangedListener(new ISelectionChangedListener() {

			public void selectionChanged(SelectionChangedEvent event) {
				IStructuredSelection sel = (IStructuredSelection) event.getSelection();
				dropUser.setSelection(sel);
				// Drop works on the whole selection, edit only on exactly one row.
				dropUser.setEnabled(!sel.isEmpty());
				editUser.setEnabled(sel.size() == 1);
				if (sel.size() == 1) {
					// Column 0 holds the user ID.
					editUser.setUserName(((UserRow) sel.getFirstElement()).getValue(0).toString());
				}
			}
		});

		StatusLineManager slm = new StatusLineManager();
		// Created before the refresh at the end, which passes it to the model.
		detailLog = new StatusLineLogDisplay(slm);
		slm.createControl(comp);
		slm.getControl().setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

		refresh();
	}

	public Composite getComp() {
		return comp;
	}

	/**
	 * Reads the users and their rights again.
	 */
	public void refresh() {
		// A new model is read from the connection on each refresh and the old one is dropped.
		model = new UserTableModel(sessionTreeNode.getConnection(), detailLog, false);
		viewer.setInput(model);
		// Clears the selection so no row of the old model stays selected.
		viewer.setSelection(StructuredSelection.EMPTY);
	}

	class UserLabelProvider extends LabelProvider implements ITableLabelProvider {

		public Image getColumnImage(Object element, int columnIndex) {
			return null;
		}

		public String getColumnText(Object element, int columnIndex) {
			Object value = model.getValue(element, columnIndex);
			// A null value shows as an empty cell.
			return (value == null) ? "" : value.toString();
		}
	}

}
