/*
 * Reads trigger-related schema data through DataHandler result sets and reshapes it into models
 * for a trigger editor. getTableAndColumns pairs each table row with a per-table column count from
 * getColumnCount and steps that many rows forward, so rows must arrive grouped by table.
 * getExistingTriggers groups table-trigger rows by table, then merges column-trigger rows into the
 * same lists. getTriggerDetails builds a TriggerModel for one trigger. Each method prints any
 * SQLException and returns whatever it had built by then.
 */
package net.sourceforge.obdafen.ext.progress.editschema.model;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.sourceforge.obdafen.ext.progress.editschema.dbAdmin.ISchemaAttributeConstants;
import net.sourceforge.obdafen.ext.progress.editschema.util.DataHandler;
import net.sourceforge.obdafen.sessiontree.model.SessionTreeNode;

/**
 * DAO for trigger data
 */
public class TriggerModelProvider implements ISchemaAttributeConstants 
{
	/**
	 * Builds one TableColumnMetaData per table; a table is left out when its count is missing or
	 * all its columns are large-object types, because convertToArray then returns null.
	 */
	public List getTableAndColumns(SessionTreeNode session, String schemaName)
	{
		ResultSet rs=null;
		List tableAndColsList = new ArrayList();
		TableColumnMetaData tableColsObject=null;
		String currTableValue=null;
		Map colCount=null;
		String[] columns=null;
		List columnsList=null;
		String count=null;
		
		try 
		{
			rs = DataHandler.getTablesAndColumns(session, schemaName);
			colCount = getColumnCount(session, schemaName);
			while(rs.next()) 
			{
				tableColsObject = new TableColumnMetaData();
				currTableValue = rs.getString(1);
				tableColsObject.setTableName(rs.getString(1));
				columns = null;
				columnsList = null;
				// The count is a string, e.g. "3": the current row is column one, and the loop
				// calls rs.next() for j=1 and j=2, consuming exactly three rows of that table.
				// Without a count only the current row is consumed.
				count = (String)colCount.get(currTableValue);			
				if (count!=null && !count.equals(""))
				{				
					columnsList = new ArrayList();
					for (int j=0;j<Integer.parseInt(count);j++)
					{
						if(j!=0)
							rs.next();
						// Value 3 is the column type; CLOB, BLOB, LVARBINARY and LVARCHAR columns
						// are skipped, but their rows are still consumed so the cursor stays
						// aligned.
						if(!rs.getString(3).equalsIgnoreCase("CLOB") && !rs.getString(3).equalsIgnoreCase("BLOB") 
								&& !rs.getString(3).equalsIgnoreCase("LVARBINARY") && !rs.getString(3).equalsIgnoreCase("LVARCHAR"))
							columnsList.add(rs.getString(2));
					}
				}			
				columns = convertToArray(columnsList);
				
				if(columns!=null)
				{
					tableColsObject.setColumns(columns);
					tableAndColsList.add(tableColsObject);	
				}
			}
		}
		catch (SQLException s) 
		{
			s.printStackTrace();
		}
		finally
		{
			try 
			{
				if(rs!=null)
					rs.close();
			}
			catch (SQLException s) 
			{
				s.printStackTrace();
			}
				
		}
		return tableAndColsList;
	}
	
