/*
 * Builds SQL DDL text that creates, alters, renames and drops tables and columns, turning the
 * wizard's table, column and index metadata into statements that carry PRO_ extension attributes,
 * and runs that text over JDBC when asked. createTable and addColumn map each column's type name
 * to an SQL type followed by array, default, null and attribute clauses. editTable and editColumn
 * compare an edited TableMetaData with the original one, and alterTable, alterColumn and
 * renameColumn queue one ALTER statement for each differing attribute into a shared Statement
 * batch; the caller then runs the batch and commits or rolls back. The create, add and edit paths
 * execute only when the model asks for execution on completion, and they record the generated text
 * in the TableWizard's SQL script with a semicolon and newline between statements. The drop
 * methods always execute and commit, and every public operation returns null on success or an
 * error message string.
 */
package net.sourceforge.obdafen.ext.progress.editschema.dbAdmin;

import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import net.sourceforge.obdafen.ext.progress.editschema.model.ColumnMetaData;
import net.sourceforge.obdafen.ext.progress.editschema.model.IndexMetaData;
import net.sourceforge.obdafen.ext.progress.editschema.model.TableMetaData;
import net.sourceforge.obdafen.ext.progress.editschema.wizards.TableWizard;
import net.sourceforge.obdafen.sessiontree.model.SessionTreeNode;
import net.sourceforge.squirrel_sql.fw.sql.SQLConnection;
import net.sourceforge.squirrel_sql.fw.util.log.ILogger;
import net.sourceforge.squirrel_sql.fw.util.log.LoggerController;

/**
 * This class contains methods for creating,  editing and deleting tables 
 */
public class TableManager implements ISchemaAttributeConstants{

	/**
	 * Shared by every method to log build and execution failures, alongside the stack trace each
	 * catch block also prints.
	 */
	public static final ILogger LOGGER = LoggerController.createLogger(TableManager.class);
	
	/**
	 * Constructor
	 */
	public TableManager(){
		// Every method in the class is static, so an instance holds no state and the constructor
		// does nothing beyond the Object constructor.
		super();
	}
	
