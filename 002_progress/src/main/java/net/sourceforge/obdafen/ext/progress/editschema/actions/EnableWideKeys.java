/*
 * Action that switches the connected database to large index keys by running one ALTER DATABASE
 * statement inside an explicit transaction. It runs only for a DBA on a supported version and only
 * after the user confirms a warning that the change cannot be undone. The connection's auto-commit
 * state is saved, turned off for the update and commit, and restored in the finally block; an SQL
 * failure rolls back and shows the error.
 */
package net.sourceforge.obdafen.ext.progress.editschema.actions;

import java.sql.PreparedStatement;
import java.sql.SQLException;

import net.sourceforge.obdafen.URLUtil;
import net.sourceforge.obdafen.sessiontree.model.SessionTreeNode;
import net.sourceforge.squirrel_sql.fw.sql.SQLConnection;

import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.swt.widgets.Shell;

public class EnableWideKeys extends BaseAction {

    private ImageDescriptor img = ImageDescriptor.createFromURL(URLUtil
        .getResourceURL("plugins/icons/enable-wide-keys.gif"));
    SessionTreeNode sessionNode;

    public EnableWideKeys(SessionTreeNode sessionNode) {

        this.sessionNode = sessionNode;
    }

    public ImageDescriptor getImageDescriptor() {
        return img;
    }

    public String getText() {
        return "Enable Large Index Keys";
    }

    public String getToolTipText() {
        return "Enable large index keys";
    }

    public void run() {

        // The && order means the confirmation dialog is shown only after both checks pass.
        if (isDBA(sessionNode) && checkProgrssDBVersion(sessionNode)
                && MessageDialog.openConfirm(new Shell(), "Confirm Large Key Enablement",
                    "This action will convert all indexes to use large keys which may cause runtime issues to pre-10.1B clients that connect to this database. This action is irreversible!\n\n"+
                    "Are you sure you want to proceed?")) {
            
            SQLConnection conn = null;
            boolean isAutoCommitOn = false;
            PreparedStatement ps = null;           

            try {
                
                conn = sessionNode.getConnection();
                
                // Saved so the finally block can give the shared session connection back in the
                // state it was found.
                isAutoCommitOn = conn.getAutoCommit();

                // With auto-commit off, the update takes effect only at the explicit commit and
                // can still be rolled back on failure.
                conn.setAutoCommit(false);
                
                String sql = "ALTER DATABASE SET PRO_ENABLE_LARGE_KEYS 'Y'";
    
                ps = conn.prepareStatement(sql);
                ps.executeUpdate();                
                ps.close();
                
                conn.commit();
                
                // The success message is only reached once the commit has returned without an
                // exception.
                MessageDialog.openInformation(new Shell(), "Wide Key Enabled",
                        "The database has been updated to support large index keys.");
            }
            catch(SQLException e){
                e.printStackTrace();
                // A failing rollback is ignored so that the error dialog for the original
                // exception is still shown.
                try {
                    if (conn != null)
                        conn.rollback();
                } catch (SQLException ex) {

                }
                MessageDialog.openError(null, "Enable Large Index Keys",
                        "Problem in enabling large index keys\n" + e.getMessage());
            }
            finally{
                // Runs on success and failure alike, restoring auto-commit and closing the
                // statement if one was created.
                try {
                    if (conn != null)
                        conn.setAutoCommit(isAutoCommitOn);
                    if (ps != null)
                        ps.close();
                } catch (SQLException e) {

                }
            }            
        }

    }
}
