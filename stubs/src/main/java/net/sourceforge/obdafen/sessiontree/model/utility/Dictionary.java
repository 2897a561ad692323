package net.sourceforge.obdafen.sessiontree.model.utility;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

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

	/** FROM and WHERE of a query of the partition policy of a PUB table. */
	private static final String POLICY = " FROM PUB.\"_Partition-Policy\" p, PUB.\"_File\" f"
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
		Matcher m = Pattern.compile("(\\d+)\\.(\\d+)([A-Za-z]?)").matcher(version);
		if (!m.find()) {
			return false;
		}
		int[] found = { Integer.parseInt(m.group(1)), Integer.parseInt(m.group(2)),
				m.group(3).isEmpty() ? 'A' : Character.toUpperCase(m.group(3).charAt(0)) };
		return Arrays.compare(found, MIN_VERSION) >= 0;
	}

	/** Whether the PUB table has a partition policy. */
	public static boolean isTablePartitionEnabled(SQLConnection conn, String tableName) throws SQLException {
		return policy(conn, tableName, "1") != null;
	}

	/** The partition key columns of the PUB table, in key order (empty if it is not partitioned). */
	public static ArrayList<String> getColumnsList(SQLConnection conn, String tableName) throws SQLException {
		String key = policy(conn, tableName, "p.\"_Column-Name\"");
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

	/** A column of the table's partition policy ("" for null), or null if the table has none. */
	private static String policy(SQLConnection conn, String tableName, String column) throws SQLException {
		PreparedStatement ps = conn.prepareStatement("SELECT " + column + POLICY);
		try {
			ps.setString(1, tableName);
			ResultSet rs = ps.executeQuery();
			if (!rs.next()) {
				return null;
			}
			String value = rs.getString(1);
			return value == null ? "" : value;
		} finally {
			ps.close();
		}
	}
}