	/**
	 * Creates tables 
	 */
	public static String createTable(SessionTreeNode sessionNode, 
			                         String owner,
			                         TableMetaData model,
			                         IndexMetaData indexMetaData,
			                         ColumnMetaData columnMetaData,
			                         SQLConnection conn, TableWizard tableWizard){
		// errMsg stays null unless the create, the grant or the statement close fails, and the
		// caller treats a null return as success.
		String errMsg = null;
		PreparedStatement  stmt = null;
		boolean isNotNull = false;
		// The text starts as CREATE and becomes CREATE PARTITION TABLE only for partitioned
		// tables; for example owner app and table Cust give CREATE TABLE app."Cust"( , with only
		// the table name quoted.
		StringBuffer createTableSQL = new StringBuffer("CREATE");
		
		if(model.isTablePartitioned()){
			createTableSQL.append(" PARTITION");
		}
		createTableSQL.append(" TABLE");
		createTableSQL.append(new StringBuilder(" ").append(owner).append(".\"").append(model.getTableName()).append("\"( ").toString()); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ 
		// The cast runs before the try block, so a column list that is not an ArrayList throws
		// ClassCastException to the caller instead of being logged.
		List arrColumnData = (ArrayList)model.getColumnData();
		try{
			for(int i=0;i<arrColumnData.size();i++){
				ColumnMetaData columnData = (ColumnMetaData)arrColumnData.get(i);
				// Each column definition starts on its own line with the field name in double
				// quotes, which as a quoted SQL identifier keeps its exact case.
				createTableSQL.append("\n");
				createTableSQL.append(new StringBuilder("\"").append(columnData.getFieldName()).append("\" ").toString()); //$NON-NLS-1$ //$NON-NLS-2$
				// The mandatory flag is read once here and used by each typed branch to add NOT
				// NULL after the DEFAULT clause; the LOB branches never use it.
				isNotNull = columnData.isMandatory();
				
				// Most types match by prefix, but DATETIME-TZ, DATE and DATETIME match exactly,
				// which keeps DATE from catching DATETIME columns; a type name that matches no
				// branch gets only the name and the attribute clauses below.
				if(columnData.getDataType().startsWith("INTEGER")){ //$NON-NLS-1$
					createTableSQL.append("INTEGER "); //$NON-NLS-1$
					if(columnData.isExtent()){
						// Extent columns add ARRAY [n] after the type, e.g. an extent of 3 gives
						// INTEGER ARRAY [3] .
						createTableSQL.append(new StringBuilder("ARRAY [").append(columnData.getExtentVal()).append("] ").toString());//$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
					}
					// A bare ? as the initial value means no default, so DEFAULT is left out; any
					// other value is written in single quotes, e.g. initial 0 gives DEFAULT '0' .
					if(isInitialValueNotQMark(columnData)){
						createTableSQL.append(new StringBuilder("DEFAULT '").append(columnData.getInitial()).append("' ").toString()); //$NON-NLS-1$ //$NON-NLS-2$
					}
					if(isNotNull)
						createTableSQL.append("NOT NULL ");//$NON-NLS-1$
				}
				else if(columnData.getDataType().startsWith("INT64")){ //$NON-NLS-1$
					createTableSQL.append("BIGINT ");//$NON-NLS-1$
					if(columnData.isExtent()){
						createTableSQL.append(new StringBuilder("ARRAY [").append(columnData.getExtentVal()).append("] ").toString());//$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
					}
					if(isInitialValueNotQMark(columnData)){
						createTableSQL.append(new StringBuilder("DEFAULT '").append(columnData.getInitial()).append("' ").toString());//$NON-NLS-1$ //$NON-NLS-2$
					}
					if(isNotNull)
						createTableSQL.append("NOT NULL ");//$NON-NLS-1$
				}
				else if(columnData.getDataType().startsWith("CHARACTER")){ //$NON-NLS-1$
					createTableSQL.append("VARCHAR ");//$NON-NLS-1$
					// An empty size leaves a plain VARCHAR with no length; a size of 30 gives
					// VARCHAR (30) .
					if(!columnData.getSize().equals("")){ //$NON-NLS-1$
						createTableSQL.append(new StringBuilder("(").append(columnData.getSize()).append(") ").toString());//$NON-NLS-1$ //$NON-NLS-2$
					}
					if(columnData.isExtent()){
						createTableSQL.append(new StringBuilder("ARRAY [").append(columnData.getExtentVal()).append("] ").toString());//$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
					}
					if(isInitialValueNotQMark(columnData)){
						// The two-character text backslash-question mark stands for a literal
						// question mark and is written as DEFAULT '?', while a bare ? has already
						// been filtered out as no default.
						createTableSQL.append(new StringBuilder("DEFAULT '").append(columnData.getInitial().equals("\\?")?"?":columnData.getInitial()).append("' ").toString());//$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
					}
					if(isNotNull)
						createTableSQL.append("NOT NULL ");//$NON-NLS-1$
				}
				else if(columnData.getDataType().startsWith("LOGICAL")){ //$NON-NLS-1$
					createTableSQL.append("BIT ");//$NON-NLS-1$
					if(columnData.isExtent()){
						createTableSQL.append(new StringBuilder("ARRAY [").append(columnData.getExtentVal()).append("] ").toString());//$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
					}
					if(isInitialValueNotQMark(columnData)){
						createTableSQL.append(new StringBuilder("DEFAULT '").append(columnData.getInitial()).append("' ").toString());//$NON-NLS-1$ //$NON-NLS-2$
					}
					if(isNotNull)
						createTableSQL.append("NOT NULL ");//$NON-NLS-1$
				}
				else if(columnData.getDataType().startsWith("RAW")){ //$NON-NLS-1$
					// RAW always puts the size in parentheses, with no empty check of the kind the
					// CHARACTER branch makes.
					createTableSQL.append(new StringBuilder("VARBINARY( ").append(columnData.getSize()).append(") ").toString());//$NON-NLS-1$ //$NON-NLS-2$
					if(columnData.isExtent()){
						createTableSQL.append(new StringBuilder("ARRAY [").append(columnData.getExtentVal()).append("] ").toString());//$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
					}
					if(isInitialValueNotQMark(columnData)){
						createTableSQL.append(new StringBuilder("DEFAULT '").append(columnData.getInitial().equals("\\?")?"?":columnData.getInitial()).append("' ").toString());//$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
					}
					if(isNotNull)
						createTableSQL.append("NOT NULL ");//$NON-NLS-1$
				}
				else if(columnData.getDataType().startsWith("RECID")){ //$NON-NLS-1$
					createTableSQL.append("RECID ");//$NON-NLS-1$
					if(columnData.isExtent()){
						createTableSQL.append(new StringBuilder("ARRAY [").append(columnData.getExtentVal()).append("] ").toString());//$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
					}
					if(isInitialValueNotQMark(columnData)){
						createTableSQL.append(new StringBuilder("DEFAULT '").append(columnData.getInitial()).append("' ").toString());//$NON-NLS-1$ //$NON-NLS-2$
					}
					if(isNotNull)
						createTableSQL.append("NOT NULL ");//$NON-NLS-1$
				}
				else if(columnData.getDataType().equals("DATETIME-TZ")){ //$NON-NLS-1$
					createTableSQL.append("TIMESTAMP WITH TIME ZONE ");//$NON-NLS-1$
					if(columnData.isExtent()){
						createTableSQL.append(new StringBuilder("ARRAY [").append(columnData.getExtentVal()).append("] ").toString());//$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
					}
					if(isInitialValueNotQMark(columnData)){
						// SYSTIMESTAMP_TZ, in any letter case, is written unquoted so it works as
						// a function call rather than a text literal; every other initial value is
						// quoted.
						if(columnData.getInitial().equalsIgnoreCase("SYSTIMESTAMP_TZ")){ //$NON-NLS-1$
							createTableSQL.append(new StringBuilder("DEFAULT ").append(columnData.getInitial()).append(" ").toString());//$NON-NLS-1$ //$NON-NLS-2$
						}
						else{
							createTableSQL.append(new StringBuilder("DEFAULT '").append(columnData.getInitial()).append("' ").toString());//$NON-NLS-1$ //$NON-NLS-2$
						}
					}
					if(isNotNull)
						createTableSQL.append("NOT NULL ");//$NON-NLS-1$
				}
				else if(columnData.getDataType().equals("DATE")){ //$NON-NLS-1$
					createTableSQL.append("DATE ");//$NON-NLS-1$
					if(columnData.isExtent()){
						createTableSQL.append(new StringBuilder("ARRAY [").append(columnData.getExtentVal()).append("] ").toString());//$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
					}
					if(isInitialValueNotQMark(columnData)){
						// SYSDATE, in any letter case, is written unquoted as DEFAULT SYSDATE; a
						// date value such as 01/02/2020 is written as DEFAULT '01/02/2020' .
						if(columnData.getInitial().equalsIgnoreCase("SYSDATE")){ //$NON-NLS-1$
							createTableSQL.append(new StringBuilder("DEFAULT ").append(columnData.getInitial()).append(" ").toString());//$NON-NLS-1$ //$NON-NLS-2$
						}
						else{
							createTableSQL.append(new StringBuilder("DEFAULT '").append(columnData.getInitial()).append("' ").toString());//$NON-NLS-1$ //$NON-NLS-2$
						  
						}
					}
					if(isNotNull)
						createTableSQL.append("NOT NULL ");//$NON-NLS-1$
				}
				else if(columnData.getDataType().equals("DATETIME")){ //$NON-NLS-1$
					createTableSQL.append("TIMESTAMP ");//$NON-NLS-1$
					if(columnData.isExtent()){
						createTableSQL.append(new StringBuilder("ARRAY [").append(columnData.getExtentVal()).append("] ").toString());//$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
					}
					if(isInitialValueNotQMark(columnData)){
						// This match is case-sensitive, unlike the DATE and DATETIME-TZ branches,
						// so only the exact upper-case SYSTIMESTAMP is left unquoted.
						if(columnData.getInitial().equals("SYSTIMESTAMP")){ //$NON-NLS-1$
							createTableSQL.append(new StringBuilder("DEFAULT ").append(columnData.getInitial()).append(" ").toString());//$NON-NLS-1$ //$NON-NLS-2$
						}
						else{
							createTableSQL.append(new StringBuilder("DEFAULT '").append(columnData.getInitial()).append("' ").toString());//$NON-NLS-1$ //$NON-NLS-2$
						}
					}
					if(isNotNull)
						createTableSQL.append("NOT NULL ");//$NON-NLS-1$
				}
				else if(columnData.getDataType().startsWith("DECIMAL")){ //$NON-NLS-1$
					// Precision and scale come from size and decimals, e.g. size 10 and 2 decimals
					// give DECIMAL (10, 2) .
					createTableSQL.append(new StringBuilder("DECIMAL (").append(columnData.getSize()).append(", ").append(columnData.getDecimals()).append(") ").toString());//$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
					if(columnData.isExtent()){
						createTableSQL.append(new StringBuilder("ARRAY [").append(columnData.getExtentVal()).append("] ").toString());//$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
					}
					if(isInitialValueNotQMark(columnData)){
						createTableSQL.append(new StringBuilder("DEFAULT '").append(columnData.getInitial()).append("' ").toString());//$NON-NLS-1$ //$NON-NLS-2$
					}
					if(isNotNull)
						createTableSQL.append("NOT NULL ");//$NON-NLS-1$
				}
				else if(columnData.getDataType().startsWith("BLOB")){ //$NON-NLS-1$
					// LOB columns get no DEFAULT or NOT NULL. A column AREA clause is added only
					// for a non-empty area other than Schema Area, and only when the table is
					// neither multi-tenant nor partitioned.
					createTableSQL.append(new StringBuilder("BLOB (").append(columnData.getMaxSize()).append(" ) ").toString());//$NON-NLS-1$ //$NON-NLS-2$
					if(!columnData.getArea().equals("") && 
					 !columnData.getArea().equals("Schema Area") && //$NON-NLS-1$
					 !model.isMultiTenant() &&
					 !model.isTablePartitioned()){
						createTableSQL.append(new StringBuilder("AREA \"").append(columnData.getArea()).append("\" ").toString()); //$NON-NLS-1$ //$NON-NLS-2$
					}
					// PRO_LOB_SIZE_TEXT is always written for LOB columns, quoted, even when the
					// lob size is empty.
					createTableSQL.append(new StringBuilder("PRO_LOB_SIZE_TEXT  '").append(columnData.getLobSize()).append("' ").toString()); //$NON-NLS-1$ //$NON-NLS-2$
				}
				else if(columnData.getDataType().startsWith("CLOB")){ //$NON-NLS-1$
					createTableSQL.append(new StringBuilder("CLOB (").append(columnData.getMaxSize()).append(" ) ").toString()); //$NON-NLS-1$ //$NON-NLS-2$
					// The code page becomes the character set, and a comma separates it from the
					// COLLATE clause that follows.
					createTableSQL.append(new StringBuilder("CHARACTER SET \"").append(columnData.getCodePage()).append("\", ").toString()); //$NON-NLS-1$ //$NON-NLS-2$
					// The collation is trimmed and cut just before its first parenthesis, e.g.
					// BASIC (x) has ( at index 6, substring(0, 5) keeps BASIC, and the final trim
					// removes any space left over.
					String collation = columnData.getCollation().trim();
					int index = collation.indexOf("("); //$NON-NLS-1$
					if(index != -1 ){
						collation = collation.substring(0, index-1).trim();
					}
					createTableSQL.append(new StringBuilder("COLLATE \"").append(collation).append("\" ").toString()); //$NON-NLS-1$ //$NON-NLS-2$
					
					if(!columnData.getArea().equals("") && 
							 !columnData.getArea().equals("Schema Area") && //$NON-NLS-1$
							 !model.isMultiTenant() &&
							 !model.isTablePartitioned()){
								createTableSQL.append(new StringBuilder("AREA \"").append(columnData.getArea()).append("\" ").toString()); //$NON-NLS-1$ //$NON-NLS-2$
							}
					createTableSQL.append(new StringBuilder("PRO_LOB_SIZE_TEXT  '").append(columnData.getLobSize()).append("' ").toString()); //$NON-NLS-1$ //$NON-NLS-2$
				}
				// Description and order apply to every type; PRO_ORDER is written unquoted, e.g.
				// PRO_ORDER 10 .
				if(!columnData.getDesc().equals("")){ //$NON-NLS-1$
					createTableSQL.append(new StringBuilder("PRO_DESCRIPTION '").append(columnData.getDesc()).append("' ").toString());//$NON-NLS-1$ //$NON-NLS-2$
				}
				if(!columnData.getOrder().equals("")){ //$NON-NLS-1$
					createTableSQL.append(new StringBuilder("PRO_ORDER ").append(columnData.getOrder()).append(" ").toString());//$NON-NLS-1$ //$NON-NLS-2$
				}
				// The Y or N flag is written only for CHARACTER and CLOB columns, the only types
				// the statement marks as case-sensitive or not.
				char caseFlag = 'N';
				if(columnData.isCaseSensitive()){
					caseFlag = 'Y';
				}
				if(columnData.getDataType().startsWith("CHARACTER") || columnData.getDataType().startsWith("CLOB")){ //$NON-NLS-1$ //$NON-NLS-2$
					createTableSQL.append(new StringBuilder("PRO_CASE_SENSITIVE '").append(caseFlag).append("' ").toString());//$NON-NLS-1$ //$NON-NLS-2$
				}
				
				// Display and validation attributes are skipped only for exact CLOB and BLOB type
				// names. Every clause is optional and is omitted when its value is empty.
				if(!columnData.getDataType().equals("CLOB") && //$NON-NLS-1$
				   !columnData.getDataType().equals("BLOB")){ //$NON-NLS-1$
					if(!columnData.getFormat().equals("")){ //$NON-NLS-1$
						createTableSQL.append(new StringBuilder("PRO_FORMAT '").append(columnData.getFormat()).append("' ").toString());//$NON-NLS-1$ //$NON-NLS-2$
					}
					if(!columnData.getFormatSA().equals("")){ //$NON-NLS-1$
						createTableSQL.append(new StringBuilder("PRO_SA_FORMAT '").append(columnData.getFormatSA()).append("' ").toString());//$NON-NLS-1$ //$NON-NLS-2$
					}
					// A bare ? or an empty label writes nothing, and backslash-question mark
					// writes the literal PRO_LABEL '?'; the column label below follows the same
					// rule.
					if(!columnData.getLabel().equals("?") && //$NON-NLS-1$
					   !columnData.getLabel().equals("")){ //$NON-NLS-1$
						if(columnData.getLabel().equals("\\?")){ //$NON-NLS-1$
							createTableSQL.append("PRO_LABEL '?' "); //$NON-NLS-1$
						}
						else{
							createTableSQL.append(new StringBuilder("PRO_LABEL '").append(columnData.getLabel()).append("' ").toString());//$NON-NLS-1$ //$NON-NLS-2$
						}
					}
					if(!columnData.getLabelSA().equals("")){ //$NON-NLS-1$
						createTableSQL.append(new StringBuilder("PRO_SA_LABEL '").append(columnData.getLabelSA()).append("' ").toString());//$NON-NLS-1$ //$NON-NLS-2$
					}
					if(!columnData.getColLabel().equals("?") && //$NON-NLS-1$
					   !columnData.getColLabel().equals("")){ //$NON-NLS-1$
						if(columnData.getColLabel().equals("\\?")){ //$NON-NLS-1$
							createTableSQL.append("PRO_COL_LABEL '?' "); //$NON-NLS-1$
						}
						else{
							createTableSQL.append(new StringBuilder("PRO_COL_LABEL '").append(columnData.getColLabel()).append("' ").toString());//$NON-NLS-1$ //$NON-NLS-2$
						}
					}
					if(!columnData.getColLabelSA().equals("")){ //$NON-NLS-1$
						createTableSQL.append(new StringBuilder("PRO_SA_COL_LABEL '").append(columnData.getColLabelSA()).append("' ").toString());//$NON-NLS-1$ //$NON-NLS-2$
					}
					if(!columnData.getInitialSA().equals("")){ //$NON-NLS-1$
						createTableSQL.append(new StringBuilder("PRO_SA_INITIAL '").append(columnData.getInitialSA()).append("' ").toString());//$NON-NLS-1$ //$NON-NLS-2$
					}
					if(!columnData.getHelp().equals("")){ //$NON-NLS-1$
						createTableSQL.append(new StringBuilder("PRO_HELP '").append(columnData.getHelp()).append("' ").toString());//$NON-NLS-1$ //$NON-NLS-2$
					}
					if(!columnData.getHelpSA().equals("")){ //$NON-NLS-1$
						createTableSQL.append(new StringBuilder("PRO_SA_HELP '").append(columnData.getHelpSA()).append("' ").toString());//$NON-NLS-1$ //$NON-NLS-2$
					}
					if(!columnData.getViewAs().equals("")){ //$NON-NLS-1$
						createTableSQL.append(new StringBuilder("PRO_VIEW_AS '").append(columnData.getViewAs()).append("' ").toString());//$NON-NLS-1$ //$NON-NLS-2$
					}
					if(!columnData.getValMsg().equals("")){ //$NON-NLS-1$
						createTableSQL.append(new StringBuilder("PRO_VALMSG '").append(columnData.getValMsg()).append("' ").toString());//$NON-NLS-1$ //$NON-NLS-2$
					}
					if(!columnData.getValExp().equals("")){ //$NON-NLS-1$
						createTableSQL.append(new StringBuilder("PRO_VALEXP '").append(columnData.getValExp()).append("' ").toString());//$NON-NLS-1$ //$NON-NLS-2$
					}
					if(!columnData.getValMsgSA().equals("")){ //$NON-NLS-1$
						createTableSQL.append(new StringBuilder("PRO_SA_VALMSG '").append(columnData.getValMsgSA()).append("' ").toString());//$NON-NLS-1$ //$NON-NLS-2$
					}
				}
				// Every column except the last is followed by a comma, e.g. three columns get
				// commas after the first and the second.
				if(i!=arrColumnData.size()-1)
				{
					createTableSQL.append(",");//$NON-NLS-1$
				}
			}
			// After the closing parenthesis come the table-level clauses, in the order the
			// database reads them.
			createTableSQL.append(" ) \n");//$NON-NLS-1$
			// The table AREA clause has no empty check, so an empty area name still gives AREA ""
			// unless the table is multi-tenant or partitioned.
			if(!model.getAreaName().equals("Schema Area") && //$NON-NLS-1$
					!model.isMultiTenant() &&
					!model.isTablePartitioned()){
				createTableSQL.append(new StringBuilder("AREA \"").append(model.getAreaName()).append("\" ").toString()); //$NON-NLS-1$ //$NON-NLS-2$
			}
			// PRO_HIDDEN is always written, as 'Y' or 'N'.
			if(model.isHidden()){
				createTableSQL.append("PRO_HIDDEN 'Y' ");//$NON-NLS-1$
			}
			else{
				createTableSQL.append("PRO_HIDDEN 'N' ");//$NON-NLS-1$
			}
			if(!model.getDescription().equals("")){ //$NON-NLS-1$
				createTableSQL.append(new StringBuilder("PRO_DESCRIPTION '").append(model.getDescription()).append("' ").toString());//$NON-NLS-1$ //$NON-NLS-2$
			}
			// Only a bare ? suppresses the table label, so unlike the column labels an empty table
			// label is written as PRO_LABEL '' .
			if(!model.getLabel().equals("?")){ //$NON-NLS-1$
				createTableSQL.append(new StringBuilder("PRO_LABEL '").append(model.getLabel().equals("\\?")?"?":model.getLabel()).append("' ").toString());//$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
			}
			if(!model.getLabelStringAttr().equals("")){ //$NON-NLS-1$
				createTableSQL.append(new StringBuilder("PRO_SA_LABEL '").append(model.getLabelStringAttr()).append("' ").toString());//$NON-NLS-1$ //$NON-NLS-2$
			}
			// The reversed equals call also accepts a null string attribute without throwing.
			if(!"".equals(model.getValMsgStringAttr())){ //$NON-NLS-1$
				createTableSQL.append(new StringBuilder("PRO_SA_VALMSG '").append(model.getValMsgStringAttr()).append("' ").toString());//$NON-NLS-1$ //$NON-NLS-2$
			}
			// PRO_DUMP_NAME is written even when the dump file name is empty.
			createTableSQL.append(new StringBuilder("PRO_DUMP_NAME '").append(model.getDumpFile()).append("' ").toString()); //$NON-NLS-1$ //$NON-NLS-2$
			// The validation message goes out only together with a non-empty validation
			// expression, and then it is written even if empty.
			if(!model.getValExpr().equals("")){ //$NON-NLS-1$
				createTableSQL.append(new StringBuilder("PRO_VALEXP '").append(model.getValExpr()).append("' ").toString());//$NON-NLS-1$ //$NON-NLS-2$
				createTableSQL.append(new StringBuilder("PRO_VALMSG '").append(model.getValMsg()).append("' ").toString());//$NON-NLS-1$ //$NON-NLS-2$
			}
			// MULTI_TENANT is followed directly by the FOR TENANT DEFAULT clause built below,
			// which takes the place of the AREA clauses skipped above for multi-tenant tables.
			if(model.isMultiTenant()){
				createTableSQL.append("MULTI_TENANT");
			}
			
			if(model.isMultiTenant()){
				// With a tenant area the table area is the model's area name, the index area comes
				// from indexMetaData when it is present and non-empty, and the LOB area comes from
				// columnMetaData.
				if(model.isTenantArea()){
					createTableSQL.append(new StringBuilder(" FOR TENANT DEFAULT USING TABLE AREA  \"").append(model.getAreaName()).append("\" ").toString());
					if(indexMetaData != null && indexMetaData.getAreaName() != null && !"".equals(indexMetaData.getAreaName())){
						createTableSQL.append(new StringBuilder(" USING INDEX AREA  \"").append(indexMetaData.getAreaName()).append("\" ").toString());
					}
				
					// columnMetaData is used without a null check, so a caller must pass one
					// whenever a multi-tenant table uses a tenant area.
					if(columnMetaData.getArea() != null && !"".equals(columnMetaData.getArea())){
						createTableSQL.append(new StringBuilder(" USING LOB AREA  \"").append(columnMetaData.getArea()).append("\" ").toString());
					}
				}
				else{
					// Without a tenant area the default tenant is created with no storage
					// allocated.
					createTableSQL.append(" FOR TENANT DEFAULT USING NO SPACE ");
				}
			}
			if(!model.getCategory().equals("")){ //$NON-NLS-1$
				createTableSQL.append(new StringBuilder("PRO_CATEGORY '").append(model.getCategory()).append("' ").toString()); //$NON-NLS-1$ //$NON-NLS-2$
			}
		}
		catch(Throwable e){
			// Build errors are only logged. errMsg stays null, and the text built so far still
			// goes on to the steps below.
			e.printStackTrace();
			LOGGER.error(new StringBuilder("Error in EditSchemaSQLBuilder:createTable(): ").append(e).toString()); //$NON-NLS-1$
		}
		// The model's query is stored before any GRANT text is added, so it holds only the CREATE
		// statement.
		model.setSQLQuery(createTableSQL.toString());
		try{
			int result = 0;
			// Without execute-on-completion nothing runs and only the script is produced. No
			// commit or rollback is issued in this method.
			if(model.isExecuteOnCompletion()){
				stmt = conn.prepareStatement(createTableSQL.toString());
				result = stmt.executeUpdate();
				// A result equal to Statement.EXECUTE_FAILED is treated as failure, and that also
				// stops the grant step below.
				if(result == Statement.EXECUTE_FAILED)
					errMsg = "Failed to create table"; //$NON-NLS-1$
			}
			if(model.isGrantAccess() && errMsg == null){
				try{
					if(stmt != null){
						// The CREATE statement is closed before the variable is reused for the
						// GRANT, so only one statement is ever open.
						stmt.close();
					}
					if(model.isExecuteOnCompletion()){
						// The grant gives PUBLIC all privileges on the new table, addressed as
						// owner."name" in the same form as the CREATE.
						stmt = conn.prepareStatement(new StringBuilder("GRANT ALL ON ").append(owner).append(".\"").append(model.getTableName()).append("\" TO PUBLIC").toString());
						result = stmt.executeUpdate();
						if(result == Statement.EXECUTE_FAILED){
							errMsg = "Failed to grant public privileges"; //$NON-NLS-1$
						}
					}
					// The GRANT text is added to the script with a ;\n separator even when nothing
					// was executed, so the script stays runnable by hand.
					createTableSQL.append(new StringBuilder(";\nGRANT ALL ON ").append(owner).append(".\"").append(model.getTableName()).append("\" TO PUBLIC").toString()); //$NON-NLS-1$ //$NON-NLS-2$
				}
				catch(Exception e){
					// A grant failure replaces errMsg while the CREATE may already have run, so
					// the returned message can describe a table that exists without the grant.
					errMsg = new StringBuilder("Failed to grant public privilege ").append(e.getMessage()).toString(); //$NON-NLS-1$
					e.printStackTrace();	
					LOGGER.error(new StringBuilder("Error in EditSchemaSQLBuilder:createTable(): ").append(e).toString()); //$NON-NLS-1$
				}
			}
		}
		catch(SQLException e){
			errMsg = new StringBuilder("Failed to create table ").append(e.getMessage()).toString(); //$NON-NLS-1$
			e.printStackTrace();	
			LOGGER.error(new StringBuilder("Error in EditSchemaSQLBuilder:createTable(): ").append(e).toString()); //$NON-NLS-1$
		}
		finally{
			try{
				// The finally block closes the last open statement, and a close failure also
				// overwrites errMsg.
				if(stmt != null){
					stmt.close();
				}
			}
			catch(SQLException e){
				errMsg = new StringBuilder("Failed to create table ").append(e.getMessage()).toString(); //$NON-NLS-1$
				e.printStackTrace();	
				LOGGER.error(new StringBuilder("Error in EditSchemaSQLBuilder:createTable(): ").append(e).toString()); //$NON-NLS-1$
			}
		}
		// The wizard receives the whole buffer, GRANT included, through setSqlScript, whereas the
		// edit paths add to the script with appendSqlScript.
		tableWizard.setSqlScript(createTableSQL);
		return errMsg;
	}
 
