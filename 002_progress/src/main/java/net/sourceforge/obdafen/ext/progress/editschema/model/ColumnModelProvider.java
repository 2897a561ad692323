/*
 * Builds and queries the column data behind the schema-editing views. getCopyColumnDialogModel
 * walks the session's database model down to its tables and calls populateColumns for each table,
 * which reads that table's column result set from DataHandler and turns each row into a
 * ColumnMetaData leaf under a TreeParent. getMappedDataType is applied before every type test in
 * populateColumns. The drop methods pass their work to TableManager and return its message. The
 * TreeViewer helpers read the model a viewer currently shows to find the selected column, the next
 * free order value, and whether any new column differs from its defaults.
 */
package net.sourceforge.obdafen.ext.progress.editschema.model;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import net.sourceforge.obdafen.dbviewer.model.CatalogNode;
import net.sourceforge.obdafen.dbviewer.model.ColumnNode;
import net.sourceforge.obdafen.dbviewer.model.DatabaseModel;
import net.sourceforge.obdafen.dbviewer.model.SchemaNode;
import net.sourceforge.obdafen.dbviewer.model.TableNode;
import net.sourceforge.obdafen.dbviewer.model.TableObjectTypeNode;
import net.sourceforge.obdafen.dbviewer.model.TableSubTypeNode;
import net.sourceforge.obdafen.ext.progress.editschema.dbAdmin.ISchemaAttributeConstants;
import net.sourceforge.obdafen.ext.progress.editschema.dbAdmin.TableManager;
import net.sourceforge.obdafen.ext.progress.editschema.util.DataHandler;
import net.sourceforge.obdafen.plugin.ObdaFenPlugin;
import net.sourceforge.obdafen.sessiontree.model.SessionTreeNode;

import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.TreeViewer;

/**
 * This is a supporting method to provide Column MetaData To View.
 */
public class ColumnModelProvider implements ISchemaAttributeConstants {
	/**
	 * Returns a list of all columns of the given table node.
	 */
	public List getColumnList(TableNode tNode, TableSubTypeNode tTypeNode) {
		List columnList = new ArrayList();
		TableNode tableNode = null;
		
		// An index subtype node stands for its table, so its parent is used; in every other case,
		// including a null tTypeNode, tNode must be non-null or getChildren below throws.
		if (tTypeNode != null && tTypeNode.isIndex()) {
			tableNode = (TableNode)tTypeNode.getParent();
		} else {
			tableNode = tNode;
		}
		
		Object[] tableTypeNodes = tableNode.getChildren();

		TableSubTypeNode tableSubTypeNode = null;
		Object[] columnNodes = new Object[1];
		// Only the table's first child is read for columns. A table with no children throws
		// ArrayIndexOutOfBoundsException, and a first child of another type throws
		// ClassCastException.
		tableSubTypeNode = (TableSubTypeNode)tableTypeNodes[0];
		ColumnNode columnNode = null;
		columnNodes = tableSubTypeNode.getChildren();
		// Only ColumnNode children are kept, in child order; other child kinds are skipped.
		for (int j=0; j<columnNodes.length; j++) {
			if (columnNodes[j] instanceof ColumnNode) {
				columnNode = (ColumnNode)columnNodes[j];
				columnList.add(columnNode);
			}
		}
		
		return columnList;
	}

