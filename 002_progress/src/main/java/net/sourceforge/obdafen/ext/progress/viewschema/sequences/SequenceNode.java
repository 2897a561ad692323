/*
 * Represents one database sequence in the session tree and builds its detail panel. The
 * constructor derives a table prefix from the grandparent node. getComposite creates an Info tab
 * whose rows are the entries of the shared map field. getInfo fills that map from the "_Sequence"
 * system table and, when allowed, from the sequence's CURRVAL. isSequenceUsed reads the same map,
 * so it relies on getInfo having already run through getComposite.
 */
package net.sourceforge.obdafen.ext.progress.viewschema.sequences;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.HashMap;
import java.util.Map;

import net.sourceforge.obdafen.dbviewer.DetailManager;
import net.sourceforge.obdafen.dbviewer.model.CatalogNode;
import net.sourceforge.obdafen.dbviewer.model.IDbModel;
import net.sourceforge.obdafen.dbviewer.model.SchemaNode;
import net.sourceforge.obdafen.ext.progress.InfoBuilder;
import net.sourceforge.obdafen.ext.progress.editschema.util.DataHandler;
import net.sourceforge.obdafen.ext.progress.editschema.util.MTUtil;
import net.sourceforge.obdafen.ext.progress.viewschema.tablepanels.OEDetailLog;
import net.sourceforge.obdafen.sessiontree.model.ISessionTreeClosedListener;
import net.sourceforge.obdafen.sessiontree.model.SessionTreeNode;
import net.sourceforge.squirrel_sql.fw.sql.SQLConnection;

import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerSorter;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.TabFolder;
import org.eclipse.swt.widgets.TabItem;

/**
 * This class contains the methods, data and info specific to Sequence node
 * ,which is shown in the Tree panel in the UI.
 */

public class SequenceNode implements IDbModel
{

    /**
     * Row labels and map keys; positions matter, since getInfo stores under each index and
     * isSequenceUsed reads indices 0 and 5.
     */
    static final Object[] KEYS = new Object[] {
            "Initial Value",
            "Increment By",
            "Upper Limit",
            "Lower Limit",
            "Cycle at Limit",
            "Current Value",
            "MultiTenant"  };

    /**
     * Assigned in getComposite; it stays null until the detail panel has been built.
     */
    private TableViewer tv;

    IDbModel parent;
    private String txt;

    private SQLConnection conn;

    @Override
    public Object getParent()
    {

        return parent;
    }

    public Object[] getChildren()
    {
        return null;
    }

    @Override
    public String toString()
    {
        return txt;
    }

    /**
     * Filled by getInfo and never cleared, so a second getComposite call overwrites keys it finds
     * again but keeps rows it does not, such as an earlier limit row.
     */
    HashMap map = new HashMap();
    /**
     * Prefix placed before "_Sequence" in getInfo's first query; set once by the constructor.
     */
    private String catalogSchema = "";

    /**
     * Builds the detail UI showing the sequence info.
     * 
     * @param detailManager
     * @return
     */
    public Composite getComposite(DetailManager detailManager)
    {

        // FillLayout makes the single tab folder take the whole area of the detail composite.
        final Composite comp = new Composite(detailManager.getComposite(),
                SWT.NONE);
        comp.setLayout(new FillLayout());

        // Dispose the comp when the session tree is closed
        detailManager.getSessionTreeNode().addListener(
                new ISessionTreeClosedListener()
                {

                    // Ties the panel's lifetime to the session tree so its widgets go away with
                    // the session.
                    public void sessionTreeClosed()
                    {
                        comp.dispose();
                    }
                });

        // Add a tab folder at the top
        TabFolder tabFolder = new TabFolder(comp, SWT.NONE);

        // Info tab
        TabItem infoTab = new TabItem(tabFolder, SWT.NONE);
        infoTab.setText("Info");
        infoTab.setToolTipText("Info");
        tv = InfoBuilder.createInfoViewer(tabFolder, infoTab, txt,
                "Sequence Name");
        // Runs both queries synchronously while the panel is built; the returned object is the map
        // field itself, which the content provider below captures.
        final Map map = getInfo(detailManager.getSessionTreeNode());

        tv.setContentProvider(new IStructuredContentProvider()
        {

            public Object[] getElements(Object input)
            {
                // Each table row is a Map.Entry, so the rows show whatever keys getInfo managed to
                // store, in HashMap order until the sorter reorders them.
                return map.entrySet().toArray();
            }

            public void dispose()
            {

            }

            public void inputChanged(Viewer viewer, Object oldInput,
                    Object newInput)
            {

            }
        });
        // SequenceSorter adds nothing to ViewerSorter, so rows are ordered by ViewerSorter's
        // default comparison.
        SequenceSorter sorter = new SequenceSorter();
        // Only installed when the viewer has no sorter yet, so a sorter set by InfoBuilder is
        // kept.
        if (tv.getSorter() == null)
            tv.setSorter(sorter);
        // The input is only a trigger; the content provider ignores it and reads the captured map.
        tv.setInput(this);

        return comp;
    }

    /**
     * Constructor
     * 
     * @param parentModel
     * @param name
     */
    public SequenceNode(IDbModel parentModel, String name,
            SQLConnection connection)
    {
        this.conn = connection;
        parent = parentModel;
        txt = name;
        // The parent is the type node, so the grandparent decides the prefix; a catalog named
        // sales yields "sales" in double quotes followed by .PUB., and anything else yields PUB.
        if (parent != null && parent.getParent() instanceof CatalogNode)
        {
            catalogSchema = new StringBuilder().append('"')
                    .append(parent.getParent().toString()).append('"')
                    .append(".PUB.").toString();
        }
        else
        {
            catalogSchema = "PUB.";
        }
    }

