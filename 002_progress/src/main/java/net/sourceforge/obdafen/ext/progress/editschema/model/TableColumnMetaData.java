/*
 * Pairs a table name with its column names; both start as null, and setColumns keeps the given
 * array reference rather than a copy.
 */
package net.sourceforge.obdafen.ext.progress.editschema.model;

public class TableColumnMetaData {
  
  private String tableName_ = null;
  private String[] columns_ = null;
    
  public String[] getColumns()
  {
    return columns_;
  }
  
  public void setColumns(String[] columns)
  {
    this.columns_ = columns;
  }
  
  public String getTableName()
  {
    return tableName_;
  }
  
  public void setTableName(String tableName)
  {
    this.tableName_ = tableName;
  }
    
}
