/*
 * Adds database-specific behaviour to the session tree of the host application: extra tree nodes
 * for sequences, triggers, database details and security, context-menu actions for schema editing,
 * detail panels, icons, column and index attribute lookups, default preferences, and a
 * connection-URL editor for the alias dialog. The tree, action, panel and attribute hooks first
 * call isProgress, which reads the JDBC product name, and return null or an empty result when it
 * does not match, so other databases get no additions. Edit actions are limited to the PUB schema
 * and to the primary catalog. They are enabled or disabled according to the current tree
 * selection. The URL editor keeps its text fields and the alias URL in step in both directions:
 * extractURL fills the fields from the URL, and buildURL rewrites the URL from the fields.
 */
package net.sourceforge.obdafen.ext.progress;

import java.net.URL;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import net.sourceforge.obdafen.Messages;
import net.sourceforge.obdafen.URLUtil;
import net.sourceforge.obdafen.dbviewer.model.CatalogNode;
import net.sourceforge.obdafen.dbviewer.model.ColumnNode;
import net.sourceforge.obdafen.dbviewer.model.DatabaseNode;
import net.sourceforge.obdafen.dbviewer.model.IDbModel;
import net.sourceforge.obdafen.dbviewer.model.IndexNode;
import net.sourceforge.obdafen.dbviewer.model.SchemaNode;
import net.sourceforge.obdafen.dbviewer.model.TableNode;
import net.sourceforge.obdafen.dbviewer.model.TableObjectTypeNode;
import net.sourceforge.obdafen.dbviewer.model.TableSubTypeNode;
import net.sourceforge.obdafen.dialogs.CreateAliasDlg;
import net.sourceforge.obdafen.ext.DefaultSessionPlugin;
import net.sourceforge.obdafen.ext.IActivablePanel;
import net.sourceforge.obdafen.ext.PluginManager;
import net.sourceforge.obdafen.ext.progress.editschema.actions.AddColumn;
import net.sourceforge.obdafen.ext.progress.editschema.actions.AddIndex;
import net.sourceforge.obdafen.ext.progress.editschema.actions.AddSequence;
import net.sourceforge.obdafen.ext.progress.editschema.actions.AddTable;
import net.sourceforge.obdafen.ext.progress.editschema.actions.CreateTrigger;
import net.sourceforge.obdafen.ext.progress.editschema.actions.DropColumn;
import net.sourceforge.obdafen.ext.progress.editschema.actions.DropIndex;
import net.sourceforge.obdafen.ext.progress.editschema.actions.DropSequence;
import net.sourceforge.obdafen.ext.progress.editschema.actions.DropTable;
import net.sourceforge.obdafen.ext.progress.editschema.actions.DropTrigger;
import net.sourceforge.obdafen.ext.progress.editschema.actions.EditColumn;
import net.sourceforge.obdafen.ext.progress.editschema.actions.EditIndex;
import net.sourceforge.obdafen.ext.progress.editschema.actions.EditSequence;
import net.sourceforge.obdafen.ext.progress.editschema.actions.EditTable;
import net.sourceforge.obdafen.ext.progress.editschema.actions.EditTrigger;
import net.sourceforge.obdafen.ext.progress.editschema.actions.EnableWideKeys;
import net.sourceforge.obdafen.ext.progress.editschema.actions.MakeSequenceMultiTenant;
import net.sourceforge.obdafen.ext.progress.editschema.actions.MakeTableMultiTenant;
import net.sourceforge.obdafen.ext.progress.editschema.actions.OpenTrigger;
import net.sourceforge.obdafen.ext.progress.editschema.actions.SetCRC;
import net.sourceforge.obdafen.ext.progress.editschema.dbAdmin.TableManager;
import net.sourceforge.obdafen.ext.progress.editschema.model.TableModelProvider;
import net.sourceforge.obdafen.ext.progress.editschema.util.DataHandler;
import net.sourceforge.obdafen.ext.progress.editschema.util.MTUtil;
import net.sourceforge.obdafen.ext.progress.viewschema.actions.CreateDB;
import net.sourceforge.obdafen.ext.progress.viewschema.actions.RefreshAllTriggers;
import net.sourceforge.obdafen.ext.progress.viewschema.admin.MetaDataQuery;
import net.sourceforge.obdafen.ext.progress.viewschema.admin.OEIConstants;
import net.sourceforge.obdafen.ext.progress.viewschema.security.SecurityNode;
import net.sourceforge.obdafen.ext.progress.viewschema.sequences.MTSequenceNode;
import net.sourceforge.obdafen.ext.progress.viewschema.sequences.SequenceNode;
import net.sourceforge.obdafen.ext.progress.viewschema.sequences.SequenceTypeNode;
import net.sourceforge.obdafen.ext.progress.viewschema.tablepanels.OEColumnsPanel;
import net.sourceforge.obdafen.ext.progress.viewschema.tablepanels.OEDBDetailsNode;
import net.sourceforge.obdafen.ext.progress.viewschema.tablepanels.OEDetailLog;
import net.sourceforge.obdafen.ext.progress.viewschema.tablepanels.OEIndexPanel;
import net.sourceforge.obdafen.ext.progress.viewschema.tablepanels.OETablePanel;
import net.sourceforge.obdafen.ext.progress.viewschema.triggers.TriggerNode4GL;
import net.sourceforge.obdafen.ext.progress.viewschema.triggers.TriggerNodeAssign;
import net.sourceforge.obdafen.ext.progress.viewschema.triggers.TriggerNodeColumn;
import net.sourceforge.obdafen.ext.progress.viewschema.triggers.TriggerNodeDetail;
import net.sourceforge.obdafen.ext.progress.viewschema.triggers.TriggerNodeJava;
import net.sourceforge.obdafen.ext.progress.viewschema.triggers.TriggerNodeJavaDetail;
import net.sourceforge.obdafen.ext.progress.viewschema.triggers.TriggerNodeJavaTable;
import net.sourceforge.obdafen.ext.progress.viewschema.triggers.TriggerNodeReplication;
import net.sourceforge.obdafen.ext.progress.viewschema.triggers.TriggerNodeRoot;
import net.sourceforge.obdafen.ext.progress.viewschema.triggers.TriggerNodeTable;
import net.sourceforge.obdafen.plugin.ObdaFenPlugin;
import net.sourceforge.obdafen.sessiontree.model.SessionTreeNode;
import net.sourceforge.obdafen.sessiontree.model.utility.Dictionary;
import net.sourceforge.squirrel_sql.fw.sql.SQLConnection;
import net.sourceforge.squirrel_sql.fw.util.log.ILogger;
import net.sourceforge.squirrel_sql.fw.util.log.LoggerController;

import org.eclipse.jface.action.IAction;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;

public class ProgressPlugin extends DefaultSessionPlugin {
	
	/**
	 * Prefix for the message logged when getAddedActions cannot read the partition status of a
	 * selected table; the driver's message is appended after it.
	 */
	private static final String ERROR_FETCHING_TP_INFO = "Error occurred while fetching partition information of the database or table. ";

	private static final ILogger S_LOG = LoggerController.createLogger(ProgressPlugin.class);

    /**
     * Minimum database block size in bytes that supportsLargeKeyEnablement accepts; for example, a
     * reported 8192 passes and 1024 fails.
     */
    private static final int BLOCK_SIZE = 4096;

	/**
	 * Maps a node class to an icon path relative to the base URL; the constructor fills it and
	 * getIcon reads it, so a class with no entry here gets no path.
	 */
	Map classMap = new HashMap();

