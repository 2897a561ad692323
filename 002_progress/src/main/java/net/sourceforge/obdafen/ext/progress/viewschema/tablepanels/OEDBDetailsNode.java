/*
 * Builds a detail view for a database node with two tabs: a key/value "Database" tab filled at
 * once from system-table queries in getInfo, and a "Tables & Columns" tab whose field-metadata
 * query runs in activate when that tab is selected. getComposite creates the widgets and the
 * status-line log, then calls setTableViewer so the second table exists but stays empty until
 * activate succeeds. After the first successful query, later selections reuse the cached model and
 * label provider instead of querying again. catalogSchema, set in the constructor, prefixes every
 * system table name. Closing the session tree disposes the composite and status line.
 */
package net.sourceforge.obdafen.ext.progress.viewschema.tablepanels;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.HashMap;
import java.util.Map;

import net.sourceforge.obdafen.Messages;
import net.sourceforge.obdafen.ObdafenImages;
import net.sourceforge.obdafen.dbviewer.DetailManager;
import net.sourceforge.obdafen.dbviewer.actions.CopyTableAction;
import net.sourceforge.obdafen.dbviewer.details.IDetailLogDisplay;
import net.sourceforge.obdafen.dbviewer.details.StatusLineLogDisplay;
import net.sourceforge.obdafen.dbviewer.model.CatalogNode;
import net.sourceforge.obdafen.dbviewer.model.IDbModel;
import net.sourceforge.obdafen.ext.progress.InfoBuilder;
import net.sourceforge.obdafen.ext.progress.editschema.dbAdmin.SequenceManager;
import net.sourceforge.obdafen.ext.progress.editschema.util.DataHandler;
import net.sourceforge.obdafen.ext.progress.viewschema.admin.ToolTipHandler;
import net.sourceforge.obdafen.sessiontree.model.ISessionTreeClosedListener;
import net.sourceforge.obdafen.sessiontree.model.SessionTreeNode;
import net.sourceforge.squirrel_sql.fw.sql.ResultSetReader;
import net.sourceforge.squirrel_sql.fw.sql.SQLConnection;

import org.eclipse.jface.action.MenuManager;
import org.eclipse.jface.action.StatusLineManager;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.ColumnWeightData;
import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.TableLayout;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerSorter;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.BusyIndicator;
import org.eclipse.swt.events.DisposeEvent;
import org.eclipse.swt.events.DisposeListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.TabFolder;
import org.eclipse.swt.widgets.TabItem;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;

public class OEDBDetailsNode implements IDbModel {

    /**
     * Viewer for the "Database" tab's key/value rows, created by InfoBuilder; separate from
     * viewer, which serves the columns tab.
     */
    private TableViewer tv = null;

    IDbModel parent;
    SessionTreeNode sessionNode;
    private String txt;
    private SQLConnection conn;

    @Override
    public Object getParent() {
        return parent;
    }

    /**
     * A leaf node: it reports no children.
     */
    public Object[] getChildren() {
        return null;
    }

    @Override
    public String toString() {
        return txt;
    }

    Image imgAsc = null;
    Image imgDesc = null;
    OEDBSorter sorter;
    /**
     * Labels used as map keys by getInfo, which refers to them by position (e.g. KEYS[6] is "Large
     * Sequences Enabled"), so reordering this array changes which value goes under which label.
     */
    static final Object[] KEYS = new Object[] {
        "Database Name",
        "Type",
        "Code Page",
        "Collation",
        "Description",
        "Additional Details",
        "Large Sequences Enabled",
        "Large Keys Enabled",
        "Multi-tenant",
        "Partitioned"
    };

