/*
 * Reloads parts of the database tree after schema edits and puts the selection back on the
 * affected node. Each public method finds the DBView in the active page and reads the first
 * selected element of the session's tree viewer. It climbs from there to the owning table type,
 * table or sequence type node, refreshes that node, and selects the named table, sequence, columns
 * or indexes when found, falling back to the parent node. Redraw is switched off around most
 * updates. The column and index refreshes also update detail panels through updatePanels and
 * updateDBDetails.
 */
package net.sourceforge.obdafen.ext.progress.editschema.util;

import java.util.ArrayList;
import java.util.Iterator;

import net.sourceforge.obdafen.dbviewer.DetailManager;
import net.sourceforge.obdafen.dbviewer.actions.TableObjectTypeRefresh;
import net.sourceforge.obdafen.dbviewer.model.ColumnNode;
import net.sourceforge.obdafen.dbviewer.model.IDbModel;
import net.sourceforge.obdafen.dbviewer.model.IndexDetailNode;
import net.sourceforge.obdafen.dbviewer.model.IndexNode;
import net.sourceforge.obdafen.dbviewer.model.TableNode;
import net.sourceforge.obdafen.dbviewer.model.TableObjectTypeNode;
import net.sourceforge.obdafen.dbviewer.model.TableSubTypeNode;
import net.sourceforge.obdafen.ext.IActivablePanel;
import net.sourceforge.obdafen.ext.IPlugin;
import net.sourceforge.obdafen.ext.PluginInfo;
import net.sourceforge.obdafen.ext.PluginManager;
import net.sourceforge.obdafen.ext.progress.ProgressPlugin;
import net.sourceforge.obdafen.ext.progress.viewschema.actions.RefreshAllTriggers;
import net.sourceforge.obdafen.ext.progress.viewschema.sequences.SequenceNode;
import net.sourceforge.obdafen.ext.progress.viewschema.sequences.SequenceTypeNode;
import net.sourceforge.obdafen.ext.progress.viewschema.tablepanels.OEColumnsPanel;
import net.sourceforge.obdafen.ext.progress.viewschema.tablepanels.OEDBDetailsNode;
import net.sourceforge.obdafen.ext.progress.viewschema.tablepanels.OEIndexPanel;
import net.sourceforge.obdafen.plugin.ObdaFenPlugin;
import net.sourceforge.obdafen.plugin.views.DBView;
import net.sourceforge.obdafen.sessiontree.model.SessionTreeNode;

import org.eclipse.jface.action.IAction;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.TreeViewer;

/**
 * Utility for refreshing the view model.
 */
public class RefreshUtil {

	/* refresh all tables */
	public static void refreshAllTables(SessionTreeNode sessionTreeNode, String tableName) {
		// findView returns null when the view is not open; then only the database details are
		// updated.
		DBView dbView = 
			(DBView) ObdaFenPlugin.getDefault().getWorkbench()
									   .getActiveWorkbenchWindow()
									   .getActivePage()
									   .findView(ObdaFenPlugin.PLUGIN_ID + ".plugin.views.DBView");
		if (dbView != null) {
			// Get selected element
			ISelection selection = dbView.getTreeViewer(sessionTreeNode).getSelection();
			IStructuredSelection sel = (IStructuredSelection) selection;
			// An empty selection gives null here, so getTableNode returns null and no refresh
			// runs, while panels and details are still updated.
			IDbModel dbModel = (IDbModel) sel.getFirstElement();
			TableNode tableNode = getTableNode(dbModel);
			
			// perform the refresh
			TableObjectTypeNode totn = null;
			if (tableNode != null) {
				// A selected table, sub-type, column or index is lifted to the table type node
				// that TableObjectTypeRefresh works on.
				totn = (TableObjectTypeNode) tableNode.getParent();
			} else if (dbModel instanceof TableObjectTypeNode) {
				totn = (TableObjectTypeNode) dbModel;
			}
			if (totn != null) {
				IAction refreshTableType = new TableObjectTypeRefresh(totn, dbView.getTreeViewer(sessionTreeNode));
				refreshTableType.run();		
				TableNode tn = null;
				final TreeViewer tv = dbView.getTreeViewer(sessionTreeNode);
				if (tableName != null) {
					// The table is looked up only after run(), so a name added by the edit can be
					// found among the reloaded children; if it is absent, the type node is
					// selected instead.
					tn = totn.getTableNode(tableName);
					if (tn != null) {
						// Expanding the parent one level before reveal and setSelection makes the
						// viewer create the table's tree item.
						tv.expandToLevel(tn.getParent(), 1);
						tv.reveal(tn);
						tv.setSelection(new StructuredSelection(tn), true);
					} else {
						tv.setSelection(new StructuredSelection(totn), true);
					}
				} else {
					tv.setSelection(new StructuredSelection(totn), true);
				}					
			}
			// Runs whether or not a table type node was found.
			updatePanels(dbView, sessionTreeNode);
		}
		// update the database details
		updateDBDetails();
	}
	