	/**
	 * Check whether column initial value is not '?'
	 */
	private static boolean isInitialValueNotQMark(ColumnMetaData columnData){
		// Only a bare ? counts as no initial value; an empty string or backslash-question mark
		// passes, so an empty initial gives DEFAULT '' .
		return (!(columnData.getInitial().equals("?"))); //$NON-NLS-1$
	}
	
	/**
	 * Edits database table details
	 */
	public static String editTable(SessionTreeNode sessionNode, 
                                   String owner, 
                                   TableMetaData model,
                                   TableMetaData tableObject,TableWizard tableWizard){
		// errMsg is set only when a batch entry, the rename or an SQL call fails, and a null
		// result means the edit succeeded.
		String errMsg = null;
		Statement stmt = null;
		SQLConnection conn = null;
		StringBuffer editTableSQL = new StringBuffer();
		StringBuffer renameTableSQL = new StringBuffer();
		
		try{
			
			// The connection comes from the session node rather than from a parameter, as it does
			// in editColumn, addColumn and the drop methods.
			conn = sessionNode.getConnection();
			stmt = conn.createStatement();
			// alterTable queues statements into stmt's batch and fills editTableSQL. Java passes
			// the errMsg reference by value, so alterTable cannot change it, and its failures are
			// only logged.
			alterTable(stmt, model, tableObject, editTableSQL, owner, errMsg);
			
			// The batch runs only when something was queued and execution is requested, and any
			// entry equal to EXECUTE_FAILED sets the message.
			if(!editTableSQL.toString().equals("") //$NON-NLS-1$ 
					&& model.isExecuteOnCompletion()){
				int[] result = stmt.executeBatch();
				for(int i=0;i<result.length;i++){
					if(result[i] == Statement.EXECUTE_FAILED){
						errMsg = "Failed to edit table."; //$NON-NLS-1$
					}
				}
			}
			if(errMsg == null){
				// Clearing the batch keeps the attribute statements from being run again by any
				// later batch call on this statement.
				stmt.clearBatch();
				// Attributes were altered under the original name, so the rename must come after
				// them. For example Cust renamed to Customer gives ALTER TABLE app."Cust" RENAME
				// TO "Customer" .
				if(!model.getTableName().equals(tableObject.getTableName()))
				{	
					renameTableSQL.append("ALTER TABLE"); //$NON-NLS-1$
					renameTableSQL.append(new StringBuilder(" ").append(owner).append(".\"").append(tableObject.getTableName()).append("\" ").toString());	 // $NON-NLS-1$ //$NON-NLS-2$
					renameTableSQL.append(new StringBuilder("RENAME  TO \"").append(model.getTableName()).append("\"").toString());	 // $NON-NLS-1$ //$NON-NLS-2$
					
					if(!renameTableSQL.toString().equals("") //$NON-NLS-1$ 
							&& model.isExecuteOnCompletion())
					{
						int result = stmt.executeUpdate(renameTableSQL.toString());
						if(result == Statement.EXECUTE_FAILED)
						{
							errMsg = "Failed to rename table."; //$NON-NLS-1$
							// No commit has happened yet, so this rollback also undoes the
							// attribute batch. Likewise the commit below covers the batch and the
							// rename together.
							conn.rollback();
						}
						else
							conn.commit();
					}
				}
				else if (model.isExecuteOnCompletion())
				{
					// With the name unchanged, the commit covers only the attribute batch.
					conn.commit();
				}
			}
		}
		catch(SQLException e){
			errMsg=new StringBuilder("Failed to edit table ").append(e.getMessage()).toString();	 // $NON-NLS-1$ //$NON-NLS-2$
			LOGGER.error(new StringBuilder("Error in TableManager: editTable(): ").append(e.getMessage()).toString());	 // $NON-NLS-1$
			e.printStackTrace();
			try{
				if (model.isExecuteOnCompletion()){
					// On an SQL error a rollback runs only when execution was requested, since
					// otherwise nothing was sent.
					conn.rollback();
				}
			}
			catch(SQLException sql)
			{
				sql.printStackTrace();
				LOGGER.error(new StringBuilder("Error in TableManager: editTable(): ").append(sql).toString());	 // $NON-NLS-1$
			}
		}
		finally{
			try{
				if(stmt != null){
					// Errors while closing the statement are ignored and do not change errMsg.
					stmt.close();
				}
			}
			catch(SQLException e){}
		}
		// The scripts are recorded only on success, attribute statements before the rename,
		// matching the order they ran in; the ;\n separator is added only when the script already
		// has text.
		if(errMsg == null && editTableSQL.length() != 0){
			if( tableWizard.getSqlScript().length() == 0)
				tableWizard.appendSqlScript(editTableSQL.toString());
			else{
				tableWizard.appendSqlScript(";");//$NON-NLS-1$
				tableWizard.appendSqlScript("\n");//$NON-NLS-1$
				tableWizard.appendSqlScript(editTableSQL.toString());
			}
		}
		if(errMsg == null && renameTableSQL.length() != 0){
			if( tableWizard.getSqlScript().length() == 0)
				tableWizard.appendSqlScript(renameTableSQL.toString());
			else{
				tableWizard.appendSqlScript(";");//$NON-NLS-1$
				tableWizard.appendSqlScript("\n");//$NON-NLS-1$
				tableWizard.appendSqlScript(renameTableSQL.toString());
			}	
		}
		
		return errMsg;
	}
	
