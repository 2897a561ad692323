package net.sourceforge.obdafen.ext.progress.viewschema.tablepanels;

import java.sql.ResultSet;
import java.sql.Statement;

import net.sourceforge.obdafen.dbviewer.details.IDetailLogDisplay;
import net.sourceforge.obdafen.dbviewer.model.IDbModel;
import net.sourceforge.obdafen.dbviewer.model.TableNode;
import net.sourceforge.obdafen.ext.IActivablePanel;
import net.sourceforge.obdafen.ext.progress.editschema.actions.AddColumn;
import net.sourceforge.obdafen.ext.progress.editschema.actions.DropColumn;
import net.sourceforge.obdafen.ext.progress.editschema.util.DataHandler;
import net.sourceforge.obdafen.ext.progress.editschema.util.RefreshUtil;
import net.sourceforge.obdafen.ext.progress.viewschema.admin.ToolTipHandler;
import net.sourceforge.obdafen.sessiontree.model.SessionTreeNode;
import net.sourceforge.squirrel_sql.fw.sql.ResultSetReader;

import org.eclipse.jface.action.ToolBarManager;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.BusyIndicator;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;

/**
 * The "OpenEdge Columns" detail panel of a PUB table: its _Field rows, one per column.
 */
public class OEColumnsPanel implements IActivablePanel {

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
                ResultSet rs = DataHandler.getProgressColumnResultSet(sessionNode, "PUB", tableNode.toString());
                if (rs == null)
                    return;
                try {
                    model = new OEDBTableModel(new ResultSetReader(rs), detailLog);
                    viewer.setLabelProvider(new OEDBLabelProvider(model));
                    viewer.setInput(model);
                }
                catch (Exception ex) {
                    OEDetailLog.setLog("Error retrieving _Field info", ex, false, detailLog);
                    return;
                }
                finally {
                    try {
                        Statement st = rs.getStatement();
                        rs.close();
                        if (st != null) st.close();
                    }
                    catch (Exception ig) {
                        // ignored
                    }
                }
                activated = true;
            }
        });
        enableActions();
        // pack the columns
        tb.setRedraw(false);
        for (int i = 0; i < tb.getColumnCount(); i++) {
            tb.getColumn(i).pack();
        }
        tb.setRedraw(true);
    }

    /**
     * Hands the selected columns to the drop action, enabled when columns are selected.
     */
    public void enableActions() {
        if (dropColumn != null) {
            IStructuredSelection selection = (IStructuredSelection) viewer.getSelection();
            dropColumn.setSelection(selection);
            dropColumn.setEnabled(!selection.isEmpty());
        }
    }

    @Override
    public String getText() {
        return "OpenEdge Columns";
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

        dropColumn = null;
        if (tableNode.isTable()) {
            toolBarMgr = new ToolBarManager(SWT.FLAT);
            dropColumn = new DropColumn(sessionNode, "PUB", tableNode, null);
            toolBarMgr.add(new AddColumn(sessionNode, "PUB", tableNode.toString()));
            toolBarMgr.add(dropColumn);
            toolBarMgr.createControl(cmp);
            GridData gid = new GridData();
            gid.horizontalAlignment = GridData.FILL;
            gid.verticalAlignment = GridData.BEGINNING;
            toolBarMgr.getControl().setLayoutData(gid);
        }

        Label fName = new Label(cmp, SWT.NONE);
        fName.setText("Table Name: " + tableNode.toString());
        fName.setLayoutData(new GridData());

        viewer = new TableViewer(cmp, SWT.FULL_SELECTION | SWT.MULTI);
        viewer.getControl().setLayoutData(new GridData(GridData.FILL_BOTH));
        tb = viewer.getTable();
        for (int i = 0; i < HEADERS.length; i++) {
            TableColumn tc = new TableColumn(tb, SWT.NONE);
            tc.setText(HEADERS[i]);
        }
        tb.setLinesVisible(true);
        tb.setHeaderVisible(true);
        viewer.setContentProvider(new OEDBContentProvider());
        viewer.addSelectionChangedListener(new ISelectionChangedListener() {
            public void selectionChanged(SelectionChangedEvent event) {
                enableActions();
            }
        });

        ToolTipHandler tooltip = new ToolTipHandler(parent.getShell());
        tooltip.activateHoverHelp(tb, new int[] { DESCRIPTION_COLUMN }, true);
        cmp.layout();
        return cmp;
    }

    public void dispose() {
        if (cmp != null)
            cmp.dispose();
        if (toolBarMgr != null)
            toolBarMgr.dispose();
    }

    TableViewer viewer;

    private SessionTreeNode sessionNode;

    Table tb;

    Composite cmp;

    private TableNode tableNode;

    ToolBarManager toolBarMgr = null;

    private DropColumn dropColumn;

    OEDBTableModel model;

    private IDetailLogDisplay detailLog;

    /** The headers of the first 22 values of DataHandler.getProgressColumnResultSet's rows. */
    static final String[] HEADERS = { "Column Name", "Data Type", "Format", "Label", "Column Label",
        "Init Value", "Description", "Order", "Decimals", "Extent", "Help", "Mandatory", "Case Sensitive",
        "Validation", "Validation Message", "View-AS", "Label-SA", "ColLabel-SA", "Format-SA", "InitVal-SA",
        "Help-SA", "ValMsg-SA" };

    private static final int DESCRIPTION_COLUMN = 6;
}
