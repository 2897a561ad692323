/*
 * Shows the catalog properties of one table as a two-column Property/Value table. create must run
 * first: it resolves the owning TableNode from the selected node, builds the toolbar, viewer,
 * sorter and tooltip, and stores the session and node. activate then queries the _File catalog
 * once, fills the shared map under the KEYS names, and hands it to the viewer, whose content
 * provider reads only that map. The activated flag keeps later activate calls from querying again;
 * refresh clears it so the data is reloaded.
 */
package net.sourceforge.obdafen.ext.progress.viewschema.tablepanels;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.HashMap;
import java.util.Map;

import net.sourceforge.obdafen.dbviewer.details.IDetailLogDisplay;
import net.sourceforge.obdafen.dbviewer.model.ColumnNode;
import net.sourceforge.obdafen.dbviewer.model.IDbModel;
import net.sourceforge.obdafen.dbviewer.model.IndexDetailNode;
import net.sourceforge.obdafen.dbviewer.model.IndexNode;
import net.sourceforge.obdafen.dbviewer.model.TableNode;
import net.sourceforge.obdafen.dbviewer.model.TableSubTypeNode;
import net.sourceforge.obdafen.ext.IActivablePanel;
import net.sourceforge.obdafen.ext.progress.LProvider;
import net.sourceforge.obdafen.ext.progress.editschema.actions.AddTable;
import net.sourceforge.obdafen.ext.progress.editschema.actions.DropTable;
import net.sourceforge.obdafen.ext.progress.editschema.actions.EditTable;
import net.sourceforge.obdafen.ext.progress.editschema.util.DataHandler;
import net.sourceforge.obdafen.ext.progress.viewschema.admin.ToolTipHandler;
import net.sourceforge.obdafen.plugin.ObdaFenPlugin;
import net.sourceforge.obdafen.plugin.views.DBView;
import net.sourceforge.obdafen.sessiontree.model.SessionTreeNode;
import net.sourceforge.obdafen.sessiontree.model.utility.Dictionary;

import org.eclipse.jface.action.ToolBarManager;
import org.eclipse.jface.viewers.ColumnWeightData;
import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.TableLayout;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerSorter;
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
import org.eclipse.swt.widgets.TableItem;

public class OETablePanel  implements IActivablePanel {

    /**
     * Set to true only after a successful load; the catch path returns before that point, so the
     * next activate retries the query.
     */
    boolean activated = false;
    
	public void refresh() {
		activated = false;
		    activate();
	}
	
