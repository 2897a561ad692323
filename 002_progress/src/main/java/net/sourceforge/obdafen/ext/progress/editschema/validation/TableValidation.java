package net.sourceforge.obdafen.ext.progress.editschema.validation;

import java.sql.PreparedStatement;
import java.sql.ResultSet;

import net.sourceforge.obdafen.sessiontree.model.SessionTreeNode;
import net.sourceforge.squirrel_sql.fw.sql.SQLConnection;

/**
 * This class contains all the methods to apply validation to the table edit
 * screen.
 *
 */
public class TableValidation extends BaseValidation {

	/**
	 * This method checks that a dump name was entered
	 *
	 * @param name takes in a string of the dump name that we will validate
	 * @return an error message, or an empty string if the name is valid
	 */
	public String validateDumpName(String name) {
		String msg = "";
		// Only a blank name is rejected here; name must not be null.
		if (name.trim().equalsIgnoreCase("")) {
			msg = "Please enter a value for the 'Dump File'.\n " +
					"It may not be left blank or unknown.";
		}
		return msg;
	}

	/**
	 * This method composes a SQL command to determine if a table with this
	 * name already exists for the owner.
	 *
	 * @param sessionNode reference to the current session
	 * @param owner the current owner
	 * @param input  the table name that we are comparing
	 * @param mode This can be an "add" or an "edit". If an edit then we need to exclude other edit sheet name
	 * @param tableName the current table name in edit mode
	 * @return true if a table with this name was found
	 */
	@Override
	public boolean isUniqueName(Object sessionNode, String owner, String input, String mode, String tableName) {
		boolean isUnique = false;
		if (sessionNode == null || owner == null) {
			return isUnique;
		}
		SessionTreeNode session = (SessionTreeNode) sessionNode;
		SQLConnection conn = null;
		PreparedStatement stmt = null;
		String sql = null;
		ResultSet rs = null;
		try {
			conn = session.getSQLConnection();

			// Despite the method name, true means a table with this name already exists for the
			// owner or as a foreign table. Any lookup error returns false, which reads as no
			// clash.
			if (mode.equals("AddTable")) {
			sql = "SELECT "
					+ "\"_File-Name\" "
					+ "FROM \"PUB\".\"_File\""
					+ " WHERE "
					+ "\"_File\".\"_File-Name\" = ?"
					+ " AND (\"_File\".\"_Owner\" = ?"
					// foreign tables belong to every schema, so a foreign table of the same name also matches
					+ " OR \"_File\".\"_Owner\" = 'Foriegn')";
			stmt = conn.prepareStatement(sql);
			stmt.setString(1, input);
			stmt.setString(2, owner);
			} else if (mode.equals("EditTable")) {
				sql = "SELECT "
					+ "\"_File-Name\" "
					+ "FROM \"PUB\".\"_File\""
					+ " WHERE "
					+ "\"_File\".\"_File-Name\" = ?"
					+ " AND \"_File\".\"_File-Name\" <> ?"
					+ " AND (\"_File\".\"_Owner\" = ?"
					+ " OR \"_File\".\"_Owner\" = 'Foriegn')";
				stmt = conn.prepareStatement(sql);
				stmt.setString(1, input);
				stmt.setString(2, tableName);
				stmt.setString(3, owner);
			} else {
				stmt = conn.prepareStatement(sql);
			}

			rs = stmt.executeQuery();
			while (rs.next()) {
				String fileName = rs.getString(1);

				// A row counts only if its name equals the input ignoring case. The query itself
				// compares with '='.
				if (fileName.equalsIgnoreCase(input)) {
					isUnique = true;
				}
			}
		} catch (Throwable e) {
			isUnique = false;
			LOGGER.error("Error in " + "TableValidation:isUniqueName(): " + e);
			e.printStackTrace();
		} finally {
			try {
				if (stmt != null) {
					stmt.close();
				}
				if (rs != null) {
					rs.close();
				}
			} catch (Throwable e) {
				LOGGER.error("Error in "
						+ "TableValidation:isUniqueName(): closing statement"
						+ " or result set objects " + e);
				e.printStackTrace();
			}
		}

		return isUnique;
	}

	/**
	 * This method is validating a message and an expression
	 */

