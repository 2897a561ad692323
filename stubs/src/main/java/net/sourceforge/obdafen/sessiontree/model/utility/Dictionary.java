package net.sourceforge.obdafen.sessiontree.model.utility;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;

import net.sourceforge.squirrel_sql.fw.sql.SQLConnection;
import net.sourceforge.squirrel_sql.fw.util.log.ILogger;
import net.sourceforge.squirrel_sql.fw.util.log.LoggerController;

/**
 * Stand-in for ObdaFen's OpenEdge data dictionary helper: answers about PUB
 * tables read from the OpenEdge catalog tables (PUB."_File", "_Index",
 * "_Partition-Policy").
 * <p>
 * A table is partitioned when a "_Partition-Policy" row has its file number;
 * the row's "_Column-Name" lists the partition key columns, ';'-joined as
 * OpenEdge SQL returns an array column read whole.
 */
public class Dictionary {

	private static final ILogger LOG = LoggerController.createLogger(Dictionary.class);

	/** The oldest OpenEdge release whose SQL can edit the schema. */
	private static final int[] MIN_VERSION = { 10, 1, 'B' };

	private static final String POLICY = "SELECT p.\"_Column-Name\" FROM PUB.\"_Partition-Policy\" p, PUB.\"_File\" f"
			+ " WHERE f.\"_File-Name\" = ? AND f.\"_Owner\" = 'PUB' AND p.\"_Object-Number\" = f.\"_File-Number\"";

	/** Whether the database is OpenEdge 10.1B or later (product version "major.minor[letter]..."). */
	public static boolean checkProgrssDBVersion(SQLConnection conn) {
		String version;
		try {
			version = conn.getSQLMetaData().getDatabaseProductVersion();
		} catch (SQLException e) {
			LOG.error("Error reading the database version", e);
			return false;
		}
		java.util.regex.Matcher m = java.util.regex.Pattern.compile("(\\d+)\\.(\\d+)([A-Za-z]?)").matcher(version);
		if (!m.find()) {
			return false;
		}
		int[] found = { Integer.parseInt(m.group(1)), Integer.parseInt(m.group(2)),
				m.group(3).isEmpty() ? 'A' : Character.toUpperCase(m.group(3).charAt(0)) };
		return Arrays.compare(found, MIN_VERSION) >= 0;
	}

	/** Whether the PUB table has a partition policy. */
	public static boolean isTablePartitionEnabled(SQLConnection conn, String tableName) throws SQLException {
		return partitionKey(conn, tableName) != null;
	}

	/** The partition key columns of the PUB table, in key order (empty if it is not partitioned). */
	public static ArrayList<String> getColumnsList(SQLConnection conn, String tableName) throws SQLException {
		String key = partitionKey(conn, tableName);
		ArrayList<String> columns = new ArrayList<String>();
		if (key != null) {
			for (String column : key.split(";")) {
				if (!column.trim().isEmpty()) {
					columns.add(column.trim());
				}
			}
		}
		return columns;
	}

	/** Whether the column is one of the PUB table's partition key columns. */
	public static boolean isPartitionKey(SQLConnection conn, String tableName, String columnName) throws SQLException {
		for (String column : getColumnsList(conn, tableName)) {
			if (column.equalsIgnoreCase(columnName)) {
				return true;
			}
		}
		return false;
	}

	/** Whether the index of the PUB table is local to its partitions ("_Index-Attributes"[1] = 1). */
	public static boolean isLocalIndex(SQLConnection conn, String tableName, String indexName) throws SQLException {
		PreparedStatement ps = conn.prepareStatement("SELECT i.\"_Index-Attributes\"[1] FROM PUB.\"_File\" f, PUB.\"_Index\" i"
				+ " WHERE f.\"_File-Name\" = ? AND f.\"_Owner\" = 'PUB' AND i.\"_File-recid\" = f.rowid AND i.\"_Index-Name\" = ?");
		try {
			ps.setString(1, tableName);
			ps.setString(2, indexName);
			ResultSet rs = ps.executeQuery();
			return rs.next() && "1".equals(rs.getString(1));
		} finally {
			ps.close();
		}
	}

	/** The ';'-joined key columns of the table's partition policy, or null if it has none. */
	private static String partitionKey(SQLConnection conn, String tableName) throws SQLException {
		PreparedStatement ps = conn.prepareStatement(POLICY);
		try {
			ps.setString(1, tableName);
			ResultSet rs = ps.executeQuery();
			if (!rs.next()) {
				return null;
			}
			String key = rs.getString(1);
			return key == null ? "" : key;
		} finally {
			ps.close();
		}
	}
}