	/**
	 * Details node created by the most recent getSchemaAddedTypes call for a PUB schema; it is
	 * null until then and replaced on each such call, while catalog-level details nodes are never
	 * stored here.
	 */
	private OEDBDetailsNode oeDBDetailsNode;

	/**
	 * Width hint shared by every text field in the connection-profile composite.
	 */
	static final int SIZING_TEXT_FIELD_WIDTH = 250;

	public static final String OPENEDGE_PLUGIN_JAR_NAME = "openedge_ext.jar";

	/**
	 * Kept in lower case because extractURL and getParameterValue lower-case each URL pair before
	 * comparing, so "databaseName=db1" matches.
	 */
	private static final String databaseNamePara = "databasename";

	private static final String serviceNamePara = "servicename";

	/**
	 * Registers the icon paths and then the preference defaults, so the defaults exist as soon as
	 * the plugin object is created.
	 */
	public ProgressPlugin() {

		classMap.put(SequenceNode.class, "plugins/icons/sequence.gif");
		classMap.put(MTSequenceNode.class, "plugins/icons/mt_sequence.gif");
		classMap.put(TriggerNodeDetail.class, "plugins/icons/trigger.gif");
		classMap.put(TriggerNodeTable.class, "plugins/icons/trigger.gif");
		classMap.put(TriggerNodeColumn.class, "plugins/icons/trigger.gif");
		classMap.put(SecurityNode.class, "plugins/icons/user.gif");
		classMap.put(TriggerNodeJavaTable.class, "plugins/icons/java_trigger.gif");
		classMap.put(TriggerNodeJavaDetail.class, "plugins/icons/java_trigger.gif");

		// Setting plugin preferences
		setPreferences();

	}

	public String getInternalName() {
		return "OpenEdge Plugin";
	}

	public String getDescriptiveName() {
		return "OpenEdge Plugin for ObdaFen";
	}

	public String getAuthor() {
		return "plugin-author@vendor.example";
	}

	public String getWebSite() {
		return "http://vendor.example";
	}

	public String getVersion() {
		return "1.5";
	}

	/**
	 * Queries the connection metadata on every call, with no caching; a SQLException is logged at
	 * debug level and counts as no match, and the prefix test is case-insensitive.
	 */
	private boolean isProgress(SessionTreeNode session) {
		String dbms = null;
		try {
			dbms = session.getSQLConnection().getSQLMetaData().getDatabaseProductName();
		} catch (SQLException ex) {
			S_LOG.debug("Error in getDatabaseProductName()", ex);
		}
		if (dbms != null && (dbms.toLowerCase().startsWith("openedge"))) {
			return true;
		}
		return false;
	}

	/**
	 * A PUB schema gets sequence, trigger and details nodes; other schemas except SYSPROGRESS get
	 * a Java-trigger node only when hasJavaTriggers finds a row.
	 */
	public IDbModel[] getSchemaAddedTypes(SchemaNode schemaNode, SessionTreeNode sessionNode) {

		List ls = new ArrayList();
		if (isProgress(sessionNode) && schemaNode.toString().equalsIgnoreCase("PUB")) {
			SQLConnection conn = sessionNode.getConnection();
			ls.add(new SequenceTypeNode(schemaNode, "SEQUENCES", conn));
			ls.add(new TriggerNodeRoot(schemaNode, "TRIGGERS", conn));
			// The PUB details node is kept in the field so getOEDBDetailsNode can hand it out
			// later.
			oeDBDetailsNode = new OEDBDetailsNode(schemaNode, "DB DETAILS", conn, sessionNode);
			ls.add(oeDBDetailsNode);
			return (IDbModel[]) ls.toArray(new IDbModel[0]);

		} else if (isProgress(sessionNode) && !schemaNode.toString().equalsIgnoreCase("SYSPROGRESS")) {
			// show Java triggers only for schemas that have any
			if (hasJavaTriggers(sessionNode, schemaNode.toString())) {
				ls.add(new TriggerNodeJava(schemaNode, "JAVA TRIGGERS", sessionNode.getConnection()));
				return (IDbModel[]) ls.toArray(new IDbModel[0]);
			}
		}
		// Null means nothing is added: a non-matching database, the SYSPROGRESS schema, or a
		// schema with no Java triggers.
		return null;
	}

	public OEDBDetailsNode getOEDBDetailsNode() {
		return oeDBDetailsNode;
	}

	/**
	 * Same three nodes as the PUB schema case, but this details node is not stored in
	 * oeDBDetailsNode.
	 */
	public IDbModel[] getCatalogAddedTypes(CatalogNode catalogNode, SessionTreeNode sessionNode) {
		if (isProgress(sessionNode)) {
			List ls = new ArrayList();
			SQLConnection conn = sessionNode.getConnection();
			ls.add(new SequenceTypeNode(catalogNode, "SEQUENCES", conn));
			ls.add(new TriggerNodeRoot(catalogNode, "TRIGGERS", conn));
			ls.add(new OEDBDetailsNode(catalogNode, "DB DETAILS", conn, sessionNode));
			return (IDbModel[]) ls.toArray(new IDbModel[0]);
		}
		return null;
	}

	/**
	 * Resolves the registered path against URLUtil's base URL and turns it into a local URL
	 * through PluginManager before creating the descriptor; an exception while building the URL
	 * leaves url as it was at that point.
	 */
	private ImageDescriptor getIcon(Class clazz) {

		URL url = null;
		String path = (String) classMap.get(clazz);

		URL baseURL = URLUtil.getBaseURL();
		try {
			url = new URL(baseURL, path);
			url = PluginManager.asLocalURL(url);
		} catch (Exception e) {
		}

		return ImageDescriptor.createFromURL(url);
	}

	/**
	 * Builds a new map on each call, with eight entries whose keys are the same classes registered
	 * in classMap.
	 */
	public Map getIconMap() {
		Map map = new HashMap();
		map.put(SequenceNode.class, getIcon(SequenceNode.class));
		map.put(MTSequenceNode.class, getIcon(MTSequenceNode.class));
		map.put(TriggerNodeDetail.class, getIcon(TriggerNodeDetail.class));
		map.put(TriggerNodeTable.class, getIcon(TriggerNodeTable.class));
		map.put(TriggerNodeColumn.class, getIcon(TriggerNodeColumn.class));
		map.put(SecurityNode.class, getIcon(SecurityNode.class));
		map.put(TriggerNodeJavaTable.class, getIcon(TriggerNodeJavaTable.class));
		map.put(TriggerNodeJavaDetail.class, getIcon(TriggerNodeJavaDetail.class));

		return map;
	}

