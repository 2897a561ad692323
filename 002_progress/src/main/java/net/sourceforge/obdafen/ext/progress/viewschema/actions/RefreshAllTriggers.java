/*
 * A JFace action that reloads part of a Progress trigger tree and then moves the viewer's
 * selection back onto the matching node. run() first chooses one trigger type node (4GL,
 * replication or Java). It takes it from the root's children by position, or climbs to it from the
 * starting node with getTriggerTypeNode and then swaps between 4GL and replication to match the
 * event name. It reloads that node and refreshes the viewer. With a table name it expands that
 * table and selects the column, event or table; without one it selects the type node.
 */
package net.sourceforge.obdafen.ext.progress.viewschema.actions;

import net.sourceforge.obdafen.ObdafenImages;
import net.sourceforge.obdafen.dbviewer.model.IDbModel;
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
import net.sourceforge.obdafen.sessiontree.model.SessionTreeNode;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.TreeViewer;

public class RefreshAllTriggers extends Action {

	private ImageDescriptor img;
	private IDbModel node;
	private TreeViewer tv;
	/**
	 * When null, run stops at the type node and selects it instead of a table.
	 */
	private String tableName;
	/**
	 * A value starting with REPLICATION sends the refresh to the replication node; any other
	 * non-null value sends it to the 4GL node.
	 */
	private String eventName;
	/**
	 * Checked before eventName when choosing what to select under the table.
	 */
	private String columnName;

	public RefreshAllTriggers(IDbModel node, TreeViewer tv, SessionTreeNode sessionTreeNode, String tableName, String eventName,
			String columnName) {
		// Loaded once per instance and returned for both the normal and the hover image.
		img = ImageDescriptor.createFromURL(ObdafenImages.getRefreshIcon());
		this.node = node;
		this.tv = tv;
		this.tableName = tableName;
		this.eventName = eventName;
		this.columnName = columnName;
	}