    public Composite getComposite(DetailManager detailManager) {
        final Composite comp = new Composite(detailManager.getComposite(), SWT.NONE);
        comp.setLayout(new GridLayout());
        // slm is assigned later in this method, hence the null check if the session closes first.
        detailManager.getSessionTreeNode().addListener(new ISessionTreeClosedListener() {

            @Override
            public void sessionTreeClosed() {
                comp.dispose();
                if (slm != null)
                    slm.dispose();
            }
        });
        final TabFolder tabFolder = new TabFolder(comp, SWT.NONE);
        GridData gid = new GridData(GridData.FILL_BOTH);
        tabFolder.setLayoutData(gid);
        TabItem tabItem1 = new TabItem(tabFolder, SWT.NONE);
        tabItem1.setText("Database");
        tabItem1.setToolTipText("Database");
        tv = InfoBuilder.createInfoViewer(tabFolder, tabItem1, this.txt, "");

        final TabItem tabItem2 = new TabItem(tabFolder, SWT.NONE);
        // SWT treats a single '&' as a mnemonic marker, so "&&" shows one literal ampersand.
        tabItem2.setText("Tables && Columns");
        tabItem2.setToolTipText("Tables and Columns");

        // Lets the status line be cleared only on the first selection of the columns tab, not on
        // every later one.
        tabSelected = false;
        tabFolder.addSelectionListener(new SelectionListener() {
            @Override
            public void widgetSelected(SelectionEvent e) {
                if (e.item.equals(tabItem2)) {
                    if (!tabSelected) {
                        detailLog.setMessage("");
                    }
                    // Runs on every selection of the second tab; after one successful load
                    // activate only rebinds the cached model and repacks columns.
                    activate();
                    tabSelected = true;
                }
            }

            @Override
            public void widgetDefaultSelected(SelectionEvent e) {
            }

        });

        slm = new StatusLineManager();
        detailLog = new StatusLineLogDisplay(slm);

        slm.createControl(comp);
        GridData gid1 = new GridData();
        gid1.horizontalAlignment = GridData.FILL;
        gid1.verticalAlignment = GridData.BEGINNING;
        slm.getControl().setLayoutData(gid1);

        // Runs the info queries now, synchronously; detailLog is already set above, so errors in
        // getInfo can reach the status line.
        map = getInfo();

        tv.setContentProvider(new IStructuredContentProvider() {

            @Override
            public Object[] getElements(Object inputElement) {
                // Ignores the input and returns the Map.Entry objects of whatever map holds when
                // the viewer refreshes.
                return map.entrySet().toArray();
            }

            @Override
            public void dispose() {
            }

            @Override
            public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
            }

        });

        SequenceSorter sorterseq = new SequenceSorter();
        // Installs the plain sorter only if InfoBuilder has not already set one.
        if (tv.getSorter() == null) {
            tv.setSorter(sorterseq);
        }

        tv.setInput(this);


        // Builds the second tab's empty table now; rows arrive only when activate runs.
        setTableViewer(tabFolder, tabItem2);

