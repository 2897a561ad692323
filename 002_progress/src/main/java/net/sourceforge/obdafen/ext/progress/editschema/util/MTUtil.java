package net.sourceforge.obdafen.ext.progress.editschema.util;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.HashMap;

import net.sourceforge.obdafen.sessiontree.model.SessionTreeNode;
import net.sourceforge.squirrel_sql.fw.sql.SQLConnection;

/**
 * Utility methods to work OpenEdge DBs using the OE client side driver,
 * but not over a progress specific datatype or atribute.
 * 
 *
 */
public class MTUtil {

    public static final String DB_VERSION_11_0 = "11.0";

    private static final int SUPER_TENANT_ID = -1;

    public static boolean canNodeMT(SessionTreeNode node) {
        return DataHandler.isDBMultitenant(node);
    }

    /**
     * The schema is always PUB. Returns true only when the first row's first column is "1"; a null
     * result set, no rows or an SQLException all give false.
     */
    public static boolean isNodeMT(SessionTreeNode node, String tableName, String type) {
        ResultSet rsIsMT = DataHandler.getIsMultitenantAttr(node, "PUB", tableName, type);

        if (rsIsMT != null) {
            try {
                if (rsIsMT.next()) {
                    final boolean isMT = "1".equalsIgnoreCase(rsIsMT.getString(1));
                    return isMT;
                }
            } catch (SQLException e) {
                return false;
            } finally {
                try { rsIsMT.close(); } catch (SQLException e2) { DataHandler.LOGGER.error("Error firing isMT query to DB", e2); }
            }
        }

        return false;
    }


    public static boolean isSuperTenant(SessionTreeNode sessionNode) {
        boolean result = false;

        String isTenantQuery = "SELECT TENANTID() FROM SYSPROGRESS.SYSCALCTABLE";

        ResultSet rs = null;
        PreparedStatement ps = null;

        try {
            ps = sessionNode.getConnection().prepareStatement(isTenantQuery);
            rs = ps.executeQuery();

            // TENANTID() returns -1 for the super tenant.
            if (rs != null && rs.next()) {
                int tenantId = rs.getInt(1);
                // when tenantid is -1 then the current user is a Super Tenant.
                result = (tenantId == SUPER_TENANT_ID);
            }
        } catch (Exception e) {
            // Failures are logged only for version 11 or later; for older versions they are
            // silent. Either way the result is false.
            if (isDatabaseVersionEqualsOrGreater110(sessionNode)) {
                DataHandler.LOGGER.error("Error firing isSuperTenant to DB", e);
            }
            return false;
        } finally {
            try { if (rs != null) { rs.close(); } } catch (SQLException e) {}
            try { if (ps != null) { ps.close(); } } catch (SQLException e) {}
        }

        return result;
    }

    /**
     * Will return the DB version string. Null or blank will be returned in case the version is
     * not know or result could not be received from the DB.
     *
     * @param node
     * @return
     */
    public static String getDatabaseVersion(SessionTreeNode node) {
       return getDatabaseVersion(node.getConnection());
    }

    /**
     * Will return the DB version string. Null or blank will be returned in case the version is
     * not know or result could not be received from the DB.
     *
     * @param conn
     * @return
     */
    public static String getDatabaseVersion(SQLConnection conn){
        // Returns "" when the metadata call throws SQLException.
        String version = "";
        try {
            version = conn.getSQLMetaData().getDatabaseProductVersion();
        } catch (SQLException e) {
            DataHandler.LOGGER.error("Erroe while getting database version.", e);
        }
        return version;
    }

    /**
     * Returns true if database version is equal to or greater than 11.0.
     * Else it returns false. <br/>
     * 
     */
    public static boolean isDatabaseVersionEqualsOrGreater110(SessionTreeNode node) {
        String dbVersion = getDatabaseVersion(node);

        // Requires a non-null version. "11.7.4" gives 11, so true; "10.2B" gives 10, so false. ""
        // splits to [""], parseInt throws, so false. Length 0 occurs only for strings made of
        // dots.
        String[] dbVersions = dbVersion.split("\\.");

        if(dbVersions.length == 0){
            return false;
        }

        try {
            int mainVersion = Integer.parseInt(dbVersions[0]);

            if(mainVersion >= 11){
                return true;
            }else{
                return false;
            }
        } catch (NumberFormatException e) {
            return false;
        }
    }
   
    /**
     * This method returns <br/>
     * true  - if the table has a default tenant area. <br/>
     * false - otherwise.
     * <br/><br/>
     * @param sessionNode
     * @param tableName
     * @return
     */
    public static boolean isTenantArea(SessionTreeNode sessionNode, String tableName) {
    	
    	// True when the map's "Default" entry is present and non-empty.
    	HashMap map = DataHandler.getTableAreaForTenants(sessionNode, tableName);
    	
    	boolean isTenantArea = false;
    	
    	if(map != null) {
    		String area = (String) map.get("Default");
    		
    		isTenantArea = area!=null && !"".equals(area);
    	}
    	
    	return isTenantArea;    		    	
    }
    
    /**
     * Will return the default tenant area where all the new tenants created 
     * would have their private storage area.
     * @param sessionNode
     * @param tableName
     * @return
     */
    public static String getDefaultTenantArea(SessionTreeNode sessionNode, String tableName) {
    	HashMap map = DataHandler.getTableAreaForTenants(sessionNode, tableName);
    	String tenantArea = null;
    	if(map != null) {
    		tenantArea = (String) map.get("Default");
    	}
    	
    	// Callers get "" rather than null when there is no map or no "Default" entry.
    	if(tenantArea == null) {
    		tenantArea = "";
    	}
    	
    	return tenantArea;
    }
}