	/**
	 * edits database column details
	 */
	public static String editColumn(SessionTreeNode sessionNode, 
            						String owner, 
            						TableMetaData model,
            						TableMetaData tableObject,
            						TableWizard tableWizard){
		String errMsg = null;
		Statement stmt = null;
		SQLConnection conn = null;
		StringBuffer editTableSQL = new StringBuffer();
		StringBuffer renameColNameSQL = new StringBuffer();
		// editFailed decides at the end whether the connection commits or rolls back.
		boolean editFailed = false;
		try{
			
			conn = sessionNode.getConnection();
			stmt = conn.createStatement();
			// alterColumn adds each statement to the batch and also writes it to the wizard script
			// itself. The caller's editTableSQL only ever gets the first statement, so here it
			// serves as a flag that at least one attribute changed.
			alterColumn(stmt, model, tableObject, editTableSQL, owner, errMsg, tableWizard);
			try{
				// Batch failures are caught locally so that the rollback below still runs instead
				// of the outer handler.
				if(!editTableSQL.toString().equals("") && model.isExecuteOnCompletion()){ //$NON-NLS-1$
					int[] result = stmt.executeBatch();
					for(int i=0;i<result.length;i++){
						if(result[i] == Statement.EXECUTE_FAILED){
							editFailed = true;
							errMsg = "Failed to edit columns"; //$NON-NLS-1$
						}
					}
				}
			}
			catch(SQLException sql){
				editFailed = true;
				errMsg=new StringBuilder("Failed to edit columns ").append(sql.getMessage()).toString(); //$NON-NLS-1$
				sql.printStackTrace();
				LOGGER.error(new StringBuilder("Error in executing SQL for editing column details in TableManager:editColumn() ").append(sql.getMessage()).toString());	 //$NON-NLS-1$
			}
			
			// Renames run only after the attribute edits succeed, and the edits target columns by
			// their original names.
			if(!editFailed){
				
				// Clearing the batch keeps the attribute statements from running again with the
				// renames.
				stmt.clearBatch();
				
				// renameColumn queues one RENAME COLUMN per changed name and returns null unless
				// building the SQL failed; errMsg is still null at this point because editFailed
				// is false.
				errMsg = renameColumn(stmt, model, tableObject, renameColNameSQL, owner, errMsg, tableWizard);
				try{
					if(errMsg == null && model.isExecuteOnCompletion()){
						// The rename batch runs whatever renameColumn queued, and an
						// EXECUTE_FAILED entry marks the whole edit as failed.
						int[] exec = stmt.executeBatch();
						for(int i=0;i<exec.length;i++){
							if(exec[i] == Statement.EXECUTE_FAILED){
								editFailed = true;
								errMsg = "Failed to edit columns"; //$NON-NLS-1$
								}
							}
						}
				}
				catch(SQLException sql){
					editFailed = true;
					errMsg=new StringBuilder("Failed to rename columns ").append(sql.getMessage()).toString(); //$NON-NLS-1$
					sql.printStackTrace();
					LOGGER.error(new StringBuilder("Error in executing SQL for renaming column in TableManager:editColumn() ").append(sql.getMessage()).toString());	 //$NON-NLS-1$
				}
				finally{
					try{
						// On this path the statement is closed before the commit or rollback
						// below, and close errors are ignored.
						if(stmt != null)
							stmt.close();
					}
					catch(SQLException e){}
				}
			}
			// One commit or rollback covers both the attribute batch and the rename batch; nothing
			// is committed when execution was not requested.
			if(model.isExecuteOnCompletion()){
				if(!editFailed){
					conn.commit();
				}
				else{
					conn.rollback();
            	}
			}
		}
		catch(SQLException e){
			// The outer handler catches failures in getting the connection, creating the
			// statement, clearing the batch and committing, and it tries a rollback when
			// executing.
			errMsg=new StringBuilder("Failed to edit table ").append(e.getMessage()).toString();	 // $NON-NLS-1$ //$NON-NLS-2$
			LOGGER.error(new StringBuilder("Error in TableManager: editTable(): ").append(e.getMessage()).toString());	 // $NON-NLS-1$
			e.printStackTrace();
			try{
				if (model.isExecuteOnCompletion()){
					conn.rollback();
				}
			}
			catch(SQLException sql){
					sql.printStackTrace();
					LOGGER.error(new StringBuilder("Error in TableManager: editTable(): ").append(sql).toString());	 // $NON-NLS-1$
			}
		}
		return errMsg;
	}

	/**
	 * Gets the column details based on the field name
	 */
	private static ColumnMetaData getMappedObject(TableMetaData tableObject, String fldName) {
			// A linear search by field name that returns the first match. If nothing matches, the
			// last element examined is returned, and an empty column list gives null.
			ColumnMetaData colObject = null;
			List colList = tableObject.getColumnData();
			for(int i=0; i< colList.size();i++){
				colObject = (ColumnMetaData)colList.get(i);
				if(fldName.equals(colObject.getFieldName()))
				{
					return colObject;
				}
			}
			return colObject;
	}
	
