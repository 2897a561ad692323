/*
 * Static helpers that read schema metadata from a Progress database's system tables, such as
 * PUB."_File", "_Field", "_Index", "_Sequence", the trigger tables and the storage and area
 * tables, over the connection of a SessionTreeNode or an SQLConnection. Each method builds its SQL
 * with a StringBuilder and binds owner, table, index, column or event names as parameters where it
 * takes them; the sequence current-value query is the exception, since it splices the name into
 * the SQL text. Results either come back as an open ResultSet for the caller to read and close, or
 * are folded here into a HashMap, a boolean or a long. Failures are mostly printed or logged and
 * turned into null, false or 0 rather than thrown. Methods share only constants and the logger,
 * and no call order is needed between them.
 */
package net.sourceforge.obdafen.ext.progress.editschema.util;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.HashMap;

import net.sourceforge.obdafen.dbviewer.model.IndexNode;
import net.sourceforge.obdafen.dbviewer.model.TableNode;
import net.sourceforge.obdafen.dbviewer.model.TableObjectTypeNode;
import net.sourceforge.obdafen.dbviewer.model.TableSubTypeNode;
import net.sourceforge.obdafen.sessiontree.model.SessionTreeNode;
import net.sourceforge.squirrel_sql.fw.sql.SQLConnection;
import net.sourceforge.squirrel_sql.fw.util.log.ILogger;
import net.sourceforge.squirrel_sql.fw.util.log.LoggerController;

/**
 * Holds only static members and no instance state, so every method is called directly on the
 * class.
 */
public final class DataHandler { 
	
	 /**
	  * Compared with the count text read in isDBPartitioned; the count must be exactly this
	  * string.
	  */
	 private static final String TWO = "2";
	
     /**
      * Used by getIsMultitenantAttr and the multi-tenant and partition checks; the other methods
      * print stack traces instead.
      */
     public static final ILogger LOGGER =
              LoggerController.createLogger(DataHandler.class);
     
     /**
      * Matched case-insensitively against the second column returned by show catalogs all in
      * isCatalogPrimary.
      */
     private static final String PRIMARY_CATALOG = "primary";
	
	/**
	 * Error code compared in the SQLException handlers of isDBMultitenant and isDBPartitioned;
	 * both branches of that comparison return false.
	 */
	private static int MT_ERROR_CODE = -20351;
	
    /**
     * getColumnTypeMapForTable
     * Create a HashMap of type Name/Column Type for a given progress qualified table name
     * @param sessionNode
     * @param owner
     * @param tableName
     * @return
     */
    public static final HashMap getColumnTypeMapForTable(SessionTreeNode sessionNode,String owner, String tableName){
    	ResultSet rs = null;
    	// Keys are field names and values are the data type text; a field name seen twice keeps
    	// the last row's type. A table with no fields gives an empty map, while any failure gives
    	// null.
    	HashMap columnTypeMap = new HashMap();
		// Joins each field to its table by rowid, because _Field._File-recid holds the rowid of
		// the owning _File row.
		String sql =
		   new StringBuilder("SELECT \"_Field-Name\",\"_Data-Type\" FROM  PUB.\"_File\" f, PUB.\"_Field\" d " )
		  .append(" WHERE  f.\"_File-name\" = ?")
		  .append(" AND f.\"_Owner\" = ?")		 
		  .append(" AND  f.rowid  = d.\"_File-recid\" ")
		  .toString();	
		try {			
		  // Parameter 1 is the table name and 2 the owner, following the placeholder order;
		  // several other methods here bind the owner first.
		  PreparedStatement  ps = sessionNode.getConnection().prepareStatement(sql);
		  ps.setString(1, tableName);
		  ps.setString(2, owner);
	      rs = ps.executeQuery();
	      String name = null;
		  String dataType = null;
		  while(rs.next()){
		     name = rs.getString(1);
		     dataType = rs.getString(2);
		     columnTypeMap.put(name,dataType);		 
 		  }
		  // The finally block still runs after this return and closes the result set, but the map
		  // is already filled, so it stays valid.
		  return columnTypeMap;
   	    } catch (Exception e) {
   	      e.printStackTrace();
   	    } finally {
 	   	   try{
	  	       if (rs != null) {
			      rs.close(); 
	           }	
           } catch (Exception e) {
   	           e.printStackTrace();
           }
       }
	 return null;
    }