	public void run() {

		IDbModel triggerTypeNode = null;

		// With no table to target, the whole root is reloaded and shown one level deep;
		// triggerTypeNode stays null, so the later block is skipped.
		if (node instanceof TriggerNodeRoot && tableName == null) {
			TriggerNodeRoot triggerNodeRoot = (TriggerNodeRoot) node;
			triggerNodeRoot.refresh();
			tv.refresh();
			tv.expandToLevel(node, 1);
		} else if (node instanceof TriggerNodeRoot && tableName != null) {
			// the root has two type nodes: 4GL first, replication second
			TriggerNodeRoot triggerRoot = (TriggerNodeRoot) node;
			Object[] children = triggerRoot.getChildren();
			// A null eventName also picks the 4GL entry here.
			if (eventName != null && eventName.startsWith("REPLICATION")) {
				triggerTypeNode = (TriggerNodeReplication) children[1]; // second entry
			} else {
				triggerTypeNode = (TriggerNode4GL) children[0]; // first entry
			}
		} else if (!(node instanceof TriggerNodeRoot)) {
			// look for known node types and see if we can derive the type for
			// refresh from there
			triggerTypeNode = getTriggerTypeNode();

			// If the type node found belongs to the other trigger kind than the event name
			// implies, its sibling under the same root is used instead. If no such sibling exists,
			// or eventName is null, the node found is kept.
			if (eventName != null && eventName.startsWith("REPLICATION") && triggerTypeNode instanceof TriggerNode4GL) {
				TriggerNodeRoot triggerRoot = (TriggerNodeRoot) triggerTypeNode.getParent();
				Object[] children = triggerRoot.getChildren();
				if (children != null && children.length > 0) {
					for (int i = 0; i < children.length; i++) {
						if (children[i] instanceof TriggerNodeReplication) {
							triggerTypeNode = (TriggerNodeReplication) children[i];
							break;
						}
					}
				}
			} else if (eventName != null && !eventName.startsWith("REPLICATION")
					&& triggerTypeNode instanceof TriggerNodeReplication) {
				TriggerNodeRoot triggerRoot = (TriggerNodeRoot) triggerTypeNode.getParent();
				Object[] children = triggerRoot.getChildren();
				if (children != null && children.length > 0) {
					for (int i = 0; i < children.length; i++) {
						if (children[i] instanceof TriggerNode4GL) {
							triggerTypeNode = (TriggerNode4GL) children[i];
							break;
						}
					}
				}
			}
		}

		if (triggerTypeNode != null) {
			TriggerNode4GL trigger4GLNode = null;
			TriggerNodeReplication triggerReplicationNode = null;
			TriggerNodeJava triggerJavaNode = null;
			TriggerNodeTable tableNodeRefresh = null;

			// The viewer is refreshed after the model reload below as well, so that expansion sees
			// the reloaded children.
			tv.refresh();

			if (triggerTypeNode instanceof TriggerNode4GL) {
				trigger4GLNode = (TriggerNode4GL) triggerTypeNode;
				trigger4GLNode.refresh();
				if (tableName != null) {
					tableNodeRefresh = trigger4GLNode.getTriggerNode(tableName);
				}
			} else if (triggerTypeNode instanceof TriggerNodeReplication) {
				triggerReplicationNode = (TriggerNodeReplication) triggerTypeNode;
				triggerReplicationNode.refresh();
				if (tableName != null) {
					tableNodeRefresh = triggerReplicationNode.getTriggerNode(tableName);
				}
			} else if (triggerTypeNode instanceof TriggerNodeJava) {
				triggerJavaNode = (TriggerNodeJava) triggerTypeNode;
				triggerJavaNode.refresh();
				tv.refresh();
			}

			if (tableNodeRefresh != null) {
				tv.refresh();
				tv.expandToLevel(tableNodeRefresh, 1);
				// A column target wins over an event. For example, with both eventName and
				// columnName set, only the column is selected. If the assign node or column is
				// missing, the selection is left unchanged.
				if (columnName != null) {
					TriggerNodeAssign triggerNodeAssign = tableNodeRefresh.getTriggerNodeAssign();
					if (triggerNodeAssign != null) {
						tv.expandToLevel(triggerNodeAssign, 1);
						TriggerNodeColumn triggerNodeColumn = triggerNodeAssign.getTriggerNode(columnName);
						if (triggerNodeColumn != null) {
							tv.setSelection(new StructuredSelection(new Object[] { triggerNodeColumn }), true);
						}
					}
				} else if (eventName != null) {
					// If the event is not found under the reloaded table, the table is selected
					// instead.
					TriggerNodeDetail newEventNode = tableNodeRefresh.getTriggerNode(eventName);
					if (newEventNode != null) {
						tv.setSelection(new StructuredSelection(new Object[] { newEventNode }), true);
					} else {
						tv.setSelection(new StructuredSelection(new Object[] { tableNodeRefresh }), true);
					}
				} else {
					tv.setSelection(new StructuredSelection(new Object[] { tableNodeRefresh }), true);
				}

			} else { // select the trigger type node
				tv.refresh();
				tv.expandToLevel(triggerTypeNode, 1);
				tv.setSelection(new StructuredSelection(new Object[] { triggerTypeNode }), true);
			}
		}
	}

	/**
	 * Climbs a fixed number of parents for each node kind: three for a column, two for an assign,
	 * detail or Java detail node, one for a table, and none for a type node. Any other kind yields
	 * null, and run then does nothing further.
	 */
	private IDbModel getTriggerTypeNode() {
		IDbModel triggerNodeType = null;
		if (node instanceof TriggerNodeColumn) {
			triggerNodeType = (IDbModel) ((IDbModel) ((IDbModel) node.getParent()).getParent()).getParent();
		} else if (node instanceof TriggerNodeAssign || node instanceof TriggerNodeDetail
				|| node instanceof TriggerNodeJavaDetail) {
			triggerNodeType = (IDbModel) ((IDbModel) node.getParent()).getParent();
		} else if ((node instanceof TriggerNodeTable) || node instanceof TriggerNodeJavaTable) {
			triggerNodeType = (IDbModel) node.getParent();
		} else if (node instanceof TriggerNode4GL || node instanceof TriggerNodeReplication
				|| node instanceof TriggerNodeJava) {
			triggerNodeType = node;
		}
		return triggerNodeType;
	}

	/**
	 * Label, tooltip and icons are what a menu or toolbar shows for this action.
	 */
	public String getText() {
		return "Refresh Triggers"; //$NON-NLS-1$
	}

	public String getToolTipText() {
		return "Refresh triggers";
	}

	public ImageDescriptor getImageDescriptor() {
		return img;
	}

	public ImageDescriptor getHoverImageDescriptor() {
		return img;
	}

}
