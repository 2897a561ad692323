/*
 * Drops the triggers picked in the session tree after the user confirms. run sorts each selected
 * node into table-level or column-level trigger lists, each paired with a parallel list of owning
 * table names, and builds the confirmation text from both. It then passes all four lists to
 * TriggerManager.dropTriggerFromDB. A null result refreshes the tree's triggers; anything else is
 * shown to the user as a message.
 */
package net.sourceforge.obdafen.ext.progress.editschema.actions;

import java.util.ArrayList;
import java.util.List;

import net.sourceforge.obdafen.URLUtil;
import net.sourceforge.obdafen.ext.progress.editschema.dbAdmin.TriggerManager;
import net.sourceforge.obdafen.ext.progress.editschema.util.RefreshUtil;
import net.sourceforge.obdafen.ext.progress.editschema.util.ResourceHandler;
import net.sourceforge.obdafen.ext.progress.editschema.util.StringUtil;
import net.sourceforge.obdafen.ext.progress.viewschema.triggers.TriggerNodeAssign;
import net.sourceforge.obdafen.ext.progress.viewschema.triggers.TriggerNodeColumn;
import net.sourceforge.obdafen.ext.progress.viewschema.triggers.TriggerNodeDetail;
import net.sourceforge.obdafen.ext.progress.viewschema.triggers.TriggerNodeTable;
import net.sourceforge.obdafen.sessiontree.model.SessionTreeNode;

import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.swt.widgets.Shell;

public class DropTrigger extends BaseAction {

	private ImageDescriptor img = ImageDescriptor.createFromURL(URLUtil
			.getResourceURL("plugins/icons/trigger_delete.gif"));
	SessionTreeNode sessionNode;
	ISelection selection;
	String owner;
	String tableName;
	String errorMsg = null;
	/**
	 * The table-level lists are filled together, one entry each per selected detail node, so index
	 * i of this list and of tableListForTable4GLTriggers describe the same trigger; the
	 * column-level pair works the same way.
	 */
	List table4GLTriggerDetailList = new ArrayList();
	List column4GLTriggerDetailList = new ArrayList();
	List tableListForTable4GLTriggers = new ArrayList();
	List tableListForColumn4GLTriggers = new ArrayList();

	public DropTrigger(SessionTreeNode sessionNode, String owner,
			String tableName, ISelection selection) {

		this.sessionNode = sessionNode;
		this.selection = selection;
		this.owner = owner;
		this.tableName = tableName;
	}

	public ImageDescriptor getImageDescriptor() {
		return img;
	}

	public String getText() {
		return "Drop Trigger";
	}

	public void run() {

		// Nothing is collected or dropped unless both BaseAction checks pass for this session.
		if (!isDBA(sessionNode) || !checkProgrssDBVersion(sessionNode)) {
			return;
		}
		try {

			Object[] selectedTriggerList = ((IStructuredSelection) selection)
					.toArray();

			TriggerNodeDetail trigger4GLDetailNode = null;
			TriggerNodeColumn trigger4GLColumnNode = null;
			TriggerNodeTable tableNode = null;
			TriggerNodeAssign triggerNodeAssign = null;
			Object selectedTriggerNode = null;
			String triggerEventDetail = null;
			String triggerTableName = null;

			for (int i = 0; i < selectedTriggerList.length; i++) {

				selectedTriggerNode = selectedTriggerList[i];

				// Only detail and column nodes are collected; any other selected object is
				// skipped.
				if (selectedTriggerNode instanceof TriggerNodeDetail) {

					trigger4GLDetailNode = (TriggerNodeDetail) selectedTriggerNode;
					triggerEventDetail = trigger4GLDetailNode.toString();
					table4GLTriggerDetailList.add(triggerEventDetail);
					// A detail node's parent is taken to be the table node itself, while a column
					// node sits one level deeper, under an assign node.
					tableNode = (TriggerNodeTable) trigger4GLDetailNode
							.getParent();
					triggerTableName = tableNode.getTableName();
					tableListForTable4GLTriggers.add(triggerTableName);
				} else if (selectedTriggerNode instanceof TriggerNodeColumn) {

					trigger4GLColumnNode = (TriggerNodeColumn) selectedTriggerNode;
					triggerEventDetail = trigger4GLColumnNode.toString();
					column4GLTriggerDetailList.add(triggerEventDetail);
					triggerNodeAssign = (TriggerNodeAssign) trigger4GLColumnNode
							.getParent();
					tableNode = (TriggerNodeTable) triggerNodeAssign
							.getParent();
					triggerTableName = tableNode.getTableName();
					tableListForColumn4GLTriggers.add(triggerTableName);
				}
			}

			// The confirmation text joins the two formatted lists with a comma, table triggers
			// first; for example formatted parts "A" and "B" give "A,B", and an empty side leaves
			// no stray comma.
			String triggerSequence = "";
			if (table4GLTriggerDetailList.size() > 0)
				triggerSequence = StringUtil.getFormattedNameList(table4GLTriggerDetailList);
			if (column4GLTriggerDetailList.size() > 0) {
				if (triggerSequence.equals(""))
					triggerSequence = StringUtil.getFormattedNameList(column4GLTriggerDetailList);
				else
					triggerSequence = triggerSequence + ","
							+ StringUtil.getFormattedNameList(column4GLTriggerDetailList);
			}
			if (MessageDialog.openConfirm(
					new Shell(),
					ResourceHandler.getResourceString("Confirm Trigger Drop"),
					ResourceHandler.getResourceString("Are you sure you want to drop the trigger(s) ")
							+ triggerSequence + " ?")) {
				// The result is kept in errorMsg, where getErrorMsg can read it after run ends.
				errorMsg = TriggerManager.dropTriggerFromDB(sessionNode, owner,
						table4GLTriggerDetailList, column4GLTriggerDetailList,
						tableListForTable4GLTriggers,
						tableListForColumn4GLTriggers);
				if (errorMsg == null) {
					// The refresh uses triggerTableName, which holds the table of the last
					// selected trigger node that was collected.
					RefreshUtil.refreshAllTriggers(sessionNode,
							triggerTableName, null, null);
				} else {
					showMessage(errorMsg);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void showMessage(String message) {
		
		MessageDialog.openInformation(new Shell(), ResourceHandler
				.getResourceString("OpenTrigger.3"), message);
	}

	public String getErrorMsg() {
		return errorMsg;
	}

	public void setErrorMsg(String errorMsg) {
		this.errorMsg = errorMsg;
	}

}
