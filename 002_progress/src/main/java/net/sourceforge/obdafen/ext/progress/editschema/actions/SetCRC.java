/*
 * Stores a CRC on the database trigger behind the selected trigger tree node. First it fills a
 * TriggerModel from the node, which must be a column trigger or a table trigger. It then finds the
 * trigger's procedure file in the workspace: no match shows an error, one match is used directly,
 * and several matches make the user choose in a dialog. Under a busy cursor it computes the file's
 * CRC and passes it to TriggerManager.alterTrigger for schema PUB, then reports the outcome in a
 * message box.
 */
package net.sourceforge.obdafen.ext.progress.editschema.actions;

import java.util.List;

import net.sourceforge.obdafen.URLUtil;
import net.sourceforge.obdafen.dbviewer.model.IDbModel;
import net.sourceforge.obdafen.ext.progress.editschema.dbAdmin.TriggerManager;
import net.sourceforge.obdafen.ext.progress.editschema.dialogs.OpenTriggerDialog;
import net.sourceforge.obdafen.ext.progress.editschema.model.TriggerModel;
import net.sourceforge.obdafen.ext.progress.editschema.util.ProjectUtil;
import net.sourceforge.obdafen.ext.progress.editschema.util.TriggerCrcCheckUtil;
import net.sourceforge.obdafen.ext.progress.viewschema.triggers.TriggerNodeAssign;
import net.sourceforge.obdafen.ext.progress.viewschema.triggers.TriggerNodeColumn;
import net.sourceforge.obdafen.ext.progress.viewschema.triggers.TriggerNodeDetail;
import net.sourceforge.obdafen.ext.progress.viewschema.triggers.TriggerNodeTable;
import net.sourceforge.obdafen.plugin.ObdaFenPlugin;
import net.sourceforge.obdafen.sessiontree.model.SessionTreeNode;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.Path;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.swt.custom.BusyIndicator;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;

public class SetCRC extends BaseAction {

	private ImageDescriptor img = ImageDescriptor
			.createFromURL(URLUtil.getResourceURL("plugins/icons/trigger.gif"));

	private SessionTreeNode sessionTreeNode;

	/**
	 * Only TriggerNodeColumn and TriggerNodeDetail are accepted; any other node type makes run()
	 * throw IllegalArgumentException.
	 */
	private IDbModel node;

	@Override
	public ImageDescriptor getImageDescriptor() {
		return img;
	}

	public SetCRC(SessionTreeNode sessionTreeNode, IDbModel node) {
		this.sessionTreeNode = sessionTreeNode;
		this.node = node;
	}

	public String getText() {
		return "Set CRC";
	}

	public String getToolTipText() {
		return "Update CRC flag";
	}

	public void run() {

		// 1. check which type of node has been selected
		// create a new trigger model object and fill the model type - crc
		// trigger or not
		final TriggerModel modelObject = new TriggerModel();

		TriggerNodeColumn triggerNodeColumn = null;
		TriggerNodeDetail triggerNodeDetail = null;
		final String triggerFileName;
		TriggerNodeTable triggerNodeTable = null;

		// A column trigger sits two levels below its table (column, then an assign node, then the
		// table), so both parent casts must hold or a ClassCastException follows.
		if (node instanceof TriggerNodeColumn) {

			triggerNodeColumn = (TriggerNodeColumn) node;
			triggerNodeTable = (TriggerNodeTable) ((TriggerNodeAssign) triggerNodeColumn
					.getParent()).getParent();

			// it is a column trigger
			modelObject.setColumnTrigger(true);
			modelObject.setTableName(triggerNodeTable.getTableName());
			modelObject.setColumnName(triggerNodeColumn.getColumnName());
			modelObject.setTriggerEvent(triggerNodeColumn.getEventName());
			modelObject.setOverride(triggerNodeColumn.isOverride());
			triggerFileName = triggerNodeColumn.getProcName();

		} else if (node instanceof TriggerNodeDetail) {

			triggerNodeDetail = (TriggerNodeDetail) node;
			// A table trigger's detail node hangs directly under its table node.
			triggerNodeTable = (TriggerNodeTable) triggerNodeDetail.getParent();

			// it is a table trigger
			modelObject.setColumnTrigger(false);
			modelObject.setTableName(triggerNodeTable.getTableName());
			modelObject.setTriggerEvent(triggerNodeDetail.getEventName());
			modelObject.setOverride(triggerNodeDetail.isOverride());
			// triggerFileName is final so the anonymous Runnable below can use it in the success
			// message.
			triggerFileName = triggerNodeDetail.getProcName();

		} else
			throw new IllegalArgumentException("Invalid node selected");

		// get matching files for the trigger
		List list = ProjectUtil.getProjectResourcesFromRelativePath(new Path(
				triggerFileName));

		// With no matching file the action stops before any database call.
		if (list.size() == 0) {
			MessageDialog.openError(null, "Set Trigger CRC",
					"The trigger file " + triggerFileName
							+ " is not present in propath.");
			return;
		} else if (list.size() == 1) {
			
			// A single match is used as is, without asking the user.
			IFile triggerFile = (IFile) list.get(0);
			modelObject.setResource(triggerFile);
			modelObject.setCheckCrc(true);
			
		} else {

			// there are more than 1 projects that matches. ask user from which
			// project the file to be opened

			// open the dialog box
			String mode = "SetCRC";
			Shell shell = new Shell();
			OpenTriggerDialog dialog = new OpenTriggerDialog(shell,
					this.sessionTreeNode, null, mode, null, null, false);
			// Any return code other than 0, which is the OK code for JFace dialogs, counts as
			// cancel and ends the action.
			int rc = dialog.open();
			if (rc != 0)
				return;

			IFile triggerFile = dialog
			.getTriggerFile();
			modelObject.setResource(triggerFile);
			modelObject.setCheckCrc(true);
		}

		// BusyIndicator runs the Runnable synchronously on the calling thread, so this must run on
		// the UI thread, where getCurrent() is not null.
		BusyIndicator.showWhile(Display.getCurrent(), new Runnable() {

			public void run() {

				try {

					// 1. generate crc value
					// 2. call alterTrigger with the crc value

					String crcValue = TriggerCrcCheckUtil
							.getCrcValue(modelObject.getResource());

					// A null CRC stops the update before alterTrigger is called.
					if (crcValue == null) {
						MessageDialog.openInformation(null, " Set CRC ",
								"Problem in setting CRC in trigger.\n");
						return;
					}

					modelObject.setTrigCrc(crcValue);

					String result = TriggerManager.alterTrigger(
							sessionTreeNode, "PUB", modelObject);

					// A non-null result is taken as error text and shown to the user; null is
					// taken as success.
					if (result != null) {
						MessageDialog.openInformation(null, " Set CRC ",
								"Problem in setting CRC in trigger.\n" + result);

					} else {
						MessageDialog
								.openInformation(null, " Set CRC ",
										"CRC value has been succesfully updated for trigger '"
												+ triggerFileName + "'");
					}
				} catch (Exception e1) {
					// Exceptions here are only logged through the plugin and no dialog is shown,
					// so the user gets no message.
					ObdaFenPlugin.error("Error fetching CRC", e1);
				}
			}

		});
	}

}