	/**
	 * Generates the SQL Query for altering column details
	 */
	private static void alterColumn(Statement stmt, TableMetaData model, 
			                        TableMetaData tableObject,
			                        StringBuffer editTableSQL,
			                        String owner,
			                        String errMsg,TableWizard tableWizard){
		
		// chgdColObject is the edited column and orgColObject is its counterpart in the original
		// table; they are paired through the edited column's original name.
		ColumnMetaData chgdColObject = null;
		ColumnMetaData orgColObject = null;		
		  
		String orgCaseSensitive = null; 
    	String chgdCaseSensitive = null;
    	String orgMandatory = null;
    	String chgdMandatory = null;
		
    	try {	
			// The column list is read again on each pass, and the original is found by original
			// name, so a renamed column is still compared with its old version.
			for (int i=0; i<model.getColumnData().size();i++) {
				chgdColObject = (ColumnMetaData)model.getColumnData().get(i);
				orgColObject = getMappedObject(tableObject, chgdColObject.getOrgColumnName());
				
				// Case-sensitivity flags become Y or N so a changed value can be written straight
				// into SQL. The mandatory flags stay true or false because the position 17 branch
				// tests for "true".
				orgCaseSensitive = new Boolean(orgColObject.isCaseSensitive()).toString(); 
				orgCaseSensitive = orgCaseSensitive.equals("true")?"Y":"N"; //$NON-NLS-1$ //$NON-NLS-2$
				chgdCaseSensitive = new Boolean(chgdColObject.isCaseSensitive()).toString();
				chgdCaseSensitive = chgdCaseSensitive.equals("true")?"Y":"N"; //$NON-NLS-1$ //$NON-NLS-2$
				orgMandatory = new Boolean(orgColObject.isMandatory()).toString();
				chgdMandatory = new Boolean(chgdColObject.isMandatory()).toString();
				
				// Both arrays share positions: 0 type, 1 format, 2 format SA, 3 label, 4 label SA,
				// 5 column label, 6 column label SA, 7 initial SA, 8 description, 9 help, 10 help
				// SA, 11 view-as, 12 validation expression, 13 validation message, 14 validation
				// message SA, 15 initial, 16 case flag, 17 mandatory, 18 lob size, 19 size, 20
				// order.
				String [] colAttrsOriginal = {
						orgColObject.getDataType(), orgColObject.getFormat(),
						orgColObject.getFormatSA(), orgColObject.getLabel(), orgColObject.getLabelSA(),
						orgColObject.getColLabel(), orgColObject.getColLabelSA(), orgColObject.getInitialSA(),
						orgColObject.getDesc(), orgColObject.getHelp(), orgColObject.getHelpSA(),
						orgColObject.getViewAs(), orgColObject.getValExp(), orgColObject.getValMsg(),
						orgColObject.getValMsgSA(),orgColObject.getInitial(), orgCaseSensitive,
						orgMandatory,
						orgColObject.getLobSize(),orgColObject.getSize(),orgColObject.getOrder()
				};
				
				String [] colAttrsChanged = {
						chgdColObject.getDataType(),chgdColObject.getFormat(),
						chgdColObject.getFormatSA(), chgdColObject.getLabel(), chgdColObject.getLabelSA(),
						chgdColObject.getColLabel(), chgdColObject.getColLabelSA(), chgdColObject.getInitialSA(),
						chgdColObject.getDesc(), chgdColObject.getHelp(), chgdColObject.getHelpSA(),
						chgdColObject.getViewAs(), chgdColObject.getValExp(), chgdColObject.getValMsg(),
						chgdColObject.getValMsgSA(),chgdColObject.getInitial(), chgdCaseSensitive,
						chgdMandatory,
						chgdColObject.getLobSize(),chgdColObject.getSize(),chgdColObject.getOrder()
				};
				
				// PROGRESS_COLUMN_ATTRS[j] supplies the SQL attribute name for position j, so the
				// two arrays above must follow the order of that constant array.
				for(int j = 0; j < PROGRESS_COLUMN_ATTR_COUNT; j++){
				    
				    // case sensitivity only applies to CHARACTER and CLOB columns
				    if(j == 16 && 
				            !((chgdColObject.getDataType().equals("CHARACTER")) || //$NON-NLS-1$
				              (chgdColObject.getDataType().equals("CLOB")))) //$NON-NLS-1$
				            continue;
				    
				    // LOB size only applies to CLOB and BLOB columns
				    if(j == 18 && 
				            !((chgdColObject.getDataType().equals("CLOB")) || //$NON-NLS-1$
				              (chgdColObject.getDataType().equals("BLOB")))) //$NON-NLS-1$
				            continue;
				    
				    // The type is compared without regard to case, so only a real type change goes
				    // on to produce a statement.
				    if((j == 0) && colAttrsOriginal[j].equalsIgnoreCase(colAttrsChanged[j])){
				        continue;
				    }
				    // size is not altered for numeric columns
				    else if(((j == 19) &&
				    		((chgdColObject.getDataType().equals("INTEGER"))  || 
                                            (chgdColObject.getDataType().equals("INT64") )|| 
                                            (chgdColObject.getDataType().equals("DECIMAL") )))){
				        continue;
				    }
					// All other positions are compared exactly, so a change in case or spacing
					// alone also produces a statement.
					if(!colAttrsOriginal[j].equals(colAttrsChanged[j]))
					{
						
						// The column is addressed by its original name because renameColumn
						// applies any new name only after these statements have run.
						editTableSQL.append("ALTER TABLE"); //$NON-NLS-1$
						editTableSQL.append(new StringBuilder(" ").append(owner).append(".\"").append(model.getTableName()).append("\" ").toString());	 // $NON-NLS-1$ //$NON-NLS-2$
						editTableSQL.append(new StringBuilder("ALTER COLUMN \"").append(chgdColObject.getOrgColumnName()).append("\" ").toString()); //$NON-NLS-1$ //$NON-NLS-2$
						// The INT_VALUE_INDEX[1] test comes first, so if that position equals one
						// of the indices tested below, this unquoted SET wins.
						if(j == INT_VALUE_INDEX[1]){
						    editTableSQL.append(new StringBuilder(" SET ").append(PROGRESS_COLUMN_ATTRS[j]).append(" ").append(colAttrsChanged[j]).append(" ").toString()); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
						}
						else if(j == 17){
							// For example, a column changed from optional to mandatory gives SET
							// NOT NULL, and the reverse gives SET NULL.
							if(colAttrsChanged[j].equalsIgnoreCase("true")){
								editTableSQL.append(" SET NOT NULL"); //$NON-NLS-1$
							}
							else{
								editTableSQL.append(" SET NULL"); //$NON-NLS-1$
							}
						}
						else if(j == 18){
							editTableSQL.append(new StringBuilder(" SET PRO_LOB_SIZE_TEXT  '").append(colAttrsChanged[j]).append("' ").toString()); //$NON-NLS-1$ //$NON-NLS-2$
						}
						else if(j == 15){
							// For the initial value, a bare ? drops the default; for example an
							// INTEGER initial cleared to an empty string becomes SET <attribute>
							// null, while 5 becomes SET <attribute> '5' .
							if( colAttrsChanged[j].equals("?")) //$NON-NLS-1$
								editTableSQL.append(" DROP DEFAULT "); //$NON-NLS-1$							
							else if(colAttrsChanged[j].equalsIgnoreCase("SYSDATE") || colAttrsChanged[j].equalsIgnoreCase("SYSTIMESTAMP")){ //$NON-NLS-1$ //$NON-NLS-2$
							    // SYSDATE and SYSTIMESTAMP are left unquoted whatever the column
							    // type, so they act as functions rather than text.
							    editTableSQL.append(new StringBuilder(" SET ").append(PROGRESS_COLUMN_ATTRS[j]).append(" ").append(colAttrsChanged[j]).append(" ").toString()); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
							}
							else if(chgdColObject.getDataType().equalsIgnoreCase("LOGICAL")){ //$NON-NLS-1$
								editTableSQL.append(new StringBuilder(" SET ").append(PROGRESS_COLUMN_ATTRS[j]).append(" '").append(colAttrsChanged[j]).append("' ").toString()); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
							}
							else if (chgdColObject.getDataType().equalsIgnoreCase("INTEGER")){ //$NON-NLS-1$
								if("".equals(colAttrsChanged[j])){
									editTableSQL.append(new StringBuilder(" SET ").append(PROGRESS_COLUMN_ATTRS[j]).append(" null").toString()); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
								}
								else{
									editTableSQL.append(new StringBuilder(" SET ").append(PROGRESS_COLUMN_ATTRS[j]).append(" '").append(colAttrsChanged[j]).append("' ").toString()); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
								}
							}
							else{
								// Backslash-question mark is turned into a literal ? before
								// quoting, e.g. the value written becomes '?' .
								if(colAttrsChanged[j].equals("\\?")){ //$NON-NLS-1$
									colAttrsChanged[j] = "?"; //$NON-NLS-1$
								}
								editTableSQL.append(new StringBuilder(" SET ").append(PROGRESS_COLUMN_ATTRS[j]).append(" '").append(colAttrsChanged[j]).append("' ").toString()); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
							}
							
						}
						else if(j == 3 || j == 5){
							// For the label and the column label, a bare ? sets the attribute to
							// NULL, while backslash-question mark writes a quoted literal ? .
							if(colAttrsChanged[j].equals("?")){ //$NON-NLS-1$
								editTableSQL.append(new StringBuilder(" SET ").append(PROGRESS_COLUMN_ATTRS[j]).append(" NULL ").toString()); //$NON-NLS-1$ //$NON-NLS-2$
							}
							else{
								if(colAttrsChanged[j].equals("\\?")){ //$NON-NLS-1$
									colAttrsChanged[j] = "?"; //$NON-NLS-1$
								}
								editTableSQL.append(new StringBuilder(" SET ").append(PROGRESS_COLUMN_ATTRS[j]).append(" '").append(colAttrsChanged[j]).append("' ").toString());//$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
							}
						}
						else if(j == 0){
						    // Any type change that gets this far is written as SET PRO_DATA_TYPE
						    // BIGINT, whatever the new type is.
						    editTableSQL.append(" SET PRO_DATA_TYPE BIGINT"); //$NON-NLS-1$
						    
						}
						else if(j == 20 ){
						  
						    // The order value is written unquoted, e.g. SET <attribute> 20 .
						    editTableSQL.append(new StringBuilder(" SET ").append(PROGRESS_COLUMN_ATTRS[j]).append(" ").append(colAttrsChanged[j]).append(" ").toString()); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
						}
						else{
							editTableSQL.append(new StringBuilder(" SET ").append(PROGRESS_COLUMN_ATTRS[j]).append(" '").append(colAttrsChanged[j]).append("' ").toString());//$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
						}
						// Each statement becomes its own batch entry and its own script entry,
						// with ;\n before every entry after the first, and a fresh buffer is used
						// for the next one.
						stmt.addBatch(editTableSQL.toString());
						if( tableWizard.getSqlScript().length() == 0)
							tableWizard.appendSqlScript(editTableSQL.toString());
						else{
							tableWizard.appendSqlScript(";");//$NON-NLS-1$
							tableWizard.appendSqlScript("\n");//$NON-NLS-1$
							tableWizard.appendSqlScript(editTableSQL.toString());
						}
							// The column is recorded as edited under its original name, whereas
							// renameColumn records the new name.
							tableWizard.setEditedColumns(chgdColObject.getOrgColumnName());
							editTableSQL = new StringBuffer();
					}
				}
			}
		}
		catch(SQLException sql)
		{
			// Failures while queueing are only logged, so editColumn goes on to run whatever was
			// queued before the error.
			LOGGER.error(new StringBuilder("Error in TableManager: editTable(): ").append(sql.getMessage()).toString());	 // $NON-NLS-1$ 
			sql.printStackTrace();	
		}
	}
	
	/**
	 * Generates the SQL query to modify table 
	 */
	private static void alterTable(Statement stmt, TableMetaData model, 
			                        TableMetaData tableObject,
			                        StringBuffer editTableSQL,
			                        String owner,
			                        String errMsg){
		
    	// Both arrays share positions: 0 dump name, 1 label, 2 label SA, 3 description, 4
    	// validation expression, 5 validation message, 6 validation message SA, 7 hidden, 8
    	// multi-tenant, 9 category; PROGRESS_TABLE_ATTRS[i] names the attribute for each position.
    	String [] tableAttrsOriginal = {tableObject.getDumpFile(), tableObject.getLabel(),
				tableObject.getLabelStringAttr(), tableObject.getDescription(), tableObject.getValExpr(), 
				tableObject.getValMsg(), tableObject.getValMsgStringAttr(), new Boolean(tableObject.isHidden()).toString(),
				new Boolean(tableObject.isMultiTenant()).toString(), tableObject.getCategory()
		};
		
		
		String [] tableAttrsChanged = {model.getDumpFile(), model.getLabel(),
				model.getLabelStringAttr(), model.getDescription(),
				model.getValExpr(), model.getValMsg(), model.getValMsgStringAttr(),
				new Boolean(model.isHidden()).toString(),
				new Boolean(model.isMultiTenant()).toString(), model.getCategory()
		};
		
		// editTableSQLEach holds one statement for the batch, while editTableSQL collects every
		// statement joined by ;\n for the script.
		StringBuffer editTableSQLEach = new StringBuffer();
		int size = PROGRESS_TABLE_ATTRS.length;
		try{
			for(int i = 0; i < size; i++){
				// an unknown label or multi-tenancy turned off sets nothing
				if(!tableAttrsOriginal[i].equals(tableAttrsChanged[i]) && !(i == 1 && tableAttrsChanged[i].equals("?")) && !(i == 8 && !tableAttrsChanged[i].equals("true"))){
				    
					// The separator goes in before each statement except the first, e.g. two
					// changes give ALTER ...;\nALTER ... .
					if(editTableSQL.length() > 0){
						
						editTableSQL.append(";\n"); //$NON-NLS-1$
					}
					
					editTableSQLEach.append("ALTER TABLE"); //$NON-NLS-1$
					// The original table name is used because any rename is applied by editTable
					// after this batch has run.
					editTableSQLEach.append(new StringBuilder(" ").append(owner).append(".\"").append(tableObject.getTableName()).append("\" ").toString());	 // $NON-NLS-1$ //$NON-NLS-2$
					
					// 1 label, 7 hidden, 8 multi-tenant, 9 category
					if(i == 1){
						
						if(!tableAttrsChanged[i].equals("?")){ //$NON-NLS-1$
							
							// Backslash-question mark becomes a literal ?, and the trimmed label
							// is written quoted, e.g. SET <attribute> 'Customer' .
							if(tableAttrsChanged[i].equals("\\?")){ //$NON-NLS-1$
								tableAttrsChanged[i] = "?"; //$NON-NLS-1$
							}
							editTableSQLEach.append(new StringBuilder("SET ").append(PROGRESS_TABLE_ATTRS[i]).append(" '").append(tableAttrsChanged[i].trim()).append("'").toString());//$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
						}
					}
					else if(i == 7 ){
						// The hidden flag is written in lower case, 'y' or 'n', unlike the 'Y' or
						// 'N' used by createTable.
						if(tableAttrsChanged[i].equals("true")){ //$NON-NLS-1$
							editTableSQLEach.append(new StringBuilder("SET ").append(PROGRESS_TABLE_ATTRS[i]).append(" 'y'").toString());//$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
						}
						else if(tableAttrsChanged[i].equals("false")){ //$NON-NLS-1$
							editTableSQLEach.append(new StringBuilder("SET ").append(PROGRESS_TABLE_ATTRS[i]).append(" 'n'").toString());//$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
						}
					}
					else if(i == 8){
						if(tableAttrsChanged[i].equals("true")){ //$NON-NLS-1$
							// Only switching multi-tenancy on reaches this branch, and it writes
							// the bare attribute with no value.
							editTableSQLEach.append(new StringBuilder("SET ").append(PROGRESS_TABLE_ATTRS[i]).toString());//$NON-NLS-1$ //$NON-NLS-2$
						}
					}
					else if(i == 9){
						editTableSQLEach.append(new StringBuilder("SET ").append(PROGRESS_TABLE_ATTRS[i]).append(" '").append(tableAttrsChanged[i].trim()).append("'").toString());//$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
 					}
					else{
						// Dump name, label SA, description, validation fields and category are all
						// written trimmed and single-quoted.
						editTableSQLEach.append(new StringBuilder("SET ").append(PROGRESS_TABLE_ATTRS[i]).append(" '").append(tableAttrsChanged[i].trim()).append("'").toString());//$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
 					}
					stmt.addBatch(editTableSQLEach.toString());
					editTableSQL.append(editTableSQLEach.toString());
					editTableSQLEach = new StringBuffer();
				}
			}
			// The GRANT is queued whenever grant access is set, even when no attribute changed.
			// That makes editTableSQL non-empty, so editTable still runs the batch.
			if(model.isGrantAccess()){
				String sqlGrant = new StringBuilder("GRANT ALL ON ").append(owner).append(".\"").append(tableObject.getTableName()).append("\" TO PUBLIC").toString(); //$NON-NLS-1$ //$NON-NLS-2$
				stmt.addBatch(sqlGrant);
				editTableSQL.append(new StringBuilder((editTableSQL.length()==0?"":";\n")).append(sqlGrant).toString()); //$NON-NLS-1$ //$NON-NLS-2$
			}
		}
		catch(Exception e){
			// Failures are only logged here and never reach editTable's return value.
			LOGGER.error(new StringBuilder("Error in TableManager: alterTable(): ").append(e).toString()); //$NON-NLS-1$
			e.printStackTrace();	
		}
	}
	
