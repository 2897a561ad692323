/*
 * Menu action labelled "Copy Table", built from a session node and a table node. Its run opens an
 * information dialog with a fixed message and a null parent shell. Unlike the other edit-schema
 * actions, it runs no DBA, version or frozen checks and makes no database calls.
 */
package net.sourceforge.obdafen.ext.progress.editschema.actions;

import net.sourceforge.obdafen.ObdafenImages;
import net.sourceforge.obdafen.dbviewer.model.TableNode;
import net.sourceforge.obdafen.sessiontree.model.SessionTreeNode;

import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.resource.ImageDescriptor;

public class CopyTable extends BaseAction {
	
	private ImageDescriptor img = ImageDescriptor.createFromURL(ObdafenImages.getRefreshIcon());
	SessionTreeNode sessionNode;
	TableNode tNode;
	
	public CopyTable(SessionTreeNode sessionNode, TableNode tNode) {
        this.sessionNode = sessionNode;
        this.tNode = tNode;
	}
	
	public ImageDescriptor getImageDescriptor() {
		return img;
	}

	public String getText() {
		return "Copy Table";
	}

	@Override
	public void run() {
    	MessageDialog.openInformation(null, "Under Construction", "This feature is under construction.Try later");
	}
}