    /**
     * gettableArea for a given progress qualified table name
     * @param sessionNode
     * @param tableName
     * @return
     */
    public static final HashMap getTableAreaForTenants(SessionTreeNode sessionNode, String tableName){
    	ResultSet rs = null;
    	// Keys are tenant names and values are area names. Because the file name is matched with
    	// LIKE, a pattern in tableName can match several tables, and a tenant seen more than once
    	// keeps the area from the last row.
    	HashMap tenantAreaMap = new HashMap();
		String sql =
		   new StringBuilder(	"select  t.\"_Tenant-Name\",  a.\"_Area-name\", mod(so.\"_Object-state\", 4) "
								+ " from pub.\"_File\" f inner join pub.\"_StorageObject\" so" 
								+ " on f.\"_File-number\" = so.\"_Object-number\""
								+ " inner join pub.\"_Area\" a on so.\"_Area-number\" = a.\"_Area-number\""
								+ " inner join pub.\"_tenant\" t on so.\"_PartitionId\" = t.\"_TenantId\""
								+ " where so.\"_Object-type\" = 1"
								+ " and f.\"_File-Attributes\"[1] = 1"
								+ " and ((mod(so. \"_Object-state\", 4) in (2,3))"
								+ " OR t.\"_Tenant-DataArea-default\" != so.\"_Area-number\")"
								+ "and f.\"_File-Name\" like ?" )
		  .toString();	
		try {			
		  PreparedStatement  ps = sessionNode.getConnection().prepareStatement(sql);
		  ps.setString(1, tableName);
	      rs = ps.executeQuery();
	      String tenantName = null;
		  String areaName = null;
		  while(rs.next()){
		     tenantName = rs.getString(1);
		     areaName = rs.getString(2);
		     tenantAreaMap.put(tenantName,areaName);		 
 		  }
		  return tenantAreaMap;
   	    } catch (Exception e) {
   	      e.printStackTrace();
   	    } finally {
 	   	   try{
	  	       if (rs != null) {
			      rs.close(); 
	           }	
           } catch (Exception e) {
   	           e.printStackTrace();
           }
       }
	 return null;
    }

    
    /**
     * Get the progress index details (index, area and fields) for a qualified table name
     * @param sessionNode
     * @param owner
     * @param tableName
     * @return
     */
    public static final ResultSet getProgressIndexResultSet(SessionTreeNode sessionNode,String owner, String tableName){
    	ResultSet rs = null;
    	
		// Eleven columns in this order: index name, area name, description, prime-index value,
		// active, unique, word-index flag, field name, data type, index rowid and ascending. Each
		// row is one field of one index.
		String fieldList = 
			"\"_Index-Name\",\"_Area-name\",PUB.\"_Index\".\"_Desc\",\"_Prime-Index\",\"_Active\",\"_Unique\",\"_Wordidx\",\"_Field-Name\",\"_Data-Type\",\"_Index\".rowid,\"_Ascending\" ";

		String sql =
		   new StringBuilder("SELECT ").append(fieldList)
		  .append(" FROM  PUB.\"_File\", PUB.\"_Field\" ,")
		  .append(" PUB.\"_Index\", PUB.\"_Index-Field\", ")
		  .append(" PUB.\"_Area\" a, ")
		 .append(" PUB.\"_StorageObject\" s")
		  .append(" WHERE  \"_File\".\"_File-name\" = ?")
		  .append(" AND \"_File\".\"_Owner\" = ?")		 
		  .append(" AND \"_File\".rowid  = \"_Index\".\"_File-recid\"")
		  .append(" AND \"_Field\".rowid  = \"_Index-Field\".\"_Field-recid\"")
		  .append(" AND \"_Index\".rowid  = \"_Index-Field\".\"_Index-recid\"")
		  .append(" AND \"_File\".\"_Db-recid\" = s.\"_Db-recid\"  ")
		  .append(" AND s.\"_Object-type\" = 2 ")
		  .append(" AND s.\"_Object-number\" = \"_Index\".\"_Idx-num\" ")
		  .append(" AND s.\"_Area-number\" = a.\"_Area-number\"(+)")
		  .toString();	
		try {			
		  PreparedStatement  ps = sessionNode.getConnection().prepareStatement(sql);
		  ps.setString(1, tableName);
		  ps.setString(2, owner);
	      rs = ps.executeQuery();
	      // The set is returned open and its statement is not closed here, so the caller reads and
	      // closes it; null means preparing or running failed.
	      return rs;
   	    } catch (Exception e) {
   	      e.printStackTrace();
        } 
	    return null;
    }