	/**
	 * Maps each table name to a list: table-trigger rows add value 2, column-trigger rows add
	 * values 2 and 3 joined by a colon.
	 */
	public Map getExistingTriggers(SessionTreeNode session, String schemaName)
	{
		ResultSet rs=null;
		String prevValue=null;
		String currValue=null;
		ArrayList values = new ArrayList();
		Map mValues = new HashMap();
		
		try 
		{
			rs = DataHandler.get4GLExistingTableTriggers(session, schemaName);
			
			while(rs.next()) 
			{
				currValue = rs.getString(1);
				// Grouping relies on rows sorted by table; a table appearing in two separate runs
				// would have its first list replaced by the later put.
				if(prevValue==null)
				{
					prevValue=currValue;
					values.add(rs.getString(2));
				}
				else 
				{
					if(prevValue.equals(currValue))
					{
						prevValue=currValue;
						values.add(rs.getString(2));
					} 
					else
					{
						mValues.put(prevValue, values);
						values=new ArrayList();
						prevValue=currValue;
						values.add(rs.getString(2));						
					}
				}
			}
			// Flushes the final group; with no rows this stores an empty list under a null key.
			mValues.put(prevValue, values);
			
			// fetch existing column triggers and add them to the table's list if the same table exists
			
			rs.close();
			rs=null;
			// Resetting prevValue makes the first column-trigger row open a new group.
			prevValue=null;
			rs = DataHandler.get4GLExistingColumnTriggers(session, schemaName);
			
			while(rs.next()) 
			{
				currValue = rs.getString(1);
				if(prevValue==null)
				{
					prevValue=currValue;
					// Removing the table's existing list lets column entries append to it, e.g.
					// [a] then row (T, c, e) gives [a, "c:e"]; the list is put back when the table
					// changes.
					if(mValues.get(prevValue)!=null)
						values = (ArrayList)mValues.remove(prevValue);
					else
						values=new ArrayList();						
					values.add(rs.getString(2)+":"+rs.getString(3));
				}
				else 
				{
					if(prevValue.equals(currValue))
					{
						prevValue=currValue;
						values.add(rs.getString(2)+":"+rs.getString(3));
					} 
					else
					{
						mValues.put(prevValue, values);
						prevValue=currValue;
						if(mValues.get(prevValue)!=null)
							values = (ArrayList)mValues.remove(prevValue);
						else
							values=new ArrayList();
						values.add(rs.getString(2)+":"+rs.getString(3));
					}
				}
			}
			mValues.put(prevValue, values);
		} 
		catch (SQLException s)
		{
			s.printStackTrace();
		}
		finally
		{
			try 
			{
				if(rs!=null)
					rs.close();
			}
			catch (SQLException s) 
			{
				s.printStackTrace();
			}
		}
		return mValues;
	}
	
	/**
	 * Maps table name to its column count, kept as the string read from value 2.
	 */
	private Map getColumnCount(SessionTreeNode session, String schemaName)
	{
		ResultSet rs=null;
		Map mResult = new HashMap();
		try 
		{
			rs = DataHandler.getColumnCount(session, schemaName);
			while(rs.next()) 
			{
				mResult.put(rs.getString(1), rs.getString(2));
			}			
		}
		catch (SQLException s)
		{
			s.printStackTrace();
		}
		finally
		{
			try 
			{
				if(rs!=null)
					rs.close();
			}
			catch (SQLException s) 
			{
				s.printStackTrace();
			}
		}
		return mResult;
	}
	
	/**
	 * event is used only for table triggers and colName only for column triggers. Only the last
	 * row's model is kept; null is returned when no rows match or a query fails.
	 */
	public TriggerModel getTriggerDetails(SessionTreeNode session, String schemaName, 
			String tableName, String event, String colName, boolean isColTrigger)
	{
		ResultSet rs=null;
		TriggerModel triggerModel = null;
		try 
		{
			if(isColTrigger)
			{
				rs = DataHandler.get4GLColumnTriggerDetails(session, schemaName, tableName, colName);
			}
			else
			{
				rs = DataHandler.get4GLTableTriggerDetails(session, schemaName, tableName, event);
			}
			
			while(rs.next()) 
			{
				triggerModel = new TriggerModel();
				if(isColTrigger)
				{
					triggerModel.setColumnName(rs.getString(1));
					triggerModel.setColumnTrigger(true);
				}	
				else
				{
					triggerModel.setColumnName("");
				}	
				// Values 4, 2, 3 and 5 hold the override flag, event, procedure name and CRC; CRC
				// checking is switched on only when the CRC is non-null.
				triggerModel.setOverride(rs.getBoolean(4)?true:false);
				triggerModel.setTriggerEvent(rs.getString(2));
				triggerModel.setProcName(rs.getString(3));
				triggerModel.setTrigCrc(rs.getString(5));
				
				if(rs.getString(5)==null)
					triggerModel.setCheckCrc(false);				
				else 
				{
					triggerModel.setCheckCrc(true);
				}
			}
		} 
		catch (SQLException s) 
		{
			s.printStackTrace();
		}
		finally
		{
			try 
			{
				if(rs!=null)
					rs.close();
			}
			catch (SQLException s) 
			{
				s.printStackTrace();
			}
		}
		return triggerModel;
	}	
	
	/**
	 * Returns null for a null or empty list, which getTableAndColumns uses to drop the table.
	 */
	private String[] convertToArray(List list)
	{
		String[] colArray = null;
		if (list != null && list.size() > 0)
		{
			colArray = new String[list.size()];
			for (int i = 0; i < list.size(); i++) 
			{
				colArray[i] = (String) list.get(i);
			}			
		}
		return colArray;
	}	

}
