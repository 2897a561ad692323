package net.sourceforge.obdafen.ext.progress.editschema.dbAdmin;

import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import net.sourceforge.obdafen.ext.progress.editschema.model.TriggerModel;
import net.sourceforge.obdafen.ext.progress.editschema.util.ResourceHandler;
import net.sourceforge.obdafen.ext.progress.editschema.util.TriggerUtil;
import net.sourceforge.obdafen.sessiontree.model.SessionTreeNode;
import net.sourceforge.squirrel_sql.fw.sql.SQLConnection;
import net.sourceforge.squirrel_sql.fw.util.log.ILogger;
import net.sourceforge.squirrel_sql.fw.util.log.LoggerController;

/**
 * Provides management related to table 4GL triggers
 */
public class TriggerManager implements ISchemaAttributeConstants {
    /**
     * log instance 
     */
    public static final ILogger LOGGER = LoggerController.createLogger(TriggerManager.class);
    /**
     * Replication Events proKeywords
     */
    public static final Map REPL_TRIGGER_KEY_WORDS_MAP = new HashMap();
    
    static {
    	REPL_TRIGGER_KEY_WORDS_MAP.put("REPLICATION-CREATE" ,"REPL_CREATE");
    	REPL_TRIGGER_KEY_WORDS_MAP.put("REPLICATION-DELETE" ,"REPL_DELETE");
    	REPL_TRIGGER_KEY_WORDS_MAP.put("REPLICATION-WRITE" ,"REPL_WRITE");
    }
    