    /**
     * Get the progress index details for the given index node
     * @param sessionNode
     * @param indexNode
     * @return ResultSet
     */
    public static final ResultSet getProgressIndexInfo(SessionTreeNode sessionNode, IndexNode indexNode)
    {
    	ResultSet rs = null;
   		
   		// Retrieve information about the node
   		TableSubTypeNode tableObjType = (TableSubTypeNode) indexNode.getParent();
   		// The casts expect the chain index node, TableSubTypeNode, TableNode, TableObjectTypeNode
   		// and then the owner node. They run before the try, so a node in another tree shape throws
   		// ClassCastException to the caller.
   		TableNode tableNode = (TableNode) tableObjType.getParent();
   		TableObjectTypeNode tableObjectTypeNode = (TableObjectTypeNode) tableNode.getParent();
   		// Owner, table and index names are all the display text (toString) of the tree nodes.
   		String owner = tableObjectTypeNode.getParent().toString();
   		String tableName = tableNode.toString();
   		String indexName = indexNode.toString();
   		
   		// SQL query
   		String fieldList = 
  			"\"_Index-Name\",\"_Area-name\",PUB.\"_Index\".\"_Desc\",\"_Prime-Index\",\"_Active\",\"_Unique\",\"_Wordidx\",\"_Field-Name\",\"_Data-Type\",\"_Index\".rowid,\"_Ascending\" ";

  		// Same query as getProgressIndexResultSet with one more filter on the index name, so the
  		// rows cover only the fields of that index.
  		String sql =
  		   new StringBuilder("SELECT ").append(fieldList)
  		  .append(" FROM  PUB.\"_File\", PUB.\"_Field\" ,")
  		  .append(" PUB.\"_Index\", PUB.\"_Index-Field\", ")
  		  .append(" PUB.\"_Area\" a, ")
  		 .append(" PUB.\"_StorageObject\" s")
  		  .append(" WHERE  \"_File\".\"_File-name\" = ?")
  		  .append(" AND \"_File\".\"_Owner\" = ?")	
  		.append(" AND \"_Index-Name\" = ?")
  		  .append(" AND \"_File\".rowid  = \"_Index\".\"_File-recid\"")
  		  .append(" AND \"_Field\".rowid  = \"_Index-Field\".\"_Field-recid\"")
  		  .append(" AND \"_Index\".rowid  = \"_Index-Field\".\"_Index-recid\"")
  		  .append(" AND \"_File\".\"_Db-recid\" = s.\"_Db-recid\"  ")
  		  .append(" AND s.\"_Object-type\" = 2 ")
  		  .append(" AND s.\"_Object-number\" = \"_Index\".\"_Idx-num\" ")
  		  .append(" AND s.\"_Area-number\" = a.\"_Area-number\"(+)")
  		  .toString();				  
  			
  		
  		try {
  			
  		  // Bound in the order table name, owner, index name, matching the three placeholders.
  		  PreparedStatement  ps = sessionNode.getConnection().prepareStatement(sql);
  		  ps.setString(1, tableName);
  		  ps.setString(2, owner);
  		  ps.setString(3, indexName);
  	      rs = ps.executeQuery();  	      
  	      
  	      // Make sure the result set is valid
  	      if (rs.getFetchSize() > 0)
  	    	  return rs;
  	      else
  	    	  return null;
  	      
     	    } catch (Exception e) {
     	      e.printStackTrace();
        }
  			return null;      
    }



    /**
     * Find the index_prime_field from the _Index table using INDEX-PRIME and INDEX-NAME
     * compare the values for a match if they do not match the index is not an index prime index   
     * @param sessionNode
     * @param owner
     * @param tableName
     * @param indexName
     * @return
     */
    public static final boolean isIndexPrime(SessionTreeNode sessionNode,String owner, String tableName,String indexName){
    	ResultSet rs = null;
    	boolean isPrime = false;
		// Reads the table's prime-index value and the rowid of the named index; the index counts
		// as prime when the two are equal as integers.
		String fieldList = "\"_Prime-Index\", \"_Index\".rowid ";	
		String sql =
		   new StringBuilder("SELECT ").append(fieldList)
		  .append(" FROM  PUB.\"_File\",PUB.\"_Index\" ")
		  .append(" WHERE  \"_File\".\"_File-name\" = ?")
		  .append(" AND \"_File\".\"_Owner\" = ?")		 
		  .append(" AND \"_Index-Name\" = ?")
		  .append(" AND \"_File\".rowid  = \"_Index\".\"_File-recid\"")
		  .toString();	
		try {
		  PreparedStatement  ps = sessionNode.getConnection().prepareStatement(sql);
		  ps.setString(1, tableName);
		  ps.setString(2, owner);
		  ps.setString(3, indexName);
	      rs = ps.executeQuery();
	      String primeIndex = null;
	      String indexFieldPrime = null;
	      // Only the first row is used, and no row leaves isPrime false. Example: a prime-index
	      // value of 1536 with an index rowid of 1536 gives true, while 1536 with 1537 gives
	      // false.
	      if (rs.next()){
	    	primeIndex = rs.getString(1);
	    	indexFieldPrime = rs.getString(2);
	    	// A null in either column keeps false. Text that does not parse as an int throws
	    	// NumberFormatException, which the catch below also turns into false.
	    	if (primeIndex != null && indexFieldPrime != null ){
	    		// do a comparison of the primeIndex and the indexFieldPrime	    		
	    		isPrime = Integer.parseInt(primeIndex) == Integer.parseInt(indexFieldPrime);
	    	}
	      }
   	    } catch (Exception e) {
   	      e.printStackTrace();
        } finally {
     	 	try{
    	  	      if (rs != null) {
    			    rs.close();	
    	          }
            } catch (Exception e) 
    	    {
    	    	e.printStackTrace();
    	    }
       }	
	    return isPrime;
    }

