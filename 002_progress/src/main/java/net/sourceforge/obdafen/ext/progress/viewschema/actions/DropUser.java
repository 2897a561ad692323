/*
 * Drops the database users picked in a security view, as a JFace action. The caller stores the
 * selection through setSelection. run collects the selected UserRow items and their names from
 * column 0, stops if the logged-in user is among them while other users remain, and asks for
 * confirmation. executeDropUserSQL then sends REVOKE and DROP USER statements as one batch in a
 * single transaction. The security composite is refreshed only when no error message comes back.
 * The logged-in user comes from the JDBC metadata user name, and the user count from a COUNT(*)
 * over PUB."_User".
 */
package net.sourceforge.obdafen.ext.progress.viewschema.actions;

import java.sql.DatabaseMetaData;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import net.sourceforge.obdafen.URLUtil;
import net.sourceforge.obdafen.ext.progress.viewschema.security.SecurityComposite;
import net.sourceforge.obdafen.ext.progress.viewschema.security.UserRow;
import net.sourceforge.obdafen.sessiontree.model.SessionTreeNode;
import net.sourceforge.squirrel_sql.fw.sql.SQLConnection;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;

public class DropUser extends Action {

    /**
     * Created once in the constructor and returned as both the normal and the hover image.
     */
    private ImageDescriptor img;
    private SessionTreeNode sessionTreeNode;

    private SecurityComposite securityComposite;
    /**
     * Stays null until setSelection is called, and run returns at once while it is null; its
     * elements are cast to UserRow.
     */
    private ISelection selection;


    public DropUser(SessionTreeNode sessionTreeNode, SecurityComposite securityComposite) {
        img = ImageDescriptor.createFromURL(URLUtil.getResourceURL("plugins/icons/user_delete.gif")); //$NON-NLS-1$
        this.sessionTreeNode = sessionTreeNode;
        this.securityComposite = securityComposite;
    }

    public void run() {

        if (selection == null) {
            return;
        }

        IStructuredSelection sel = (IStructuredSelection) selection;
        StringBuffer sb = new StringBuffer();
        List userList = new ArrayList();
        // Builds a comma list for the confirmation text, so selecting "alice" and "bob" gives
        // "alice,bob," and then "alice,bob" once the trailing comma is cut.
        for (Iterator iter = sel.iterator(); iter.hasNext();) {
            Object obj = iter.next();
            String userName = null;
            UserRow user = (UserRow) obj;
            if (user != null) {
                userName = user.getValue(0).toString();
                sb.append(userName);
                sb.append(","); //$NON-NLS-1$
                userList.add(user);
            }

        }

        if (sb.length() > 0) {
            sb.setLength(sb.length() - 1); // Remove last ","
        }

        // check if we are dropping ourselves
        if (isDropSelf(userList)) {
            // isDropSelf has already shown its own error dialog, so run just stops without asking
            // for confirmation.
            return;
        }

        // Cancelling leaves the database untouched, and a failed drop skips the refresh, so the
        // view keeps its rows.
        if (MessageDialog.openConfirm(securityComposite.getComp().getShell(),
                "User drop confirmation", //$NON-NLS-1$
                "Are you sure you want to delete user(s) '" + sb.toString() + "'")) { //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$

            String errMessage = executeDropUserSQL(userList);
            if (errMessage != null) {
                MessageDialog.openError(securityComposite.getComp().getShell(),
                        "User drop error", errMessage); //$NON-NLS-1$
                return;
            }

            securityComposite.refresh();
        }

    }