	/**
	 * Create trigger.
	 * @param sessionNode to get a connection.
	 * @param owner 
	 * @param model contains triggers info. 
	 * @return String null on success, error message on failure.
	 */
	public static  String createTrigger(final SessionTreeNode sessionNode
		, String owner, final TriggerModel model) {
		//return string
		String errMsg = null;
		//Prepared statement
		PreparedStatement stmt = null;
		//sql conneciton
		SQLConnection conn = null;
		//buffer to construct query
		StringBuffer createTriggerSQL = null;
		//get the trigger event name from Progress
		String eventName = getProEvent(model.getTriggerEvent()
				, model.isColumnTrigger());
		//field trigger
		if (model.isColumnTrigger()) {
			createTriggerSQL = new StringBuffer("CREATE PRO_CLIENT_FIELD_TRIGGER");		
		} else { //file trigger
			createTriggerSQL = new StringBuffer("CREATE PRO_CLIENT_FILE_TRIGGER");
		}
		//override
		String override;
		// The override flag is sent as the quoted literal 'y' or 'n'.
		if (model.isOverride()) {
			override = "y";
		} else {
			override = "n";			
		}
		//try block
		try {			
			createTriggerSQL.append(" ON");
			// The table name is double-quoted but the owner is not, e.g. owner PUB and table
			// Customer give ` ON PUB."Customer" `.
			createTriggerSQL.append(new StringBuilder(" ").
					append(owner).append(".\"").append(model.getTableName()).append("\" ").toString());
			if (model.isColumnTrigger()) {
				createTriggerSQL.append(
					new StringBuilder("( \"").append(model.getColumnName())
					.append("\") ").toString());
			}
			createTriggerSQL.append(
				new StringBuilder("FOR ").append(eventName).append(" ").toString());
			createTriggerSQL.append(
				new StringBuilder("PRO_PROCNAME '")
					.append(model.getProcName().replace('\\', '/')).append("' ")
				.toString());
			createTriggerSQL.append(
				new StringBuilder("PRO_OVERRIDEABLE '").append(override)
						.append("' ").toString());
			if (model.isCheckCrc()) {
				// PRO_CRC is the last clause and gets no trailing space. Any clause added after it
				// needs a leading space.
				createTriggerSQL.append(
					new StringBuilder("PRO_CRC ").append(model.getTrigCrc())
				.toString());
			}
		} catch (Exception e) {
			e.printStackTrace();
			LOGGER.error(new StringBuilder("Error in TriggerManager:createTrigger(): ")
				.append(e).toString());
			// If building the statement throws, create returns an error before any connection is
			// touched.
			return new StringBuilder("Failed to create trigger ")
			.append(e.getMessage()).toString();
		}
		System.out.println(new StringBuilder(" query is ")
			.append(createTriggerSQL.toString()).toString());
		//autocommit
		boolean isAutoCommitOn = false;
		//execute the query
		try {
			conn = sessionNode.getConnection();
			isAutoCommitOn = conn.getAutoCommit();
			// Autocommit is switched off so the commit or rollback below decides the outcome. The
			// caller's setting is restored in the finally block.
			conn.setAutoCommit(false);
			stmt = conn.prepareStatement(createTriggerSQL.toString());
			int result = stmt.executeUpdate();
			// The trigger is committed only when the update did not report EXECUTE_FAILED.
			if (result == Statement.EXECUTE_FAILED) {
				errMsg = "Failed to create trigger";
			} else {
				conn.commit();
			}
		} catch (SQLException e) {
			if (conn != null) {
				try {
					// The rollback is attempted only when a connection was obtained, and a failure
					// here is only printed.
					conn.rollback();
				} catch (Exception ex) {
					ex.printStackTrace();
				}
			}
			errMsg = new StringBuilder("Failed to create trigger ")
			.append(e.getMessage()).toString();
			e.printStackTrace();
			LOGGER.error(new StringBuilder("Error in TriggerManager:createTrigger(): ")
				.append(e).toString());
		} finally {
			try {
				if (stmt != null) {
					stmt.close();
				}
				// This puts back the autocommit mode that was read before the statement ran.
				conn.setAutoCommit(isAutoCommitOn);
			} catch (SQLException e) {
				errMsg = new StringBuilder("Failed to create trigger ")
				.append(e.getMessage()).toString();
				e.printStackTrace();
				LOGGER.error(new StringBuilder("Error in TriggerManager:createTrigger(): ")
					.append(e).toString());
			}
		}
		return errMsg;
	}
	/**
	 * alter the trigger.
	 * @param sessionNode - to get a connection.
	 * @param owner
	 * @param model has trigger info.
	 * @return String null on success; error message on failure.
	 */
	public static String alterTrigger(final SessionTreeNode sessionNode
		, String owner, final TriggerModel model) {
		//method return string
		String errMsg = null;
		//prepared statement
		PreparedStatement stmt = null;
		//sql connection
		SQLConnection conn = null;
		//query buffer
		StringBuffer alterTriggerSQL = null;
		// Get the trigger event name from progress.
		String eventName = getProEvent(model.getTriggerEvent()
				, model.isColumnTrigger());
		//field trigger
		if (model.isColumnTrigger()) {
			alterTriggerSQL = new StringBuffer("ALTER PRO_CLIENT_FIELD_TRIGGER");		
		} else { //file trigger
			alterTriggerSQL = new StringBuffer("ALTER PRO_CLIENT_FILE_TRIGGER");
		}
		//override
		String override;
		if (model.isOverride()) {
			override = "y";
		} else {
			override = "n";			
		}
		//try block
		try {			
			alterTriggerSQL.append(" ON");
			alterTriggerSQL.append(new StringBuilder(" ").
					append(owner).append(".\"").append(model.getTableName()).append("\" ").toString());
			if (model.isColumnTrigger()) {
				alterTriggerSQL.append(
					new StringBuilder("( \"").
						append(model.getColumnName())
						.append("\") ").toString());
			}
			alterTriggerSQL.append(
				new StringBuilder("FOR ").append(eventName).append(" ").toString());
			// The procedure clause is left out entirely when the name is null or empty, so an
			// alter need not restate it.
			if ((model.getProcName() != null) 
					&& (!"".equals(model.getProcName()))) {
				alterTriggerSQL.append(
					new StringBuilder("PRO_PROCNAME '")
						.append(model.getProcName().replace('\\', '/'))
					.append("' ").toString());
			}
			alterTriggerSQL.append(
				new StringBuilder("PRO_OVERRIDEABLE '")
					.append(override).append("' ").toString());
			if (model.isCheckCrc()) {
				alterTriggerSQL.append(
					new StringBuilder("PRO_CRC ").append(model.getTrigCrc())
				.toString());
			} else {
				// Unlike create, alter always writes a CRC clause, setting it to NULL when CRC
				// checking is off.
				alterTriggerSQL.append("PRO_CRC NULL ");
			}
		} catch (Exception e) {
			e.printStackTrace();
			LOGGER.error(new StringBuilder("Error in TriggerManager:alterTrigger(): ")
				.append(e).toString());
		}
		//auto commit
		boolean isAutoCommitOn = false;
		//execute the modified query
		try {
			conn = sessionNode.getConnection();
			isAutoCommitOn = conn.getAutoCommit();
			conn.setAutoCommit(false);
			stmt = conn.prepareStatement(alterTriggerSQL.toString());
			int result = stmt.executeUpdate();
			if (result == Statement.EXECUTE_FAILED) {
				errMsg = "Failed to alter trigger";
			} else {
				conn.commit();
			}
		} catch (SQLException e) {
			if (conn != null) {
				try {
					conn.rollback();
				} catch (Exception ex) {
					ex.printStackTrace();
				}
			}
			errMsg = new StringBuilder("Failed to alter trigger ")
			.append(e.getMessage()).toString();
			e.printStackTrace();
			LOGGER.error(new StringBuilder("Error in TriggerManager:alterTrigger(): ")
				.append(e).toString());
		} finally {
			try {
				if (stmt != null) {
					stmt.close();
				}
				conn.setAutoCommit(isAutoCommitOn);
			} catch (SQLException e) {
				errMsg = new StringBuilder("Failed to alter trigger ")
				.append(e.getMessage()).toString();
				e.printStackTrace();
				LOGGER.error(new StringBuilder("Error in TriggerManager:alterTrigger(): ")
					.append(e).toString());
			}
		}
		return errMsg;
	}	
 