    /**
     * Get the result set from the PROGRESS Dictionary '_Field' for a qualified table name
     * @param sessionNode
     * @param owner
     * @param tableName
     * @return
     */
    public static final ResultSet getProgressColumnResultSet(SessionTreeNode sessionNode,String owner, String tableName){
    	ResultSet rs = null;
		// A UNION of two selects with 27 columns each. The first returns fields whose type is not
		// CLOB, BLOB, lvarchar or lvarbinary and puts _User-Misc in column 27. The second returns
		// only those four types and puts the area name in column 27, found through the type-3
		// storage object whose number equals the field's _Fld-stlen. Readers of column 27 must
		// check the data type to know which value it holds.
		String sql = 
		new StringBuilder("SELECT \"_Field-Name\",\"_Data-Type\",\"_Format\",\"_Label\",\"_Col-label\",\"_Initial\",\"_Field\".\"_Desc\",\"_Order\",\"_Decimals\",\"_Extent\",\"_Help\",\"_Mandatory\",\"_Fld-case\",\"_Field\".\"_Valexp\",\"_Field\".\"_Valmsg\",\"_View-AS\",\"_Label-SA\",\"_Col-label-SA\",\"_Format-SA\",\"_Initial-SA\",\"_Help-SA\",\"_Field\".\"_Valmsg-SA\",\"_Field\".\"_Width\",\"_Field\".\"_Collation\", \"_Field\".\"_Charset\",\"_Fld-Misc2\"[1], \"_Field\".\"_User-Misc\"  ")
		.append("FROM PUB.\"_File\" f,PUB.\"_Field\" d WHERE f.\"_owner\" = ? ")
		.append("AND f.\"_File-Name\" = ?")
		.append(" AND  f.rowid  = d.\"_File-recid\"")
		.append(" AND d.\"_data-type\" <> 'CLOB' AND d.\"_data-type\" <> 'BLOB' ")
		.append(" AND d.\"_data-type\" <> 'lvarchar' AND d.\"_data-type\" <> 'lvarbinary' ")
      .append(" UNION ")
	  .append(" SELECT ")	           
	.append("\"_Field-Name\",\"_Data-Type\",\"_Format\",\"_Label\",\"_Col-label\",\"_Initial\",\"_Field\".\"_Desc\",\"_Order\",\"_Decimals\",\"_Extent\",\"_Help\",\"_Mandatory\",\"_Fld-case\",\"_Field\".\"_Valexp\",\"_Field\".\"_Valmsg\",\"_View-AS\",\"_Label-SA\",\"_Col-label-SA\",\"_Format-SA\",\"_Initial-SA\",\"_Help-SA\",\"_Field\".\"_Valmsg-SA\",\"_Field\".\"_Width\",\"_Field\".\"_Collation\", \"_Field\".\"_Charset\",\"_Fld-Misc2\"[1], \"_Area-Name\" ")
    .append(" FROM PUB.\"_File\" f,PUB.\"_Field\" d,PUB.\"_Area\" a,PUB.\"_StorageObject\" s ")
    .append(" WHERE f.\"_owner\" = ?")
    .append( " AND f.\"_File-Name\" = ?")
    .append(" AND  f.rowid  = d.\"_File-recid\"")
    .append(" AND (d.\"_data-type\" = 'CLOB' OR d.\"_data-type\" = 'BLOB' OR d.\"_data-type\" = 'lvarchar' OR d.\"_data-type\" = 'lvarbinary')")
    .append(" AND f.\"_Db-recid\" = s.\"_Db-recid\" ")
    .append(" AND s.\"_Object-type\" = 3 ")
    .append(" AND s.\"_Object-number\" = d.\"_Fld-stlen\" ")
    .append(" AND s.\"_Area-number\" = a.\"_Area-number\" (+) ")
    .append(" ORDER BY 8 ")
    .toString();	
   
        // ORDER BY 8 sorts the combined rows by the eighth column, _Order, and UNION drops rows
        // that are identical in every column.
        try {
		   PreparedStatement ps = sessionNode.getConnection().prepareStatement(sql);
		   // Each half of the UNION has its own owner and name placeholders, so 1 and 3 take the
		   // owner and 2 and 4 take the table name.
		   ps.setString(1, owner);
		   ps.setString(2, tableName);
		   ps.setString(3, owner);
		   ps.setString(4, tableName);
	       rs = ps.executeQuery();
	       // Returned open; the caller reads and closes it.
	       return rs;
  	    } catch (Exception e) {
  	      e.printStackTrace();
        } 
	    return null;
    }


