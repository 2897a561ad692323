/*
 * Builds JFace tree models of a table's indexes for a schema-editing page. getIndexPageModel picks
 * a layout from a mode string and wraps a table node under a "Progress Schema" root. Depending on
 * the mode, it adds a placeholder index through createDefaultIndexNode, loads the existing indexes
 * through populateIndexes, or does both. populateIndexes turns a result set with one row per index
 * column into one index node per index, with the columns as its children. The
 * getIndexParentTableName overloads derive the owning table's name from dbviewer nodes.
 */
package net.sourceforge.obdafen.ext.progress.editschema.model;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.HashSet;
import java.util.Set;

import net.sourceforge.obdafen.dbviewer.model.IndexNode;
import net.sourceforge.obdafen.dbviewer.model.TableNode;
import net.sourceforge.obdafen.dbviewer.model.TableObjectTypeNode;
import net.sourceforge.obdafen.dbviewer.model.TableSubTypeNode;
import net.sourceforge.obdafen.ext.progress.editschema.util.DataHandler;
import net.sourceforge.obdafen.sessiontree.model.SessionTreeNode;
import net.sourceforge.obdafen.sessiontree.model.utility.Dictionary;
import net.sourceforge.squirrel_sql.fw.util.log.ILogger;
import net.sourceforge.squirrel_sql.fw.util.log.LoggerController;

import org.eclipse.jface.viewers.TreeViewer;

public class IndexModelProvider
{

  public static final ILogger LOGGER = LoggerController.createLogger(IndexModelProvider.class);
    
  /**
   * Only stored and returned here; the builders below name the placeholder index "New_Index" and
   * do not read this field.
   */
  private String defaultIndexName;
  
  
  public String getDefaultIndexName()
  {
    return defaultIndexName;
  }
  
  public void setDefaultIndexName(String defaultIndexName)
  {
    this.defaultIndexName = defaultIndexName;    
  }
  
  /**
   * Appends a placeholder index node, flagged as new with source IndexDefault, as the last child
   * of the table node, and returns its metadata so the caller can fill it in. No viewer update
   * happens here.
   */
  public IndexMetaData createDefaultIndexNode(SessionTreeNode sessionNode, TreeParent treeNode_Table, TreeViewer treeViewer)
  {
    IndexMetaData defaultIndexNode = new IndexMetaData(sessionNode.dbModel, "New_Index");
    TreeParent treeNode_Index = new TreeParent(defaultIndexNode, defaultIndexNode.getIndexName(), 
                                                     true, "IndexDefault");
    treeNode_Table.addChild(treeNode_Index);
    return defaultIndexNode;    
  }
  
  /**
   * Unlike the placeholder, this node goes first among the table's children so it shows at the
   * top, and the viewer is updated and refreshed at once, so treeViewer must not be null.
   */
  public void createNextIndexNode(SessionTreeNode sessionNode, TreeParent tableNode, TreeViewer treeViewer, String newName)
  {
    // The blank constructor name is replaced by newName on the next line, before the tree label is
    // taken from it.
    IndexMetaData defaultIndexNode = new IndexMetaData(sessionNode.dbModel, " ");
    defaultIndexNode.setIndexName(newName);
    TreeParent treeNode_Index = new TreeParent(defaultIndexNode, defaultIndexNode.getIndexName(),
                                                     true, "IndexNode");
    tableNode.addChildAtFirstPlace(treeNode_Index);
    treeViewer.update(tableNode, null);
    treeViewer.refresh();
  }
  
  /**
   * Builds the index page model for the given mode
   * 
   * @return model, or null if the indexes could not be read
   */
  public TreeParent getIndexPageModel(String mode, SessionTreeNode sessionNode, String schemaName, 
                                      String tableName, TreeViewer treeViewer, String indexName, TableMetaData modelObject)
  {
    // An unrecognised mode returns this root with no children.
    TreeParent model = new TreeParent(null, "Progress Schema", false, "IndexSchema"); 
    TreeParent treeNode_Table = null;
    // mode must be non-null, since equals is called on it.
    if ( mode.equals("EDIT_INDEX") )
    {
      // A null indexName yields an empty root. Otherwise the name does not filter anything, and
      // every index of the table is loaded.
      if(indexName!= null)
      {
       treeNode_Table = new TreeParent(new TableMetaData(), tableName, false, "IndexEditNode");
       try
       {
         populateIndexes(sessionNode, schemaName, tableName, treeNode_Table);
       }
       catch (SQLException e)
       {
         // Returning null lets the caller tell a failed read apart from a table with no indexes.
         return null;
       }
       model.addChild(treeNode_Table);
      }
    }
    else if (mode.equals("AddTable"))
    {      
      // AddTable mode uses the caller's modelObject, so it must be non-null here. The table node
      // is flagged as new.
      treeNode_Table = new TreeParent(modelObject, modelObject.getTableName(), 
                                                          true, "IndexAddNode");
      createDefaultIndexNode(sessionNode, treeNode_Table, treeViewer);
      model.addChild(treeNode_Table);      
    }
    else if ( mode.equals("ADD_INDEX") )
    {
      treeNode_Table = new TreeParent(new TableMetaData(), tableName, false, "IndexAddIndexNode");
      // The placeholder is added before populateIndexes runs, so it stays the first child, ahead
      // of the existing indexes.
      createDefaultIndexNode(sessionNode, treeNode_Table, null);      
      try
      {
        populateIndexes(sessionNode, schemaName, tableName, treeNode_Table);
      }
      catch (SQLException e)
      {
        return null;
      }
      model.addChild(treeNode_Table);
    }
    
    return model; 
  }
  
