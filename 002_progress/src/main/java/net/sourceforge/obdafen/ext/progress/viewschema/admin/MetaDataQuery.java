/*
 * Builds and runs catalog queries over the _File, _Index, _Index-Field and _Field tables, listing
 * the indexes of one table and their fields for one owner. Each call keeps its statement in the ps
 * field and returns the open ResultSet, so the caller reads it and then calls closeStatement
 * before the next query replaces ps. The five-argument overload hands unpartitioned tables to the
 * four-argument one. For partitioned tables it uses ANSI joins and takes the index area from the
 * partition policy.
 */
package net.sourceforge.obdafen.ext.progress.viewschema.admin;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import net.sourceforge.obdafen.sessiontree.model.SessionTreeNode;

public class MetaDataQuery
{

	/**
	 * Shared select list. With AREA_NAME prepended, the area name becomes the first column and
	 * every other column shifts right by one.
	 */
	private static final String FIELDS = "\"_Index-Name\",PUB.\"_Index\".\"_Desc\",\"_Prime-Index\",\"_Active\",\"_Unique\",\"_Wordidx\",\"_Field-Name\",\"_Data-Type\",\"_Index\".rowid,\"_Ascending\",\"_Index-Attributes\"[1] ";
	private static final String AREA_NAME = "\"_Area-name\",";
	private static final String FROM_CLAUSE = " FROM  PUB.\"_File\", PUB.\"_Field\" , PUB.\"_Index\", PUB.\"_Index-Field\" ";
	/**
	 * Statement of the latest query, left open so the returned ResultSet stays readable until
	 * closeStatement.
	 */
	PreparedStatement ps = null;
	/**
	 * Select list of the latest query, either FIELDS or AREA_NAME + FIELDS; it is written here and
	 * never read.
	 */
	private String fieldList;

	/**
	 * Close the prepared statement after the result set has been collected.
	 */
	public void closeStatement() throws SQLException
	{

		// Still null if no query has run yet, so closing first does nothing.
		if (ps != null) {
			ps.close();
		}
	}

	/**
	 * Escapes single quotes so the value can be used inside a SQL string literal.
	 */
	private static String escape(String value)
	{
		// String.valueOf turns null into the text null instead of throwing, and doubled quotes
		// keep the literal intact: it's becomes it''s.
		return String.valueOf(value).replace("'", "''");
	}

	/**
	 * @param sessionNode
	 * @param owner
	 * @param tableName
	 * @param isDba
	 * @return ResultSet corresponds to query with parameters
	 * @throws Exception
	 */
	public ResultSet getIndexResultSet(SessionTreeNode sessionNode,
			String owner, String tableName, boolean isDba)
			throws Exception
	{
		ResultSet rs = null;
		try {
			String sql = null;
			// The table name and owner are inlined as quoted literals rather than bound
			// parameters, and the catalog tables are joined by rowid.
			String whereClause = new StringBuilder(
							" WHERE  \"_File\".\"_File-name\" = '").append(
							escape(tableName)).append("'").append(
							" AND \"_File\".\"_Owner\" = '").append(escape(owner))
					.append("'").append(
							" AND \"_File\".rowid  = \"_Index\".\"_File-recid\"").append(
							" AND \"_Field\".rowid  = \"_Index-Field\".\"_Field-recid\"").append(
							" AND \"_Index\".rowid  = \"_Index-Field\".\"_Index-recid\"")
					.toString();

			// Also joins _StorageObject rows of object type 2, matched on the index number, and
			// outer-joins _Area via (+), so an index without an area row still appears with a null
			// area name.
			if (isDba) {
				fieldList = AREA_NAME + FIELDS;
				sql = new StringBuilder("SELECT ").append(fieldList).append(
						FROM_CLAUSE).append(", PUB.\"_Area\" a, ").append(
						" PUB.\"_StorageObject\" s").append(whereClause)
						.append(
								" AND \"_File\".\"_Db-recid\" = s.\"_Db-recid\"  ")
						.append(" AND s.\"_Object-type\" = 2 ").append(
								" AND s.\"_Object-number\" = \"_Index\".\"_Idx-num\" ")
						.append(
								" AND s.\"_Area-number\" = a.\"_Area-number\"(+)")
						.toString();

			} else {
				fieldList = FIELDS;
				sql = new StringBuilder("SELECT ").append(fieldList).append(
						FROM_CLAUSE).append(whereClause).toString();
			}

			// Closing the statement here would also close rs.
			ps = sessionNode.getConnection().prepareStatement(sql);

			rs = ps.executeQuery();

			return rs;
		} catch (Exception e) {
			throw e;
		}
	}