    /**
     * Get the result set from the PROGRESS Dictionary '_File' for a qualified table name
     * @param sessionNode
     * @param owner
     * @param tableName
     * @return
     */
    public static final ResultSet getProgressTableResultSet(SessionTreeNode sessionNode, String owner, String tableName){
    	ResultSet rs = null;
		// Twenty-four columns: the table's permission, label, validation and foreign-storage
		// properties, then area name (21), file name (22), category (23) and the first
		// _File-Attributes element (24). The area comes from the type-1 storage object numbered
		// like the file, outer-joined, so a missing area gives null.
		String sql = 
		new StringBuilder("SELECT \"_Can-Create\",\"_Can-Delete\",\"_Can-Dump\",\"_Can-Load\",\"_Can-Read\",\"_Can-Write\",\"_Desc\",\"_Dump-Name\",\"_File-Label\",\"_File-Label-SA\",\"_Frozen\",\"_Hidden\",\"_Valexp\",\"_Valmsg\",\"_Valmsg-SA\",")
		.append("\"_Fil-Misc2\",\"_For-Owner\",\"_For-Type\",\"_For-Size\",\"_For-Name\",\"_Area-Name\",\"_File-Name\",\"_category\",\"_File-Attributes\" [1] ")
		.append("FROM PUB.\"_File\",PUB.\"_Area\",PUB.\"_StorageObject\"  WHERE ")
	 	.append("\"_owner\" = ? AND \"_File-Name\" = ?")
	 	.append(" AND \"_File\".\"_Db-recid\" = \"_StorageObject\".\"_Db-recid\" ")
	 	.append(" AND \"_StorageObject\".\"_Object-type\" = 1 ")
	 	.append(" AND \"_StorageObject\".\"_Object-number\" = \"_File\".\"_File-number\" ")
	 	.append(" AND \"_StorageObject\".\"_Area-number\" = \"_Area\".\"_Area-number\" (+) ")
	 	.toString();	
	    try {
		  PreparedStatement  ps = sessionNode.getConnection().prepareStatement(sql);
		  // The owner is bound first and the table name second, the reverse of
		  // getColumnTypeMapForTable.
		  ps.setString(1, owner);
		  ps.setString(2, tableName);
	      rs = ps.executeQuery();
	      return rs;
    	    } catch (Exception e) {
    	      e.printStackTrace();
        } 
	    return null;
    }
    
    /*
     *  Checks if the table or sequence named by owner and tableName has the "IsMultiTenant" attribute or not.
     */
    public static final ResultSet getIsMultitenantAttr(SessionTreeNode selectedNode, String owner, String tableName, String objectType){
    	ResultSet rs = null;
		String sql = null;
		
		
		 // Only TABLE and SEQUENCE, in any letter case, choose a query, and both test that the
		 // first attributes element equals 1. For any other objectType, sql stays null.
		 if ("TABLE".equalsIgnoreCase(objectType)) {
		sql =
		   new StringBuilder("select 1 from pub.\"_File\" where \"_owner\" = ? and \"_File-name\" = ?")
		  .append(" and \"_File-Attributes\" [1] = 1")
		  .toString();
		 }
		 if("SEQUENCE".equalsIgnoreCase(objectType)) {
		 sql =
			   new StringBuilder("select 1 from pub.\"_Sequence\" where \"_Seq-Owner\" = ? and \"_Seq-Name\" = ?")
			  .append(" and \"_Seq-Attributes\" [1] = 1")
			  .toString();
		 }
			
		  try {
		  PreparedStatement  ps = selectedNode.getConnection().prepareStatement(sql);
		  ps.setString(1, owner);
		  // For a sequence, the tableName argument is bound as the sequence name.
		  ps.setString(2, tableName);
	      rs = ps.executeQuery();  
	      // The set holds a row with 1 when the attribute is set and no rows otherwise, so callers
	      // test rs.next(); it is left open for them to close.
	      return rs;
     	    } catch (Exception e) {
     	    	 // The failure is logged only when MTUtil.isDatabaseVersionEqualsOrGreater110
     	    	 // returns true; otherwise null is returned with no record of the error.
     	    	 if (MTUtil.isDatabaseVersionEqualsOrGreater110(selectedNode)) {
     	    		LOGGER.error("Error firing canMT query to DB", e);
     	    	 }
        }
	    return null;
    }
    
    /*
     * check to see that non-global tables can be supported i.e. verify that is a multi-tenant DB 
     */
    public static final boolean isDBMultitenant(SessionTreeNode selectedNode)
    { 
       // Delegates to the SQLConnection overload using the session node's connection.
       return isDBMultitenant(selectedNode.getConnection());
    }
    