	/**
	 * Chooses context actions for the clicked node by its type. Actions that work on one object
	 * are disabled when more than one node is selected. Drop actions are disabled as soon as the
	 * selection holds an object of another type.
	 */
	public IAction[] getTypeActionsAdded(SessionTreeNode sessionTreeNode, IDbModel node, TreeViewer tv) {

		List ls = new ArrayList();
		String owner = null;

		if (isProgress(sessionTreeNode)) {

			// A node with no catalog ancestor skips the primary-catalog test; a failing test
			// returns null rather than the empty array returned at the end.
			CatalogNode catNode = getCatalogNode(node);

			// only the primary catalog gets edit actions
			if (catNode != null && !DataHandler.isCatalogPrimary(sessionTreeNode.getConnection(), catNode.toString()))
				return null;

			// The selection is read once and used for all the enable decisions below; several
			// branches also pass tv.getSelection() into the action constructors.
			IStructuredSelection sel = (IStructuredSelection) tv.getSelection();

			if (node instanceof SequenceTypeNode) {
				owner = "PUB";
				IAction addSequence = new AddSequence(sessionTreeNode, owner, tv.getSelection());
				ls.add(addSequence);
			} else if (node instanceof SequenceNode) {
				SequenceNode seqNode = (SequenceNode) node;
				owner = "PUB";
				String sequenceName = seqNode.toString();
				IAction editSequence = new EditSequence(sessionTreeNode, owner, sequenceName, tv.getSelection());
				// With two or more sequences selected, editing has no single target, so only
				// dropping stays available.
				if (sel.size() > 1)
					editSequence.setEnabled(false);
				ls.add(editSequence);
				IAction dropSequence = new DropSequence(sessionTreeNode, owner, sequenceName, tv.getSelection());
				ls.add(dropSequence);
				// Drop stays enabled only when every selected object is a SequenceNode; the first
				// other object disables it and ends the scan.
				Iterator iter = sel.iterator();
				while (iter.hasNext()) {

					Object obj = iter.next();
					if (!(obj instanceof SequenceNode)) {
						dropSequence.setEnabled(false);
						break;
					}
				}

				// determine if this is a MT action
				IStructuredSelection selection = (IStructuredSelection) tv.getSelection();

				List<IDbModel> selectionList = selection.toList();
				boolean canMTActionEnable = MTUtil.canNodeMT(sessionTreeNode);
				boolean sharedSequenceFound = false;

				// After the loop the flag equals "every selected item is a sequence and at least
				// one is not multi-tenant". For example, [A (MT), B (shared)] gives false after A
				// and true after B, while a stray table node forces false. An empty selection
				// keeps the canNodeMT result.
				if (canMTActionEnable) {
					for (IDbModel nod : selectionList) {
						if (nod instanceof SequenceNode) {

							if (!MTUtil.isNodeMT(sessionTreeNode, nod.toString(), "SEQUENCE")
									&& sharedSequenceFound == false)
								sharedSequenceFound = true;

							canMTActionEnable = sharedSequenceFound;
						} else {
							canMTActionEnable = false;
							break;
						}
					}
				}
				IAction makeSequenceMT = new MakeSequenceMultiTenant(sessionTreeNode, tv);
				ls.add(makeSequenceMT);
				makeSequenceMT.setEnabled(canMTActionEnable);
			} else if (node instanceof TableSubTypeNode) {
				TableSubTypeNode tSubNode = (TableSubTypeNode) node;
				// A TableSubTypeNode's parent is cast to TableNode without a check, so this branch
				// assumes sub-type nodes sit directly under a table.
				TableNode tableNode = (TableNode) tSubNode.getParent();
				String tableName = tableNode.toString();
				if (tableNode.isTable() && tableNode.getSchemaName().equalsIgnoreCase("PUB")) {

					if (tSubNode.isColumn()) {
						IAction addColumn = new AddColumn(sessionTreeNode, "PUB", tableName);
						ls.add(addColumn);
						if (sel.size() > 1)
							addColumn.setEnabled(false);
					} else if (tSubNode.isIndex()) {
						IAction addIndex = new AddIndex(sessionTreeNode, "PUB", tableName, tv);
						ls.add(addIndex);
						if (sel.size() > 1)
							addIndex.setEnabled(false);

						// offer Enable wide keys only when the database supports it
						if (supportsLargeKeyEnablement(sessionTreeNode)) {
							// EnableWideKeys is offered only when supportsLargeKeyEnablement
							// passes both of its database queries.
							IAction enableKeys = new EnableWideKeys(sessionTreeNode);
							ls.add(enableKeys);
						}

					}
				}
			} else if (node instanceof ColumnNode) {
				ColumnNode colNode = (ColumnNode) node;
				// Column nodes sit under a TableSubTypeNode, which sits under the TableNode; both
				// casts assume that layout.
				TableNode tNode = (TableNode) ((TableSubTypeNode) colNode.getParent()).getParent();
				String tableName = tNode.toString();
				IDbModel ownerNode = (IDbModel) ((IDbModel) tNode.getParent()).getParent();
				owner = ownerNode.toString();
				if (tNode.isTable() && tNode.getSchemaName().equalsIgnoreCase("PUB")) {
					IAction editColumn = new EditColumn(sessionTreeNode, "PUB", tableName, colNode.toString());
					ls.add(editColumn);
					if (sel.size() > 1)
						editColumn.setEnabled(false);
					try {
						// Building the drop action calls tNode.getColumnNames(); if anything in
						// this block throws, the exception is dropped and no drop-column action is
						// added.
						IAction dropColumn = new DropColumn(sessionTreeNode, "PUB", tableName, tNode.getColumnNames(), tv.getSelection());
						ls.add(dropColumn);
						Iterator iter = sel.iterator();
						while (iter.hasNext()) {

							Object obj = iter.next();
							if (!(obj instanceof ColumnNode)) {
								dropColumn.setEnabled(false);
								break;
							}
						}
					} catch (Exception e) {
					}
				}
			} else if (node instanceof IndexNode) {
				IndexNode indexNode = (IndexNode) node;
				String indexName = indexNode.toString();
				// Index nodes use the same sub-type-then-table parent chain as columns.
				TableSubTypeNode tableObjType = (TableSubTypeNode) indexNode.getParent();
				TableNode tableNode = (TableNode) tableObjType.getParent();
				String tableName = tableNode.toString();
				if (tableNode.isTable() && tableNode.getSchemaName().equalsIgnoreCase("PUB")) {
					IAction editIndex = new EditIndex(sessionTreeNode, "PUB", tableName, indexName, tv);
					ls.add(editIndex);
					if (sel.size() > 1)
						editIndex.setEnabled(false);
					IAction delIndex = new DropIndex(sessionTreeNode, "PUB", tableName, indexName, tv.getSelection());
					ls.add(delIndex);
					Iterator iter = sel.iterator();
					while (iter.hasNext()) {

						Object obj = iter.next();
						if (!(obj instanceof IndexNode)) {
							delIndex.setEnabled(false);
							break;
						}
					}

					// offer Enable wide keys only when the database supports it
					if (supportsLargeKeyEnablement(sessionTreeNode)) {
						IAction enableKeys = new EnableWideKeys(sessionTreeNode);
						ls.add(enableKeys);
					}

				}
			} else if (node instanceof TriggerNodeRoot) {
				// The null table and extra arguments make the refresh apply to the clicked root
				// node, unlike the table-level refresh below, which passes the table name.
				IAction refreshTriggers = new RefreshAllTriggers(node, tv, sessionTreeNode, null, null, null);
				ls.add(refreshTriggers);
				if (sel.size() > 1)
					refreshTriggers.setEnabled(false);
				IAction createTrigg = new CreateTrigger(sessionTreeNode, "PUB");
				ls.add(createTrigg);
			} else if (node instanceof TriggerNode4GL) {
				// checking 4GL triggers
				IAction refreshTriggers = new RefreshAllTriggers(node, tv, sessionTreeNode, null, null, null);
				ls.add(refreshTriggers);
				if (sel.size() > 1)
					refreshTriggers.setEnabled(false);
				IAction createTrigg = new CreateTrigger(sessionTreeNode, "PUB");
				ls.add(createTrigg);
			} else if (node instanceof TriggerNodeReplication) {
				// checking replication triggers
				IAction refreshTriggers = new RefreshAllTriggers(node, tv, sessionTreeNode, null, null, null);
				ls.add(refreshTriggers);
				if (sel.size() > 1)
					refreshTriggers.setEnabled(false);
				IAction createTrigg = new CreateTrigger(sessionTreeNode, "PUB");
				ls.add(createTrigg);
			} else if (node instanceof TriggerNodeJava) {

				// checking Java triggers
				IAction refreshTriggers = new RefreshAllTriggers(node, tv, sessionTreeNode, null, null, null);
				ls.add(refreshTriggers);
				if (sel.size() > 1)
					refreshTriggers.setEnabled(false);
			} else if (node instanceof TriggerNodeTable) {
				TriggerNodeTable tableNode = (TriggerNodeTable) node;
				// Refresh and create are both scoped to the trigger table's name, so a new trigger
				// starts with that table preselected.
				IAction refreshTriggers = new RefreshAllTriggers(node, tv, sessionTreeNode, tableNode.getTableName(), null, null);
				ls.add(refreshTriggers);
				if (sel.size() > 1)
					refreshTriggers.setEnabled(false);
				String selectedTableName = tableNode.getTableName();
				CreateTrigger createTrigger = new CreateTrigger(sessionTreeNode, "PUB", selectedTableName);
				ls.add(createTrigger);
			} else if (node instanceof TriggerNodeDetail) {
				TriggerNodeDetail tnode = (TriggerNodeDetail) node;
				// Detail triggers hang directly under a TriggerNodeTable, whereas column triggers
				// sit one level lower, under a TriggerNodeAssign.
				TriggerNodeTable tableNode = (TriggerNodeTable) tnode.getParent();
				String tableName = tableNode.getTableName();
				String triggerDetail = tnode.toString();
				IAction editTrigger = new EditTrigger(sessionTreeNode, "PUB", tableNode.getTableName(), triggerDetail, false, tv.getSelection());
				ls.add(editTrigger);
				if (sel.size() > 1)
					editTrigger.setEnabled(false);
				IAction openTrigger = new OpenTrigger(sessionTreeNode, triggerDetail);
				ls.add(openTrigger);
				if (sel.size() > 1)
					openTrigger.setEnabled(false);
				IAction setCRC = new SetCRC(sessionTreeNode, node);
				// SetCRC is enabled only when the node reports isSetCRC and exactly one node is
				// selected.
				if (!tnode.isSetCRC() || sel.size() > 1)
					setCRC.setEnabled(false);
				ls.add(setCRC);
				IAction dropTrigger = new DropTrigger(sessionTreeNode, "PUB", tableName, tv.getSelection());
				ls.add(dropTrigger);
				Iterator iter = sel.iterator();
				while (iter.hasNext()) {

					Object obj = iter.next();
					// Detail and column triggers may be dropped together; any other selected
					// object disables the drop.
					if (!((obj instanceof TriggerNodeDetail) || (obj instanceof TriggerNodeColumn))) {
						dropTrigger.setEnabled(false);
						break;
					}
				}
			} else if (node instanceof TriggerNodeColumn) {
				TriggerNodeColumn tnode = (TriggerNodeColumn) node;
				// Column triggers reach their table through a TriggerNodeAssign parent, so both
				// casts assume that two-level layout.
				TriggerNodeTable tableNode = (TriggerNodeTable) ((TriggerNodeAssign) tnode.getParent()).getParent();
				String triggerDetail = tnode.toString();
				String tableName = tableNode.getTableName();
				IAction editTrigger = new EditTrigger(sessionTreeNode, "PUB", tableNode.getTableName(), triggerDetail, true, null);
				ls.add(editTrigger);
				if (sel.size() > 1)
					editTrigger.setEnabled(false);
				IAction setCRC = new SetCRC(sessionTreeNode, node);
				if (!tnode.isSetCRC() || sel.size() > 1)
					setCRC.setEnabled(false);
				ls.add(setCRC);
				IAction openTrigger = new OpenTrigger(sessionTreeNode, triggerDetail);
				ls.add(openTrigger);
				if (sel.size() > 1)
					openTrigger.setEnabled(false);
				IAction dropTrigger = new DropTrigger(sessionTreeNode, "PUB", tableName, tv.getSelection());
				ls.add(dropTrigger);
				Iterator iter = sel.iterator();

				while (iter.hasNext()) {

					Object obj = iter.next();
					if (!((obj instanceof TriggerNodeDetail) || (obj instanceof TriggerNodeColumn))) {
						dropTrigger.setEnabled(false);
						break;
					}
				}
			}
		}
		// A non-matching database yields an empty array here, not null.
		return (IAction[]) ls.toArray(new IAction[0]);
	}

