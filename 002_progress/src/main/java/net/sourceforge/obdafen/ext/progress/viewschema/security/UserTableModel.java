/*
 * Builds the row set for a user security table by reading three system tables in a fixed order,
 * and applies DBA and Resource grant or revoke changes made from that table. The constructor loads
 * one row per _User entry, then merges _Sysdbauth flags into those rows by user ID, adding rows
 * for grantees with no user entry, and finally copies tenant names onto rows whose tenant ID
 * matches. getElements and getValue expose the rows, and grantRevokeUser runs a single GRANT or
 * REVOKE in its own transaction on the composite's session connection.
 */
package net.sourceforge.obdafen.ext.progress.viewschema.security;

import java.sql.DatabaseMetaData;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.sourceforge.obdafen.dbviewer.details.IDetailLogDisplay;
import net.sourceforge.obdafen.ext.progress.viewschema.tablepanels.OEDetailLog;
import net.sourceforge.squirrel_sql.fw.sql.SQLConnection;

import org.eclipse.jface.dialogs.MessageDialog;

public class UserTableModel
{

	// Data for creating the table
	private List list = new ArrayList();
	/**
	 * Index of rows by user ID, filled only by addUsers, so later lookups by ID find only rows
	 * loaded from _User.
	 */
	private Map map = new HashMap();
	private SQLConnection conn;
	private IDetailLogDisplay detailLog;

	/**
	 * Set once by the constructor and read by addSQLAuthorizations to decide whether rows with no
	 * DBA or Resource flag are kept.
	 */
	private boolean showInactivePrivileges;

	private static final String YES = "Yes";
	private static final String NO = "No";

	/**
	 * Constructor
	 */
	public UserTableModel(SQLConnection conn, IDetailLogDisplay detailLog,
			boolean showInactive)
	{
		this.conn = conn;
		this.detailLog = detailLog;
		showInactivePrivileges = showInactive;
		// Order matters: addSQLAuthorizations looks rows up in map and addTenantDetails walks
		// list, so both need addUsers to have run first.
		addUsers();
		addSQLAuthorizations();
		addTenantDetails();
	}

	// Load the main user characteristics - ID, name, tenant, domain and flags
	private void addUsers()
	{
		ResultSet rs = null;
		PreparedStatement ps = null;
		try
		{
			// Rows are appended as read, so list starts out in user ID order.
			ps = conn
					.prepareStatement("SELECT  \"_Userid\",\"_User-Name\",\"_TenantId\",\"_Domain-Name\",\"_sql-only-user\"  FROM PUB.\"_User\"  ORDER BY \"_User\".\"_Userid\" ");

			rs = ps.executeQuery();
			try
			{
				while (rs.next())
				{

					String userID = rs.getString(1);
					String userName = rs.getString(2);
					String tenantID = rs.getString(3);
					String domainName = rs.getString(4);
					String isSQLOnly = (rs.getBoolean(5)) ? YES : NO;

					// Each user starts with the literal "internal" and empty strings in the two
					// authorization positions; addSQLAuthorizations fills those in when a matching
					// grantee exists.
					UserRow userRow = new UserRow(userID, userName, "internal",
							"", "", tenantID, domainName, isSQLOnly);
					list.add(userRow);
					map.put(userID, userRow);
				}
			}
			catch (Exception e)
			{
				// Rows read before the error stay in list and map, so the table can be partial.
				OEDetailLog.setLog("Error accessing user data", e, false,
						detailLog);
			}
		}
		catch (Exception e)
		{

		}
		finally
		{
			try
			{
				ps.close();
				rs.close();
			}
			catch (Exception e)
			{

			}
		}

	}

	// Load the SQL-92 DBA and Resource flags
	private void addSQLAuthorizations()
	{
		ResultSet rs = null;
		PreparedStatement ps = null;
		try
		{
			ps = conn
					.prepareStatement("SELECT  \"_Grantee\",\"_Dbaacc\",\"_Resacc\"  FROM PUB.\"_Sysdbauth\"  ORDER BY \"_Grantee\" ");
			rs = ps.executeQuery();
			try
			{
				while (rs.next())
				{
					String grantee = rs.getString(1).trim();
					String grantDba = rs.getString(2).trim();
					String grantResource = rs.getString(3);
					/**
					 * Fetch the auth info only for the active roles
					 */
					if (!showInactivePrivileges)
					{
						// Example: flags "N" and " " both count as inactive, so the row is
						// dropped; "y" with "n" is kept. With showInactivePrivileges true every
						// row is kept.
						if ((grantDba.trim().equalsIgnoreCase("n") || grantDba
								.trim().equalsIgnoreCase(""))
								&& (grantResource.trim().equalsIgnoreCase("n") || grantResource
										.trim().equalsIgnoreCase("")))
						{
							continue;
						}
					}

					// The trimmed grantee is the lookup key; a hit updates the existing row in
					// place, so its position in list is kept.
					UserRow user = (UserRow) map.get(grantee);
					if (user != null)
					{
						user.setDBA(grantDba);
						user.setResource(grantResource);
					}
					else
					{
						// Grantee without a matching _User row
						UserRow userRow = new UserRow(grantee, "", "", grantDba,
								grantResource, "", "", "");
						// The new row goes into list only, after all user rows, and is not added
						// to map.
						list.add(userRow);
					}
				}
			}
			catch (Exception e)
			{
				OEDetailLog.setLog("Error accessing SysdbAuth data", e, false,
						detailLog);
			}
		}
		catch (Exception e)
		{
			OEDetailLog.setLog("Error retrieving SysdbAuth", e, false,
					detailLog);
			e.printStackTrace();
		}
		finally
		{
			try
			{
				ps.close();
				rs.close();
			}
			catch (Exception e)
			{

			}
		}
	}