	/**
	 * Generates the SQL query to rename database column
	 */
	private static String renameColumn(Statement stmt, TableMetaData model, 
            							TableMetaData tableObject,
            							StringBuffer renameColumnSQL,
            							String owner,
            							String errMsg,TableWizard tableWizard){
		
		ColumnMetaData chgdColObject = null;
		ColumnMetaData orgColObject = null;
		try {	
			// Columns are visited from last to first, so renames are queued in reverse column
			// order.
			for (int i=model.getColumnData().size()-1;i>=0;i--) {
				chgdColObject = (ColumnMetaData)model.getColumnData().get(i);
				orgColObject = getMappedObject(tableObject, chgdColObject.getOrgColumnName());
				// A rename is queued when the edited field name differs from the field name of the
				// mapped original column.
				if(!(chgdColObject.getFieldName().equals(orgColObject.getFieldName()))){
					errMsg = null;
					if(renameColumnSQL.length() > 0){
						renameColumnSQL.append(";\n"); //$NON-NLS-1$
					}
					// start marks where this statement begins, so substring(start) queues only the
					// new statement while the buffer keeps all of them, e.g. the second rename
					// begins after the ;\n separator.
					int start = renameColumnSQL.length();
					renameColumnSQL.append("ALTER TABLE"); //$NON-NLS-1$
					renameColumnSQL.append(new StringBuilder(" ").append(owner).append(".\"").append(model.getTableName()).append("\"").toString());	 // $NON-NLS-1$ //$NON-NLS-2$
					renameColumnSQL.append(" RENAME COLUMN");	 // $NON-NLS-1$ 
					renameColumnSQL.append(new StringBuilder(" \"").append(chgdColObject.getOrgColumnName()).append("\"").toString());	 // $NON-NLS-1$ //$NON-NLS-2$
					renameColumnSQL.append(" TO"); //$NON-NLS-1$
					// For example, renaming column a to b in table T gives ALTER TABLE app."T"
					// RENAME COLUMN "a" TO "b" .
					renameColumnSQL.append(new StringBuilder(" \"").append(chgdColObject.getFieldName()).append("\"").toString());	 // $NON-NLS-1$ //$NON-NLS-2$
					
					stmt.addBatch(renameColumnSQL.substring(start));
					// The new name is recorded, unlike alterColumn, which records the original
					// name.
					tableWizard.setEditedColumns(chgdColObject.getFieldName());
				}
			}
		}
		catch(Exception excep){
			// A build failure sets errMsg, and editColumn then skips running the rename batch.
			errMsg=new StringBuilder("Failed to construct SQL for renaming columns ").append(excep.getMessage()).toString(); //$NON-NLS-1$
			excep.printStackTrace();
			LOGGER.error(new StringBuilder("Error in executing SQL in TableManager:renameColumn() ").append(excep.getMessage()).toString());	 //$NON-NLS-1$	
		}
		// The renames reach the wizard script only when no error occurred and at least one rename
		// was built.
		if(errMsg == null && renameColumnSQL.length()>0){
			if( tableWizard.getSqlScript().length() == 0)
				tableWizard.appendSqlScript(renameColumnSQL.toString());
			else{
				tableWizard.appendSqlScript(";");//$NON-NLS-1$
				tableWizard.appendSqlScript("\n");//$NON-NLS-1$
				tableWizard.appendSqlScript(renameColumnSQL.toString());
			}		
		}
		
		return errMsg;
	}
	