	/**
	 * Climbs parent links until a CatalogNode is found and returns null at the root; every parent
	 * is cast to IDbModel.
	 */
	private CatalogNode getCatalogNode(IDbModel node) {
		if (node instanceof CatalogNode)
			return (CatalogNode) node;

		Object parent = node.getParent();

		while (parent != null) {
			IDbModel parentNode = (IDbModel) parent;
			if (parentNode instanceof CatalogNode) {
				return (CatalogNode) parentNode;
			}
			parent = parentNode.getParent();
		}

		return null;
	}

	/**
	 * Adds table-level actions: AddTable on the "TABLE" folder of PUB or of a catalog, and
	 * add/edit/drop/multi-tenant actions on a real PUB table.
	 */
	public IAction[] getAddedActions(SessionTreeNode sessionNode, IDbModel node, TreeViewer tv) {
		List ls = new ArrayList();
		String owner = null;

		if (isProgress(sessionNode)) {

			CatalogNode catNode = getCatalogNode(node);

			// only the primary catalog gets edit actions
			if (catNode != null && !DataHandler.isCatalogPrimary(sessionNode.getConnection(), catNode.toString()))
				return null;

			if ((node instanceof TableObjectTypeNode)) {
				TableObjectTypeNode totn = (TableObjectTypeNode) node;
				IDbModel ownerNode = (IDbModel) totn.getParent();
				owner = ownerNode.toString();
				// The folder's parent must be the PUB schema or any catalog; folders under other
				// schemas get no actions.
				if ((ownerNode instanceof SchemaNode && owner.equalsIgnoreCase("PUB")) || (ownerNode instanceof CatalogNode)) {
					if (node.toString().equalsIgnoreCase("TABLE")) {
						IAction addTable = new AddTable(sessionNode, "PUB", tv.getSelection());
						ls.add(addTable);
					}
				}
			} else if (node instanceof TableNode) {
				TableNode tn = (TableNode) node;
				// Views and tables outside PUB get no actions; the list stays empty.
				if (tn.isTable() && tn.getSchemaName().equalsIgnoreCase("PUB")) {

					IAction addTable = new AddTable(sessionNode, "PUB", tv.getSelection());
					ls.add(addTable);
					IAction editTable = new EditTable(sessionNode, "PUB", tn.toString(), tv.getSelection());
					ls.add(editTable);
					IAction addColumn = new AddColumn(sessionNode, "PUB", tn.toString());
					ls.add(addColumn);
					IAction addIndex = new AddIndex(sessionNode, "PUB", tn.toString(), tv);
					ls.add(addIndex);
					IAction dropTable = new DropTable(sessionNode, "PUB", tv.getSelection());
					ls.add(dropTable);

					// determine if this is a MT action
					IStructuredSelection sel = (IStructuredSelection) tv.getSelection();
					List<IDbModel> selectionList = sel.toList();
					boolean canMTActionEnable = MTUtil.canNodeMT(sessionNode);
					boolean sharedTableFound = false;
					boolean isTablePartitionEnabled = false;
					if (canMTActionEnable) {
						for (IDbModel nod : selectionList) {
							if (nod instanceof TableNode && !((TableNode) nod).isView()) {

								// Same rule as the sequence case: the action needs every selected
								// item to be a non-view table and at least one of them to be
								// shared. In addition, a partition-enabled table ends the scan
								// early.
								if (!MTUtil.isNodeMT(sessionNode, nod.toString(), "TABLE") && sharedTableFound == false)
									sharedTableFound = true;
								try {
									// A SQLException here is logged with the
									// ERROR_FETCHING_TP_INFO prefix and counts as not partitioned,
									// so the scan goes on.
									isTablePartitionEnabled = Dictionary.isTablePartitionEnabled(sessionNode.getSQLConnection(), nod.toString());
									if(isTablePartitionEnabled) {
										break;
									}
								} catch (SQLException e) {
									TableManager.LOGGER.error(ERROR_FETCHING_TP_INFO + e.getMessage());
								}
								canMTActionEnable = sharedTableFound;
							} else {
								canMTActionEnable = false;
								break;
							}
						}
					}
					IAction makeTableMT = new MakeTableMultiTenant(sessionNode, tv);
					ls.add(makeTableMT);
					// One partition-enabled table in the selection disables the multi-tenant
					// action, whatever the other tables are.
					makeTableMT.setEnabled(canMTActionEnable && !isTablePartitionEnabled);
					// Edit, add-column and add-index need a single target table, so a
					// multi-selection disables them and leaves AddTable and the drop action alone.
					if (sel.size() > 1) {
						editTable.setEnabled(false);
						addColumn.setEnabled(false);
						addIndex.setEnabled(false);
					}
					Iterator iter = sel.iterator();
					while (iter.hasNext()) {
						Object obj = iter.next();
						if (!(obj instanceof TableNode)) {
							dropTable.setEnabled(false);
							break;
						}
					}
				}
			}

		}
		return (IAction[]) ls.toArray(new IAction[0]);
	}