	private void addTenantDetails()
	{
		ResultSet rs = null;
		PreparedStatement ps = null;
		try
		{
			ps = conn
					.prepareStatement("SELECT  \"_TenantId\",\"_Tenant-Name\",\"_Tenant-Type\"  FROM PUB.\"_Tenant\" ");
			rs = ps.executeQuery();

			while (rs.next())
			{
				// Every tenant row is compared with every element of list; rows whose tenant ID
				// matches no tenant are left unchanged.
				for (Object user : list)
				{
					if (user instanceof UserRow)
					{
						// Index 5 is read as the tenant ID, which for rows from addUsers is the
						// tenantID constructor argument; only the tenant table's side is trimmed
						// before comparing.
						String tenantId = (String) ((UserRow) user).getValue(5);
						if (rs.getString(1).trim().equals(tenantId))
						{
							((UserRow) user).setTenant(rs.getString(2).trim());
						}
					}
				}
			}
		}
		catch (Exception e)
		{
			OEDetailLog.setLog("Error retrieving tenant details", e, false,
					detailLog);
		}
		finally
		{
			try
			{
				ps.close();
				rs.close();
			}
			catch (Exception e)
			{

			}
		}

	}

	/**
	 * Returns a new array of the rows in list order.
	 */
	public Object[] getElements()
	{
		return list.toArray();
	}

	/**
	 * 
	 * @param element
	 * @param columnIndex
	 * @return
	 */
	public Object getValue(Object element, int columnIndex)
	{
		return ((UserRow) element).getValue(columnIndex);
	}

