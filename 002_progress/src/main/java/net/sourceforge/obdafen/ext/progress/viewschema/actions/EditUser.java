/*
 * Opens the user dialog in edit mode for one chosen user, as a JFace action. The caller sets the
 * user name through setUserName before the action runs. run first checks through OEDetailLog.isDBA
 * whether the session's login is a DBA, and otherwise shows an error and stops. It then builds
 * CreateUserDlg with the workbench shell, the session node, the security composite, the "Edit"
 * mode string and the stored user name, and opens it.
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

public class EditUser extends Action {

    private ImageDescriptor img;
    private SessionTreeNode sessionNode;
    private SecurityComposite securityComposite;
    /**
     * Set only by setUserName and passed unchanged to the dialog, so it is null if that method was
     * never called.
     */
    private String userName;
    /**
     * Passed to CreateUserDlg as its mode argument.
     */
    public static final String EDIT_USER_MODE = "Edit";


    public EditUser(SessionTreeNode sessionTreeNode, SecurityComposite securityComposite) {
        img = ImageDescriptor.createFromURL(URLUtil.getResourceURL("plugins/icons/user_password.gif")); //$NON-NLS-1$

        sessionNode = sessionTreeNode;
        this.securityComposite = securityComposite;
    }

    public void run() {

        // The active workbench window's shell parents both the error dialog and the edit dialog.
        IWorkbenchWindow window = ObdaFenPlugin.getDefault().getWorkbench().getActiveWorkbenchWindow();
        if (!OEDetailLog.isDBA(sessionNode)) {

            MessageDialog.openError(window.getShell(), "Security access error", "Only DBAs can modify users. Please log-in with a DBA account ");
            return;
        }

        // show create user page dialog
        CreateUserDlg createUserDlg = new CreateUserDlg(window.getShell(), sessionNode, securityComposite, EDIT_USER_MODE, userName);

        createUserDlg.open();

    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getText() {
        return "Edit user";
    }

    public String getToolTipText() {
        return "Change user password";
    }

    public ImageDescriptor getImageDescriptor() {
        return img;
    }

    public ImageDescriptor getHoverImageDescriptor() {
        return img;
    }
}