	/**
	 * Deactivates the database details node of the OpenEdge plugin.
	 */
	private static void updateDBDetails() {
		// Plugins are matched by internal name, ignoring case; only a ProgressPlugin instance is
		// used, and that instanceof test already rules out null.
		PluginManager pm = ObdaFenPlugin.getDefault().pluginManager;
		PluginInfo[] pInfos = pm.getPluginInformation();
		for (int i = 0; i < pInfos.length; i++) {
			PluginInfo info = pInfos[i];
			if (info.getInternalName().equalsIgnoreCase("OpenEdge Plugin")) {
				IPlugin plugin = info.getPlugin();
				if (plugin instanceof ProgressPlugin) {
					ProgressPlugin progressPlugin = (ProgressPlugin)plugin;
					if (progressPlugin != null) {
						OEDBDetailsNode oedbDetails = progressPlugin.getOEDBDetailsNode();
						if (oedbDetails != null) {
							oedbDetails.setActivated(false);
						}
					}
				}
			}
		}
	}

	/**
	 * @param dbView
	 * @param sessionTreeNode
	 */
	private static void updatePanels(DBView dbView, SessionTreeNode sessionTreeNode) {
		DetailManager dm = dbView.getDm(dbView.getTreeViewer(sessionTreeNode));
		if (dm != null) {
			IActivablePanel[] panels = dm.getPanels();
			if (panels != null) {
				for (int i = 0; i < panels.length; i++) {
					IActivablePanel panel = panels[i];
					// Only OpenEdge column and index panels get enableActions; every other panel
					// is left as it is.
					if (panel.getText().startsWith("OpenEdge")) {
						if (panel instanceof OEColumnsPanel) {
							((OEColumnsPanel)panel).enableActions();
						} else if (panel instanceof OEIndexPanel) {
							((OEIndexPanel)panel).enableActions();
						}
					}
				}
			}
		}		
	}

	/* refresh sequence types */
	public static void refreshSequence(SessionTreeNode sessionTreeNode, String sequenceName) {
		DBView dbView = 
			(DBView) ObdaFenPlugin.getDefault().getWorkbench()
									   .getActiveWorkbenchWindow()
									   .getActivePage()
									   .findView(ObdaFenPlugin.PLUGIN_ID + ".plugin.views.DBView");
		if (dbView != null) {
			// Get selected element
			dbView.getTreeViewer(null).getSelection();
			final TreeViewer tv = dbView.getTreeViewer(sessionTreeNode);
			ISelection selection = tv.getSelection();
			IStructuredSelection sel = (IStructuredSelection) selection;
			IDbModel dbModel = (IDbModel) sel.getFirstElement();
			
			SequenceTypeNode sequenceTypeNode = null;
			// refresh sequence types
			if (dbModel instanceof SequenceNode) {
				// A selected sequence is lifted to its sequence type node; any other selection
				// leaves it null, and only redraw is toggled.
				sequenceTypeNode = (SequenceTypeNode) dbModel.getParent();
			} else if (dbModel instanceof SequenceTypeNode) {
				sequenceTypeNode = (SequenceTypeNode) dbModel;
			}
			// Redraw is turned off before the refresh and back on afterwards even when nothing was
			// refreshed, unless an exception escapes in between.
			tv.getTree().setRedraw(false);
			if (sequenceTypeNode != null) {
				sequenceTypeNode.refresh();	
				// The viewer is refreshed after the model node so the reloaded children exist
				// before one is selected.
				dbView.getTreeViewer(sessionTreeNode).refresh();
				SequenceNode sequenceNode = null;
				if (sequenceName != null) {
					// The lookup key is upper-cased, so "nextcust" is looked up as "NEXTCUST";
					// table, column and index names are passed unchanged elsewhere.
					sequenceNode = sequenceTypeNode.getSequenceNode(sequenceName.toUpperCase());
					if (sequenceNode != null) {
						tv.expandToLevel(sequenceNode.getParent(), 1);
						tv.reveal(sequenceNode);
						tv.setSelection(new StructuredSelection(sequenceNode), true);
					} else {
						tv.setSelection(new StructuredSelection(sequenceTypeNode), true);
					}
				} else {
					tv.setSelection(new StructuredSelection(sequenceTypeNode), true);
				}
			}
			tv.getTree().setRedraw(true);
		}
	}