	/**
	 * Adds new columns to the selected table
	 */
	public static String addColumn(SessionTreeNode sessionNode, 
			                       String owner,
			                       TableMetaData model,
			                       TableWizard tableWizard){
		String errMsg = null;
		PreparedStatement  stmt = null;
		SQLConnection conn = null;
		boolean isNotNull = false;
		boolean hasNewColumns = false;
		StringBuffer addColumnSQL = new StringBuffer();
		// tenantArea stays empty unless a new LOB column has a usable area; it is added after the
		// closing parenthesis.
		String tenantArea = "";
		try{
			
			// The cast is inside the outer try, so a list of the wrong type is caught and returned
			// as a message, unlike in createTable.
			List arrColumnData = (ArrayList)model.getColumnData(); 
			
			// One ALTER TABLE ... ADD COLUMN ( ... ) statement covers every new column.
			addColumnSQL.append(new StringBuilder("ALTER TABLE ").append(owner).append(".\"").append(model.getTableName()).append("\" ").toString()); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
			addColumnSQL.append("ADD COLUMN ("); //$NON-NLS-1$
			
			for(int i=0;i<arrColumnData.size();i++){
				ColumnMetaData columnData = (ColumnMetaData)arrColumnData.get(i);
				
				// Columns already in the table are skipped, and only those flagged as new are
				// added.
				if(columnData.isNewColumn()){	
					
					hasNewColumns = true;
					addColumnSQL.append(new StringBuilder(" \"").append(columnData.getFieldName()).append("\" ").toString());	 //$NON-NLS-1$ //$NON-NLS-2$
				    isNotNull = columnData.isMandatory();
				    
				    if(columnData.getDataType().startsWith("INTEGER")){ //$NON-NLS-1$
						addColumnSQL.append("INTEGER ");  //$NON-NLS-1$
						if(columnData.isExtent()){
							addColumnSQL.append(new StringBuilder("ARRAY [").append(columnData.getExtentVal()).append("] ").toString());	 //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ 
						}
						if(isInitialValueNotQMark(columnData)){
							addColumnSQL.append(new StringBuilder("DEFAULT '").append(columnData.getInitial()).append("' ").toString());//$NON-NLS-1$ //$NON-NLS-2$
						}
						if(isNotNull){ 
							addColumnSQL.append("NOT NULL "); //$NON-NLS-1$
						}	
					}
					else if(columnData.getDataType().startsWith("INT64")){ //$NON-NLS-1$
						addColumnSQL.append("BIGINT "); //$NON-NLS-1$
						if(columnData.isExtent()){
							addColumnSQL.append(new StringBuilder("ARRAY [").append(columnData.getExtentVal()).append("] ").toString());	 //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
						}
						if(isInitialValueNotQMark(columnData)){
							addColumnSQL.append(new StringBuilder("DEFAULT '").append(columnData.getInitial()).append("' ").toString());//$NON-NLS-1$ //$NON-NLS-2$
						}
						if(isNotNull){ 
							addColumnSQL.append("NOT NULL "); //$NON-NLS-1$
						}
					}
				    else if(columnData.getDataType().startsWith("CHARACTER")){ //$NON-NLS-1$
						addColumnSQL.append("VARCHAR ");	 //$NON-NLS-1$
						if(!columnData.getSize().equals("")){	 //$NON-NLS-1$
							addColumnSQL.append(new StringBuilder("(").append(columnData.getSize()).append(") ").toString());	 //$NON-NLS-1$ //$NON-NLS-2$
						}
						if(columnData.isExtent()){
							addColumnSQL.append(new StringBuilder("ARRAY [").append(columnData.getExtentVal()).append("] ").toString());	 //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
						}
						if(isInitialValueNotQMark(columnData)){
							addColumnSQL.append(new StringBuilder("DEFAULT '").append(columnData.getInitial().equals("\\?")?"?":columnData.getInitial()).append("' ").toString());//$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
						}
						if(isNotNull){ 
							addColumnSQL.append("NOT NULL "); //$NON-NLS-1$
						}
					}
					else if(columnData.getDataType().startsWith("LOGICAL")){ //$NON-NLS-1$
						addColumnSQL.append("BIT "); //$NON-NLS-1$
						if(columnData.isExtent()){
							addColumnSQL.append(new StringBuilder("ARRAY [").append(columnData.getExtentVal()).append("] ").toString());//$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
						}
						if(isInitialValueNotQMark(columnData)){
							addColumnSQL.append(new StringBuilder("DEFAULT '").append(columnData.getInitial()).append("' ").toString());//$NON-NLS-1$ //$NON-NLS-2$
						}
						if(isNotNull){
							addColumnSQL.append("NOT NULL "); //$NON-NLS-1$
						}
					}
					else if(columnData.getDataType().startsWith("RAW")){ //$NON-NLS-1$
						addColumnSQL.append(new StringBuilder("VARBINARY( ").append(columnData.getSize()).append(") ").toString());//$NON-NLS-1$ //$NON-NLS-2$
						if(columnData.isExtent()){
							addColumnSQL.append(new StringBuilder("ARRAY [").append(columnData.getExtentVal()).append("] ").toString());//$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
						}
						if(isInitialValueNotQMark(columnData)){
							addColumnSQL.append(new StringBuilder("DEFAULT '").append(columnData.getInitial().equals("\\?")?"?":columnData.getInitial()).append("' ").toString());//$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
						}
						if(isNotNull){
							addColumnSQL.append("NOT NULL "); //$NON-NLS-1$
						}
					}
					else if(columnData.getDataType().startsWith("RECID")){ //$NON-NLS-1$
						addColumnSQL.append("RECID "); //$NON-NLS-1$
						if(columnData.isExtent()){
							addColumnSQL.append(new StringBuilder("ARRAY [").append(columnData.getExtentVal()).append("] ").toString());//$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
						}
						if(isInitialValueNotQMark(columnData)){
							addColumnSQL.append(new StringBuilder("DEFAULT '").append(columnData.getInitial()).append("' ").toString());//$NON-NLS-1$ //$NON-NLS-2$
						}
						if(isNotNull){
							addColumnSQL.append("NOT NULL "); //$NON-NLS-1$
						}
					}
					else if(columnData.getDataType().equals("DATETIME-TZ")){ //$NON-NLS-1$
						addColumnSQL.append("TIMESTAMP WITH TIME ZONE "); //$NON-NLS-1$
						if(columnData.isExtent()){
							addColumnSQL.append(new StringBuilder("ARRAY [").append(columnData.getExtentVal()).append("] ").toString());//$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
						}
						if(isInitialValueNotQMark(columnData)){
							if(columnData.getInitial().equalsIgnoreCase("SYSTIMESTAMP_TZ")){ //$NON-NLS-1$
								addColumnSQL.append(new StringBuilder("DEFAULT ").append(columnData.getInitial()).append(" ").toString());	//$NON-NLS-1$ //$NON-NLS-2$
							}
							else{
								addColumnSQL.append(new StringBuilder("DEFAULT '").append(columnData.getInitial()).append("' ").toString());//$NON-NLS-1$ //$NON-NLS-2$
							}
						}
						if(isNotNull){
							addColumnSQL.append("NOT NULL "); //$NON-NLS-1$
						}
					}
					else if(columnData.getDataType().equals("DATE")){ //$NON-NLS-1$
						addColumnSQL.append("DATE "); //$NON-NLS-1$
						if(columnData.isExtent()){
							addColumnSQL.append(new StringBuilder("ARRAY [").append(columnData.getExtentVal()).append("] ").toString());//$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
						}
						if(isInitialValueNotQMark(columnData)){
							if(columnData.getInitial().equalsIgnoreCase("SYSDATE")){ //$NON-NLS-1$
								addColumnSQL.append(new StringBuilder("DEFAULT ").append(columnData.getInitial()).append(" ").toString());	//$NON-NLS-1$ //$NON-NLS-2$
							}
							else{
								addColumnSQL.append(new StringBuilder("DEFAULT '").append(columnData.getInitial()).append("' ").toString());//$NON-NLS-1$ //$NON-NLS-2$
							  
							}
						}
						if(isNotNull){
							addColumnSQL.append("NOT NULL "); //$NON-NLS-1$
						}
					}
					else if(columnData.getDataType().equals("DATETIME")){ //$NON-NLS-1$
						addColumnSQL.append("TIMESTAMP "); //$NON-NLS-1$
						if(columnData.isExtent()){
							addColumnSQL.append(new StringBuilder("ARRAY [").append(columnData.getExtentVal()).append("] ").toString());//$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
						}
						if(isInitialValueNotQMark(columnData)){
							if(columnData.getInitial().equalsIgnoreCase("SYSTIMESTAMP")){ //$NON-NLS-1$
								addColumnSQL.append(new StringBuilder("DEFAULT ").append(columnData.getInitial()).append(" ").toString());	//$NON-NLS-1$ //$NON-NLS-2$
							}
							else{
								addColumnSQL.append(new StringBuilder("DEFAULT '").append(columnData.getInitial()).append("' ").toString());//$NON-NLS-1$ //$NON-NLS-2$
							}
						}
						if(isNotNull){
							addColumnSQL.append("NOT NULL "); //$NON-NLS-1$
						}
					}
					else if(columnData.getDataType().startsWith("DECIMAL")){ //$NON-NLS-1$
						addColumnSQL.append(new StringBuilder("DECIMAL (").append(columnData.getSize()).append(", ").append(columnData.getDecimals()).append(") ").toString());//$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
						if(columnData.isExtent()){
							addColumnSQL.append(new StringBuilder("ARRAY [").append(columnData.getExtentVal()).append("] ").toString());//$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
						}
						if(isInitialValueNotQMark(columnData)){
							addColumnSQL.append(new StringBuilder("DEFAULT '").append(columnData.getInitial()).append("' ").toString());//$NON-NLS-1$ //$NON-NLS-2$
						}
						if(isNotNull){
							addColumnSQL.append("NOT NULL "); //$NON-NLS-1$
						}
					}
					else if(columnData.getDataType().startsWith("BLOB")){ //$NON-NLS-1$
						addColumnSQL.append(new StringBuilder("BLOB (").append(columnData.getMaxSize()).append(" ) ").toString());//$NON-NLS-1$ //$NON-NLS-2$
						if(!columnData.getArea().equals("") && //$NON-NLS-1$
								!columnData.getArea().equals("Schema Area") && //$NON-NLS-1$
								 !model.isMultiTenant() &&
								 !model.isTablePartitioned()){
									addColumnSQL.append(new StringBuilder("AREA \"").append(columnData.getArea()).append("\" ").toString());//$NON-NLS-1$ //$NON-NLS-2$
						}
						addColumnSQL.append(new StringBuilder("PRO_LOB_SIZE_TEXT  '").append(columnData.getLobSize()).append("' ").toString()); //$NON-NLS-1$ //$NON-NLS-2$
					}
					else if(columnData.getDataType().startsWith("CLOB")){ //$NON-NLS-1$
						// Unlike createTable, the CLOB size here has no space before the closing
						// parenthesis, e.g. CLOB (100) .
						addColumnSQL.append(new StringBuilder("CLOB (").append(columnData.getMaxSize()).append(") ").toString()); //$NON-NLS-1$ //$NON-NLS-2$
						addColumnSQL.append(new StringBuilder("CHARACTER SET \"").append(columnData.getCodePage()).append("\", ").toString()); //$NON-NLS-1$ //$NON-NLS-2$
						String collation = columnData.getCollation().trim();
						int index = collation.indexOf("("); //$NON-NLS-1$
						if(index != -1 ){
							collation = collation.substring(0, index-1).trim();
						}
						addColumnSQL.append(new StringBuilder("COLLATE \"").append(collation).append("\" ").toString()); //$NON-NLS-1$ //$NON-NLS-2$
						if(!columnData.getArea().equals("") && //$NON-NLS-1$
								!columnData.getArea().equals("Schema Area") && //$NON-NLS-1$
								 !model.isMultiTenant() &&
								 !model.isTablePartitioned()){
									addColumnSQL.append(new StringBuilder("AREA \"").append(columnData.getArea()).append("\" ").toString());//$NON-NLS-1$ //$NON-NLS-2$
						}
						addColumnSQL.append(new StringBuilder("PRO_LOB_SIZE_TEXT  '").append(columnData.getLobSize()).append("' ").toString()); //$NON-NLS-1$ //$NON-NLS-2$
					}
					if(!columnData.getDesc().equals("")){ //$NON-NLS-1$
						addColumnSQL.append(new StringBuilder("PRO_DESCRIPTION '").append(columnData.getDesc()).append("' ").toString());//$NON-NLS-1$ //$NON-NLS-2$
					}
					if(!columnData.getOrder().equals("")){ //$NON-NLS-1$
						addColumnSQL.append(new StringBuilder("PRO_ORDER ").append(columnData.getOrder()).append(" ").toString());//$NON-NLS-1$ //$NON-NLS-2$
					}
					char caseFlag = 'N';
					if(columnData.isCaseSensitive()){
						caseFlag = 'Y';
					}
					// Here only CHARACTER columns get the case flag, preceded by a space; new CLOB
					// columns get none.
					if(columnData.getDataType().startsWith("CHARACTER")){ //$NON-NLS-1$
						addColumnSQL.append(new StringBuilder(" PRO_CASE_SENSITIVE '").append(caseFlag).append("' ").toString());//$NON-NLS-1$ //$NON-NLS-2$
					}
					if(!columnData.getDataType().equals("CLOB") && //$NON-NLS-1$
							!columnData.getDataType().equals("BLOB")){ //$NON-NLS-1$
						if(!columnData.getFormat().equals("")){ //$NON-NLS-1$
							addColumnSQL.append(new StringBuilder("PRO_FORMAT '").append(columnData.getFormat()).append("' ").toString());//$NON-NLS-1$ //$NON-NLS-2$
						}
						if(!columnData.getFormatSA().equals("")){ //$NON-NLS-1$
							addColumnSQL.append(new StringBuilder("PRO_SA_FORMAT '").append(columnData.getFormatSA()).append("' ").toString());//$NON-NLS-1$ //$NON-NLS-2$
						}
						// A bare ? writes no label, and an empty label is padded to PRO_LABEL '  '
						// with two spaces, whereas createTable writes nothing for an empty label;
						// the column label below follows the same rule.
						if(!columnData.getLabel().equals("?")){ //$NON-NLS-1$
							if(columnData.getLabel().equals("\\?")){ //$NON-NLS-1$
								addColumnSQL.append("PRO_LABEL '?' "); //$NON-NLS-1$
							}
							else if(columnData.getLabel().equals("")){ //$NON-NLS-1$
	 							addColumnSQL.append(new StringBuilder("PRO_LABEL ' ").append(columnData.getLabel()).append(" ' ").toString()); //$NON-NLS-1$ //$NON-NLS-2$
							}
							else{
								addColumnSQL.append(new StringBuilder("PRO_LABEL '").append(columnData.getLabel()).append("' ").toString());//$NON-NLS-1$ //$NON-NLS-2$
							}
						}
						if(!columnData.getLabelSA().equals("")){ //$NON-NLS-1$
							addColumnSQL.append(new StringBuilder("PRO_SA_LABEL '").append(columnData.getLabelSA()).append("' ").toString());//$NON-NLS-1$ //$NON-NLS-2$
						}
						if(!columnData.getColLabel().equals("?")){ //$NON-NLS-1$
							if(columnData.getColLabel().equals("\\?")){ //$NON-NLS-1$
								addColumnSQL.append("PRO_COL_LABEL '?' "); //$NON-NLS-1$
							}
							else if(columnData.getColLabel().equals("")){ //$NON-NLS-1$
	 							addColumnSQL.append(new StringBuilder("PRO_COL_LABEL ' ").append(columnData.getColLabel()).append(" ' ").toString()); //$NON-NLS-1$ //$NON-NLS-2$
							}
							else{
								addColumnSQL.append(new StringBuilder("PRO_COL_LABEL '").append(columnData.getColLabel()).append("' ").toString());//$NON-NLS-1$ //$NON-NLS-2$
							}
						}
						if(!columnData.getColLabelSA().equals("")){ //$NON-NLS-1$
							addColumnSQL.append(new StringBuilder("PRO_SA_COL_LABEL '").append(columnData.getColLabelSA()).append("' ").toString());//$NON-NLS-1$ //$NON-NLS-2$
						}
						if(!columnData.getInitialSA().equals("")){ //$NON-NLS-1$
							addColumnSQL.append(new StringBuilder("PRO_SA_INITIAL '").append(columnData.getInitialSA()).append("' ").toString());//$NON-NLS-1$ //$NON-NLS-2$
						}
						if(!columnData.getHelp().equals("")){ //$NON-NLS-1$
							addColumnSQL.append(new StringBuilder("PRO_HELP '").append(columnData.getHelp()).append("' ").toString());//$NON-NLS-1$ //$NON-NLS-2$
						}
						if(!columnData.getHelpSA().equals("")){ //$NON-NLS-1$
							addColumnSQL.append(new StringBuilder("PRO_SA_HELP '").append(columnData.getHelpSA()).append("' ").toString());//$NON-NLS-1$ //$NON-NLS-2$
						}
						if(!columnData.getViewAs().equals("")){ //$NON-NLS-1$
							addColumnSQL.append(new StringBuilder("PRO_VIEW_AS '").append(columnData.getViewAs()).append("' ").toString());//$NON-NLS-1$ //$NON-NLS-2$
						}
						if(!columnData.getValMsg().equals("")){ //$NON-NLS-1$
							addColumnSQL.append(new StringBuilder("PRO_VALMSG '").append(columnData.getValMsg()).append("' ").toString());//$NON-NLS-1$ //$NON-NLS-2$
						}
						if(!columnData.getValExp().equals("")){ //$NON-NLS-1$
							addColumnSQL.append(new StringBuilder("PRO_VALEXP '").append(columnData.getValExp()).append("' ").toString());//$NON-NLS-1$ //$NON-NLS-2$
						}
						if(!columnData.getValMsgSA().equals("")){ //$NON-NLS-1$
							addColumnSQL.append(new StringBuilder("PRO_SA_VALMSG '").append(columnData.getValMsgSA()).append("' ").toString());//$NON-NLS-1$ //$NON-NLS-2$
						}
					}
					
					// A new LOB column with an area other than Schema Area, on a table that is not
					// multi-tenant or that uses a tenant area, sets tenantArea. A later qualifying
					// column overwrites it, so only the last area is used.
					if ( (columnData.getDataType().equals("CLOB") || columnData.getDataType().equals("BLOB")) && !columnData.getArea().equals("") && !columnData.getArea().equals("Schema Area") && ( !model.isMultiTenant()  || model.isTenantArea()) )
					  tenantArea = new StringBuilder("FOR TENANT DEFAULT USING LOB AREA  \"").append(columnData.getArea()).append("\" ").toString();
				    
					// A comma follows every new column, and the last one is removed after the
					// loop.
					addColumnSQL.append(",");//$NON-NLS-1$
				}
				
			}
			if(addColumnSQL != null && addColumnSQL.length()>0){
				// With new columns a and b, the trailing comma after b is dropped before " ) ".
				// With no new columns this removes the opening parenthesis instead, but the text
				// is then neither run nor recorded.
				addColumnSQL.deleteCharAt(addColumnSQL.length()-1);
			}
			addColumnSQL.append(" ) ");
			addColumnSQL.append(tenantArea);
			
			try{
				// Nothing runs and nothing is recorded when no column is flagged as new.
				if(hasNewColumns){
					if(model.isExecuteOnCompletion()){
						// The connection is fetched only when execution is requested, and the
						// single statement is committed or rolled back on its own.
						conn = sessionNode.getConnection();
					 	stmt = conn.prepareStatement(addColumnSQL.toString());
					 	int result = stmt.executeUpdate();
						if(result == Statement.EXECUTE_FAILED){
							errMsg = "Failed to add columns"; //$NON-NLS-1$
							conn.rollback();
						}
						else
							conn.commit();
					}
					// The statement is added to the script whenever no error occurred, including
					// when it was not executed.
					if(errMsg == null && addColumnSQL != null){
						if( tableWizard.getSqlScript().length() == 0)
							tableWizard.appendSqlScript(addColumnSQL.toString());
						else{
							tableWizard.appendSqlScript(";");//$NON-NLS-1$
							tableWizard.appendSqlScript("\n");//$NON-NLS-1$
							tableWizard.appendSqlScript(addColumnSQL.toString());
						}
					}
				}
			}
			catch(SQLException sql){
				// An execution failure is logged, but no rollback is issued on this path.
				errMsg=new StringBuilder("Failed to add columns ").append(sql.getMessage()).toString(); //$NON-NLS-1$
				sql.printStackTrace();
				LOGGER.error(new StringBuilder("Error in executing SQL in TableManager:addColumn() ").append(sql.getMessage()).toString());	 //$NON-NLS-1$
			}
			finally{
				try{
					if(stmt != null)
						stmt.close();
				}
				catch(SQLException e){}
			}
		}
		catch(Exception sql){
			errMsg=new StringBuilder("Failed to add columns ").append(sql.getMessage()).toString(); //$NON-NLS-1$
			sql.printStackTrace();
			LOGGER.error(new StringBuilder("Error in constructing SQL for addColumn in TableManager:addColumn() ").append(sql.getMessage()).toString());	 //$NON-NLS-1$
		}
		return errMsg;
 	}
	
