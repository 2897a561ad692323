package net.sourceforge.obdafen.ext.progress.editschema.model;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import net.sourceforge.obdafen.ext.progress.editschema.util.DataHandler;
import net.sourceforge.obdafen.ext.progress.editschema.util.MTUtil;
import net.sourceforge.obdafen.sessiontree.model.SessionTreeNode;
import net.sourceforge.obdafen.sessiontree.model.utility.Dictionary;
import net.sourceforge.squirrel_sql.fw.util.log.ILogger;
import net.sourceforge.squirrel_sql.fw.util.log.LoggerController;

/**
 * This is a supporting class to provide Table MetaData To View.
 */
public class TableModelProvider {

	private static final ILogger LOGGER = LoggerController.createLogger(TableModelProvider.class);

	/** The first area that can hold tables, indexes and LOBs: the "Schema Area". */
	private static final int SCHEMA_AREA_NUMBER = 6;

	/**
	 * Returns the categories the tables of the database are filed under.
	 */
	public String[] getAllCategories(SessionTreeNode sessionNode) {
		// Blank categories are excluded, so uncategorised tables add no empty entry.
		String sql = "SELECT DISTINCT \"_category\" FROM PUB.\"_File\" WHERE \"_category\" <> '' ORDER BY \"_category\"";
		// There are no bind values, but query still needs a list. On an SQL error this yields an
		// empty array, not an exception.
		return query(sessionNode, sql, new ArrayList()).toArray(new String[0]);
	}

	/**
	 * Returns the names of the tables filed under one of the given categories.
	 */
	public List<String> getFilteredTables(SessionTreeNode sessionNode, List<String> categories) {
		// An empty IN () list is invalid SQL, so no categories returns an empty list without
		// querying.
		if (categories == null || categories.isEmpty()) {
			return new ArrayList<String>();
		}
		StringBuilder sql = new StringBuilder("SELECT \"_File-Name\" FROM PUB.\"_File\" WHERE \"_category\" IN (");
		// One placeholder per category: three categories give IN (?, ?, ?), bound in list order.
		for (int i = 0; i < categories.size(); i++) {
			sql.append(i == 0 ? "?" : ", ?");
		}
		sql.append(") ORDER BY \"_File-Name\"");
		return query(sessionNode, sql.toString(), categories);
	}

	/**
	 * Returns the names of the areas a table, index or LOB can be stored in.
	 */
	public String[] getAreaNames(String owner, SessionTreeNode sessionNode) {
		return getAreaNames(owner, sessionNode, false);
	}

	/**
	 * Returns the names of the areas a table, index or LOB can be stored in.
	 * The objects of a partitioned table need a Type II area, so the (Type I)
	 * Schema Area is left out for them.
	 */
	public String[] getAreaNames(String owner, SessionTreeNode sessionNode, boolean isPartitionedTable) {
		// With areas 6, 7 and 8, a normal table lists all three, while a partitioned one lists
		// only 7 and 8.
		String sql = "SELECT \"_Area-name\" FROM PUB.\"_Area\" WHERE \"_Area-number\" "
				+ (isPartitionedTable ? "> " : ">= ") + SCHEMA_AREA_NUMBER + " ORDER BY \"_Area-number\"";
		return query(sessionNode, sql, new ArrayList()).toArray(new String[0]);
	}