    /*
     * Returns true when the current value differs from the initial value.
     */

    public boolean isSequenceUsed()
    {
        // Requires both the initial and current value in the map; when getInfo skipped the current
        // value, map.get returns null and toString throws. Example: initial 1 and current 1 gives
        // false, initial 1 and current 7 gives true.
        long init = Long.parseLong(map.get(KEYS[0]).toString());
        long curVal = Long.parseLong(map.get(KEYS[5]).toString());
        if (init != curVal)
        {
            return true;
        }
        return false;

    }

    /**
     * 
     * Get the Sequence info for the selected sequence node
     * 
     * @param sessionNode
     * @return
     */

    private HashMap getInfo(SessionTreeNode sessionNode)
    {
        boolean isMultiTenant = false;
        // The owner is joined into the SQL as a literal; only the sequence name is bound as a
        // parameter.
        String owner = "PUB";
        boolean isMTEnabledDB = DataHandler.isDBMultitenant(sessionNode);
        String sql = "";
        if (isMTEnabledDB)
        {

            // Multi-tenant databases add a sixth column, the first element of "_Seq-Attributes",
            // which is read below.
            sql = "SELECT  \"_Seq-Init\",\"_Seq-Incr\",\"_Seq-Max\",\"_Seq-Min\", \"_Cycle-Ok\",  \"_Seq-Attributes\" [1] "
                    + " FROM " + catalogSchema + "\"_Sequence\" "
                    + " WHERE \"_Seq-owner\" = '"
                    + owner
                    + "' AND \"_seq-Name\" = ?";
        }
        else
        {
            sql = "SELECT  \"_Seq-Init\",\"_Seq-Incr\",\"_Seq-Max\",\"_Seq-Min\", \"_Cycle-Ok\""
                    + " FROM "
                    + catalogSchema
                    + "\"_Sequence\" "
                    + " WHERE \"_Seq-owner\" = '"
                    + owner
                    + "' AND \"_seq-Name\" = ?";
        }
        ResultSet rs = null;
        PreparedStatement ps = null;
        try
        {
            ps = conn.prepareStatement(sql);
            ps.setString(1, txt);
            rs = ps.executeQuery();
            if (rs.next())
            {
                map.put(KEYS[0], rs.getString(1));
                map.put(KEYS[1], rs.getString(2));
                try
                {
                    // The sign of the increment picks which limit is shown: 5 stores Upper Limit
                    // from column 3, -1 stores Lower Limit from column 4, and a null column shows
                    // "?". An unparsable increment adds neither limit row.
                    long increment = Long.parseLong((rs.getString(2)));
                    if (increment >= 0)
                    {
                        map.put(KEYS[2],
                                (rs.getString(3) == null) ? "?" : rs
                                        .getString(3));
                    }
                    else
                    {
                        map.put(KEYS[3],
                                (rs.getString(4) == null) ? "?" : rs
                                        .getString(4));
                    }
                }
                catch (NumberFormatException nfe)
                {
                }
                // Column 5 is read as a boolean and shown as Yes or No.
                map.put(KEYS[4], ((rs.getBoolean(5)) ? "Yes" : "No"));
                // The && stops before column 6 on databases that are not multi-tenant, where the
                // query has only five columns; "1" marks a multi-tenant sequence.
                isMultiTenant = (isMTEnabledDB && "1".equals(rs.getString(6)));
                map.put(KEYS[6], isMultiTenant ? "Yes" : "No");
            }

            // Closed here so the variables can be reused for the CURRVAL query.
            rs.close();
            ps.close();
            // Multi-tenant sequences viewed as DBA or super tenant get no Current Value row.
            if (isMultiTenant
                    && (OEDetailLog.isDBA(sessionNode) || MTUtil
                            .isSuperTenant(sessionNode)))
            {
                /**
                 * Skip the current value for a multi-tenant sequence when
                 * connected as DBA or super tenant
                 */
            }
            else if (parent.getParent() instanceof SchemaNode
                    || (parent.getParent() instanceof CatalogNode && DataHandler
                            .isCatalogPrimary(conn,
                                    parent.getParent().toString())))
            {
                // Embedded double quotes are doubled to keep the identifier quoted, so ab"c
                // becomes PUB."ab""c".CURRVAL; this query uses PUB. and not catalogSchema.
                sql = "SELECT PUB.\"" + txt.replace("\"", "\"\"")
                        + "\".CURRVAL FROM PUB.\"_DB\"";
                ps = conn.prepareStatement(sql);
                rs = ps.executeQuery();
                if (rs.next())
                {
                    map.put(KEYS[5], rs.getString(1));
                }
                rs.close();
            }

            // Covers the statement from whichever query ran last; in the skipping branch it was
            // already closed above.
            ps.close();
        }
        catch (Throwable t)
        {
            // Any failure is only logged; rows stored before it remain in the map and are still
            // displayed.
            DataHandler.LOGGER.error("Error while getting sequence properties.",
                    t);
        }
        finally
        {
            try
            {
                if (rs != null)
                {
                    rs.close();
                }
                if (ps != null)
                {
                    ps.close();
                }
            }
            catch (Throwable th)
            {

            }
        }
        return map;
    }

    /**
     * Adds no behaviour to ViewerSorter; it exists only as the type getComposite instantiates.
     */
    public class SequenceSorter extends ViewerSorter
    {

    }
}