	/**
	 * Drop database columns from a database table
	 */
	public static String dropColumn(SessionTreeNode sessionNode, String owner, 
			                        String tableName, List columnNames){
		String errMsg = null;
		Statement stmt = null;
		SQLConnection conn = null;
		StringBuffer dropColumnSQL = new StringBuffer();
		try{
			
			conn = sessionNode.getConnection();
			stmt = conn.createStatement();
			// Each name is appended through its toString value, giving ALTER TABLE app."T" DROP
			// COLUMN "c" for each entry.
			Iterator itr = columnNames.iterator();
			while(itr.hasNext()){
				dropColumnSQL.append(new StringBuilder("ALTER TABLE ").append(owner).append(".\"").append(tableName).append("\" ").append("DROP COLUMN").append(" \"").append(itr.next()).append("\" ").toString()); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$ //$NON-NLS-7$
				stmt.addBatch(dropColumnSQL.toString());
				dropColumnSQL = new StringBuffer();
			}
			
			// The batch runs whether or not any flag asks for execution, and with an empty list no
			// statement is queued first.
			int[] result = stmt.executeBatch();
			for(int i=0;i<result.length;i++){
				if(result[i] == Statement.EXECUTE_FAILED)
					errMsg = "Failed to edit columns"; //$NON-NLS-1$
			}
			
			// A commit happens only when no entry reported EXECUTE_FAILED; a failed entry or
			// exception gets no rollback here.
			if(errMsg == null){
				conn.commit();
			}
		}
		catch(SQLException sql){
			errMsg=new StringBuilder("Failed to drop column").append(sql.getMessage()).toString(); //$NON-NLS-1$
			LOGGER.error(new StringBuilder("Error in TableManager: dropColumn(): ").append(sql).toString());	 //$NON-NLS-1$
			sql.printStackTrace();
		}
		finally{
			try{
				if(stmt != null)
					stmt.close();
			}
			catch(SQLException e){}
		}
		return errMsg;
		
	}
	/**
	 * Drops columns across several tables. The i-th entries of schemaList, tableList and
	 * columnList describe one column, and columnList's size drives the loop, so the other two
	 * lists must be at least as long, e.g. entries s, t and c give ALTER TABLE s."t" DROP COLUMN
	 * "c" .
	 */
	public static String dropColumn(SessionTreeNode sessionNode, List schemaList, 
            						List tableList, List columnList){
		String errMsg = null;
		Statement stmt = null;
		SQLConnection conn = null;
		StringBuffer dropColumnSQL = new StringBuffer();
		try{
			
			conn = sessionNode.getConnection();
			stmt = conn.createStatement();
			for(int i=0; i<columnList.size(); i++){
				dropColumnSQL.append(new StringBuilder("ALTER TABLE ").append(schemaList.get(i).toString()) //$NON-NLS-1$
						.append(".\"").append(tableList.get(i).toString()).append("\" ") //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
						.append("DROP COLUMN").append(" \"").append(columnList.get(i).toString()) //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
						.append("\" ").toString()); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
				stmt.addBatch(dropColumnSQL.toString());
				dropColumnSQL = new StringBuffer();
			}
			
			// As in the single-table form, the batch always runs and a commit follows only when no
			// entry failed.
			int[] result = stmt.executeBatch();
			for(int i=0;i<result.length;i++){
				if(result[i] == Statement.EXECUTE_FAILED)
					errMsg = "Failed to edit columns"; //$NON-NLS-1$
			}
			
			if(errMsg == null){
				conn.commit();
			}
		}
		catch(SQLException sql){
			errMsg=new StringBuilder("Failed to drop column").append(sql.getMessage()).toString(); //$NON-NLS-1$
			LOGGER.error(new StringBuilder("Error in TableManager: dropColumn(): ").append(sql).toString());	 //$NON-NLS-1$
			sql.printStackTrace();
		}
		finally{
			try{
				if(stmt != null)
					stmt.close();
			}
			catch(SQLException e){}
		}
		return errMsg;
		
	}
	/**
	 * Drop database tables from the database
	 */
	public static String dropTable(SessionTreeNode sessionNode, String owner,
			                       List tableNames){
		String errMsg = null;
		Statement stmt = null;
		SQLConnection conn = null;
		StringBuffer dropTableSQL = new StringBuffer();
		try{
			
			conn = sessionNode.getConnection();
			stmt = conn.createStatement();
			Iterator itr = tableNames.iterator();
			while(itr.hasNext()){
				// Each table name is quoted but the owner is not, e.g. DROP TABLE app."Cust" .
				dropTableSQL.append(new StringBuilder("DROP TABLE ").append(owner).append(".\"").append(itr.next()).append("\"").toString()); //$NON-NLS-1$ //$NON-NLS-2$
				stmt.addBatch(dropTableSQL.toString());
				dropTableSQL = new StringBuffer();
			}
			
			// All drops run in one batch, and the commit happens only when no entry reported
			// EXECUTE_FAILED.
			int[] result = stmt.executeBatch();
			for(int i=0;i<result.length;i++){
				if(result[i] == Statement.EXECUTE_FAILED)
					errMsg = "Failed to edit columns"; //$NON-NLS-1$
			}
			
			if(errMsg == null){
				conn.commit();
			}
		}
		catch(SQLException sql){
			errMsg=new StringBuilder("Failed to drop table").append(sql.getMessage()).toString(); //$NON-NLS-1$
			LOGGER.error(new StringBuilder("Error in TableManager: dropTable(): ").append(sql).toString());	 //$NON-NLS-1$
			sql.printStackTrace();
		}
		finally{
			try{
				if(stmt != null)
					stmt.close();
			}
			catch(SQLException e){}
		}
		return errMsg;
		
	}
	/**
	 * Checks whether the initial value of a logical column represents true
	 */
	public static boolean isLogicalInitTrue(String formatValue, String initialValue){
		
	    // A format containing / is split into its true word and its false word, e.g. Y/N with
	    // initial y returns true and with N returns false, comparing without regard to case.
	    if(formatValue.indexOf("/")!= -1){ //$NON-NLS-1$
	        String [] logicalValues = formatValue.split("[/]");	        //$NON-NLS-1$
	        
	        // true and yes count as true whatever the format words are, and false and no count as
	        // false.
	        if(initialValue.equalsIgnoreCase(logicalValues[0]) || 
	           initialValue.equalsIgnoreCase("true") ||  //$NON-NLS-1$
	           initialValue.equalsIgnoreCase("yes")) //$NON-NLS-1$
				return true;
			else if(initialValue.equalsIgnoreCase(logicalValues[1]) || 
			        initialValue.equalsIgnoreCase("false") ||  //$NON-NLS-1$
			        initialValue.equalsIgnoreCase("no")) //$NON-NLS-1$
				return false;
	    }
	    else{
			// Without a slash, a value equal to the format returns true from this first test,
			// while false, no and a bare ? return false.
			if(initialValue.equalsIgnoreCase(formatValue)|| 
			        initialValue.equalsIgnoreCase("true") ||  //$NON-NLS-1$
		            initialValue.equalsIgnoreCase("yes")) //$NON-NLS-1$
		            return true;
		    else if(initialValue.equalsIgnoreCase(formatValue)||
		            initialValue.equalsIgnoreCase("false") ||  //$NON-NLS-1$
		            initialValue.equalsIgnoreCase("no") ||
		            initialValue.equalsIgnoreCase("?")) //$NON-NLS-1$
		            return false;
		   
	    }
	    // Any value that matches none of the tests, such as maybe with format yes/no, is treated
	    // as false.
	    return false;
	}
}