	/**
	 * @param sessionNode
	 * @param owner
	 * @param tableName
	 * @param isDba
	 * @param isPartitioned
	 * @return ResultSet corresponds to query with parameters
	 * @throws Exception
	 */
	public ResultSet getIndexResultSet(SessionTreeNode sessionNode,
			String owner, String tableName, boolean isDba,
			boolean isPartitioned) throws Exception
	{
		// Unpartitioned tables use the comma-join query above.
		if (!isPartitioned) {
			return getIndexResultSet(sessionNode, owner, tableName, isDba);
		}

		ResultSet rs = null;
		try {
			String sql = null;
            String fromClause = 
				" FROM  PUB.\"_File\" inner join PUB.\"_Index\" ON  \"_File\".rowid  = \"_Index\".\"_File-recid\" " + 
				"\tINNER JOIN  PUB.\"_Index-Field\" ON  \"_Index\".rowid  = \"_Index-Field\".\"_Index-recid\"" + 
				"\tINNER JOIN PUB.\"_Field\" ON \"_Field\".rowid  = \"_Index-Field\".\"_Field-recid\"";
        
			String whereClause = new StringBuilder(
							"\tWHERE \"_File\".\"_File-name\" = '").append(
							escape(tableName)).append("'").append(
							"\tAND \"_File\".\"_Owner\" = '").append(escape(owner))
					.append("'").toString();

			if (isDba) {
				fieldList = AREA_NAME + FIELDS;
				// Area choice: if the first index attribute is 0, the storage object's area is
				// used. Otherwise the policy's default index area is used, falling back to the
				// storage object's area when that default is null or there is no policy row.
				// Example: attribute 1 with default 7 gives area 7.
				sql = new StringBuilder("SELECT distinct").append(fieldList).append(fromClause).append(
					"\tINNER JOIN PUB.\"_StorageObject\" s ON  s.\"_Object-number\" = \"_Index\".\"_Idx-num\"")
					.append( "  AND \"_File\".\"_Db-recid\" = s.\"_Db-recid\"")				
					.append("\tLEFT OUTER JOIN PUB.\"_Partition-Policy\" P ON P.\"_Object-Number\" = \"_File\".\"_File-number\"")
					.append("\tLEFT OUTER JOIN PUB.\"_Area\" a ON  a.\"_Area-number\" =").append("\tCASE WHEN \"_Index\".\"_Index-Attributes\"[1] = 0 THEN  s.\"_Area-number\" " + 
						"WHEN P.\"_IndexArea-Default\" IS NULL THEN  s.\"_Area-number\"  ELSE  P.\"_IndexArea-Default\" END")
						.append(whereClause)
						.append(" AND s.\"_Object-type\" = 2")								
						.toString();

			} else {
				fieldList = FIELDS;
				// The non-DBA partitioned query adds no storage, policy or area joins.
				sql = new StringBuilder("SELECT distinct").append(fieldList).append(fromClause).append(whereClause).toString();
			}

			ps = sessionNode.getConnection().prepareStatement(sql);

			rs = ps.executeQuery();

			return rs;
		} catch (Exception e) {
			throw e;
		}
	}

}
