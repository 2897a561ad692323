/*
 * Common base for the edit-schema actions, giving them precondition checks to call at the start of
 * run. isDBA and checkProgrssDBVersion delegate to OEDetailLog and Dictionary. isTableFrozen and
 * isColumnIndexed each run a parameterised query against the PUB system catalog tables on the
 * session's connection. Both query helpers turn any SQL or close failure into false, printing the
 * stack trace and logging at debug level, so callers go on as if the table were unfrozen or the
 * column unindexed.
 */
package net.sourceforge.obdafen.ext.progress.editschema.actions;

import java.sql.PreparedStatement;
import java.sql.ResultSet;

import net.sourceforge.obdafen.ext.progress.viewschema.tablepanels.OEDetailLog;
import net.sourceforge.obdafen.sessiontree.model.SessionTreeNode;
import net.sourceforge.obdafen.sessiontree.model.utility.Dictionary;
import net.sourceforge.squirrel_sql.fw.sql.SQLConnection;
import net.sourceforge.squirrel_sql.fw.util.log.ILogger;
import net.sourceforge.squirrel_sql.fw.util.log.LoggerController;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.dialogs.MessageDialog;

public abstract class BaseAction extends Action {
    
    private final static ILogger s_log = 
        LoggerController.createLogger(BaseAction.class);
    
    public boolean isDBA(SessionTreeNode session) {
        
        return OEDetailLog.isDBA(session);
        
    }

	public boolean checkProgrssDBVersion(SessionTreeNode session) {
		return Dictionary.checkProgrssDBVersion(session.getSQLConnection());	
	}
	
    /**
     * Returns the _Frozen flag of the _File row matching owner and tableName, or false when no row
     * matches. If showMessage is true and the table is frozen, an error dialog with a null parent
     * shell is shown before returning.
     */
    public boolean isTableFrozen(SessionTreeNode sessionNode, String owner, String tableName, boolean showMessage){
    	PreparedStatement stmt = null;
    	ResultSet resultSet = null;
    	SQLConnection conn = null;
    	boolean frozenFlag = false;
    	String sql = "SELECT  \"_Frozen\" FROM PUB.\"_File\"  WHERE \"_owner\" = ? AND \"_File-Name\" = ?";
    	try {
    		conn = sessionNode.getConnection();
    		stmt = conn.prepareStatement(sql);
    		// The owner fills the first placeholder and the table name the second, matching the
    		// order of the WHERE clause.
    		stmt.setString(1, owner);
    		stmt.setString(2, tableName);
    		resultSet = stmt.executeQuery();
    		// Only the first matching row is read; any further rows are ignored.
    		if(resultSet.next())
    			frozenFlag = resultSet.getBoolean(1);
    	}
    	catch(Exception e) {
    		frozenFlag = false;
    		e.printStackTrace();
    		s_log.debug("Error in BaseAction:isTableFrozen() ", e);
     	}
    	finally {
    		try {
    			if(stmt != null) stmt.close();
    			if(resultSet != null) resultSet.close();
        	}
        	catch(Exception e) {
           		e.printStackTrace();
        		// A failure while closing also resets the flag, so a table already read as frozen
        		// is reported as unfrozen if a close throws.
        		frozenFlag = false;
        		s_log.debug("Error in BaseAction:isTableFrozen() ", e);
        	}
    	}
      	if(frozenFlag && showMessage) {
    		MessageDialog.openError(null, "Table frozen check", "The table is frozen and cannot be modified.\n You must use the Data Administration tool to unfreeze this table.");
    	}
      	return frozenFlag;
    }
    
    /**
     * Returns true when at least one index of the named table contains the named column. The query
     * joins _File to _Index on _File-recid, and _Index-Field to both _Index and _Field on their
     * recid columns.
     */
    public boolean isColumnIndexed(SessionTreeNode sessionNode, String schemaName, String colName, String tableName) {
    	PreparedStatement stmt = null;
    	ResultSet resultSet = null;
    	SQLConnection conn = null;
    	boolean isIndexed = false;
    	String sql = "SELECT \"_Index-Name\" FROM  PUB.\"_File\", PUB.\"_Field\" , PUB.\"_Index\", PUB.\"_Index-Field\" WHERE  \"_File\".\"_File-name\" = ? AND \"_File\".\"_Owner\" = ? " +
    			"AND \"_File\".rowid  = \"_Index\".\"_File-recid\" " +
    			"AND \"_Field\".\"rowid\"  = \"_Index-Field\".\"_Field-recid\" " +
    			"AND \"_Index\".\"rowid\"  = \"_Index-Field\".\"_Index-recid\" " +
    			"AND \"_Field\".\"_Field-Name\" = ?";
    	
    	try {
    		conn = sessionNode.getConnection();
    		stmt = conn.prepareStatement(sql);
    		// The placeholders take table name, owner, then column name, an order that differs
    		// from the method's parameter order.
    		stmt.setString(1, tableName);
    		stmt.setString(2, schemaName);
    		stmt.setString(3, colName);
     		resultSet = stmt.executeQuery();
    		// One row is enough to prove the column is indexed; the index name itself is not read.
    		if(resultSet.next())
    			isIndexed = true;
    	}
    	catch(Exception e) {
    		isIndexed = false;
     		e.printStackTrace();
     		s_log.debug("Error in BaseAction:isColumnIndexed() ", e);
    	}
    	finally {
    		try {
    			if(stmt != null) stmt.close();
    			if(resultSet != null) resultSet.close();
        	}
        	catch(Exception e) {
         		e.printStackTrace();
        		isIndexed = false;
         		s_log.debug("Error in BaseAction:isColumnIndexed() ", e);
        	}
    	}
    	return isIndexed;
    }
}
