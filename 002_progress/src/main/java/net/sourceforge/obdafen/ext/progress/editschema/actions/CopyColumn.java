/*
 * Action labelled Copy Column for a column node; running it only shows an information dialog.
 */
package net.sourceforge.obdafen.ext.progress.editschema.actions;

import net.sourceforge.obdafen.ObdafenImages;
import net.sourceforge.obdafen.dbviewer.model.ColumnNode;
import net.sourceforge.obdafen.sessiontree.model.SessionTreeNode;

import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.resource.ImageDescriptor;

public class CopyColumn extends BaseAction {
	
	/**
	 * Reuses the shared refresh icon for this action.
	 */
	private ImageDescriptor img = ImageDescriptor.createFromURL(ObdafenImages.getRefreshIcon());
	ColumnNode columnNode;
	SessionTreeNode sessionNode;

	public CopyColumn(SessionTreeNode sessionNode, ColumnNode columnNode) {
       	this.sessionNode = sessionNode;
        this.columnNode = columnNode;
	}
	
	public ImageDescriptor getImageDescriptor() {
		return img;
	}

	public String getText() {
		return "Copy Column";
	}

	@Override
	public void run() {
    	// A null parent shell means the dialog is not attached to any workbench window.
    	MessageDialog.openInformation(null, "Under Construction", "This feature is under construction.Try later");
        
}}