	/**
	 * returns the Progress event name.
	 * @param eventName.
	 * @param isColumnTrigger
	 * @return String corresponding eventName.
	 */
	private static String getProEvent(final String eventName
		, final boolean isColumnTrigger) {
		// A column trigger matching the first column event maps to the first Progress column
		// event. Everything else is looked up by position, so TRIGGER_EVENTS and
		// PRO_TRIGGER_EVENTS must stay index-aligned.
		if (isColumnTrigger && COLUMN_TRIGGER_EVENTS[0].equals(eventName)) {
				return PRO_COLUMN_TRIGGER_EVENTS[0];
		} else {
			for (int i = 0; i < TRIGGER_EVENTS.length; i++) {
				if (TRIGGER_EVENTS[i].equals(eventName)) {
					return PRO_TRIGGER_EVENTS[i];
				}
			}
		}
		// An unmatched event yields an empty string, so the SQL gets an empty FOR clause.
		return "";
	}
	/**
	 * This routine returns the string related to the error
	 * and failure .
	 */
	public final static String dropTriggerFromDB(
		final SessionTreeNode sessionNode, String owner
		, final List tableTriggerList, final List columnTriggerList
		, final List tableListForTable4GLTriggers
		, final List tableListForColumn4GLTriggers) {
		//return string
		String errorMsg = null;
		//statement
		Statement stmt = null;
		// SQL Connection
		SQLConnection conn = null;
		// For table triggers.
		Iterator tableTriggerItr = tableTriggerList.iterator();
		// For column triggers.
		Iterator columnTriggerItr = columnTriggerList.iterator();
		// Tables owning the table triggers.
		Iterator tableTriggerTableItr = tableListForTable4GLTriggers.iterator();
		// Tables owning the column triggers.
		Iterator columnTriggerTableItr = tableListForColumn4GLTriggers.iterator();
		//SQL query
		StringBuffer dropTriggerSQL = null;
		//auto commit
		boolean isAutoCommitOn = false;
		//try block
		try {
			conn = sessionNode.getConnection();
			isAutoCommitOn = conn.getAutoCommit();
			// All drops run in one transaction, so they are committed together or not at all.
			conn.setAutoCommit(false);
			stmt = conn.createStatement();
			// tables.
			if (tableTriggerList.size() > 0) {
				// Each table trigger becomes its own batch entry, e.g. DROP
				// PRO_CLIENT_FILE_TRIGGER ON PUB."Customer" FOR PRO_CREATE.
				dropTriggerSQL = new StringBuffer("DROP PRO_CLIENT_FILE_TRIGGER ON ");
				while (tableTriggerItr.hasNext()) {
					// Gets the trigger object name.
					String triggerDetail = tableTriggerItr.next().toString();
					String triggerEvent = TriggerUtil
						.getTriggerObjectName(triggerDetail).trim();
					// The table list is read in step with the trigger list, so entry i of each
					// must describe the same trigger. Both lists must have the same length and
					// order, or next() runs out or pairs the wrong table.
					String tableName = tableTriggerTableItr.next().toString(); 
					dropTriggerSQL.append(owner + "." + "\""+ tableName.trim() + "\"");
					dropTriggerSQL.append(" FOR ");
					if (triggerEvent.equals("REPLICATION-CREATE") 
							|| triggerEvent.equals("REPLICATION-DELETE") 
							|| triggerEvent.equals("REPLICATION-WRITE")) {
						// Replication events arrive with hyphens, but the DROP keyword uses the
						// underscore form. For example, "REPLICATION-WRITE" becomes "REPL_WRITE",
						// which is emitted as "PRO_REPL_WRITE".
						triggerEvent = REPL_TRIGGER_KEY_WORDS_MAP
								.get(triggerEvent).toString();
					}
					dropTriggerSQL.append("PRO_" + triggerEvent.trim());
					System.out.println(new StringBuilder("#### Drop SQL Query :")
						.append(dropTriggerSQL.toString()).toString());
					// Adds the drop statement for triggers into statement.
					stmt.addBatch(dropTriggerSQL.toString());
					// Re-initialise the
					// dropTriggerSQL for the formation of dropping the
					// query with
					// the next trigger object name.
					dropTriggerSQL = new StringBuffer("DROP PRO_CLIENT_FILE_TRIGGER ON ");
				}
			}
			// columns.
			if (columnTriggerList.size() > 0) {
				// Field trigger drops also name the column, e.g. ON PUB."Customer" ("Name")  FOR
				// PRO_ASSIGN.
				dropTriggerSQL = new StringBuffer("DROP PRO_CLIENT_FIELD_TRIGGER ON ");
				while (columnTriggerItr.hasNext()) {
					// Gets the trigger object name.
					String triggerDetail = columnTriggerItr.next().toString();
					String triggerColumnName = TriggerUtil
						.getTriggerObjectName(triggerDetail);
					// The column trigger list and its table list must likewise line up entry by
					// entry.
					String tableName = columnTriggerTableItr.next().toString();
					dropTriggerSQL.append(owner + "." 
						+ "\"" + tableName.trim() + "\"");
					dropTriggerSQL.append(" (\"" + triggerColumnName.trim() + "\") ");
					dropTriggerSQL.append(" FOR ");
					// Field triggers are always dropped for the PRO_ASSIGN event, whatever event
					// the detail string names.
					dropTriggerSQL.append("PRO_ASSIGN");
					System.out.println(new StringBuilder("#### Drop SQL Query :")
						.append(dropTriggerSQL.toString()).toString());
					// Adds the drop statement for triggers into statement.
					stmt.addBatch(dropTriggerSQL.toString());
					// Re-initialise the
					// dropTriggerSQL for the formation of dropping the
					// query with
					// the next trigger object name.
					dropTriggerSQL = new StringBuffer("DROP PRO_CLIENT_FIELD_TRIGGER ON ");
				}
			}
			// Executes the batch of queries and returns the array
			// having error codes.
			int result[] = stmt.executeBatch();
			// Records an error message if any drop trigger
			// statement failed.
			for (int i = 0; i < result.length; i++) {
				// Any single failed batch entry sets the error message and prevents the commit
				// below.
				if (result[i] == Statement.EXECUTE_FAILED) {
					errorMsg = ResourceHandler.getResourceString(" ");
				}
			}
			// The commit happens only when no batch entry reported EXECUTE_FAILED.
			if (errorMsg == null) {
				conn.commit();
			}
		} catch (Exception e) {
			if (conn != null) {
				try {
					conn.rollback();
				} catch (Exception ex) {
					ex.printStackTrace();
				}
			}
			// The exception message becomes the returned error, and the transaction is rolled back
			// first.
			errorMsg = e.getMessage();
			LOGGER.error(errorMsg);
			e.printStackTrace();
		} finally {
			try {
				if (stmt != null) {
					stmt.close();
				}
				conn.setAutoCommit(isAutoCommitOn);
			} catch (Exception e) {
				// A failure while closing or restoring autocommit replaces any earlier message
				// with a "Drop Trigger : " prefixed one.
				errorMsg = new StringBuilder("Drop Trigger : ")
					.append(e.getMessage()).toString();
				LOGGER.error(errorMsg);
				e.printStackTrace();
			}
		}
		// Sends the error or failure message if any
		// otherwise returns null.
		return errorMsg;
	}
}
