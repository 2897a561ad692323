package net.sourceforge.obdafen.ext.progress.editschema.dbAdmin;

import net.sourceforge.obdafen.sessiontree.model.SessionTreeNode;
import net.sourceforge.squirrel_sql.fw.sql.SQLConnection;

/**
 * Manages the connection.
 */
public class ConnectionManager {

	/** 
	 * Not instantiable; the connection is held statically.
	 */	
    private ConnectionManager(){
    	
    }

    /** The database connection*/
    private static SQLConnection sqlCon = null;
    
    /** 
	 * returns the connection of the given session node
	 * @param sessionNode 
	 * @return SQLConnection Connection class
	 */	
    public static SQLConnection getNewConnection(final SessionTreeNode sessionNode){
    	try {
	    	sqlCon = sessionNode.getSQLConnection();
    	
    	} catch (Exception ex){
    		ex.printStackTrace();
    		// Any failure, including a null sessionNode, clears the shared field, so this returns
    		// null rather than a connection left by an earlier call.
    		sqlCon = null;
    	}
    	return sqlCon;
    }
}