	public static void refreshAllTriggers(SessionTreeNode sessionTreeNode, String tableName, String eventName, String columnName) {
		
		DBView dbView = 
			(DBView) ObdaFenPlugin.getDefault().getWorkbench()
									   .getActiveWorkbenchWindow()
									   .getActivePage()
									   .findView(ObdaFenPlugin.PLUGIN_ID + ".plugin.views.DBView");
		if (dbView != null) {
			// Get selected element
			ISelection selection = dbView.getTreeViewer(sessionTreeNode).getSelection();
			IStructuredSelection sel = (IStructuredSelection) selection;
			IDbModel dbModel = (IDbModel) sel.getFirstElement();
			
			// perform the refresh
			RefreshAllTriggers refreshAllTriggers =
				new RefreshAllTriggers(dbModel, dbView.getTreeViewer(null), dbView.getSessionTreeNode(), tableName, eventName, columnName);
			final TreeViewer tv = dbView.getTreeViewer(sessionTreeNode);
			tv.getTree().setRedraw(false);
			refreshAllTriggers.run();
			tv.getTree().setRedraw(true);
		}
	}

	/**
	 * Selects every column in columnList that has a node and skips the rest. For example, with
	 * ["a","b"] where only "b" exists, the tree is expanded to b and only b is selected. If none
	 * exists the viewer is just refreshed, and a null list selects the column sub-type node.
	 */
	public static void refreshAllColumns(SessionTreeNode sessionTreeNode, ArrayList columnList) {
		DBView dbView = 
			(DBView) ObdaFenPlugin.getDefault().getWorkbench()
									   .getActiveWorkbenchWindow()
									   .getActivePage()
									   .findView(ObdaFenPlugin.PLUGIN_ID + ".plugin.views.DBView");
		if (dbView != null) {
			// Get selected element
			ISelection selection = dbView.getTreeViewer(sessionTreeNode).getSelection();
			IStructuredSelection sel = (IStructuredSelection) selection;
			IDbModel dbModel = (IDbModel) sel.getFirstElement();
			TableNode tableNode = getTableNode(dbModel);
			
			final TreeViewer tv = dbView.getTreeViewer(sessionTreeNode);
			tv.getTree().setRedraw(false);
			if (tableNode != null) {
				tableNode.refresh();	
				// The table's first child is taken as the column sub-type node; any other node
				// type throws ClassCastException.
				TableSubTypeNode tableSubTypeNode = (TableSubTypeNode)tableNode.getChildren()[0];
				if (tableSubTypeNode != null) {
					tableSubTypeNode.refresh();
					boolean firstColumn = true;
					ArrayList newColArray = new ArrayList();
					if (columnList != null) {
						Iterator it = columnList.iterator();
						while (it.hasNext()) {
							String columnName = (String)it.next();
							ColumnNode cn = tableSubTypeNode.getColumnNode(columnName);
							if (cn != null) { // node should always exist
								if (firstColumn) {
									// Refresh, expand and reveal run once, for the first column
									// found, because all the columns share that parent.
									tv.refresh();
									tv.expandToLevel(cn.getParent(), 1);
									tv.reveal(cn);
									firstColumn = false;
								}
								newColArray.add(cn);
							}
						}
						if (!newColArray.isEmpty()) {
							tv.setSelection(new StructuredSelection(newColArray.toArray()), true);
						} else {
							tv.refresh();
						}
					} else {
						tv.refresh();
						tv.expandToLevel(tableSubTypeNode, 1);				
						tv.setSelection(new StructuredSelection(tableSubTypeNode), true);
					}
				}
				
			}
			tv.getTree().setRedraw(true);
			if (dbView.getDm(tv).getPanels() != null) {
				// Only the panel at position 1 is checked, and the length test keeps a shorter
				// array from throwing; this refresh happens after redraw is restored.
				if (dbView.getDm(tv).getPanels().length >= 2 && dbView.getDm(tv).getPanels()[1] instanceof OEColumnsPanel) {
					((OEColumnsPanel)dbView.getDm(tv).getPanels()[1]).refresh();
				}
			}
			// Details are deactivated before the panels get their actions re-enabled.
			updateDBDetails();
			updatePanels(dbView, sessionTreeNode);
		}
	}