  /**
   * If both nodes are given, the subtype node's parent wins because it is checked second. If
   * neither is given, the result is "".
   */
  public String getIndexParentTableName(TableNode tableNode, TableSubTypeNode tTypeNode, TableObjectTypeNode tObjectTypeNode)
  {
    String tableName = "";
    if ( tableNode != null )
      tableName = tableNode.toString();
    if (tTypeNode != null)
    {
      TableNode tNode = (TableNode) tTypeNode.getParent();
      tableName = tNode.toString();
    }
    return tableName;
  }
  
  public String getIndexParentTableName(IndexNode indexNode)
  {
    // Expects an index node whose parent is a TableSubTypeNode that sits directly under the table
    // node.
    String tableName = ((TableSubTypeNode) indexNode.getParent()).getParent().toString();
    return tableName;
  }
  
  /**
   * Adds one node per index, with its columns as children, to tableTreeNode.
   * The result set delivers one row per index column.
   */
  public final void populateIndexes(SessionTreeNode sessionNode, String schemaName, String tableName, TreeParent tableTreeNode) throws SQLException
  {
    ResultSet indexResultSet = DataHandler.getProgressIndexResultSet(sessionNode, schemaName, tableName);
    TreeParent indexTreeNode = null;
    TreeObject indexColumnTreeNode  = null;
    String previousIndexName = null;
    IndexMetaData indexMetaData = null;
    IndexColumnMetaData indexColumnMetaData = null;
    // Holds the field names already added to the current index. It is cleared whenever a new index
    // name starts.
    Set<String> columns = new HashSet<String>();
    
    
    // Whether the table is partitioned is checked once per call. The per-index local check further
    // down runs only when this is true.
    boolean isPartitioned = Dictionary.isTablePartitionEnabled(sessionNode.getSQLConnection(), tableName);
    
    if(indexResultSet != null)
    {
      try
      {
        while(indexResultSet.next())
        {          
          String indexName = indexResultSet.getString(1);
          String areaName = indexResultSet.getString(2);
          String desc = indexResultSet.getString(3);
          boolean active = indexResultSet.getBoolean(5);
          boolean unique = indexResultSet.getBoolean(6);
          boolean wordidx = indexResultSet.getBoolean(7);          
          String fieldName = indexResultSet.getString(8);
          String dataType = indexResultSet.getString(9);
          boolean asc = indexResultSet.getBoolean(11);
          String primeIndex = indexResultSet.getString(4);
          String indexFieldPrime = indexResultSet.getString(10);
          boolean isPrime = false;
          boolean isLocal = false;
          String sort = null;
          
          // Repeated rows for the same index and field are skipped. For example, rows (IX1,A),
          // (IX1,A), (IX1,B) give IX1 with the children A and B. Grouping relies on rows of one
          // index being consecutive; if IX1 appears again after IX2, a second IX1 node is created.
          if (indexName.equals(previousIndexName) && columns.contains(fieldName))
            continue;          
          if(asc)
            sort = "ASC";
          else
            sort = "DESC";
          
          // The index is prime when columns 4 and 10 parse to the same integer, e.g. "3" and "3".
          // Strings that are not numeric throw NumberFormatException, which is not caught in this
          // method.
          if (primeIndex != null && indexFieldPrime != null )
            isPrime = (Integer.parseInt(primeIndex) == Integer.parseInt(indexFieldPrime)) ? true : false;
          
          // A blank replaces null, so setIndexFieldPrime never receives null.
          if (indexFieldPrime == null)
            indexFieldPrime = " ";
          
          indexColumnMetaData = new IndexColumnMetaData(fieldName, sort);
          indexColumnTreeNode = new TreeObject(indexColumnMetaData, fieldName, "IndexNode");
          
          // The first row of a new index name creates the index node. Its index-level attributes
          // come from that row alone.
          if (indexName != null && !indexName.equals(previousIndexName))
          {  
            previousIndexName = indexName;
            
            columns.clear();
            columns.add(fieldName);
            
            indexMetaData = new IndexMetaData(sessionNode.dbModel, indexName);
            indexMetaData.setActive(active);
            indexMetaData.setUnique(unique);
            indexMetaData.setAreaName(areaName);
            indexMetaData.setIndexName(indexName);
            indexMetaData.setPrime(isPrime);
            indexMetaData.setWordidx(wordidx);
            isLocal = false;
            if (isPartitioned)
              isLocal = Dictionary.isLocalIndex(sessionNode.getSQLConnection(), tableName, indexName);
            indexMetaData.setLocal(isLocal);
            // Local and global are always set as complements of each other.
            indexMetaData.setGlobal(!isLocal);
            indexMetaData.setDesc(desc);
            indexMetaData.setDataType(dataType);
            indexMetaData.setIndexFieldPrime(indexFieldPrime);
            indexTreeNode = new TreeParent(indexMetaData, indexName, 
                                                            false, "IndexNode");            
            indexTreeNode.addChild(indexColumnTreeNode);
            tableTreeNode.addChild(indexTreeNode);
          }
          else if (indexName != null && indexName.equals(previousIndexName))
          {
            previousIndexName = indexName;
            columns.add(fieldName);
            indexTreeNode.addChild(indexColumnTreeNode);            
          }
        }
      }
      catch (SQLException e)
      {
        // The original exception is logged, and a new SQLException with a generic message is
        // thrown. The finally block still closes the result set.
        LOGGER.error("Error in IndexModelProvider:populateIndexes()", e);
        throw new SQLException("SQL error retrieving index metaschema");
      }
      finally
      {
        try{
             // Failures while closing are ignored so they cannot hide the result or the rethrown
             // exception.
             if (indexResultSet != null)
               indexResultSet.close();
           }
           catch(Exception e){}
      }
    }    
  }
}