	/**
	 * Adds a single Security node under the database root for a matching database.
	 */
	public IDbModel[] getDbRootAddedTypes(DatabaseNode root, SessionTreeNode sessionTreeNode) {
		if (isProgress(sessionTreeNode)) {
			List ls = new ArrayList();
			ls.add(new SecurityNode(root, "Security", sessionTreeNode));
			return (IDbModel[]) ls.toArray(new IDbModel[0]);
		}
		return null;
	}

	/**
	 * Table detail panels are added for PUB tables and system tables, but not for views.
	 */
	public IActivablePanel[] getAddedPanels(SessionTreeNode sessionNode, IDbModel node) {
		if (isProgress(sessionNode) && (node instanceof TableNode)) {
			TableNode tn = (TableNode) node;
			if (tn.getSchemaName().equalsIgnoreCase("PUB") && (tn.isTable() || tn.isSystemTable())) {
				return new IActivablePanel[] { new OETablePanel(), new OEColumnsPanel(), new OEIndexPanel() };
			}
		}
		return null;
	}

	/**
	 * The create-database action is returned whatever database is connected, since no session is
	 * passed in.
	 */
	public IAction[] getConnectionActions() {
		return new IAction[] { new CreateDB() };
	}

	/**
	 * Reads column metadata from the _File and _Field dictionary tables and returns a map from
	 * field name to a map of attribute names to string values.
	 */
	public HashMap getColumnAttributes(SessionTreeNode sessionNode, String schemaName, String tableName) {

		if (isProgress(sessionNode)) {
			HashMap columnMap = new HashMap();
			ResultSet rs = null;
			PreparedStatement st = null;
			// The schemaName argument is overwritten, so the lookup always uses owner PUB.
			schemaName = "PUB";
			try {
				String sql = "SELECT " +
				"\"_Field-Name\"," +
				"\"_Data-Type\"," +
				"\"_Format\"," +
				"\"_Label\"," +
				"\"_Col-label\"," +
				"\"_Initial\"," +
				"\"_Field\".\"_Desc\"," +
				"\"_Order\"," +
				"\"_Decimals\"," +
				"\"_Extent\"," +
				"\"_Help\"," +
				"\"_Mandatory\"," +
				"\"_Fld-case\"," +
				"\"_Field\".\"_Valexp\"," +
				"\"_Field\".\"_Valmsg\"," +
				"\"_View-AS\"" +
				" FROM "+
				" PUB.\"_File\" f, PUB.\"_Field\" d "+
				" WHERE "+
				" f.\"_File-name\" = ?"+
				" AND f.\"_Owner\" = ?"+
				" AND "+
				" f.rowid  = d.\"_File-recid\""+
				" ORDER BY d.\"_Order\" ";
				// Table name and owner are bound as parameters, so the table name is never spliced
				// into the SQL text.
				st = sessionNode.getConnection().prepareStatement(sql);
				st.setString(1, tableName);
				st.setString(2, schemaName);

				rs = st.executeQuery();
				while (rs.next()) {
					HashMap attributeMap = new HashMap();
					attributeMap.put("Data-Type", rs.getString(2));
					// Joins data type and format for display; for example, data type "character"
					// with format "x(8)" gives "  [character x(8)]".
					attributeMap.put("ColumnLabelExtension", "  [" + rs.getString(2) + " " + rs.getString(3) + "]");
					attributeMap.put("Format", rs.getString(3));
					attributeMap.put("Label", rs.getString(4));
					attributeMap.put("Col-Label", rs.getString(5));
					attributeMap.put("Initial", rs.getString(6));
					attributeMap.put("Desc", rs.getString(7));
					attributeMap.put("Order", rs.getString(8));
					attributeMap.put("Decimals", rs.getString(9));
					attributeMap.put("Extent", rs.getString(10));
					attributeMap.put("Help", rs.getString(11));
					attributeMap.put("Mandatory", rs.getString(12));
					attributeMap.put("Fld-case", rs.getString(13));
					attributeMap.put("Valexp", rs.getString(14));
					attributeMap.put("Valmsg", rs.getString(15));
					attributeMap.put("View-AS", rs.getString(16));
					// Keyed by field name, so a repeated name would replace the earlier entry;
					// rows arrive in _Order sequence.
					columnMap.put(rs.getString(1), attributeMap);
				}
			} catch (SQLException e) {
				S_LOG.debug("Error in getColumnAttributes()", e);
				e.printStackTrace();
			} finally {
				try {
					if (rs != null)
						rs.close();
					if (st != null)
						st.close();
				} catch (SQLException e) {
					// try to close the stuff.
				}
			}
			// On a SQLException the map may be partly filled or empty; it is never null on this
			// path.
			return columnMap;
		}
		return null;
	}

	/**
	 * Looks up the partition flag first, treating an error as not partitioned, then delegates with
	 * isDBA set to false.
	 */
	public HashMap getIndexAttributes(SessionTreeNode sessionNode, String schemaName, String tableName) {
		boolean isPartitioned = false;
		try {
			isPartitioned = Dictionary.isTablePartitionEnabled(sessionNode.getConnection(), tableName);
		} catch (SQLException e) {
			OEDetailLog.setLog("Error retrieving table partition details", e, true, null);
		}
		return getIndexAttributes(sessionNode, schemaName, tableName, false, isPartitioned);
	}
	
