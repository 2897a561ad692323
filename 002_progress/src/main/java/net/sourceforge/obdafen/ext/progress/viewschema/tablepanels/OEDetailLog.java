package net.sourceforge.obdafen.ext.progress.viewschema.tablepanels;

import java.sql.PreparedStatement;
import java.sql.ResultSet;

import net.sourceforge.obdafen.dbviewer.details.IDetailLogDisplay;
import net.sourceforge.obdafen.sessiontree.model.SessionTreeNode;
import net.sourceforge.squirrel_sql.fw.sql.SQLConnection;
import net.sourceforge.squirrel_sql.fw.util.log.ILogger;
import net.sourceforge.squirrel_sql.fw.util.log.LoggerController;

import org.eclipse.jface.dialogs.MessageDialog;

/**
 * Helpers of the OpenEdge panels: error logging and the DBA check.
 */
public class OEDetailLog {

    private static final ILogger LOGGER = LoggerController.createLogger(OEDetailLog.class);

    /** Part of the OpenEdge SQL error raised when a value is wider than the column's SQL width. */
    private static final String LENGTH_EXCEEDED = "max length";

    /**
     * Tells whether the logged-in user has DBA rights (_Sysdbauth._Dbaacc = 'y').
     */
    public static boolean isDBA(SessionTreeNode sessionNode) {
        SQLConnection conn = sessionNode.getSQLConnection();
        try (PreparedStatement ps = conn.prepareStatement("SELECT \"_Dbaacc\" FROM PUB.\"_Sysdbauth\" WHERE \"_Grantee\" = ?")) {
            ps.setString(1, conn.getSQLMetaData().getJDBCMetaData().getUserName());
            ResultSet rs = ps.executeQuery();
            return rs.next() && "y".equalsIgnoreCase(String.valueOf(rs.getString(1)).trim());
        } catch (Exception e) {
            LOGGER.debug("Error in OEDetailLog:isDBA() ", e);
            return false;
        }
    }

    /**
     * Logs the error (at error level when isError, else at debug level) and
     * shows the message with the error's text on the panel's log display, if any.
     */
    public static void setLog(String message, Throwable e, boolean isError, IDetailLogDisplay detailLog) {
        if (isError)
            LOGGER.error(message, e);
        else
            LOGGER.debug(message, e);
        if (detailLog != null)
            detailLog.setMessage(message + ": " + e.getMessage());
    }

    /**
     * When the error says a value exceeds the SQL width of its column, tells
     * the user how to widen the columns of the table or index.
     */
    public static void sqlLengthExceeded(Exception e, String objectKind) {
        if (e.getMessage() != null && e.getMessage().toLowerCase().indexOf(LENGTH_EXCEEDED) >= 0) {
            MessageDialog.openWarning(null, "SQL width exceeded", "A value of this " + objectKind
                    + " is wider than the SQL width of its column.\n"
                    + "Use the SQL Width option of the DBTOOL utility to adjust the SQL widths, then retry.");
        }
    }
}