	/**
	 * Fills the table properties of the model from the table's _File row.
	 */
	public void populateTableDetails(SessionTreeNode sessionNode, String schemaName, String tableName,
			TableMetaData model) throws SQLException {
		ResultSet rs = DataHandler.getProgressTableResultSet(sessionNode, schemaName, tableName);
		// A null result set leaves the model untouched.
		if (rs == null) {
			return;
		}
		try {
			// Only the first row is read, and the column numbers follow the _File row that
			// DataHandler returns. valueOf turns NULL text into "".
			if (rs.next()) {
				model.setTableName(tableName);
				model.setDescription(valueOf(rs.getString(7)));
				model.setDumpFile(valueOf(rs.getString(8)));
				model.setLabel(valueOf(rs.getString(9)));
				model.setLabelStringAttr(valueOf(rs.getString(10)));
				model.setHidden(rs.getBoolean(12));
				model.setValExpr(valueOf(rs.getString(13)));
				model.setValMsg(valueOf(rs.getString(14)));
				model.setValMsgStringAttr(valueOf(rs.getString(15)));
				model.setAreaName(valueOf(rs.getString(21)));
				model.setCategory(valueOf(rs.getString(23)));
				// Only the value 1 means multi-tenant; a NULL reads as 0 through getInt and so
				// means not.
				model.setMultiTenant(rs.getInt(24) == 1);
			}
		} finally {
			// Under JDBC, closing the statement also closes this result set, so the following
			// close has no further effect.
			rs.getStatement().close();
			rs.close();
		}
	}

	/**
	 * Fills the column list of the model with the table's columns, in their order.
	 */
	public void populateColumnDetails(SessionTreeNode sessionNode, String schemaName, String tableName,
			TableMetaData model) {
		// This node is only a holder: the columns end up as its children, and only their objects
		// reach the model.
		TreeParent tableTreeNode = new TreeParent(model, tableName, false, "ColumnModel");
		new ColumnModelProvider().populateColumns(sessionNode, schemaName, tableName, tableTreeNode, null, null);
		TreeObject[] columns = tableTreeNode.getChildren();
		List columnData = new ArrayList();
		for (int i = 0; i < columns.length; i++) {
			columnData.add(columns[i].getTreeObject());
		}
		model.setColumnData(columnData);
	}

	/**
	 * Sets whether the database and the table are multi-tenant, and whether
	 * the table's default tenant has an area.
	 */
	public void setTableMTDetails(SessionTreeNode sessionNode, String schemaName, String tableName,
			TableMetaData model) throws SQLException {
		model.setCanMultiTenant(DataHandler.isDBMultitenant(sessionNode));
		model.setMultiTenant(MTUtil.isNodeMT(sessionNode, tableName, "TABLE"));
		// Checks the tenant area only for a multi-tenant table and is false otherwise. It
		// overwrites the flag populateTableDetails set from column 24.
		model.setTenantArea(model.isMultiTenant() && MTUtil.isTenantArea(sessionNode, tableName));
	}

	/**
	 * Sets whether the database and the table are partitioned.
	 */
	public void setTablePartitionedDetails(SessionTreeNode sessionNode, String schemaName, String tableName,
			TableMetaData model) throws SQLException {
		model.setDBPartitioned(DataHandler.isDBPartitioned(sessionNode));
		model.setTablePartitioned(Dictionary.isTablePartitionEnabled(sessionNode.getConnection(), tableName));
	}

	/**
	 * Runs the query with the given bind values and returns its first column.
	 */
	private List<String> query(SessionTreeNode sessionNode, String sql, List params) {
		List<String> result = new ArrayList<String>();
		// try-with-resources closes the statement, and with it the result set, even when an error
		// occurs.
		try (PreparedStatement ps = sessionNode.getConnection().prepareStatement(sql)) {
			for (int i = 0; i < params.size(); i++) {
				// Placeholders count from 1, and every value is bound as a string. A non-String
				// element throws ClassCastException, which is not caught.
				ps.setString(i + 1, (String) params.get(i));
			}
			ResultSet rs = ps.executeQuery();
			while (rs.next()) {
				result.add(rs.getString(1));
			}
		} catch (SQLException e) {
			LOGGER.error("Error in TableModelProvider: " + sql, e);
		}
		return result;
	}

	/**
	 * Turns NULL into "" so the text fields filled here are never null.
	 */
	private static String valueOf(String value) {
		return value == null ? "" : value;
	}
}