	/**
	 * This method provides only the list of column names of the given table.
	 */
	public List getColumnNameList(SessionTreeNode sessionNode, String owner, String tableName) throws SQLException {
		List columnList = new ArrayList();
		ResultSet rs = null;
		try {
			// Result-set column 1 holds the column name and column 2 its type name.
			rs = DataHandler.getProgressColumnResultSet(sessionNode, owner, tableName);
			// Each row adds at most one name, and names keep the order of the result set.
			while (rs.next()) {
				//Exclude LOB datatype from the list of columns.
				if (!rs.getString(2).equalsIgnoreCase("CLOB") && !rs.getString(2).equalsIgnoreCase("BLOB")
						&& !rs.getString(2).equalsIgnoreCase("lvarbinary")
						&& !rs.getString(2).equalsIgnoreCase("lvarchar")) {
					columnList.add(rs.getString(1));
				}
			}
		} catch(SQLException sql) {
			// A read failure is printed and swallowed, so the caller gets the names collected so
			// far; only close() can throw the declared SQLException.
			sql.printStackTrace();
		} finally {
			if (rs != null) {
				rs.close();
			}
		}
		return columnList;
	}

	
	/**
	 * This method provides the Tree Model for the Column Copy dialog 
	 */	
	public TreeParent getCopyColumnDialogModel(SessionTreeNode sessionNode) {
		// The tree has the form label node, session root, catalog or schema nodes, table nodes,
		// then one column TreeObject per column.
		TreeParent model =  new TreeParent(null, "Progress Schema", false, "ColumnCopy");
		DatabaseModel dbModel = sessionNode.dbModel;
		List schemaList = dbModel.getSchemas();
		List catalogList = dbModel.getCatalogs();
		TreeParent root = new TreeParent(sessionNode, sessionNode.toString(), false, "ColumnRoot");
		SchemaNode schemaNode = null;
		String schemaName = null;
		TreeParent schemaTreeNode = null;
		TreeParent catalogTreeNode = null;
		Object[] tableObjectTypeNodes = new Object[1];
		TableObjectTypeNode tableObjectTypeNode = null;
		Object[] tableNodes = new Object[1]; 
		TableNode tableNode = null;
		TreeParent tableTreeNode = null;
		ResultSet columnList = null;
		TreeObject columnTreeNode = null;
		
		// When catalogs are supported, schemas are never consulted. This branch adds every catalog
		// but keeps only tables whose schema name is PUB in any case, and it does not check
		// isSystemTable.
		if(dbModel.supportsCatalogs()){
		    for(int i=0;i<catalogList.size();i++){
		        CatalogNode catalogNode = (CatalogNode)catalogList.get(i);
		        String catalogName = catalogNode.toString();
		        catalogTreeNode= new TreeParent(catalogNode, catalogName, false, "ColumnSchema");
		        tableObjectTypeNodes = catalogNode.getChildren();
				for (int toCount=0; toCount<tableObjectTypeNodes.length; toCount++) {
					if (tableObjectTypeNodes[toCount] instanceof TableObjectTypeNode) {
						// Only the object-type child labelled TABLE, in any case, is expanded;
						// other object types are skipped.
						if(tableObjectTypeNodes[toCount].toString().equalsIgnoreCase("TABLE")){							
							tableObjectTypeNode = (TableObjectTypeNode)tableObjectTypeNodes[toCount];
							tableNodes = tableObjectTypeNode.getChildren();
							for (int tableCount=0; tableCount<tableNodes.length; tableCount++) {								
								if (tableNodes[tableCount] instanceof TableNode) {
									tableNode = (TableNode)tableNodes[tableCount];
									if (tableNode.getSchemaName().equalsIgnoreCase("PUB")) {
										tableTreeNode = new TreeParent(tableNode, tableNode.toString(), false, "ColumnNode");
										populateColumns(sessionNode, "PUB", tableNode.toString(), tableTreeNode, columnTreeNode, columnList);
										catalogTreeNode.addChild(tableTreeNode);
									}
								}
							}
						}
					}
				}		        
		        // A catalog is added even when none of its tables matched, so it can appear with
		        // no children.
		        root.addChild(catalogTreeNode);
		    }
		}
		else if(dbModel.supportsSchemas()) {
			for	(int schemaCount=0; schemaCount<schemaList.size(); schemaCount++) {
				schemaNode = (SchemaNode)schemaList.get(schemaCount);
				schemaName = schemaNode.toString();
				// In the schema branch only the PUB schema, matched in any case, gets a node;
				// other schemas are left out entirely.
				if (schemaName.equalsIgnoreCase("PUB")) {
					schemaTreeNode = new TreeParent(schemaNode, schemaName, false, "ColumnSchema");
					tableObjectTypeNodes = schemaNode.getChildren();
					for (int toCount=0; toCount<tableObjectTypeNodes.length; toCount++) {
						if (tableObjectTypeNodes[toCount] instanceof TableObjectTypeNode) {
							if(tableObjectTypeNodes[toCount].toString().equalsIgnoreCase("TABLE")){
								tableObjectTypeNode = (TableObjectTypeNode)tableObjectTypeNodes[toCount];
								tableNodes = tableObjectTypeNode.getChildren();
								for (int tableCount=0; tableCount<tableNodes.length; tableCount++) {								
									if (tableNodes[tableCount] instanceof TableNode) {
										tableNode = (TableNode)tableNodes[tableCount];
										// System tables are skipped here, but only in the schema
										// branch.
										if (!tableNode.isSystemTable()) {
										tableTreeNode = new TreeParent(tableNode, tableNode.toString(), false, "ColumnNode");
										populateColumns(sessionNode, schemaName, tableNode.toString(), tableTreeNode, columnTreeNode, columnList);
										schemaTreeNode.addChild(tableTreeNode);
										}
									}										
								}
							}					
						}
					}
					root.addChild(schemaTreeNode);
				}
			}
		}
		model.addChild(root);
		return model;
	}

