/*
 * Shows the _Field rows of one PUB table in a flat table with add and drop column actions.
 * createViewer builds the columns from HEADERS and sets the content provider; load reads the rows
 * through DataHandler, wraps them in an OEDBTableModel and sets the label provider and input;
 * enableActions ties the drop action to the selection. The viewer, table, model and drop action
 * are fields shared by these methods.
 */
package net.sourceforge.obdafen.ext.progress.viewschema.tablepanels;

import java.sql.ResultSet;
import java.sql.Statement;

import net.sourceforge.obdafen.ext.progress.editschema.actions.AddColumn;
import net.sourceforge.obdafen.ext.progress.editschema.actions.DropColumn;
import net.sourceforge.obdafen.ext.progress.editschema.util.DataHandler;
import net.sourceforge.obdafen.ext.progress.viewschema.admin.ToolTipHandler;
import net.sourceforge.squirrel_sql.fw.sql.ResultSetReader;

import org.eclipse.jface.action.IAction;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.StructuredViewer;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Item;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;

/**
 * The "OpenEdge Columns" detail panel of a PUB table: its _Field rows, one per column.
 */
public class OEColumnsPanel extends OETableObjectsPanel {

    boolean load() {
        // The schema is always PUB and the table is named by the node's text; a null result set
        // makes load report failure.
        ResultSet rs = DataHandler.getProgressColumnResultSet(sessionNode, "PUB", tableNode.toString());
        if (rs == null)
            return false;
        try {
            // The label provider is set here rather than in createViewer because it needs this
            // model.
            model = new OEDBTableModel(new ResultSetReader(rs, null), detailLog);
            viewer.setLabelProvider(new OEDBLabelProvider(model));
            viewer.setInput(model);
            return true;
        }
        catch (Exception ex) {
            OEDetailLog.setLog("Error retrieving _Field info", ex, false, detailLog);
            return false;
        }
        finally {
            try {
                // The statement is fetched before the result set is closed, since a closed result
                // set can't be asked for it; this runs after success and failure alike.
                Statement st = rs.getStatement();
                rs.close();
                if (st != null) st.close();
            }
            catch (Exception ig) {
                // ignored
            }
        }
    }

    Item[] columns() {
        return tb.getColumns();
    }

    /**
     * Hands the selected columns to the drop action, enabled when columns are selected.
     */
    public void enableActions() {
        // Does nothing until the toolbar exists.
        if (toolBarMgr != null) {
            IStructuredSelection selection = (IStructuredSelection) viewer.getSelection();
            dropColumn.setSelection(selection);
            dropColumn.setEnabled(!selection.isEmpty());
        }
    }

    @Override
    public String getText() {
        return "OpenEdge Columns";
    }

    IAction[] createActions() {
        // DropColumn receives the table node itself, while AddColumn receives its name.
        dropColumn = new DropColumn(sessionNode, "PUB", tableNode, null);
        return new IAction[] { new AddColumn(sessionNode, "PUB", tableNode.toString()), dropColumn };
    }

    StructuredViewer createViewer(Composite cmp) {
        viewer = new TableViewer(cmp, SWT.FULL_SELECTION | SWT.MULTI);
        tb = viewer.getTable();
        for (int i = 0; i < HEADERS.length; i++) {
            TableColumn tc = new TableColumn(tb, SWT.NONE);
            tc.setText(HEADERS[i]);
        }
        tb.setLinesVisible(true);
        tb.setHeaderVisible(true);
        viewer.setContentProvider(new OEDBContentProvider());

        ToolTipHandler tooltip = new ToolTipHandler(cmp.getShell());
        // Hover help shows the full text of the Description column, which can be too long for its
        // cell.
        tooltip.activateHoverHelp(tb, new int[] { DESCRIPTION_COLUMN }, true);
        return viewer;
    }

    TableViewer viewer;

    Table tb;

    private DropColumn dropColumn;

    OEDBTableModel model;

    /** The headers of the first 22 values of DataHandler.getProgressColumnResultSet's rows. */
    static final String[] HEADERS = { "Column Name", "Data Type", "Format", "Label", "Column Label",
        "Init Value", "Description", "Order", "Decimals", "Extent", "Help", "Mandatory", "Case Sensitive",
        "Validation", "Validation Message", "View-AS", "Label-SA", "ColLabel-SA", "Format-SA", "InitVal-SA",
        "Help-SA", "ValMsg-SA" };

    /**
     * Index of "Description" in HEADERS (Column Name 0 through Description 6); it must follow any
     * reordering of HEADERS.
     */
    private static final int DESCRIPTION_COLUMN = 6;
}