	/**
	 * Returns a map from index name to a map of Desc, Primary, Active, Unique and WordIDX, all as
	 * "true" or "false" except Desc; schemaName is forced to PUB.
	 */
	public HashMap getIndexAttributes(SessionTreeNode sessionNode, String schemaName, String tableName, boolean isDBA, boolean isPartitioned) {

		if (isProgress(sessionNode)) {
			HashMap indexMap = new HashMap();
			MetaDataQuery mdq = new MetaDataQuery();
			ResultSet rs = null;
			schemaName = "PUB";

			try {
				// MetaDataQuery owns the statement behind this result set, so it is closed through
				// mdq.closeStatement() rather than here.
				rs = mdq.getIndexResultSet(sessionNode, schemaName, tableName, isDBA, isPartitioned);
				if (rs != null) {
					// one row per index column; only the first row of each index is used
					String previousIndexName = null;

					while (rs.next()) {

						HashMap attributeMap = new HashMap();

						String indexName = rs.getString(1);
						String primeIndex = rs.getString(3); // the field number for the index prime column
						String indexFieldPrime = rs.getString(9); // position of value for every column that is part of the index
						boolean isPrime = false;
						// Both numbers must be present for the comparison; for example, prime
						// field 2 against field 2 gives true, and a null on either side leaves it
						// false.
						if (primeIndex != null && indexFieldPrime != null)
							isPrime = Integer.parseInt(primeIndex) == Integer.parseInt(indexFieldPrime);

						// Rows of one index are expected to be adjacent. If the same name comes
						// back later after another index, a new entry replaces the first one in
						// indexMap.
						if (indexName != null && !(indexName.equals(previousIndexName))) {
							previousIndexName = indexName;
							attributeMap.put("Desc", rs.getString(2));
							attributeMap.put("Primary", isPrime ? "true" : "false");
							attributeMap.put("Active", rs.getBoolean(4) ? "true" : "false");
							attributeMap.put("Unique", rs.getBoolean(5) ? "true" : "false");
							// Column 6 is read as an int, and only the value 1 counts as a word
							// index.
							attributeMap.put("WordIDX", rs.getInt(6) == 1 ? "true" : "false");
							indexMap.put(rs.getString(1), attributeMap);
						}
					}
				}
			} catch (Exception e1) {
				// Any exception, including a NumberFormatException from the parsing above, is
				// logged and returns what has been collected so far.
				OEDetailLog.setLog("Error retrieving index detail row", e1, false, null);
			} finally {
				try {
					if (rs != null)
						rs.close();
					mdq.closeStatement();
				} catch (SQLException e) {
					// try to close the stuff.
				}
			}
			return indexMap;
		}
		return null;
	}

	/**
	 * Return the default URL syntax for this database.
	 * <P>
	 * Example :<code>jdbc:db2://127.0.0.1:6789</code>
	 * <P>
	 * The user can modify the URL as they wish, but it is a convenient place for
	 * them to start.
	 */
	public String getDefaultURL() {
		// getConnectionProfileComposite shows its fields only for URLs starting with this text,
		// and buildURL uses the same text as its prefix when the current URL has fewer than four
		// colon-separated parts.
		return "jdbc:datadirect:openedge";
	}