	/**
	 * This is a helper method used in populating the columns in the copy column dialog model.
	 */	
	public final void populateColumns(SessionTreeNode sessionNode, String schemaName, String tableName, TreeParent tableTreeNode, TreeObject columnTreeNode, ResultSet columnList) {
	 	// The incoming columnList and columnTreeNode values are ignored; both parameters are
	 	// reassigned inside this method.
	 	columnList = DataHandler.getProgressColumnResultSet(sessionNode, schemaName, tableName);
		ColumnMetaData columnMetaData = null;
		String dataType = "";
	 	String decimals = "";
		// A null result set adds no columns to the table node.
		if (columnList != null) {
			try {
				while(columnList.next()){
					String fieldName = columnList.getString(1);
					dataType = columnList.getString(2);
					// The name is mapped before all the type checks below, so "VARCHAR" becomes
					// "CHARACTER" and enables the case-sensitive check, while an unmapped type
					// becomes "" and matches none of the type-specific branches.
					dataType = getMappedDataType(dataType);
					String format = columnList.getString(3);
					String label = columnList.getString(4);
					// A null label becomes "?", the same value newColumnChanged treats as a
					// label's default.
					if (label == null) {
						label = "?";
					} else {
						label = label.trim();
					}
					String colLabel = columnList.getString(5);
					if (colLabel == null) {
						colLabel = "?";
					} else {
						colLabel = colLabel.trim();
					}
					String initial = columnList.getString(6);
					
					// For DATE, DATETIME and DATETIME-TZ columns, an initial of TODAY becomes
					// SYSDATE and NOW becomes SYSTIMESTAMP, in any case. Every other initial,
					// including null, is kept.
					if (initial != null) {
						if (dataType.equalsIgnoreCase("DATE")  
								|| dataType.equalsIgnoreCase("DATETIME")
								|| dataType.equalsIgnoreCase("DATETIME-TZ")) {
							if (initial.equalsIgnoreCase("TODAY")) {
								initial = "SYSDATE";
							} else if (initial.equalsIgnoreCase("NOW")) {
								initial = "SYSTIMESTAMP";
							}
						}
					}
					
					String desc = columnList.getString(7);
					String order = columnList.getString(8);
					decimals = columnList.getString(9);
					// Decimals are kept only for DECIMAL columns; for example an INTEGER row with
					// 2 in column 9 stores "".
					if (!dataType.equalsIgnoreCase("DECIMAL")) {
						decimals = "";
					}
					
					String extent = columnList.getString(10);
					String help = columnList.getString(11);
					// Column 12 is read later as the mandatory flag. Column 13 is read here as a
					// string and again later as the case-sensitive boolean.
					String fieldCase = columnList.getString(13);
					String valExp = columnList.getString(14);
					String valMsg = columnList.getString(15);
					String viewAs = columnList.getString(16);
					String labelSA = columnList.getString(17);
					String colLabelSA = columnList.getString(18);
					String formatSA = columnList.getString(19);
					String initialSA = columnList.getString(20);
					String helpSA = columnList.getString(21);
					String valMsgSA = columnList.getString(22);
					String size = columnList.getString(23);
					String lobSize = columnList.getString(26);
					columnMetaData = new ColumnMetaData(sessionNode.dbModel,fieldName);
					columnMetaData.setFieldName(fieldName);
					columnMetaData.setDataType(dataType);
					columnMetaData.setFormat(format);
					columnMetaData.setLabel(label);
					columnMetaData.setColLabel(colLabel);
					columnMetaData.setInitial(initial);
					columnMetaData.setDesc(desc);
					columnMetaData.setOrder(order);
					columnMetaData.setDecimals(decimals);
					// An extent of "0" means no extent; any other text, for example "5", sets the
					// flag and is kept as the extent value. A null extent throws, which ends the
					// loop in the catch below.
					if (extent.equals("0")) {
						columnMetaData.setExtent(false);
					} else {
						columnMetaData.setExtent(true);
					}
					columnMetaData.setExtentVal(extent);
					columnMetaData.setHelp(help);
					columnMetaData.setMandatory(columnList.getBoolean(12));
					columnMetaData.setFieldCase(fieldCase);
					columnMetaData.setValExp(valExp);
					columnMetaData.setValMsg(valMsg);
					columnMetaData.setViewAs(viewAs);
					columnMetaData.setLabelSA(labelSA);
					columnMetaData.setColLabelSA(colLabelSA);
					columnMetaData.setFormatSA(formatSA);
					columnMetaData.setInitialSA(initialSA);
					columnMetaData.setHelpSA(helpSA);
					columnMetaData.setValMsgSA(valMsgSA);
					// Columns loaded from the database are marked as not new, so
					// isNewColumnAvailable never counts them.
					columnMetaData.setNewColumn(false);
					
					columnMetaData.setSize(size);
					// LOB size, maximum size, area, collation and code page are set only for CLOB
					// and BLOB columns.
					if (dataType.equalsIgnoreCase("CLOB")  
							|| dataType.equalsIgnoreCase("BLOB")) {
						// A missing LOB size defaults to "1G"; otherwise only the text before the
						// first ';' is kept, so "100M;x" becomes "100M".
						if (lobSize == null) {
							lobSize = "1G";
						} else {
							if (lobSize.indexOf(';') != -1) {
								lobSize = lobSize.substring(0, lobSize.indexOf(';'));
							}
						}
						
						String areaName = columnList.getString(27);
						// A null or empty area name falls back to "Schema Area".
						if (areaName == null || "".equals(areaName)) {
							areaName = "Schema Area";
						}
						columnMetaData.setLobSize(lobSize);
						columnMetaData.setMaxSize(size);
						columnMetaData.setArea(areaName);
						columnMetaData.setCollation(columnList.getString(24));
						columnMetaData.setCodePage(columnList.getString(25));
					}
					
					// Case sensitivity is read only for CHARACTER and CLOB columns and forced
					// false for every other type.
					if(dataType.equalsIgnoreCase("CHARACTER")  || dataType.equalsIgnoreCase("CLOB")){
						columnMetaData.setCaseSensitive(columnList.getBoolean(13));
					}else{
						columnMetaData.setCaseSensitive(false);
					}		
					// The name as read is kept apart from the field name, which can be edited
					// later.
					columnMetaData.setOrgColumnName(fieldName);
					columnTreeNode = new TreeObject(columnMetaData, fieldName, false, "ColumnModel");
					tableTreeNode.addChild(columnTreeNode);
				}
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
		    	// Errors from close are ignored so they cannot replace an earlier failure.
		    	try {
		    		columnList.close();
		    	} catch (Exception e) {}   
			}
		}
	 }