    public void activate() {
        if (activated)
            return;

		// Needs the viewer built by create, so activate before create fails here.
		Display display = viewer.getControl().getDisplay();
		BusyIndicator.showWhile(display, new Runnable() {
			@Override
			public void run() {
				// The DBA flag picks both the column list of the query and which KEYS entries get
				// filled.
				boolean isDBA = OEDetailLog.isDBA(sessionNode);
				boolean isMTEnabledDB = DataHandler.isDBMultitenant(sessionNode);
				String owner = "PUB";	
				String sql = "";
				
				if(isDBA) {
					sql =
						"SELECT  " +
						"\"_Can-Create\"," + 
						"\"_Can-Delete\"," +
						"\"_Can-Dump\"," +
						"\"_Can-Load\"," +
						"\"_Can-Read\"," + 
						"\"_Can-Write\"," +
						"\"_Desc\"," +
						"\"_Dump-Name\"," +
						"\"_File-Label\"," +
						"\"_File-Label-SA\"," +
						"\"_Frozen\"," +
						"\"_Hidden\"," +
						"\"_Valexp\"," +
						"\"_Valmsg\"," +
						"\"_Valmsg-SA\"," +
						"\"_Fil-Misc2\"," +
						"\"_Area-Name\"";
					
					// The multi-tenant column is appended after all the others, so it is column 18
					// in the DBA query (17 + 1) and column 11 in the other query (10 + 1).
					if(isMTEnabledDB)
						sql += ", \"_File-Attributes\" [1] "; 
					
					// The table row is joined through _StorageObject (object type 1, matching file
					// number) to _Area. The (+) marker makes the _Area match optional.
					sql+= " FROM " + "PUB." + "\"_File\","  + "PUB.\"_Area\","
							+"PUB.\"_StorageObject\" " + 
						" WHERE \"_owner\" = '" + owner + 
						"' AND \"_File-Name\" = ?" +
						" AND \"_File\".\"_Db-recid\" = \"_StorageObject\".\"_Db-recid\" " +
						" AND \"_StorageObject\".\"_Object-type\" = 1 " + 
						" AND \"_StorageObject\".\"_Object-number\" = \"_File\".\"_File-number\" " +
						" AND \"_StorageObject\".\"_Area-number\" = \"_Area\".\"_Area-number\" (+) ";
				}
				else {
					sql =
						"SELECT  " +
						"\"_Desc\"," +
						"\"_Dump-Name\"," +
						"\"_File-Label\"," +
						"\"_File-Label-SA\"," +
						"\"_Frozen\"," +
						"\"_Hidden\"," +
						"\"_Valexp\"," +
						"\"_Valmsg\"," +
						"\"_Valmsg-SA\"," +
						"\"_Fil-Misc2\"";
					
					if(isMTEnabledDB)
						sql += ", \"_File-Attributes\" [1] ";	// multi-tenant attribute
					
					sql+= " FROM PUB.\"_File\" " +
						" WHERE \"_owner\" = '" + owner + 
						"' AND \"_File-Name\" = ?";
				}
				
				ResultSet rs = null;
				PreparedStatement ps = null;
				try {
					  ps = sessionNode.getConnection().prepareStatement(sql);
					  // Only the table name is bound as a parameter; the owner is built into the
					  // SQL text.
					  ps.setString(1, tn.toString());
					  rs = ps.executeQuery();
					  if (rs.next()) {
						  // Partitioned is computed only when a _File row was found, using the
						  // resolved tableNode's simple name.
						  map.put(KEYS[18], (Dictionary.isTablePartitionEnabled
									(sessionNode.getConnection(), tableNode.getTableInfo().getSimpleName()) ? "true" : "false"));
						
						  if(isDBA) {
							  // In the DBA query, columns 1 to 15 map in order to KEYS[0] through
							  // KEYS[14].
							  map.put(KEYS[0], rs.getString(1));
							  map.put(KEYS[1], rs.getString(2));
							  map.put(KEYS[2], rs.getString(3));
							  map.put(KEYS[3], rs.getString(4));
							  map.put(KEYS[4], rs.getString(5));
							  map.put(KEYS[5], rs.getString(6));
							  map.put(KEYS[6], rs.getString(7));
							  map.put(KEYS[7], rs.getString(8));
							  map.put(KEYS[8], rs.getString(9));
							  map.put(KEYS[9], rs.getString(10));
							  map.put(KEYS[10], rs.getBoolean(11) ? "true" : "false");
							  map.put(KEYS[11], rs.getBoolean(12) ? "true" : "false");
							  map.put(KEYS[12], rs.getString(13));
							  map.put(KEYS[13], rs.getString(14));
							  map.put(KEYS[14], rs.getString(15));
							  // Short-circuit evaluation means column 18 is read only when the
							  // multi-tenant column was actually selected.
							  map.put(KEYS[17], (isMTEnabledDB && rs.getInt(18)==1 ? "true" : "false") );
							  
							  // _Fil-Misc2 is split on semicolons, and its sixth field becomes
							  // Replication; for example, "a;b;c;d;e;f" gives "f". A null value
							  // shows "?", and a value with five or fewer fields writes no
							  // Replication entry.
							  String filMisc2Value = rs.getString(16);
							  if(filMisc2Value == null) {
								  map.put(KEYS[15], "?");
							  } else {
								  String[] filMisc2 = filMisc2Value.split("[;]");
								  if(filMisc2.length > 5)
								  map.put(KEYS[15], filMisc2[5]);
							  }
							  
							  map.put(KEYS[16], rs.getString(17));
						  }
						  else {
							  // Without DBA rights the query starts at _Desc, so column n maps to
							  // KEYS[n + 5]. The Can-* keys and Area are never written here.
							  map.put(KEYS[6], rs.getString(1));
							  map.put(KEYS[7], rs.getString(2));
							  map.put(KEYS[8], rs.getString(3));
							  map.put(KEYS[9], rs.getString(4));
							  map.put(KEYS[10], rs.getBoolean(5) ? "true" : "false");
							  map.put(KEYS[11], rs.getBoolean(6) ? "true" : "false");
							  map.put(KEYS[12], rs.getString(7));
							  map.put(KEYS[13], rs.getString(8));
							  map.put(KEYS[14], rs.getString(9));
							  map.put(KEYS[17], (isMTEnabledDB && rs.getInt(11)==1 ? "true" : "false") );
							  
							  String filMisc2Value = rs.getString(10);
							  if(filMisc2Value == null) {
								  map.put(KEYS[15], "?");
							  } else {
								  String[] filMisc2 = filMisc2Value.split("[;]");
								  if(filMisc2.length > 5)
									  map.put(KEYS[15], filMisc2[5]);
							  }
						  }
					 }
					 else {
						 // When no row is found, each key is still put with a null value, so the
						 // properties stay listed with nothing in them; the DBA-only keys are
						 // nulled only for DBA users.
						 if(isDBA) {
						 	map.put(KEYS[0], null);
						 	map.put(KEYS[1], null);
						 	map.put(KEYS[2], null);
						 	map.put(KEYS[3], null);
						 	map.put(KEYS[4], null);
						 	map.put(KEYS[5], null);
						 }
						 map.put(KEYS[6], null);
						 map.put(KEYS[7], null);
						 map.put(KEYS[8], null);
						 map.put(KEYS[9], null);
						 map.put(KEYS[10], null);
						 map.put(KEYS[11], null);
						 map.put(KEYS[12], null);
						 map.put(KEYS[13], null);
						 map.put(KEYS[14], null);
						 map.put(KEYS[15], null);
						 if(isDBA)
						 	map.put(KEYS[16], null);
						 map.put(KEYS[17], null);
						 map.put(KEYS[18], null);
					 }

					 rs.close();
					 ps.close();
				}
				catch(Exception ex) {
					OEDetailLog.sqlLengthExceeded(ex, "table");
					OEDetailLog.setLog("Error retrieving _File info", ex, false, detailLog);
					return;
				}
				finally {
					try {
						if (rs != null) rs.close();
						if (ps != null) ps.close();
					}
					catch (Exception ig){
						// ignored
					}
				}

                // The input object itself is ignored, because the content provider returns the
                // map's entries; setting it makes the viewer rebuild its rows.
                viewer.setInput(this);
				// The row whose first column reads Description gets its value stored as TIP_TEXT,
				// for the hover help that create attaches to column 1.
				TableItem[] items = tb.getItems();
				for (int i = 0; i < items.length; i++) {
					if (items[i].getText(0).equalsIgnoreCase("Description"))
						items[i]
								.setData("TIP_TEXT", items[i].getText(1));
				}

				activated = true;
			}
		});
        // pre-pack column one
        tb.setRedraw(false);
        tb.getColumn(0).pack();
        tb.setRedraw(true);
    }