	/**
	 * @param sessionTreeNode
	 */
	public static void refreshAllIndexes(SessionTreeNode sessionTreeNode, ArrayList indexList) {
		
		DBView dbView = 
			(DBView) ObdaFenPlugin.getDefault().getWorkbench()
									   .getActiveWorkbenchWindow()
									   .getActivePage()
									   .findView(ObdaFenPlugin.PLUGIN_ID + ".plugin.views.DBView");
		if (dbView != null) {
			// Get selected element
			ISelection selection = dbView.getTreeViewer(sessionTreeNode).getSelection();
			IStructuredSelection sel = (IStructuredSelection) selection;
			IDbModel dbModel = (IDbModel) sel.getFirstElement();
			TableNode tableNode = getTableNode(dbModel);
			
			final TreeViewer tv = dbView.getTreeViewer(sessionTreeNode);
			tv.getTree().setRedraw(false);
			if (tableNode != null) {
				tableNode.refresh();	
				// The table's second child is taken as the index sub-type node; after that the
				// steps match refreshAllColumns, with getIndexNode.
				TableSubTypeNode tableSubTypeNode = (TableSubTypeNode)tableNode.getChildren()[1];
				if (tableSubTypeNode != null) {
					tableSubTypeNode.refresh();
					boolean firstIndex = true;
					ArrayList newIndexArray = new ArrayList();
					if (indexList != null) {
						Iterator it = indexList.iterator();
						while (it.hasNext()) {
							String indexName = (String)it.next();
							IndexNode in = tableSubTypeNode.getIndexNode(indexName);
							if (in != null) { // node should always exist
								if (firstIndex) {
									tv.refresh();
									tv.expandToLevel(in.getParent(), 1);
									tv.reveal(in);
									firstIndex = false;
								}
								newIndexArray.add(in);
							}
						}
						if (!newIndexArray.isEmpty()) {
							tv.setSelection(new StructuredSelection(newIndexArray.toArray()), true);
						} else {
							tv.refresh();
						}
					} else {
						tv.refresh();
						tv.expandToLevel(tableSubTypeNode, 1);				
						tv.setSelection(new StructuredSelection(tableSubTypeNode), true);
					}
				}
				
				// Unlike the column case, the panel at position 2 is refreshed only when a table
				// was found, and while redraw is still off.
				if (dbView.getDm(tv).getPanels() != null) {
					if (dbView.getDm(tv).getPanels().length >= 3 && dbView.getDm(tv).getPanels()[2] instanceof OEIndexPanel) {
						((OEIndexPanel)dbView.getDm(tv).getPanels()[2]).refresh();
					}
				}
			}
			tv.getTree().setRedraw(true);
			updatePanels(dbView, sessionTreeNode);
		}
	}
	
	/**
	 * Climbs one to three parent links from a table, sub-type, column, index or index detail node
	 * to its table; any other object, including null, gives null. The casts expect the shape
	 * table, sub-type, column or index, index detail, and throw ClassCastException otherwise.
	 */
	public static TableNode getTableNode(Object obj) {
		TableNode tableNode = null;
		if (obj instanceof TableNode) {
			tableNode = (TableNode) obj;
		} else if (obj instanceof TableSubTypeNode) {
			tableNode = (TableNode) ((TableSubTypeNode) obj).getParent();
		} else if (obj instanceof ColumnNode) {
			tableNode = (TableNode) ((TableSubTypeNode) ((ColumnNode) obj).getParent()).getParent();
		} else if (obj instanceof IndexNode) {
			tableNode = (TableNode) ((TableSubTypeNode) ((IndexNode) obj).getParent()).getParent();
		} else if (obj instanceof IndexDetailNode) {
			tableNode = (TableNode) ((TableSubTypeNode) ((IndexNode) ((IndexDetailNode) obj).getParent()).getParent()).getParent();
		}
		return tableNode;
	}
}
