package net.sourceforge.obdafen.ext.progress.viewschema.tablepanels;

import java.sql.ResultSet;

import net.sourceforge.obdafen.dbviewer.details.IDetailLogDisplay;
import net.sourceforge.obdafen.dbviewer.model.IDbModel;
import net.sourceforge.obdafen.dbviewer.model.TableNode;
import net.sourceforge.obdafen.ext.IActivablePanel;
import net.sourceforge.obdafen.ext.progress.editschema.actions.AddIndex;
import net.sourceforge.obdafen.ext.progress.editschema.actions.DropIndex;
import net.sourceforge.obdafen.ext.progress.editschema.util.RefreshUtil;
import net.sourceforge.obdafen.ext.progress.viewschema.admin.MetaDataQuery;
import net.sourceforge.obdafen.ext.progress.viewschema.admin.ToolTipHandler;
import net.sourceforge.obdafen.plugin.ObdaFenPlugin;
import net.sourceforge.obdafen.plugin.views.DBView;
import net.sourceforge.obdafen.sessiontree.model.SessionTreeNode;
import net.sourceforge.obdafen.sessiontree.model.utility.Dictionary;

import org.eclipse.jface.action.ToolBarManager;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.BusyIndicator;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.swt.widgets.TreeColumn;

/**
 * The "OpenEdge Indexes" detail panel of a PUB table: its indexes, each with its fields.
 */
public class OEIndexPanel implements IActivablePanel {

    boolean activated = false;

    public void refresh() {
        activated = false;
        activate();
    }

    public void activate() {
        if (activated)
            return;

        Display display = viewer.getControl().getDisplay();
        BusyIndicator.showWhile(display, new Runnable() {
            @Override
            public void run() {
                MetaDataQuery mdq = new MetaDataQuery();
                try {
                    boolean isPartitioned = Dictionary.isTablePartitionEnabled(sessionNode.getConnection(), tableNode.toString());
                    ResultSet rs = mdq.getIndexResultSet(sessionNode, "PUB", tableNode.toString(), isDBA, isPartitioned);
                    model = new OEIndexTableModel(rs, detailLog, isDBA);
                }
                catch (Exception ex) {
                    OEDetailLog.sqlLengthExceeded(ex, "index");
                    OEDetailLog.setLog("Error retrieving _Index info", ex, false, detailLog);
                    return;
                }
                finally {
                    try {
                        mdq.closeStatement();
                    }
                    catch (Exception ig) {
                        // ignored
                    }
                }
                viewer.setInput(model);
                viewer.expandAll();
                activated = true;
            }
        });
        enableActions();
        // pack the columns
        tree.setRedraw(false);
        for (int i = 0; i < tree.getColumnCount(); i++) {
            tree.getColumn(i).pack();
        }
        tree.setRedraw(true);
    }

    /**
     * Hands the selected indexes to the drop action, enabled when only indexes
     * (not their fields) are selected.
     */
    public void enableActions() {
        if (dropIndex != null) {
            IStructuredSelection selection = (IStructuredSelection) viewer.getSelection();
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

    public Control create(SessionTreeNode sessionNode, IDbModel tn, Composite parent) {

        this.sessionNode = sessionNode;
        dispose();

        tableNode = RefreshUtil.getTableNode(tn);
        isDBA = OEDetailLog.isDBA(sessionNode);
        activated = false;

        detailLog = (IDetailLogDisplay) parent.getData();
        detailLog.setMessage("");

        cmp = new Composite(parent, SWT.NONE);
        GridLayout layout = new GridLayout();
        layout.marginWidth = 0;
        layout.marginHeight = 0;
        layout.verticalSpacing = 0;
        layout.horizontalSpacing = 0;
        cmp.setLayout(layout);

        dropIndex = null;
        if (tableNode.isTable()) {
            toolBarMgr = new ToolBarManager(SWT.FLAT);
            DBView dbView = (DBView) ObdaFenPlugin.getDefault().getWorkbench()
                .getActiveWorkbenchWindow().getActivePage().findView(
                    ObdaFenPlugin.PLUGIN_ID + ".plugin.views.DBView");
            dropIndex = new DropIndex(sessionNode, "PUB", tableNode.toString(), null, null);
            toolBarMgr.add(new AddIndex(sessionNode, "PUB", tableNode.toString(),
                dbView != null ? dbView.getTreeViewer(sessionNode) : null));
            toolBarMgr.add(dropIndex);
            toolBarMgr.createControl(cmp);
            GridData gid = new GridData();
            gid.horizontalAlignment = GridData.FILL;
            gid.verticalAlignment = GridData.BEGINNING;
            toolBarMgr.getControl().setLayoutData(gid);
        }

        Label fName = new Label(cmp, SWT.NONE);
        fName.setText("Table Name: " + tableNode.toString());
        fName.setLayoutData(new GridData());

        viewer = new TreeViewer(cmp, SWT.FULL_SELECTION | SWT.MULTI);
        viewer.getControl().setLayoutData(new GridData(GridData.FILL_BOTH));
        tree = viewer.getTree();
        for (int i = 0; i < HEADERS.length; i++) {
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
                return ((IndexInterface) element).getChildren().length > 0;
            }

            public void dispose() {
            }

            public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
            }
        });
        viewer.setLabelProvider(new IndexLabelProvider());
        viewer.addSelectionChangedListener(new ISelectionChangedListener() {
            public void selectionChanged(SelectionChangedEvent event) {
                enableActions();
            }
        });

        ToolTipHandler tooltip = new ToolTipHandler(parent.getShell());
        tooltip.activateTreeHoverHelp(tree, new int[] { tree.getColumnCount() - 1 }, true);
        cmp.layout();
        return cmp;
    }

    /**
     * The cell texts of the index rows and their field rows.
     */
    class IndexLabelProvider extends LabelProvider implements ITableLabelProvider {

        public String getColumnText(Object element, int columnIndex) {
            Object value = model.getValue(element, columnIndex);
            return value == null ? "" : value.toString();
        }

        public Image getColumnImage(Object element, int columnIndex) {
            return null;
        }
    }

    public void dispose() {
        if (cmp != null)
            cmp.dispose();
        if (toolBarMgr != null)
            toolBarMgr.dispose();
    }

    TreeViewer viewer;

    private SessionTreeNode sessionNode;

    Tree tree;

    Composite cmp;

    private TableNode tableNode;

    private boolean isDBA;

    ToolBarManager toolBarMgr = null;

    private DropIndex dropIndex;

    OEIndexTableModel model;

    private IDetailLogDisplay detailLog;

    /** The columns of OEIndexRow/OEIndexSubRow values; the Area is left out for non-DBAs. */
    static final String[] HEADERS = { "Index Name", "Area", "Field Name", "Data Type", "Ascending",
        "Primary", "Active", "Unique", "Word Index", "Local", "Description" };
}
