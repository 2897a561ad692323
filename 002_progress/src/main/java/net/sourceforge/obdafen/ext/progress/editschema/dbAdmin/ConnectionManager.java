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
	 * returns the shared connection, taking it from the session node on first use
	 * @param sessionNode 
	 * @return SQLConnection Connection class
	 */	
    public static SQLConnection getNewConnection(final SessionTreeNode sessionNode){
    	try {
	    	if(sqlCon == null){	    	
	    		sqlCon = sessionNode.getSQLConnection();
	    	}
    	
    	} catch (Exception ex){
    		ex.printStackTrace();
    	}
    	return sqlCon;
    }
}