	@Override
	public String getText () {
		return "OpenEdge Table";
	}

    public Control create(SessionTreeNode sessionNode, IDbModel tn, Composite parent) {

    // Stored for activate, which runs later and uses both the session and the node.
    this.sessionNode = sessionNode;
    this.tn = tn;

    // Disposes the widgets of an earlier create so the panel can be rebuilt for a newly selected
    // node.
    if (cmp != null)
        cmp.dispose();

    if(toolBarMgr != null)
    	toolBarMgr.dispose();
    
    // Walks up from the selected node to its table: a subtype node's parent, a column or index
    // node's grandparent, or an index detail's great-grandparent.
    tableNode = null;
    if (tn instanceof TableNode)
        tableNode = (TableNode) tn;
    else if (tn instanceof TableSubTypeNode)
        tableNode = (TableNode) tn.getParent();
    else if ((tn instanceof ColumnNode) || (tn instanceof IndexNode))
        tableNode = (TableNode) ((TableSubTypeNode) tn.getParent()).getParent();
    else if (tn instanceof IndexDetailNode)
        tableNode = (TableNode) ((TableSubTypeNode) ((IndexNode) tn.getParent()).getParent()).getParent();
    
    // The parent composite must carry an IDetailLogDisplay as its data; it receives the error
    // messages from activate.
    detailLog = (IDetailLogDisplay) parent.getData();
    detailLog.setMessage("");

    cmp = new Composite(parent, SWT.NONE);
    GridLayout layout = new GridLayout();
    layout.marginWidth = 0;
    layout.marginHeight = 0;
    layout.verticalSpacing = 0;
    layout.horizontalSpacing = 0;
    cmp.setLayout(layout);
    
    // The add, edit and drop toolbar is shown only when the node is a real table.
    if(tableNode.isTable()) {
        toolBarMgr = new ToolBarManager(SWT.FLAT);

        AddTable addTable = new AddTable(sessionNode, "PUB");
        EditTable editTable = new EditTable(sessionNode, "PUB", tableNode.toString());
        // The drop action gets no table name; its target comes from the DBView tree selection
        // below, when that view is open.
        DropTable dropTable = new DropTable(sessionNode, "PUB", null);

        toolBarMgr.add(addTable);
        toolBarMgr.add(editTable);
        toolBarMgr.add(dropTable);

        toolBarMgr.createControl(cmp);
        GridData gid = new GridData();
        gid.horizontalAlignment = GridData.FILL;
        gid.verticalAlignment = GridData.BEGINNING;
        toolBarMgr.getControl().setLayoutData(gid);
        
      	DBView dbView = (DBView) ObdaFenPlugin.getDefault().getWorkbench()
      		.getActiveWorkbenchWindow().getActivePage().findView(
      				ObdaFenPlugin.PLUGIN_ID + ".plugin.views.DBView");
      	if(dbView != null)
      	    dropTable.setSelection(dbView.getTreeViewer(sessionNode)
      	        .getSelection());
    }

    Label fName = new Label(cmp, SWT.NONE);
    fName.setText("Table Name: " + tn.toString());
    fName.setLayoutData(new GridData());

    GridData data = new GridData(GridData.FILL_BOTH);

    viewer = new TableViewer(cmp, SWT.FULL_SELECTION);

    viewer.getControl().setLayoutData(data);
    tb = viewer.getTable();
      
    Table table = viewer.getTable();

    // define the columns of the table
    TableColumn c1 = new TableColumn(table, SWT.NONE);
    c1.setText("Property");
    TableColumn c2 = new TableColumn(table, SWT.NONE);
    c2.setText("Value");

    table.setLinesVisible(true);
    table.setHeaderVisible(true);

    TableLayout tableLayout = new TableLayout();
    // Two equal-weight columns, each at least 50 pixels wide and resizable.
    for (int i = 0; i < 2; i++) {
        tableLayout.addColumnData(new ColumnWeightData(1, 50, true));
    }

    table.setLayout(tableLayout);

    viewer.setLabelProvider(new LProvider());
    viewer.setContentProvider(new IStructuredContentProvider() {

        // Returns the map entries in HashMap order; the sorter set below decides the order on
        // screen.
        public Object[] getElements(Object input) {
            return map.entrySet().toArray();
        }

        public void dispose() {
        }

        public void inputChanged(Viewer viewer, Object oldInput,
                Object newInput) {
        }
    });

    // Adds no rules of its own, so rows are ordered by ViewerSorter's default comparison.
    TableSorter sorter = new TableSorter();
    if (viewer.getSorter() == null) {
        viewer.setSorter(sorter);// will perform the initial sort on the table
    }

    table.layout();
    table.redraw();
    
	// Hover help is enabled only for column index 1, the Value column.
	ToolTipHandler tooltip = new ToolTipHandler(parent.getShell());
	int[] icol = new int[1];
	icol[0] = 1;
	tooltip.activateHoverHelp(table, icol, false);
    cmp.layout();
    // The Property column is sized to its content, and the Value column gets the fixed width.
    c1.pack();
    c2.setWidth(TABLE_COLUMN_WIDTH);
    return cmp;
  }