    public static final boolean isDBMultitenant(SQLConnection conn)
    { 
       PreparedStatement  ps = null;
       try {
    	   // Calls tenantid() on sysprogress.syscalctable. If the query runs without an exception,
    	   // the result is true; the rows are never read.
    	   ps = conn.prepareStatement("select tenantid() from sysprogress.syscalctable");
    	   ps.executeQuery(); 
    	   return true;
       } catch (SQLException sqe) {
    	   // Every SQLException ends in false, whether or not its code equals MT_ERROR_CODE; only
    	   // other exception types are logged.
    	   int errorCode = sqe.getErrorCode();
    	   if (errorCode == MT_ERROR_CODE) {
    		   return false;
    	   } else {
    		  return false;
    	   }   
        } catch (Exception e) {
        	LOGGER.error("Error firing isMT query to DB", e);
     	    return false;
        } finally {
    	   // The statement is closed on every path, and an error from close is ignored.
    	   try {
    		   if (ps != null)
    			   ps.close();
    	   } catch (SQLException e) {
    	   }
        }
    }
    
    /*
    * check to see that partitioned tables can be supported i.e. verify that is a partion-enabled DB 
    */
   public static final boolean isDBPartitioned(SessionTreeNode selectedNode)
   { 
	   // Delegates to the SQLConnection overload using the session node's connection.
	   return isDBPartitioned(selectedNode.getConnection());
 }
   
   public static final boolean isDBPartitioned(SQLConnection conn)
   { 
      ResultSet rs = null;
      try {
    	  // Counts dictionary tables whose name matches the LIKE pattern; in SQL LIKE, the leading
    	  // underscore matches any single character and % matches any tail.
    	  PreparedStatement  ps = conn.prepareStatement("select count(*)  from pub.\"_file\" where \"_file-name\" like '_Partition-Policy%'");
   	      rs = ps.executeQuery();    
   	      // The count is read as text and must equal TWO exactly: a count of 2 gives true, while
   	      // 0, 1 or 3 give false, as does a result with no row.
   	      if (rs.next() && rs.getString(1).equals(TWO)) {
   	    	  return true;
   	      } else {
   	    	  return false;
   	      }
      } catch (SQLException sqe) {
  	    // As in isDBMultitenant, any SQLException yields false; other exceptions are logged and
  	    // fall through to the final false.
  	    int errorCode = sqe.getErrorCode();
  	    if (errorCode == MT_ERROR_CODE) {
		  return false;
	    } else {
		  return false;
	    }   
       } catch (Exception e) {
           	LOGGER.error("Error occurred when firing isPartitioned query to DB", e);
       }
       return false;
   }



   /*
    * Get data from the PROGRESS Dictionary '_Sequence' for a given owner
    */

    public static final ResultSet getProgressSequenceResultSet(SessionTreeNode sessionNode,String owner){

   		// Six columns for each sequence of the owner: name, initial value, increment, maximum,
   		// cycle flag and minimum.
   		String sql = 
   		new StringBuilder("SELECT  \"_seq-Name\", \"_Seq-Init\", \"_Seq-Incr\", \"_Seq-Max\", \"_Cycle-Ok\",\"_Seq-Min\" ")
   		.append("  FROM PUB.\"_Sequence\" ")
   		.append(" WHERE \"_Seq-owner\" = ?")
   	    .toString();
    	SQLConnection sqlCon = sessionNode.getConnection();
    	ResultSet sequences = null;

    	try {
  		  PreparedStatement  ps = sqlCon.prepareStatement(sql);
  		  ps.setString(1, owner);
  		  sequences = ps.executeQuery();
    	} catch (Exception ex) {
    		ex.printStackTrace();
    	} 	
    	// Null when preparing or running fails; otherwise an open set that the caller must close.
    	return sequences;
    }

    /*
    Get the current value of a progress sequence via PUB.seqName.CURRVAL
     */
    public static final long getProgressSequenceCurValue(SessionTreeNode sessionNode, String seqName){
   		// The sequence name is spliced into the SQL text rather than bound, so it must already be
   		// a valid identifier. For seqName next_id, the text becomes SELECT PUB.next_id.CURRVAL
   		// FROM PUB."_DB".
   		String sql = new StringBuilder("SELECT PUB.")
   	       .append(seqName).append(".CURRVAL FROM PUB.\"_DB\"")
           .toString();

   		SQLConnection conn = sessionNode.getConnection(); 		
   		PreparedStatement ps;
   		ResultSet rs;
   		// Stays 0 when the query returns no row or any Throwable is thrown, so a result of 0 does
   		// not tell a failure apart from a real value of 0.
   		long curValue = 0L;
    	try {
  		  ps = conn.prepareStatement(sql);
  		  rs  = ps.executeQuery();
  		  if (rs.next()){
  		    curValue = rs.getLong(1);
  		  }
  		  rs.close();  		
  		  ps.close();
    	} catch (Throwable e) {
    		e.printStackTrace();
    	}
    	return curValue;
    }