        return comp;
    }

    public String getTitle() {
        return txt;
    }

    /**
     * Example: a CatalogNode parent whose toString is sports gives catalogSchema "sports".PUB., so
     * tables read as "sports".PUB."_File"; any other parent gives PUB.
     */
    public OEDBDetailsNode(IDbModel parentModel, String name, SQLConnection conn, SessionTreeNode sessionNode) {
        this.parent = parentModel;
        this.txt = name;
        this.conn = conn;
        this.sessionNode = sessionNode;
        if (parent instanceof CatalogNode) {
            catalogSchema = new StringBuilder().append('"').append(parent.toString()).append('"')
                    .append(".PUB.").toString();
        } else {
            catalogSchema = "PUB.";
        }
    }

    TableViewer viewer;

    Table tb;

    /**
     * ctm and clp are created on the first successful activate and reused on later ones.
     */
    OEDBTableModel ctm;

    OEDBLabelProvider clp;
    private StatusLineManager slm;
    IDetailLogDisplay detailLog;
    /**
     * Key/value data for the "Database" tab, filled by getInfo.
     */
    Map map;

    /**
     * Creates the columns table with 23 headers, a copy context menu, sortable headers and hover
     * help; it must be called before activate, which uses viewer and tb.
     */
    public void setTableViewer(TabFolder tbf, TabItem itemTab) {
        viewer = new TableViewer(tbf, SWT.FULL_SELECTION | SWT.BORDER);

        tb = viewer.getTable();
        itemTab.setControl(viewer.getControl());

        MenuManager menuMgr = new MenuManager("#TableMenu");
        menuMgr.setRemoveAllWhenShown(false);
        menuMgr.add(new CopyTableAction(tb));
        Menu fDbContextMenu = menuMgr.createContextMenu(tb);
        tb.setMenu(fDbContextMenu);

        // Both images are disposed by the table's dispose listener below.
        imgAsc = ImageDescriptor.createFromURL(ObdafenImages.getAscOrderIcon()).createImage();
        imgDesc = ImageDescriptor.createFromURL(ObdafenImages.getDescOrderIcon()).createImage();

        tb.setLinesVisible(true);

        tb.setHeaderVisible(true);

        // Header order must match the SELECT list in activate position by position (23 each), or
        // values appear under the wrong header.
        TableColumn tc = new TableColumn(tb, SWT.NONE);
        tc.setText("Table");

        tc = new TableColumn(tb, SWT.NONE);
        tc.setText("Column Name");

        tc = new TableColumn(tb, SWT.NONE);
        tc.setText("Data Type");

        tc = new TableColumn(tb, SWT.NONE);
        tc.setText("Format");
        tc = new TableColumn(tb, SWT.NONE);
        tc.setText("Label");
        tc = new TableColumn(tb, SWT.NONE);
        tc.setText("Column Label");
        tc = new TableColumn(tb, SWT.NONE);
        tc.setText("Init Value");
        tc = new TableColumn(tb, SWT.NONE);
        tc.setText("Description");
        tc = new TableColumn(tb, SWT.NONE);
        tc.setText("Order");
        tc = new TableColumn(tb, SWT.NONE);
        tc.setText("Decimals");
        tc = new TableColumn(tb, SWT.NONE);
        tc.setText("Extent");
        tc = new TableColumn(tb, SWT.NONE);
        tc.setText("Help");
        tc = new TableColumn(tb, SWT.NONE);
        tc.setText("Mandatory");
        tc = new TableColumn(tb, SWT.NONE);
        tc.setText("Case Sensitive");
        tc = new TableColumn(tb, SWT.NONE);
        tc.setText("Validation");
        tc = new TableColumn(tb, SWT.NONE);
        tc.setText("Validation Message");

        tc = new TableColumn(tb, SWT.NONE);
        tc.setText("View-AS");
        tc = new TableColumn(tb, SWT.NONE);
        tc.setText("Label-SA");
        tc = new TableColumn(tb, SWT.NONE);
        tc.setText("ColLabel-SA");
        tc = new TableColumn(tb, SWT.NONE);
        tc.setText("Format-SA");
        tc = new TableColumn(tb, SWT.NONE);
        tc.setText("InitVal-SA");
        tc = new TableColumn(tb, SWT.NONE);
        tc.setText("Help-SA");
        tc = new TableColumn(tb, SWT.NONE);
        tc.setText("ValMsg-SA");

        SelectionListener headerListener = new SelectionAdapter() {
            public void widgetSelected(SelectionEvent e) {
                // sorter is null until activate builds it, so header clicks before the data loads
                // do nothing.
                if (sorter == null) {
                    return;
                }
                if (viewer.getSorter() == null) {
                    viewer.setSorter(sorter);
                }
                // Only the clicked header shows a direction arrow; the loop below clears all other
                // headers.
                int column = viewer.getTable().indexOf((TableColumn) e.widget);
                if (sorter.reverseColDirection(column) == 1) {
                    ((TableColumn) e.widget).setImage(imgAsc);
                } else {
                    ((TableColumn) e.widget).setImage(imgDesc);
                }
                TableColumn[] tcArr = viewer.getTable().getColumns();
                for (int ix = 0; ix < tcArr.length; ix++) {
                    if (ix != column) {
                        tcArr[ix].setImage(null);
                    }
                }
                viewer.refresh();
            }
        };

        TableLayout tableLayout = new TableLayout();
        for (int i = 0; i < tb.getColumnCount(); i++) {
            // Equal weight 1, minimum width 50, resizable; activate's pack() later resizes columns
            // to their content.
            tableLayout.addColumnData(new ColumnWeightData(1, 50, true));
            tc = tb.getColumn(i);
            tc.addSelectionListener(headerListener);
        }
        tb.setLayout(tableLayout);

        viewer.setContentProvider(new OEDBContentProvider());

        ToolTipHandler tooltip = new ToolTipHandler(tbf.getShell());
        // Index 7 is the "Description" header.
        final int[] icol = {
                7
        };
        tooltip.activateHoverHelp(tb, icol, true);

        tb.addDisposeListener(new DisposeListener() {
            public void widgetDisposed(DisposeEvent e) {
                imgAsc.dispose();
                imgDesc.dispose();
            }
        });

    }

    /**
     * activated becomes true only after the query succeeds, so a failed load is retried on the
     * next tab selection.
     */
    boolean activated = false;
    boolean tabSelected = false;
    private String catalogSchema = "";

    public void activate() {
        if (activated) {
            // Redraw is suspended while columns repack to avoid repainting each one.
            tb.setRedraw(false);
            viewer.setLabelProvider(clp);
            viewer.setInput(ctm);
            for (int i = 0; i < tb.getColumnCount(); i++) {
                tb.getColumn(i).pack();
            }
            tb.setRedraw(true);
            return;
        }

        // Same order as the headers in setTableViewer; "_Field"."_Desc" and similar qualified
        // names use a dot, not a comma, so each counts as one column.
        final String columns = "\"_File-name\",\"_Field-Name\",\"_Data-Type\",\"_Format\",\"_Label\",\"_Col-label\",\"_Initial\",\"_Field\".\"_Desc\",\"_Order\",\"_Decimals\",\"_Extent\",\"_Help\",\"_Mandatory\",\"_Fld-case\",\"_Field\".\"_Valexp\",\"_Field\".\"_Valmsg\",\"_View-AS\",\"_Label-SA\",\"_Col-label-SA\",\"_Format-SA\",\"_Initial-SA\",\"_Help-SA\",\"_Field\".\"_Valmsg-SA\"";
        // Joins each PUB-owned _File row to its _Field rows via rowid = _File-recid, keeps file
        // numbers 1 to 32767, and orders rows by table name then field order.
        final String sql = "SELECT " + columns + " FROM  " +
                catalogSchema+"\"_File\" f, " +
                catalogSchema+"\"_Field\" d " +
                " WHERE " +
                " f.\"_Owner\" = 'PUB'" +

                " AND  f.rowid  = d.\"_File-recid\"" +
                " AND f.\"_File-Number\" > 0" +
                " AND f.\"_File-Number\" < 32768"+
                " ORDER BY f.\"_File-Name\", d.\"_Order\" ";
        // number of selected columns, taken from the column list only
        String[] cols = columns.split("[,]");
        // 23 here, one per header.
        final int count = cols.length;

        // Indices 8, 9 and 10 are the Order, Decimals and Extent headers.
        final int[] colInt = {8,9,10};

        Display display = viewer.getControl().getDisplay();

        // BusyIndicator runs the Runnable synchronously on the UI thread while showing a busy
        // cursor, so activate returns only after the load is done.
        BusyIndicator.showWhile(display, new Runnable() {
            public void run() {
                ResultSet rs = null;
                ResultSetReader reader = null;
                PreparedStatement ps = null;
                try {
                    ps = sessionNode.getConnection().prepareStatement(sql);

                    rs = ps.executeQuery();
                    reader = new ResultSetReader(rs, null);

                   // Assigning sorter here is what enables the header-click listener.
                   sorter = new OEDBSorter(count,8,colInt);

                    ctm = new OEDBTableModel(reader, detailLog);
                    clp = new OEDBLabelProvider(ctm);
                    viewer.setLabelProvider(clp);
                    viewer.setInput(ctm);

                } catch (Exception e) {
                    // Returning here skips activated = true, so the next selection of the tab runs
                    // the query again.
                    OEDetailLog.setLog("Error retrieving tables and columns", e, false, detailLog);

                    return;
                } finally {
                    try {
                        if (ps != null) {
                            ps.close();
                        }
                    } catch (Exception e) {
                    }
                }
                activated = true;

                // Reaching this point means executeQuery succeeded, so rs is non-null; errors
                // while closing are ignored.
                Statement st =null;
                try {
                    st = rs.getStatement();
                    if (st != null)
                        st.close();
                    rs.close();
                } catch (Throwable e) {
                } finally {
                    try {
                        if (rs != null)
                            rs.close();
                        if (st != null)
                            st.close();
                    } catch (SQLException e) {
                    }
                }
            }

        });

        // Packs the columns
        tb.setRedraw(false);
        // Also runs after a failed load, packing the empty columns.
        for (int i = 0; i < tb.getColumnCount(); i++) {
            tb.getColumn(i).pack();
        }
        tb.setRedraw(true);

    }




    /**
     * Adds nothing, so it keeps the default ViewerSorter behaviour.
     */
    public class SequenceSorter extends ViewerSorter {
    }

    /**
     * Runs four independent queries, each in its own try block, so one failing only leaves its
     * keys out of the map. The first logs errors to the status line, the next two swallow them
     * silently, and the last logs to SequenceManager.LOGGER.
     */
    private HashMap getInfo() {
        String sql = new StringBuilder().
                append("SELECT  ").
                append("\"_DB-Type\",").
                append("\"_DB-xl-name\",").
                append("\"_DB-coll-name\",").
                append("\"_db-res1\"  ").
                append(" FROM ").
                append(catalogSchema)
                .append("\"_DB\" ").
                append(" WHERE \"_DB-Type\" = 'PROGRESS'").
                toString();
        HashMap map = new HashMap();
        ResultSet rs = null;
        PreparedStatement ps = null;
        try {
            ps = conn.prepareStatement(sql);
            rs = ps.executeQuery();
            // Only the first matching row is used.
            if (rs.next()) {
                // Database Name comes from the session alias, not from the query.
                map.put(KEYS[0], sessionNode.getAlias().getName());
                map.put(KEYS[1], rs.getString(1));
                map.put(KEYS[2], rs.getString(2));
                map.put(KEYS[3], rs.getString(3));
                // Only the first ';'-separated part of _db-res1 is checked: "1;0" gives "true",
                // "0;1" gives "false". A null value throws into the catch below, after keys 0 to 3
                // are already stored.
                String[] dbRes = rs.getString(4).split("[;]");
                if((dbRes.length)>=1) {
	                if (dbRes[0].equals("1"))
	                    map.put(KEYS[6], "true");
	                else
	                    map.put(KEYS[6], "false");
                }
            }
            rs.close();
            ps.close();
        } catch (Exception e) {
            OEDetailLog.setLog("Error retrieving _DB info", e, false, detailLog);
        } finally {
            try {
                if (rs != null)
                    rs.close();
                if (ps != null)
                    ps.close();
            } catch (Throwable e) {
                // ignored
            }
        }
        // Joins _DB-Detail to _DB on _Db-guid to fetch the description and custom detail.
        sql = new StringBuilder().
                append("SELECT ").
                append(" \"_DB-Description\",").
                append("\"_DB-custom-detail\" ").
                append(" FROM ").
                append(catalogSchema).
                append("\"_DB-Detail\", ").
                append(catalogSchema).
                append("\"_DB\" ").
                append(" WHERE \"_DB-Detail\".\"_Db-guid\" = \"_DB\".\"_Db-guid\" ").
                append("   AND \"_DB-Type\" = 'PROGRESS'").
                toString();

        // Reset so this query's finally closes only its own result set.
        rs = null;
        try {
            ps = conn.prepareStatement(sql);
            rs = ps.executeQuery();
            if (rs.next()) {
                map.put(KEYS[4], rs.getString(1));
                map.put(KEYS[5], rs.getString(2));
            }
            rs.close();
            ps.close();
        } catch (Throwable e) {
        } finally {
            try {
                if (rs != null)
                    rs.close();
                if (ps != null)
                    ps.close();
            } catch (Throwable e) {
                // ignored
            }
        }
        // "Large Keys Enabled" is "true" only when the feature row exists and its flag is "1"; a
        // missing row gives "false".
        sql = new StringBuilder().
                append("SELECT  ").
                append("\"_DBFeature_Name\", ").
                append("\"_DBFeature_Enabled\" ").
                append(" FROM ").
                append(catalogSchema).
                append("\"_Database-Feature\"  ").
                append(" WHERE \"_DBFeature_Name\" = 'Large Keys' ").
                toString();

        rs = null;
        try {
            ps = conn.prepareStatement(sql);
            rs = ps.executeQuery();
            if (rs.next())
            {
                if (rs.getString(2).equals("1"))
                    map.put(KEYS[7], "true");
                else 
                    map.put(KEYS[7], "false");
            }
            else
            	map.put(KEYS[7], "false");
            rs.close();
            ps.close();
        } catch (Throwable e) {
        } finally {
            try {
                if (rs != null)
                    rs.close();
                if (ps != null)
                    ps.close();
            } catch (Throwable e) {
                // ignored
            }
        }
        
        // MultiTenant DB and Database partitioning info
        sql = "select count(*) from " + catalogSchema + "\"_file\" where \"_file-name\" = '_Partition-Policy'";
        rs = null;
				try {
					ps = conn.prepareStatement(sql);
					rs = ps.executeQuery();
					// Set only after the count query executes, so if that query fails Multi-tenant
					// is missing too.
					map.put(KEYS[8], DataHandler.isDBMultitenant(sessionNode) ? "true" : "false");

					// Exactly one _Partition-Policy row gives "true"; a count of 0 (or any other
					// number) gives "false".
					if (rs.next())
						map.put(KEYS[9], Integer.parseInt(rs.getString(1)) == 1 ? "true" : "false");
					else
						map.put(KEYS[9], "false");
					rs.close();
					ps.close();
				} catch (Throwable e) {
					SequenceManager.LOGGER.error(Messages.getString("DB_PARTITION_MSG") + e);
				} finally {
					try {
						if (rs != null)
							rs.close();
						if (ps != null)
							ps.close();
					} catch (Throwable e) {
						// ignored
					}
				}
        // Keys whose query failed are simply absent, so the Database tab shows fewer rows.
        return map;
    }

    public boolean isActivated() {
        return activated;
    }



    /**
     * Setting false makes the next activate rerun the query and build a new model.
     */
    public void setActivated(boolean activated) {
        this.activated = activated;
    }
}