	/**
	 * Returns true only when the batch ran and was committed; every early exit or failure returns
	 * false, and failures are shown in an error dialog.
	 */
	public boolean grantRevokeUser(SecurityComposite composite, UserRow user,
			String property, Object value)
	{
		StringBuffer errMsg = new StringBuffer();

		/**
		 * No need to grant again if the user is already having the same role
		 */
		if ("DBA".equals(property))
		{
			// Value 0 leads to GRANT and 1 to REVOKE below; when the stored flag equals
			// composite.Y with a 0, or composite.N with a 1, the call returns false without
			// touching the database.
			if (user.getValue(3).toString().equalsIgnoreCase(composite.Y)
					&& value.toString().equals("0"))
			{
				return false;
			}
			else if (user.getValue(3).toString().equalsIgnoreCase(composite.N)
					&& value.toString().equals("1"))
			{
				return false;
			}
		}
		else if ("Resource".equals(property))
		{
			if (user.getValue(4).toString().equalsIgnoreCase(composite.Y)
					&& value.toString().equals("0"))
			{
				return false;
			}
			else if (user.getValue(4).toString().equalsIgnoreCase(composite.N)
					&& value.toString().equals("1"))
			{
				return false;
			}
		}
		/**
		 * At least 1 user having DBA role is required.
		 */
		if ("DBA".equals(property) && value.toString().equals("1")
				&& isLastInternalDBA(composite, user.getValue(0).toString()))
		{
			// Reached only when revoking DBA (value 1) and isLastInternalDBA finds no other DBA
			// user.
			MessageDialog
					.openError(
							composite.comp.getShell(),
							"User rights modification error",
							"You cannot revoke DBA rights for the last DBA user '"
									+ user.getValue(0).toString() + "'.");
			return false;
		}
		else
		{

			SQLConnection conn = null;
			Statement stmt = null;
			boolean isAutoCommitOn = true;
			try
			{

				// Uses the composite's session connection, not the conn field used for loading.
				conn = composite.sessionTreeNode.getConnection();
			
				DatabaseMetaData metaData = conn.getSQLMetaData()
						.getJDBCMetaData();
				
				/**
				 * Avoid Revoking self DBA role.
				 */
				if ("DBA".equals(property)
						&& metaData.getUserName().equalsIgnoreCase(
								user.getValue(0).toString()))
				{
					// The logged-in user, matched case-insensitively against the JDBC user name,
					// is blocked only from revoking; granting continues.
					if (value.toString().equals("1"))
					{
						MessageDialog
								.openError(
										composite.comp.getShell(),
										"User rights modification error",
										"You cannot revoke DBA rights for the logged-in user '"
												+ metaData.getUserName() + "'.");
						return false;
					}
				}
				if ("DBA".equals(property))
				{
					if (value.toString().equals("1"))
					{
					}
				}
				// The prior auto-commit setting is saved so the finally block can restore it, even
				// after an exception.
				isAutoCommitOn = conn.getAutoCommit();
				conn.setAutoCommit(false);
				stmt = conn.createStatement();
				// Single quotes are doubled so the name stays one SQL literal
				String userName = user.getValue(0).toString().replace("'", "''");

				if ("DBA".equals(property))
				{
					if (value.toString().equals("0"))
					{
						stmt.addBatch("GRANT DBA TO '" + userName + "'");
					}
					else if (value.toString().equals("1"))
					{
						stmt.addBatch("REVOKE DBA FROM '" + userName + "'");
					}
				}
				else if ("Resource".equals(property))
				{
					if (value.toString().equals("0"))
					{
						stmt.addBatch("GRANT RESOURCE TO '" + userName + "'");
					}
					else if (value.toString().equals("1"))
					{
						stmt.addBatch("REVOKE RESOURCE FROM '" + userName
								+ "'");
					}
				}
				// At most one statement is ever batched; an EXECUTE_FAILED entry adds to errMsg,
				// which turns the commit into a rollback.
				int[] result = stmt.executeBatch();
				for (int i = 0; i < result.length; i++)
				{
					if (result[i] == Statement.EXECUTE_FAILED)
						errMsg.append("Failed to grant/revoke rights\n");
				}
				if (errMsg.length() == 0)
				{
					conn.commit();
				}
				else
				{
					conn.rollback();
				}
			}
			catch (SQLException e)
			{
				// The exception text is kept so the dialog below reports it, and the transaction
				// is rolled back.
				errMsg.append("Failed to grant/revoke rights for user"
						+ e.getMessage());
				e.printStackTrace();
				try
				{
					conn.rollback();
				}
				catch (SQLException sql)
				{
					sql.printStackTrace();
				}
			}
			finally
			{
				try
				{
					if (stmt != null)
						stmt.close();
					conn.setAutoCommit(isAutoCommitOn);

				}
				catch (Throwable th)
				{
					th.printStackTrace();
				}
			}
		}

		// errMsg gathers failures from both the batch result and exceptions; any content means
		// false.
		if (errMsg.length() > 0)
		{
			MessageDialog.openError(composite.comp.getShell(),
					"User rights modification error", errMsg.toString());
			return false;
		}
		return true;

	}

	/**
	 * Returns true only when user exists in _User and no other joined _User and _Sysdbauth row has
	 * _Dbaacc exactly 'y'. Example: users A and B both 'y', checking A counts 1 for B and returns
	 * false. A missing user or an SQL error gives false.
	 */
	boolean isLastInternalDBA(SecurityComposite composite, String user)
	{
		SQLConnection conn = null;
		boolean userExists = false;
		boolean isLastDBA = false;
		PreparedStatement st = null;
		ResultSet rs = null;
		try
		{
			conn = composite.sessionTreeNode.getSQLConnection();
			st = conn
					.prepareStatement("SELECT \"_UserID\" FROM PUB.\"_User\" WHERE \"_UserID\"  = ?");
			st.setString(1, user);
			rs = st.executeQuery();
			if (rs.next())
			{
				userExists = true;
			}
			// The parameter excludes the user itself, so only other DBAs are counted.
			if (userExists)
			{
				rs.close();
				st.close();
				st = conn
						.prepareStatement("SELECT Count(*) FROM PUB.\"_Sysdbauth\", PUB.\"_User\" WHERE \"_User\".\"_Userid\" = \"_Sysdbauth\".\"_grantee\""
								+ "    AND \"_Userid\" <> ? AND \"_Dbaacc\" = 'y'");
				st.setString(1, user);
				rs = st.executeQuery();
				if (rs.next())
				{
					long result = rs.getLong(1);
					if (result > 0)
					{
						isLastDBA = false;
					}
					else
					{
						isLastDBA = true;
					}
				}
			}
		}
		catch (SQLException excep)
		{
			excep.printStackTrace();
		}
		finally
		{
			try
			{
				rs.close();
				st.close();
			}
			catch (Throwable th)
			{
				th.printStackTrace();
			}
		}
		return isLastDBA;

	}

}