    /**
     * @param userList
     * @return error message if any or null if all's well
     */
    private String executeDropUserSQL(List userList) {
        // Empty means success; every failure appends text here, and the method turns it into its
        // return value.
        StringBuffer errMsg = new StringBuffer();

        Statement stmt = null;
        SQLConnection conn = null;
        // Defaults to true, so the finally block switches auto-commit back on if reading the
        // current setting throws.
        boolean isAutoCommitOn = true;
        try {
            conn = sessionTreeNode.getConnection();
            isAutoCommitOn = conn.getAutoCommit();
            // With auto-commit off, every REVOKE and DROP in the batch is committed or rolled back
            // together.
            conn.setAutoCommit(false);
            stmt = conn.createStatement();

            for (int i = 0; i < userList.size(); i++) {
                UserRow user = (UserRow) userList.get(i);

                final String userName = user.getValue(0).toString();
                // quote-escaped name for use inside the SQL string literals
                final String escapedName = userName.replace("'", "''"); //$NON-NLS-1$ //$NON-NLS-2$
                // skip revoking privileges of the logged-in user
                if (!isLoggedInUser(userName)) {
                    // revoke system privilieges
                    if ("Yes".equalsIgnoreCase((String) user.getValue(3))) { //$NON-NLS-1$
                        // Column 3 reading "Yes", in any case, adds a DBA revoke; a null value
                        // gives false, because equalsIgnoreCase returns false for null.
                        stmt.addBatch("REVOKE DBA FROM '" + escapedName + "'"); //$NON-NLS-1$ //$NON-NLS-2$

                    }
                    // Column 4 reading "Yes" adds a RESOURCE revoke in the same way.
                    if ("Yes".equalsIgnoreCase((String) user.getValue(4))) { //$NON-NLS-1$
                        stmt.addBatch("REVOKE RESOURCE FROM '" + escapedName + "'"); //$NON-NLS-1$ //$NON-NLS-2$
                    }
                }

                // Added for every selected row, including the logged-in user, whose revokes were
                // skipped.
                stmt.addBatch("DROP USER '" + escapedName + "'"); //$NON-NLS-1$ //$NON-NLS-2$

            }
            // A user with both flags set plus a second user with neither queues four statements,
            // so four update counts come back.
            int[] result = stmt.executeBatch();
            for (int k = 0; k < result.length; k++) {
                // Each failed entry appends the same text, so two failures repeat it twice; any
                // failed entry leads to a rollback of the whole batch.
                if (result[k] == Statement.EXECUTE_FAILED) {
                    errMsg.append("Failed to drop User"); //$NON-NLS-1$
                }
            }

            if (errMsg.length() == 0) {
                conn.commit();
            } else {
                conn.rollback();
            }
        } catch (SQLException e) {
            // A BatchUpdateException is an SQLException, so a driver that throws instead of
            // marking entries also ends up here, with its message attached.
            errMsg.append("Failed to drop user;" + e.getMessage()); //$NON-NLS-1$
            e.printStackTrace();

            try {
                conn.rollback();
            } catch (SQLException e1) {
                e1.printStackTrace();

            }

        } finally {
            try {
                stmt.close();
                // Puts the connection back into the auto-commit state it had before this method
                // ran.
                conn.setAutoCommit(isAutoCommitOn);
            } catch (Throwable e) {
                e.printStackTrace();
            }

        }

        if (errMsg.length() > 0) {
            return errMsg.toString();
        }

        return null;
    }

    /**
     * Returns true, after showing an error, when a selected user is the logged-in user and the
     * count is above one. Dropping yourself therefore passes only when the count is one, or zero
     * when the count query fails.
     */
    private boolean isDropSelf(List userList) {

        for (int i = 0; i < userList.size(); i++) {
            UserRow user = (UserRow) userList.get(i);
            String userName = (String) user.getValue(0);
            if (isLoggedInUser(userName) && userCount() > 1) {
                MessageDialog.openError(
                        securityComposite.getComp().getShell(),
                        "User Drop error", //$NON-NLS-1$
                        "You can only drop the logged-in user '" + userName + "' if this is the last internal user.");
                return true;
            }
        }
        return false;
    }

    /**
     * Compares the name with DatabaseMetaData.getUserName, ignoring case; an SQLException is
     * printed and gives false.
     */
    private boolean isLoggedInUser(String userName) {

        SQLConnection conn = null;

        try {
            conn = sessionTreeNode.getSQLConnection();

            DatabaseMetaData metaData = conn.getSQLMetaData().getJDBCMetaData();

            if (metaData.getUserName().equalsIgnoreCase(userName)) {
                return true;
            }
        } catch (SQLException excep) {

            excep.printStackTrace();
        }
        return false;
    }

    /**
     * Returns 0 when the query fails or yields no row; the COUNT(*) value is read as a long and
     * narrowed to int.
     */
    private int userCount() {

        SQLConnection conn = null;
        int userCount = 0;
        ResultSet rs = null;
        Statement st = null;
        long result = 0L;

        try {
            conn = sessionTreeNode.getSQLConnection();
            st = conn.createStatement();
            rs = st.executeQuery("SELECT Count(*) FROM PUB.\"_User\" "); //$NON-NLS-1$

            if (rs.next()) {
                result = rs.getLong(1);
                userCount = new Long(result).intValue();
            }
        } catch (SQLException excep) {

            excep.printStackTrace();
        } finally {
            try {
                rs.close();
                st.close();
            } catch (Throwable e) {
                e.printStackTrace();
            }

        }

        return userCount;
    }

    /**
     * Must be called before run, or run does nothing.
     */
    public void setSelection(ISelection selection) {
        this.selection = selection;

    }

    public String getText() {
        return "Drop OpenEdge User";
    }

    public String getToolTipText() {
        return "Drop user from database";
    }

    public ImageDescriptor getImageDescriptor() {
        return img;
    }

    public ImageDescriptor getHoverImageDescriptor() {
        return img;
    }
}
