/*
 * Shows the indexes of one PUB table as a tree, each index row with its field rows below it.
 * createViewer checks DBA rights once and builds the columns; load reads the index result set
 * through MetaDataQuery into an OEIndexTableModel; enableActions allows drop only for index rows.
 * The isDBA flag set by createViewer shapes both the columns and the query, so createViewer must
 * run before load.
 */
package net.sourceforge.obdafen.ext.progress.viewschema.tablepanels;

import java.sql.ResultSet;

import net.sourceforge.obdafen.ext.progress.editschema.actions.AddIndex;
import net.sourceforge.obdafen.ext.progress.editschema.actions.DropIndex;
import net.sourceforge.obdafen.ext.progress.viewschema.admin.MetaDataQuery;
import net.sourceforge.obdafen.ext.progress.viewschema.admin.ToolTipHandler;
import net.sourceforge.obdafen.plugin.ObdaFenPlugin;
import net.sourceforge.obdafen.plugin.views.DBView;
import net.sourceforge.obdafen.sessiontree.model.utility.Dictionary;

import org.eclipse.jface.action.IAction;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.viewers.StructuredViewer;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Item;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.swt.widgets.TreeColumn;

/**
 * The "OpenEdge Indexes" detail panel of a PUB table: its indexes, each with its fields.
 */
public class OEIndexPanel extends OETableObjectsPanel {

    boolean load() {
        MetaDataQuery mdq = new MetaDataQuery();
        try {
            // Both the partitioning flag and isDBA are passed to the query, and isDBA is also
            // passed to the model.
            boolean isPartitioned = Dictionary.isTablePartitionEnabled(sessionNode.getConnection(), tableNode.toString());
            ResultSet rs = mdq.getIndexResultSet(sessionNode, "PUB", tableNode.toString(), isDBA, isPartitioned);
            // The model is built while the result set is open; the finally block closes the
            // statement afterwards.
            model = new OEIndexTableModel(rs, detailLog, isDBA);
        }
        catch (Exception ex) {
            // Warns about the SQL width before logging, so a width error also gets the DBTOOL
            // advice.
            OEDetailLog.sqlLengthExceeded(ex, "index");
            OEDetailLog.setLog("Error retrieving _Index info", ex, false, detailLog);
            return false;
        }
        finally {
            try {
                mdq.closeStatement();
            }
            catch (Exception ig) {
                // ignored
            }
        }
        // Input is set only after the model was built without error.
        viewer.setInput(model);
        // Expanded so each index's field rows show at once.
        viewer.expandAll();
        return true;
    }

    Item[] columns() {
        return tree.getColumns();
    }

    /**
     * Hands the selected indexes to the drop action, enabled when only indexes
     * (not their fields) are selected.
     */
    public void enableActions() {
        if (toolBarMgr != null) {
            IStructuredSelection selection = (IStructuredSelection) viewer.getSelection();
            // The flag starts false for an empty selection and stays true only while every element
            // is an index row; an index plus one of its field rows disables drop.
            boolean indexesOnly = !selection.isEmpty();
            Object[] selected = selection.toArray();
            for (int i = 0; i < selected.length; i++) {
                indexesOnly = indexesOnly && selected[i] instanceof OEIndexRow;
            }
            dropIndex.setSelection(selection);
            dropIndex.setEnabled(indexesOnly);
        }
    }

    @Override
    public String getText() {
        return "OpenEdge Indexes";
    }

    IAction[] createActions() {
        // The view may not be open, in which case AddIndex gets a null tree viewer.
        DBView dbView = (DBView) ObdaFenPlugin.getDefault().getWorkbench()
            .getActiveWorkbenchWindow().getActivePage().findView(
                ObdaFenPlugin.PLUGIN_ID + ".plugin.views.DBView");
        dropIndex = new DropIndex(sessionNode, "PUB", tableNode.toString(), null, null);
        return new IAction[] { new AddIndex(sessionNode, "PUB", tableNode.toString(),
            dbView != null ? dbView.getTreeViewer(sessionNode) : null), dropIndex };
    }

    StructuredViewer createViewer(Composite cmp) {
        // Read once here and kept for load.
        isDBA = OEDetailLog.isDBA(sessionNode);
        viewer = new TreeViewer(cmp, SWT.FULL_SELECTION | SWT.MULTI);
        tree = viewer.getTree();
        for (int i = 0; i < HEADERS.length; i++) {
            // Without DBA rights the tree has 10 columns instead of 11.
            if (i == 1 && !isDBA)
                continue; // the area is shown to DBAs only
            TreeColumn tc = new TreeColumn(tree, SWT.NONE);
            tc.setText(HEADERS[i]);
        }
        tree.setLinesVisible(true);
        tree.setHeaderVisible(true);

        viewer.setContentProvider(new ITreeContentProvider() {

            public Object[] getElements(Object input) {
                return ((OEIndexTableModel) input).getElements();
            }

            public Object[] getChildren(Object parentElement) {
                return ((IndexInterface) parentElement).getChildren();
            }

            public Object getParent(Object element) {
                return ((IndexInterface) element).getParent();
            }

            public boolean hasChildren(Object element) {
                // Expects getChildren to return an array, empty for leaf rows.
                return ((IndexInterface) element).getChildren().length > 0;
            }

            public void dispose() {
            }

            public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
            }
        });
        viewer.setLabelProvider(new IndexLabelProvider());

        ToolTipHandler tooltip = new ToolTipHandler(cmp.getShell());
        // The last column is Description with or without the Area column: index 10 with 11
        // columns, index 9 with 10.
        tooltip.activateTreeHoverHelp(tree, new int[] { tree.getColumnCount() - 1 }, true);
        return viewer;
    }

    /**
     * The cell texts of the index rows and their field rows.
     */
    class IndexLabelProvider extends LabelProvider implements ITableLabelProvider {

        public String getColumnText(Object element, int columnIndex) {
            // Reads the current model field, so labels follow the model that load last built.
            Object value = model.getValue(element, columnIndex);
            return value == null ? "" : value.toString();
        }

        public Image getColumnImage(Object element, int columnIndex) {
            return null;
        }
    }

    TreeViewer viewer;

    Tree tree;

    /**
     * Set in createViewer and read by load.
     */
    private boolean isDBA;

    private DropIndex dropIndex;

    OEIndexTableModel model;

    /** The columns of OEIndexRow/OEIndexSubRow values; the Area is left out for non-DBAs. */
    static final String[] HEADERS = { "Index Name", "Area", "Field Name", "Data Type", "Ascending",
        "Primary", "Active", "Unique", "Word Index", "Local", "Description" };
}