    /*
    Returns a list of all tables and associated columns per schema.
    **/
    public static final ResultSet getTablesAndColumns(SessionTreeNode sessionNode,  String schemaName){
        // One row per field of each table owned by schemaName whose _Tbl-Type is 'T'. Sorting by
        // table name and then field name keeps each table's fields together and in order.
        String sql =
		  new StringBuilder(" SELECT  \"_File-Name\",\"_Field-Name\",\"_Data-Type\" ")
		  .append("FROM PUB.\"_File\",PUB.\"_Field\" ")
		  .append("WHERE \"_File\".rowid = \"_Field\".\"_File-Recid\"  ")
		  .append("AND \"_owner\" = ? AND \"_Tbl-Type\" = 'T' ")
		  .append("ORDER BY \"_File\".\"_File-Name\", \"_Field\".\"_Field-Name\" ")
		  .toString();
    	SQLConnection conn = sessionNode.getConnection();
    	ResultSet rs = null;
    	PreparedStatement stmt = null;

    	try {
    	 	 stmt = conn.prepareStatement(sql);
    	 	 stmt.setString(1, schemaName);
    		 rs   = stmt.executeQuery();
        } catch (Exception e) {
    	    e.printStackTrace();
    	} 	
    	// Null if the query fails; otherwise the caller owns the open set.
    	return rs;
     }
    
    /*
     * Returns the column count per table for a given schema.
     */
    public static final ResultSet getColumnCount(SessionTreeNode sessionNode,  String schemaName)
    {
        // Uses the same owner and _Tbl-Type filter and the same table-name ordering as
        // getTablesAndColumns, so both sets list tables in the same sequence, one count row per
        // table here.
        String sql =
		  new StringBuilder(" SELECT \"_File-Name\", COUNT(\"_Field\".\"_Field-Name\") FROM PUB.\"_File\", PUB.\"_Field\"  ")
		  .append("WHERE \"_File\".rowid = \"_Field\".\"_File-Recid\"  ")
		  .append("AND \"_owner\" = ? AND \"_Tbl-Type\" = 'T' ")
		  .append(" GROUP BY \"_File\".\"_File-Name\" ")
		  .append(" ORDER BY \"_File\".\"_File-Name\" ")
		  .toString();
    	SQLConnection conn = sessionNode.getConnection();
    	ResultSet rs = null;
    	PreparedStatement stmt = null;

    	try {
    	 	 stmt = conn.prepareStatement(sql);
    	 	 stmt.setString(1, schemaName);
    		 rs   = stmt.executeQuery();
        } catch (Exception e) {
    	    e.printStackTrace();
    	} 	
    	return rs;
    }
    
    /**
     * Get the progress trigger details of a table for the given event.
     * @param sessionNode
     * @param schemaName
     * @param tableName
     * @param event
     * @return
     */
    public static final ResultSet get4GLTableTriggerDetails(SessionTreeNode sessionNode, String schemaName, String tableName, String event){
    	// Returns the triggers of one table for one event. The stored event is upper-cased before
    	// comparing but the argument is not, so event must be passed in upper case: WRITE matches
    	// a stored write, while write matches nothing.
    	String sql = 
		  new StringBuilder(" SELECT \"_File-Name\",\"_Event\",\"_Proc-Name\",\"_Override\", \"_Trig-Crc\" ") 
		  .append("FROM PUB.\"_File-Trig\", PUB.\"_File\" ")
		  .append("WHERE \"_File\".rowid = \"_File-Trig\".\"_File-Recid\" ")
		  .append("AND \"_File\".\"_File-Name\" = ? ")
		  .append("AND \"_owner\" = ? ")
		  .append("AND UPPER(\"_Event\") = ? ")
		  .append("ORDER BY \"_File\".\"_File-Name\" ")
		  .toString();
    	SQLConnection conn = sessionNode.getConnection();
    	ResultSet rs = null;
    	PreparedStatement stmt = null;
    	try {
    	 	 stmt = conn.prepareStatement(sql);
    	 	 // Bound in the order table name, schema, event, matching the placeholders.
    	 	 stmt.setString(1, tableName);
    	 	 stmt.setString(2, schemaName);
    	 	 stmt.setString(3, event);
    		 rs   = stmt.executeQuery();
        } catch (Exception e) {
    	    e.printStackTrace();
    	} 	
    	return rs;
    }
    
    /*
     * Get the progress trigger details of a column.
     */
    public static final ResultSet get4GLColumnTriggerDetails(SessionTreeNode sessionNode, String schemaName, String tableName, String columnName){
    	// Unlike the table variant, this query has no event filter, so every trigger event of the
    	// named column comes back, one row each.
    	String sql = 
		  new StringBuilder(" SELECT  \"_Field-Name\",\"_Event\",\"_Proc-Name\",\"_Override\",\"_Trig-Crc\" ") 
		  .append("FROM PUB.\"_Field-Trig\", PUB.\"_File\", PUB.\"_Field\" ")
		  .append("WHERE \"_File\".rowid = \"_Field-Trig\".\"_File-Recid\" ")
		  .append("AND \"_Field\".rowid = \"_Field-Trig\".\"_Field-Recid\" ")
		  .append("AND \"_File\".\"_File-Name\" = ? AND \"_owner\" = ? ")
		  .append("AND \"_Field\".\"_Field-Name\" = ? ")
		  .append("ORDER BY \"_File\".\"_File-Name\", \"_Field\".\"_Field-Name\" ")
		  .toString();
    	SQLConnection conn = sessionNode.getConnection();
    	ResultSet rs = null;
    	PreparedStatement stmt = null;

    	try {
    	 	 stmt = conn.prepareStatement(sql);
    	 	 // Bound in the order table name, schema, column name.
    	 	 stmt.setString(1, tableName);
    	 	 stmt.setString(2, schemaName);
    	 	 stmt.setString(3, columnName);
    		 rs   = stmt.executeQuery();
        } catch (Exception e) {
    	    e.printStackTrace();
    	} 	
    	return rs;
    }
    