    public class TableSorter extends ViewerSorter {

    }

    /**
     * Releases the composite and toolbar built by the last create call.
     */
    public void dispose() {
        if (cmp != null)
            cmp.dispose();
        if(toolBarMgr != null)
        	toolBarMgr.dispose();
    }

    TableViewer viewer;

    private SessionTreeNode sessionNode;

    /**
     * Same Table widget as viewer.getTable(), kept for activate.
     */
    Table tb;

    Composite cmp;

    private TableNode tableNode;

    IDbModel tn;

    Composite parent;
    
	ToolBarManager toolBarMgr = null;

    /**
     * Written by activate and read by the content provider, with KEYS entries as keys and string
     * or null values.
     */
    private Map map = new HashMap();

    /**
     * Order matters: the index positions here are tied to the column order of the queries in
     * activate, and both branches write by fixed index.
     */
    static final Object[] KEYS = { "Can-Create", "Can-Delete", "Can-Dump",
        "Can-Load", "Can-Read", "Can-Write", "Description", "Dump File",
        "Label", "Label String Attribute", "Frozen", "Hidden",
        "Validation Expression", "Validation Message",
        "Validation Msg String Attribute", "Replication", "Area", "Multi-tenant", "Partitioned" };

    /**
     * Width in pixels given to the Value column.
     */
    private static final int TABLE_COLUMN_WIDTH = 350;

    private IDetailLogDisplay detailLog;
}