	/**
	 * The plugin can return a composite that the pluging will use to retreive the
	 * informaton required to connect to the database. This composite will be
	 * placed within the dialog used to create and edit aliases, within a group
	 * below the URL text field and above the user gruop.
	 * <P>
	 * This allows the plugin to provide an interface for the user to specify the
	 * my host, port, database syntax, or similar, and the composite could
	 * automatically apply the 'users' choice to the URL using the urlField
	 * argument. After the user has made their choice they could press the 'Test'
	 * button, and the URL will be tested like any other.
	 * <P>
	 * If the plugin does not wish to provide a composite it should return null.
	 */
	public Composite getConnectionProfileComposite(final Composite parentComposite, final Text urlField, String mode, final CreateAliasDlg createAliasDlg) {

		// Returns null for other drivers, so the dialog shows no extra group; a null urlField
		// passes this check.
		if (urlField != null && !urlField.getText().startsWith("jdbc:datadirect:openedge"))
			return null;

		Group compositeDBGroup = new Group(parentComposite, SWT.NONE);
		GridLayout layout = new GridLayout();
		layout.numColumns = 3;
		layout.marginWidth = 5;
		compositeDBGroup.setLayout(layout);
		GridData data = new GridData(GridData.FILL_HORIZONTAL);
		data.horizontalSpan = 3;
		compositeDBGroup.setLayoutData(data);
		compositeDBGroup.setText("URL details");

		Label label7 = new Label(compositeDBGroup, SWT.WRAP);
		label7.setText(Messages.getString("Host_1") + ":");
		data = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
		label7.setLayoutData(data);

		final Text hostField = new Text(compositeDBGroup, SWT.BORDER);
		hostField.setData("localhost|Enter the name of the host for this connection. Use localhost if this host resides locally.");
		data = new GridData(GridData.FILL_HORIZONTAL);
		data.horizontalSpan = 2;
		data.widthHint = SIZING_TEXT_FIELD_WIDTH;
		hostField.setLayoutData(data);
		// Each field and button registers the dialog's shared focus listener, which receives the
		// text stored with setData on the widget.
		hostField.addFocusListener(createAliasDlg.listener);

		// Create Radio Buttons
		Composite composite2 = new Composite(compositeDBGroup, SWT.NONE);
		layout = new GridLayout();
		layout.numColumns = 2;
		composite2.setLayout(layout);

		final Button btnService = new Button(composite2, SWT.RADIO);
		btnService.setText(Messages.getString("Service_1"));
		data = new GridData(GridData.BEGINNING);
		btnService.setLayoutData(data);
		btnService.setData("Select to enter a service name as defined in your services file.");
		btnService.addFocusListener(createAliasDlg.listener);

		final Button btnPort = new Button(composite2, SWT.RADIO);
		btnPort.setText(Messages.getString("Port_1") + ":");
		data = new GridData(GridData.BEGINNING);
		btnPort.setLayoutData(data);
		// Port mode is the default, and buildURL reads only btnPort's state to choose between port
		// and service forms.
		btnPort.setSelection(true);
		btnPort.setData("Select to enter a port number for this database connection.");
		btnPort.addFocusListener(createAliasDlg.listener);

		final Text serviceField = new Text(compositeDBGroup, SWT.BORDER);
		data = new GridData(GridData.FILL_HORIZONTAL);
		data.horizontalSpan = 2;
		data.widthHint = SIZING_TEXT_FIELD_WIDTH;
		serviceField.setLayoutData(data);
		serviceField.setData("Enter the port number or service name for this database connection");
		serviceField.addFocusListener(createAliasDlg.listener);

		Label label9 = new Label(compositeDBGroup, SWT.WRAP);
		label9.setText(Messages.getString("Database_1") + ":");
		data = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
		label9.setLayoutData(data);

		final Text databaseField = new Text(compositeDBGroup, SWT.BORDER);
		data = new GridData(GridData.FILL_HORIZONTAL);
		data.horizontalSpan = 2;
		data.widthHint = SIZING_TEXT_FIELD_WIDTH;
		databaseField.setLayoutData(data);
		databaseField.setData("Enter the name of the database.");
		databaseField.addFocusListener(createAliasDlg.listener);

		Label label10 = new Label(compositeDBGroup, SWT.WRAP);
		label10.setText(Messages.getString("Additional_Params") + ":");
		data = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
		label10.setLayoutData(data);

		final Text parameterField = new Text(compositeDBGroup, SWT.BORDER);
		data = new GridData(GridData.FILL_HORIZONTAL);
		data.horizontalSpan = 2;
		data.widthHint = SIZING_TEXT_FIELD_WIDTH;
		parameterField.setLayoutData(data);
		parameterField.setData("Enter supported parameters (i.e. defaultSchema, statementCacheSize) in the form '<param> = <value>' semi-colon delimited.");
		parameterField.addFocusListener(createAliasDlg.listener);

		// extract details
		if (mode.equalsIgnoreCase("Edit") || mode.equalsIgnoreCase("Copy")) {
			// Fields are filled from the existing URL before any listener is attached, so filling
			// them does not trigger buildURL and rewrite the URL.
			extractURL(urlField, hostField, btnPort, btnService, serviceField, databaseField, parameterField);
		} else {
			hostField.setText("localhost");
		}

		// Any change to host, port/service choice, service, database or parameters rebuilds the
		// whole URL from all fields.
		hostField.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				buildURL(urlField, hostField, btnPort, serviceField, databaseField, parameterField);
			}
		});

		btnPort.addSelectionListener(new SelectionListener() {
			public void widgetSelected(SelectionEvent e) {
				buildURL(urlField, hostField, btnPort, serviceField, databaseField, parameterField);
			}

			public void widgetDefaultSelected(SelectionEvent e) {
			}
		});

		btnService.addSelectionListener(new SelectionListener() {
			public void widgetSelected(SelectionEvent e) {
				buildURL(urlField, hostField, btnPort, serviceField, databaseField, parameterField);
			}

			public void widgetDefaultSelected(SelectionEvent e) {
			}
		});

		serviceField.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				buildURL(urlField, hostField, btnPort, serviceField, databaseField, parameterField);
			}
		});

		databaseField.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				buildURL(urlField, hostField, btnPort, serviceField, databaseField, parameterField);
			}
		});

		parameterField.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				buildURL(urlField, hostField, btnPort, serviceField, databaseField, parameterField);
				// Each ';'-separated part must contain '='. For example, "a=1;b" sets the error
				// message at "b" and stops, while "a=1;c=2" clears it.
				if (!(parameterField.getText().trim().equals(""))) {
					// String.split drops trailing empty strings, so a trailing ';' such as "a=1;"
					// does not fail the check.
					String[] splitParams = parameterField.getText().trim().split(";");
					for (int i = 0; i < splitParams.length; i++) {
						if (splitParams[i].indexOf("=") == -1) {
							createAliasDlg.compositeErrorMessage = "Parameter value must be in the form '<param> = <value>' semi-colon delimited.";
							createAliasDlg.validate();
							return;
						} else {
							createAliasDlg.compositeErrorMessage = null;
							createAliasDlg.validate();
						}
					}
				} else {
					createAliasDlg.compositeErrorMessage = null;
					createAliasDlg.validate();
				}
			}
		});

		return compositeDBGroup;
	}

	protected void extractURL(Text urlField, Text hostField, Button btnPort, Button btnService, Text serviceField, Text databaseField, Text parameterField) {

		String[] firstSplit = urlField.getText().split("//");
		if (firstSplit.length >= 2) {
			String[] secondSplit = firstSplit[1].split(";");

			String hostPort = secondSplit[0];
			// lastIndexOf takes the last colon, so for "h1:5555" the host is "h1" and the port is
			// "5555".
			String host = hostPort.substring(0, hostPort.lastIndexOf(":"));
			String port = hostPort.substring(hostPort.lastIndexOf(":") + 1);
			hostField.setText(host);
			// A port of "-1" marks the service form written by buildURL, so the service name comes
			// from the serviceName pair instead.
			if (port.equals("-1")) {
				String service = getParameterValue(secondSplit, serviceNamePara);
				serviceField.setText(service);
				btnService.setSelection(true);
				btnPort.setSelection(false);
			} else {
				serviceField.setText(port);
				btnPort.setSelection(true);
				btnService.setSelection(false);
			}
			String dbName = getParameterValue(secondSplit, databaseNamePara);
			databaseField.setText(dbName);

			StringBuilder additionalParams = new StringBuilder();
			// Parts equal to the host:port text and the databaseName/serviceName pairs are left
			// out, and each remaining pair gets a trailing ';'.
			for (String string : secondSplit) {
				if (!string.equals(secondSplit[0])) {
					if (!(string.toLowerCase().startsWith(databaseNamePara) || string.toLowerCase().startsWith(serviceNamePara))) {
						additionalParams.append(string + ";");
					}
				}
			}

			parameterField.setText(additionalParams.toString());
		}
	}
	
	/**
	 * Returns the text after the first '=' in the first pair, other than the host:port entry,
	 * whose lower-cased form starts with the parameter; it returns "" when nothing matches or the
	 * array is null or empty.
	 */
	private String getParameterValue(String[] paramterValuePairs, String parameter) {
		if(paramterValuePairs != null && paramterValuePairs.length > 0) {
			for(String pair : paramterValuePairs) {
				if (!pair.equals(paramterValuePairs[0])) {
					if(pair.toLowerCase().startsWith(parameter)) {
						return pair.substring(pair.indexOf("=") + 1);
					}
				}				
			}
			return "";
		} else {
			return "";
		}
	}

	/**
	 * Port mode writes "host:5555;databaseName=db1". Service mode writes
	 * "host:-1;databaseName=db1;serviceName=svc". A non-empty parameter field is appended after a
	 * further ';'.
	 */
	protected void buildURL(Text urlField, Text hostField, Button btnPort, Text serviceField, Text databaseField, Text parameterField) {

		String[] urlSplit = urlField.getText().split(":");

		String newURL = "";

		// Splitting on ':' keeps the first three parts as the prefix; an empty host field reuses
		// part three of the old URL instead.
		if (urlSplit.length >= 4) {
			newURL = urlSplit[0] + ":" + urlSplit[1] + ":" + urlSplit[2] + "://"
					+ (hostField.getText().equals("") ? urlSplit[3] : hostField.getText().trim()) + ":";
		} else {
			// Fewer than four parts, for example the bare default URL with three, starts again
			// from the fixed prefix.
			newURL = "jdbc:datadirect:openedge:" + hostField.getText().trim() + ":";
		}

		if (btnPort.getSelection())
			newURL += serviceField.getText().trim() + ";" + "databaseName=" + databaseField.getText();
		else
			newURL += "-1" + ";" + "databaseName=" + databaseField.getText().trim() + ";" + "serviceName=" + serviceField.getText();
		// The emptiness test uses the untrimmed text, while the appended value is trimmed.
		if (!"".equals(parameterField.getText()))
			newURL += ";" + parameterField.getText().trim();

		urlField.setText(newURL);
	}

	/**
	 * The plugin should return an integer which indicates the panel that should
	 * be brought to the front when the user hits the details button in the
	 * sessions tabs.
	 */
	public int getDefaultPanel(SessionTreeNode sessionNode, IDbModel node) {
		// Returns a panel number for PUB columns, indexes, tables and their column/index folders,
		// and 0 when the plugin has no preference.
		if (isProgress(sessionNode)) {
			if (node instanceof ColumnNode) {
				// Column and index nodes reach their table through the sub-type node, so the same
				// two-step parent walk serves both branches.
				TableNode tableNode = (TableNode) ((IDbModel) node.getParent()).getParent();
				if (tableNode.getSchemaName().equalsIgnoreCase("PUB")) {
					return 9;
				}
			} else if (node instanceof IndexNode) {
				TableNode tableNode = (TableNode) ((IDbModel) node.getParent()).getParent();
				if (tableNode.getSchemaName().equalsIgnoreCase("PUB")) {
					return 10;
				}
			} else if (node instanceof TableNode) {
				TableNode tableNode = (TableNode) node;
				if (tableNode.getSchemaName().equalsIgnoreCase("PUB") && (tableNode.isTable() || tableNode.isSystemTable())) {
					return 8;
				}
			} else if (node instanceof TableSubTypeNode) {
				TableSubTypeNode tsn = (TableSubTypeNode) node;
				// Here the sub-type node's direct parent is the table, one level higher than for
				// column and index nodes.
				TableNode tableNode = (TableNode) node.getParent();
				if (tableNode.getSchemaName().equalsIgnoreCase("PUB") && tsn.isColumn())
					return 9;
				else if (tableNode.getSchemaName().equalsIgnoreCase("PUB") && tsn.isIndex())
					return 10;
			}
		}
		return 0;
	}

	/**
	 * Initializing plugin preferences
	 */
	public void setPreferences() {

		// setDefault changes only the default values of the shared preference store, so values the
		// user has saved still take precedence.
		IPreferenceStore prefs = ObdaFenPlugin.getDefault().getPreferenceStore();

		prefs.setDefault("edit_schema_open_script", false);
		prefs.setDefault("edit_schema_commit", true);
		prefs.setDefault("edit_schema_grant_table", true);
		prefs.setDefault("edit_schema_char_size", 20);
		prefs.setDefault("edit_schema_dec_size", 15);
		prefs.setDefault("edit_schema_size_ratio", 0);
		prefs.setDefault("edit_schema_format_char", OEIConstants.FORMAT_TYPES[0]);
		prefs.setDefault("edit_schema_format_date", OEIConstants.FORMAT_TYPES[1]);
		prefs.setDefault("edit_schema_format_decimal", OEIConstants.FORMAT_TYPES[2]);
		prefs.setDefault("edit_schema_format_integer", OEIConstants.FORMAT_TYPES[3]);
		// Bigint columns share the integer format default at index 3.
		prefs.setDefault("edit_schema_format_bigint", OEIConstants.FORMAT_TYPES[3]);
		prefs.setDefault("edit_schema_format_logical", OEIConstants.FORMAT_TYPES[4]);
		prefs.setDefault("edit_schema_format_datetime", OEIConstants.FORMAT_TYPES[5]);
		prefs.setDefault("edit_schema_format_datetime_tz", OEIConstants.FORMAT_TYPES[6]);
		prefs.setDefault("edit_schema_format_recid", OEIConstants.FORMAT_TYPES[7]);
	}

	/**
	 * True only when the block size query reports at least BLOCK_SIZE and the feature query does
	 * not report "Large Keys" as enabled.
	 */
	private boolean supportsLargeKeyEnablement(SessionTreeNode sessionNode) {
		//first check the DB block size (4k or greater)
		String sql2 = "SELECT " + " \"_DBStatus-DbBlkSize\" " + " FROM PUB.\"_DbStatus\"  ";
		ResultSet rs = null;
		PreparedStatement ps = null;
		boolean blockSizeSufficient=false; 
		
		try {
			ps = sessionNode.getConnection().prepareStatement(sql2);
			rs = ps.executeQuery();
			if (rs.next()) {
				// Missing rows and query errors both count as an insufficient block size, which
				// hides the action.
				if(rs.getInt(1) >= BLOCK_SIZE) {
					blockSizeSufficient=true;
				}else {
					blockSizeSufficient=false;
				}
			}else {
				blockSizeSufficient=false;
			}
			rs.close();
			ps.close();
		} catch (Throwable t) {
			// Throwable is caught, so any failure of the block-size check ends in false instead of
			// escaping into menu building.
			blockSizeSufficient = false;
		}finally {
			try {
				if(rs!=null) {
					rs.close();
				}
				if(ps != null) {
					ps.close();
				}
			}catch(Throwable e) {
				
			}
		}
		if(!blockSizeSufficient) {
			return false;
		}
		
		// offer the action only while the "Large Keys" feature is not enabled yet
		String sql = "SELECT " + " \"_DBFeature_Name\", \"_DBFeature_Enabled\" " + " FROM PUB.\"_Database-Feature\" " + "  WHERE \"_DBFeature_Name\" = 'Large Keys' ";
		boolean alreadyEnabled=false;
		try {
			ps = sessionNode.getConnection().prepareStatement(sql);
			rs = ps.executeQuery();
			if (rs.next()) {
				// Only the exact string "1" counts as enabled; a missing feature row leaves the
				// action offered.
				if(rs.getString(2).equals("1")) {
					alreadyEnabled=true;
				}else {
					alreadyEnabled=false;
				}
			}else {
				alreadyEnabled=false;
			}
			rs.close();
			ps.close();
		} catch (Throwable t) {
			// A failure in this second query counts as not enabled, so the method then returns
			// true.
			alreadyEnabled = false;
		}finally {
			try {
				if(rs!=null) {
					rs.close();
				}
				if(ps != null) {
					ps.close();
				}
			}catch(Throwable e) {
				
			}
		}
		return (!alreadyEnabled);
	}
	
	/**
	 * Existence test for trigger rows owned by the given schema in SYSPROGRESS.SYSTRIGGER; it
	 * returns false on a SQLException.
	 */
	public boolean hasJavaTriggers(SessionTreeNode sessionNode, String SchemaName) {
		ResultSet rs = null;
		PreparedStatement st = null;
		String query = "SELECT TBL FROM SYSPROGRESS.SYSTRIGGER WHERE TBLOWNER = ?";
		try {
			st = sessionNode.getConnection().prepareStatement(query);
			// Only one row is needed to answer yes or no, so the driver is told to stop after the
			// first.
			st.setMaxRows(1);
			st.setString(1, SchemaName);
			rs = st.executeQuery();
			return rs.next();
		} catch (SQLException excep) {
			System.out.println(excep);
		} finally {
			try {
				if (rs != null)
					rs.close();
				if (st != null)
					st.close();
			} catch (Throwable e) {

			}
		}
		return false;
	}
	
	/**
	 * get all Categories.
	 */
	public String[] getAllCategories(SessionTreeNode sessionNode) {
		// A new TableModelProvider is created on each call, so no category state is kept in the
		// plugin.
		return new TableModelProvider().getAllCategories(sessionNode);
	}
	
	/**
	 * Filter the Table on the basis of Categories Exclude Type and Category type.
	 */
	public List<String> getFilteredTables(SessionTreeNode sessionNode, List<String> categories) {
		return new TableModelProvider().getFilteredTables(sessionNode, categories);

	}

	/**
	 * Tells whether the given node is multi-tenant.
	 */
	@Override
	public boolean isNodeMT(SessionTreeNode node, String tableName, String type) {
		// Delegates to MTUtil with the type string unchanged; callers above pass "TABLE" or
		// "SEQUENCE".
		return MTUtil.isNodeMT(node, tableName, type);
	}
}
