/*
 * Gives a workbench action that checks whether the session's login is a DBA and, only then, opens
 * the user dialog in its "SQL" mode to grant SQL privileges. The session node and security
 * composite come in through the constructor and are passed unchanged to the dialog. The overridden
 * getters supply a fixed label, tooltip and icon.
 */
package net.sourceforge.obdafen.ext.progress.viewschema.actions;

import net.sourceforge.obdafen.URLUtil;
import net.sourceforge.obdafen.ext.progress.viewschema.security.CreateUserDlg;
import net.sourceforge.obdafen.ext.progress.viewschema.security.SecurityComposite;
import net.sourceforge.obdafen.ext.progress.viewschema.tablepanels.OEDetailLog;
import net.sourceforge.obdafen.plugin.ObdaFenPlugin;
import net.sourceforge.obdafen.sessiontree.model.SessionTreeNode;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.ui.IWorkbenchWindow;

public class AddSQLRights extends Action {
	/**
	 * The icon is loaded once per action instance and is returned for both the normal and the
	 * hover image.
	 */
	private ImageDescriptor img = ImageDescriptor.createFromURL(URLUtil.getResourceURL("plugins/icons/user_new_priv.gif"));
	private SessionTreeNode sessionNode;
	private SecurityComposite securityComposite;
	
	public AddSQLRights(SessionTreeNode sessionTreeNode, SecurityComposite securityComposite) {
		this.sessionNode = sessionTreeNode;
		this.securityComposite = securityComposite;
	}
	
	public void run() {
		
		IWorkbenchWindow window = ObdaFenPlugin.getDefault().getWorkbench().getActiveWorkbenchWindow();
	    
	    boolean isDBA = OEDetailLog.isDBA(this.sessionNode);
	    // For a non-DBA login, an error dialog is shown and the method returns, so the privilege
	    // dialog never opens.
	    if (!isDBA) {
	    	MessageDialog.openError(window.getShell(),"Security access error", "Only DBAs can grant SQL privileges. Please log-in with a DBA account ");
	    	return;
	    }
		
		// The "SQL" argument selects the dialog's mode; the securityComposite is handed on with
		// the session.
		CreateUserDlg createUserDlg = new CreateUserDlg(window.getShell(), sessionNode, securityComposite, "SQL", null);
		createUserDlg.open();
	    
	    
	}
	
	/**
	 * The label and the tooltip return the same fixed text.
	 */
	public String getText() {
		return "Add SQL privilege";
	}
	
	public String getToolTipText() {
		return "Add SQL privilege";
	}	
	
	public ImageDescriptor getImageDescriptor() {
		return img;
	}

	public ImageDescriptor getHoverImageDescriptor() {
		return img;
	}

}