    /**
     * Get the existing progress table triggers (table name and event) for a given schema.
     * @param sessionNode
     * @param schemaName
     * @return
     */
    public static final ResultSet get4GLExistingTableTriggers(SessionTreeNode sessionNode, String schemaName){
    	// Lists every table trigger in the schema as file name and event, sorted by file name.
    	String sql = 
		  new StringBuilder(" SELECT \"_File-Name\", \"_Event\" ") 
		  .append("FROM PUB.\"_File-Trig\", PUB.\"_File\" ")
		  .append("WHERE \"_File\".rowid = \"_File-Trig\".\"_File-Recid\" ")
		  .append("AND \"_owner\" = ? ")
		  .append("ORDER BY \"_File\".\"_File-Name\" ")
		  .toString();
    	SQLConnection conn = sessionNode.getConnection();
    	ResultSet rs = null;
    	PreparedStatement stmt = null;
    	try {
    	 	 stmt = conn.prepareStatement(sql);
    	 	 stmt.setString(1, schemaName);
    		 rs   = stmt.executeQuery();
        } catch (Exception e) {
    	    e.printStackTrace();
    	} 	
    	return rs;
    }
    
    /**
     * Get the existing progress column triggers (table name, column name and event) for a given schema.
     * @param sessionNode
     * @param schemaName
     * @return
     */
    public static final ResultSet get4GLExistingColumnTriggers(SessionTreeNode sessionNode, String schemaName){
    	// Lists every column trigger in the schema as file name, field name and event, sorted by
    	// file and then field.
    	String sql = 
		  new StringBuilder(" SELECT \"_File-Name\", \"_Field-Name\",\"_Event\" ") 
		  .append("FROM PUB.\"_Field-Trig\", PUB.\"_File\", PUB.\"_Field\" ")
		  .append("WHERE \"_File\".rowid = \"_Field-Trig\".\"_File-Recid\" ")
		  .append("AND \"_Field\".rowid = \"_Field-Trig\".\"_Field-Recid\" ")
		  .append("AND \"_owner\" = ? ")
		  .append("ORDER BY \"_File\".\"_File-Name\", \"_Field\".\"_Field-Name\" ")
		  .toString();
    	SQLConnection conn = sessionNode.getConnection();
    	ResultSet rs = null;
    	PreparedStatement stmt = null;

    	try {
    	 	 stmt = conn.prepareStatement(sql);
    	 	 stmt.setString(1, schemaName);
    		 rs   = stmt.executeQuery();
        } catch (Exception e) {
    	    e.printStackTrace();
    	} 	
    	return rs;
    }
    

    /**
     * Checks whether the catalog named catalogName is the primary catalog.
     * @param conn
     * @param catalogName
     * @return
     */
    public static boolean isCatalogPrimary(SQLConnection conn, String catalogName) {

    	boolean isPrimary = false;
    	ResultSet rs = null;
    	// Takes no parameters, so it runs through a plain Statement.
    	String sql = "show catalogs all";

    	try {
    	  Statement stmt = conn.createStatement();
    	  rs = stmt.executeQuery(sql);
   	      // Rows are scanned until the first whose first column equals catalogName exactly,
   	      // case-sensitively. That row's second column decides the result by a case-insensitive
   	      // match with PRIMARY_CATALOG, and no matching row leaves false.
   	      while (rs.next()) {
   	    	  // A null in either column throws NullPointerException, which is caught below;
   	    	  // isPrimary is still false at that point, so the method returns false.
   	    	  if (rs.getString(1).equals(catalogName)) {
   	    		  isPrimary = rs.getString(2).equalsIgnoreCase(PRIMARY_CATALOG);
   	    		  break;
   	    	  }
   	      }
  	      // The statement is closed here after the scan; the finally block closes only the result
  	      // set and ignores any error from that close.
  	      stmt.close();
         } catch (Throwable e) {
     	        e.printStackTrace();
        } finally 
        {
     	 	try{
    	  	      if (rs != null) {
    			    rs.close();	
    	          }
            } catch (Throwable e) 
    	    {
    	    }
        }	
    	return isPrimary;
    }
	
}