	 /**
	  * Drop the selected column list from the given tables.
	  */
	 public String dropColumn(SessionTreeNode sessionNode, List schemaList, 
			 List tableList, List columnList) {
		// Returns whatever TableManager returns; on an exception the message becomes "Failed to
		// drop column " followed by the exception's message.
		String errMsg = null;
		try {
			errMsg = TableManager.dropColumn(sessionNode, schemaList, tableList, columnList);
		} catch (Exception e) {
			e.printStackTrace();
			errMsg = new StringBuilder("Failed to drop column ").append(e.getMessage()).toString();
		}
		return errMsg;
	}
 
	 /**
	  * Drop the selected column list from the given table. 
	  */
	 public String dropColumn(SessionTreeNode sessionNode, String owner, String tableName, List colName) {
		// Behaves like the list version but for a single owner and table.
		String errMsg = null;
		try {
			errMsg = TableManager.dropColumn(sessionNode, owner, tableName, colName);
		} catch (Exception e) {
			e.printStackTrace();
			errMsg = new StringBuilder("Failed to drop column ").append(e.getMessage()).toString();
		}
		return errMsg;
	}

	/**
	 * This method is used to drop selected Table 
	 */
	public String dropTable(SessionTreeNode sessionNode, String owner, List tableName) {
		// Unlike dropColumn, an exception here is only printed and the method returns null, the
		// value errMsg started with.
		String errMsg = null;
		try {
			errMsg = TableManager.dropTable(sessionNode, owner, tableName);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return errMsg;
	}

	/**
	 * This method is used to get mapped datatype of the given Progress data type
	 */
	public String getMappedDataType(String name) {
		// Matching ignores case and folds aliases to one name, for example "bigint" to "INT64" and
		// "lvarchar" to "CLOB". Any name not listed, such as "float", gives "", and a null name
		// throws NullPointerException.
		String dataType = "";
		if (name.toUpperCase().equals("VARCHAR") || name.toUpperCase().equals("CHARACTER")) {
			dataType = "CHARACTER";
		} else if (name.toUpperCase().equals("DATE")) {
			dataType = "DATE";
		} else if (name.toUpperCase().equals("DECIMAL")) {
			dataType = "DECIMAL";
		} else if (name.toUpperCase().equals("INTEGER")) {
			dataType = "INTEGER";
		} else if (name.toUpperCase().equals("BIGINT") || name.toUpperCase().equals("INT64")) {
			dataType = "INT64";
		} else if (name.toUpperCase().equals("BIT") || name.toUpperCase().equals("LOGICAL")) {
			dataType = "LOGICAL";
		} else if (name.toUpperCase().equals("DATETIME")) {
			dataType = "DATETIME";
		} else if (name.toUpperCase().equals("DATETIME-TZ")) {
			dataType = "DATETIME-TZ";
		} else if (name.toUpperCase().equals("RAW") || name.toUpperCase().equals("VARBINARY")) {
			dataType = "RAW";
		} else if (name.toUpperCase().equals("RECID")) {
			dataType = "RECID";
		} else if (name.toUpperCase().equals("BLOB") || name.equalsIgnoreCase("lvarbinary")) {
			dataType = "BLOB";
		} else if (name.toUpperCase().equals("CLOB") || name.equalsIgnoreCase("lvarchar")) {
			dataType = "CLOB";
		}
		return dataType;
	}
	 
	/**
	 * Returns half of the given size value, or an empty string if that is not positive.
	 */
	public String getFormatValue(String sizeValue) {
		// Integer division halves the size, so "21" gives "10", while "1" gives 0 and so returns
		// "". Text that is not a number throws NumberFormatException.
		int size  = Integer.parseInt(sizeValue);
		int format = size / 2;
		if (format > 0) {
			return String.valueOf(format);
		}
		return "";
	}

	/**
	 * Returns the given Tree Object Model.
	 */
	public ColumnMetaData getSelectedTreeObject(TreeViewer treeViewer, TreeObject selectedColumnNode) {

		ColumnMetaData colMetaData = null;
		
		if (treeViewer == null) {
			return null;
		}
		
		// Only the first selected element is examined; an empty selection yields null.
		IStructuredSelection selection = (IStructuredSelection)treeViewer.getSelection();
		Object obj = selection.getFirstElement();
		if (obj instanceof TreeObject) {
			selectedColumnNode = (TreeObject)obj;
			Object treeObject = selectedColumnNode.getTreeObject();
			// A table node yields null; any tree object that is neither TableMetaData nor
			// ColumnMetaData throws ClassCastException on the cast.
			if (!(treeObject instanceof TableMetaData)) {
				colMetaData = (ColumnMetaData)treeObject;
			} 
		}
		return colMetaData;
	}

	/**
	 * This method returns all the child nodes of the given 
	 * tree view.
	 */
	public Object[] getNodes(TreeViewer treeViewer) {
		TreeParent treeModel = null;
		Object[] columnNode = null;
		Object[] tableNode = null;
		TreeParent root = null;
		if (treeViewer != null) {
			root = (TreeParent)treeViewer.getInput();
			if (root != null) {
				tableNode = root.getChildren();
				if (tableNode != null) {
					// Assumes the viewer's input has at least one child and that its first child
					// is the table whose children are the column nodes; an empty child array
					// throws here.
					treeModel = (TreeParent)tableNode[0];
					columnNode = treeModel.getChildren();
				}
			}
		}
		return columnNode;
	}

	/**
	 * This method returns the Ordinal position for the 
	 * Column.
	 */
	public int getOrder(TreeViewer treeViewer) {
		int storeOrder = 0;
		Object[] columnNode = getNodes(treeViewer);

		// A null viewer or input returns 0 here, while a table with no columns reaches the
		// increment below and returns 10.
		if (columnNode == null) {
			return storeOrder;
		}
		
		for (int i=0; i<columnNode.length; i++) {
			TreeObject object = (TreeObject)columnNode[i];
			ColumnMetaData colDataObject = (ColumnMetaData)object.getTreeObject();
			// Columns with an empty order are skipped; a non-numeric order throws
			// NumberFormatException.
			if (!colDataObject.getOrder().equals("")) {
				int value = Integer.parseInt(colDataObject.getOrder());
				if (value > storeOrder) {
					storeOrder = value;
				}
			}
		}
		// The next order is the highest existing order plus 10, so orders 10, 30 and "" give 40.
		storeOrder = storeOrder + 10;
		return storeOrder;
	}

	/**
	 * This method is used to check for new columns in the selected table node
	 */
	public boolean isNewColumnAvailable(List columnList) {
		ColumnMetaData colData = null;
		boolean newColumnChanged = false;
		
		// Stops at the first new column that differs from its defaults; columns not marked new are
		// never checked.
		for (int i=0; i<columnList.size(); i++) {
			colData = (ColumnMetaData)columnList.get(i);
			if (colData.isNewColumn()) {
				newColumnChanged = newColumnChanged(colData); 
				if (newColumnChanged) {
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * This method is used to check whether the new column is changed
	 * from the default properties.
	 */
	public boolean newColumnChanged(ColumnMetaData columnObject) {
		// A stored size of 0, as when the preference is unset, is treated as 10.
		int size = ObdaFenPlugin.getDefault().getPreferenceStore().getInt("edit_schema_char_size");
		if (size == 0) {
			size = 10;
		}
		String charFormat = ObdaFenPlugin.getDefault().getPreferenceStore().getString("edit_schema_format_char");
		
		// Each check compares one property with the default a new column starts with, and the
		// first difference returns true; for example a size of "20" when the default is 10 returns
		// true even if nothing else changed.
		if  (!columnObject.getFieldName().equals(columnObject.getDefaultColName())){
			return true;
		} else if (!columnObject.getDataType().startsWith("CHARACTER")) {
			return true;
		} else if (!columnObject.getSize().equals(String.valueOf(size))) {
			return true;
		} else if (!columnObject.getFormat().equals(charFormat)) {
			return true;
		} else if (!columnObject.getFormatSA().equals("")) {
			return true;
		} else if (!columnObject.getLabel().equals("?")) {
			return true;
		} else if (!columnObject.getLabelSA().equals("")) {
			return true;
		} else if (!columnObject.getColLabel().equals("?")) {
			return true;
		} else if (!columnObject.getColLabelSA().equals("")) {
			return true;
		} else if (!columnObject.getInitial().equals("")) {
			return true;
		} else if (!columnObject.getInitialSA().equals("")) {
			return true;
		} else if (columnObject.isExtent()) {
			return true;
		} else if (!columnObject.getDesc().equals("")) {
			return true;
		} else if (!columnObject.getHelp().equals("")) {
			return true;
		} else if (!columnObject.getHelpSA().equals("")) {
			return true;
		} else if (!columnObject.getViewAs().equals("")) {
			return true;
		} else if (!columnObject.getValExp().equals("")) {
			return true;
		} else if (!columnObject.getValMsg().equals("")) {
			return true;
		} else if (!columnObject.getValMsgSA().equals("")) {
			return true;
		} else if (columnObject.isCaseSensitive()) {
			return true;
		} else if (columnObject.isMandatory()) {
			return true;
		}
		return false;
	}
}
