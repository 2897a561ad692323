package net.sourceforge.obdafen.ext.progress.viewschema.tablepanels;

import net.sourceforge.obdafen.dbviewer.details.IDetailLogDisplay;
import net.sourceforge.obdafen.dbviewer.model.IDbModel;
import net.sourceforge.obdafen.dbviewer.model.TableNode;
import net.sourceforge.obdafen.ext.IActivablePanel;
import net.sourceforge.obdafen.ext.progress.editschema.util.RefreshUtil;
import net.sourceforge.obdafen.sessiontree.model.SessionTreeNode;

import org.eclipse.jface.action.IAction;
import org.eclipse.jface.action.ToolBarManager;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.StructuredViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.BusyIndicator;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Item;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.swt.widgets.TreeColumn;

/**
 * The common part of the OpenEdge Columns and Indexes panels of a PUB table: a
 * toolbar with the panel's actions (user tables only), the table name, and a
 * viewer of the table's columns or indexes whose selection the actions act on.
 */
abstract class OETableObjectsPanel implements IActivablePanel {

    boolean activated = false;

    public void refresh() {
        activated = false;
        activate();
    }

    public void activate() {
        if (activated)
            return;

        BusyIndicator.showWhile(cmp.getDisplay(), new Runnable() {
            @Override
            public void run() {
                activated = load();
            }
        });
        enableActions();
        // pack the columns
        cmp.setRedraw(false);
        Item[] columns = columns();
        for (int i = 0; i < columns.length; i++) {
            if (columns[i] instanceof TableColumn)
                ((TableColumn) columns[i]).pack();
            else
                ((TreeColumn) columns[i]).pack();
        }
        cmp.setRedraw(true);
    }

    public Control create(SessionTreeNode sessionNode, IDbModel tn, Composite parent) {

        this.sessionNode = sessionNode;
        dispose();

        tableNode = RefreshUtil.getTableNode(tn);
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

        toolBarMgr = null;
        if (tableNode.isTable()) {
            toolBarMgr = new ToolBarManager(SWT.FLAT);
            IAction[] actions = createActions();
            for (int i = 0; i < actions.length; i++) {
                toolBarMgr.add(actions[i]);
            }
            toolBarMgr.createControl(cmp);
            GridData gid = new GridData();
            gid.horizontalAlignment = GridData.FILL;
            gid.verticalAlignment = GridData.BEGINNING;
            toolBarMgr.getControl().setLayoutData(gid);
        }

        Label fName = new Label(cmp, SWT.NONE);
        fName.setText("Table Name: " + tableNode.toString());
        fName.setLayoutData(new GridData());

        StructuredViewer viewer = createViewer(cmp);
        viewer.getControl().setLayoutData(new GridData(GridData.FILL_BOTH));
        viewer.addSelectionChangedListener(new ISelectionChangedListener() {
            public void selectionChanged(SelectionChangedEvent event) {
                enableActions();
            }
        });
        cmp.layout();
        return cmp;
    }

    /** Reads the table's columns or indexes into the viewer; false if that failed. */
    abstract boolean load();

    /** The viewer's columns. */
    abstract Item[] columns();

    /** The toolbar's actions; called for user tables only. */
    abstract IAction[] createActions();

    /** The viewer of the table's columns or indexes, in cmp. */
    abstract StructuredViewer createViewer(Composite cmp);

    /** Hands the viewer's selection to the actions and enables them as it allows. */
    public abstract void enableActions();

    public void dispose() {
        if (cmp != null)
            cmp.dispose();
        if (toolBarMgr != null)
            toolBarMgr.dispose();
    }

    SessionTreeNode sessionNode;

    TableNode tableNode;

    Composite cmp;

    ToolBarManager toolBarMgr = null;

    IDetailLogDisplay detailLog;
}