	public String validateMsgAndExpr(String validationMsg, String validationExpr) {
			String msg = "";
			// A validation message and a validation expression must be given together or both left
			// blank. The message returned names whichever one is missing.
			if (! validationMsg.trim().equalsIgnoreCase("")) {
				if (validationExpr.trim().equalsIgnoreCase("")) {
					msg = "Please enter a validation expression to \n" + " go along with your validation message.";
					return msg;
				}	
			} else {
				if (! validationExpr.trim().equalsIgnoreCase("")) {
					msg = "Please enter a validation message to \n" + " go along with your validation expression.";
					return msg;
				}	
			}
			return msg;
	}
	 /**
	 * This method composes a SQL command to determine if dump name is a unique 
	 * dump name.
	 *
	 * @param sessionNode reference to the current session
	 * @param owner the current owner
	 * @param dumpFileStr  the dump file str that we are comparing
	 * @param mode This can be an "add" or an "edit". If an edit then we need to exclude other edit sheet name
	 * @param dumpName this is the original name passed in in edit mode, so we 
	 * don't match the existing name.
	 * @return an error message, or an empty string if the dump name is unique
	 */
	 public String isDumpFileUnique(Object sessionNode, String owner, String dumpFileStr, String mode, String dumpName) {
		String msg = "";
		if (sessionNode == null || owner == null) {
			return msg;
		}
		SessionTreeNode session = (SessionTreeNode) sessionNode;
		SQLConnection conn = null;
		PreparedStatement stmt = null;
		String sql = null;
		ResultSet rs = null;
		try {
			conn = session.getSQLConnection();

			if (mode.equals("AddTable")) {
			sql = "SELECT "
					+ "\"_File\".\"_Dump-name\" FROM \"PUB\".\"_File\" WHERE \"_File\".\"_Dump-name\" = "
					+ "?" + " AND (\"_File\".\"_Owner\" = 'PUB' "
					// foreign tables belong to every schema, so a foreign table's dump name also matches
					+ "OR \"_File\".\"_Owner\" = 'Foriegn') ";
			stmt = conn.prepareStatement(sql);
			stmt.setString(1, dumpFileStr);
			
			} else if (mode.equals("EditTable")) {
				sql = "SELECT "
					+ "\"_File\".\"_Dump-name\" FROM \"PUB\".\"_File\" WHERE \"_File\".\"_Dump-name\" = "
						+ "? AND \"_File\".\"_Dump-name\" <> ?"
					+ " AND (\"_File\".\"_Owner\" = 'PUB' OR \"_File\".\"_Owner\" = 'Foriegn') ";
				stmt = conn.prepareStatement(sql);
				stmt.setString(1, dumpFileStr);
				stmt.setString(2, dumpName);
			
			} else {
				stmt = conn.prepareStatement(sql);
			}

			rs = stmt.executeQuery();
			while (rs.next()) {
				String fileName = rs.getString(1);

				if (dumpFileStr.equalsIgnoreCase(fileName)) {
					msg = "The 'Dump File' name entered is not unique within this database.\n Please enter another name.";
				}
			}
		} catch (Throwable e) {
			msg = "Error checking for unique dump name. Contact your system administrator.";
			e.printStackTrace();
			LOGGER.error("Error in " + "TableValidation:isDumpFileUnique(): " + e);
		} finally {
			try {
				if (stmt != null) {
					stmt.close();
				}
				if (rs != null) {
					rs.close();
				}
			} catch (Throwable e) {
				LOGGER.error("Error in "
						+ "TableValidation:isDumpFileUnique(): closing statement"
						+ " or result set objects " + e);
			}
		}

		return msg;
	}	

	public boolean isTableFrozen(SessionTreeNode sessionNode, String owner, String tableName) {
		PreparedStatement stmt = null;
		ResultSet resultSet = null;
		SQLConnection conn = null;
		boolean frozenFlag = false;

		String sql = "SELECT  "
				+ "\"_Frozen\" FROM PUB.\"_File\","
				+ "PUB.\"_Area\"   WHERE \"_File\".\"_ianum\" = "
				+ "\"_Area\".\"_Area-number\" (+) AND \"_owner\" = ?"
				+ " AND \"_File-Name\" = ?";
		try {
			conn = sessionNode.getConnection();
			stmt = conn.prepareStatement(sql);
			stmt.setString(1, owner);
			stmt.setString(2, tableName);
			resultSet = stmt.executeQuery();
			// Only the first matching row is read. If no table matches, or the query fails, the
			// table is reported as not frozen.
			if (resultSet.next()) {
				frozenFlag = resultSet.getBoolean(1);
			} else {
				frozenFlag = false;
			}
		} catch (Exception e) {
			frozenFlag = false;
			e.printStackTrace();
		} finally {
			try {
				if (stmt != null) {
					stmt.close();
				}
				if (resultSet != null) {
					resultSet.close();
				}
			} catch (Exception e) {
				e.printStackTrace();
				frozenFlag = false;
			}
		}
		return frozenFlag;
	}	
}
