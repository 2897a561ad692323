package net.sourceforge.obdafen.ext.progress.editschema.dbAdmin;

import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import net.sourceforge.obdafen.ext.progress.editschema.util.ResourceHandler;
import net.sourceforge.obdafen.ext.progress.editschema.wizards.AddIndexWizard;
import net.sourceforge.obdafen.ext.progress.editschema.wizards.EditIndexWizard;
import net.sourceforge.obdafen.ext.progress.editschema.wizards.TableWizard;
import net.sourceforge.obdafen.plugin.ObdaFenPlugin;
import net.sourceforge.obdafen.sessiontree.model.SessionTreeNode;
import net.sourceforge.squirrel_sql.fw.sql.SQLConnection;
import net.sourceforge.squirrel_sql.fw.util.log.ILogger;
import net.sourceforge.squirrel_sql.fw.util.log.LoggerController;

import org.eclipse.jface.preference.IPreferenceStore;

/**
 * This class in responsible for managing the Index transactions with the DB.
 */
public class IndexManager {

    /**
     * Object to write logs to the log file.
     */
    public static final ILogger LOGGER = LoggerController.createLogger(IndexManager.class);

    /**
     * This method alters the Index Description, Active flag and primary flag in the database.
     * 
     * @param sessionNode
     *            handle to the ObdaFen's Model tree node for the currently
     *            active database alias.
     * @param progressDBCon
     *            Progress database connection.
     * @param owner
     *            Name of table owner.
     * @param tableName
     *            Name of table.
     * @param oldIndexName
     *            Name of the index.
     * @param oldDesc
     *            Old Description of the index.
     * @param newDesc
     *            modified Description of the index.
     * @param oldActiveFlag
     *            Old Active flag of the index.
     * @param newActiveFlag
     *            modified Active flag of the index
     * @param oldPrimeFlag
     *            Old primary flag of the index.
     * @param newPrimeFlag
     *            modified primary flag of the index.
     * @param editIndexWizard
     *            wizard that receives the executed script.
     * @return error message in case of any failure else null.
     */
    public static final String alterIndexInDB(SessionTreeNode sessionNode, SQLConnection progressDBCon, String owner,
            String tableName, String oldIndexName, String oldDesc, String newDesc, boolean oldActiveFlag,
            boolean newActiveFlag, boolean oldPrimeFlag, boolean newPrimeFlag,EditIndexWizard editIndexWizard) {

        String errorMsg = null;
        StringBuffer alterDescSQL = null;
        StringBuffer alterActiveSQL = null;
        StringBuffer alterPrimaryIndexSQL = null;
        Statement stmt = null;

        IPreferenceStore preference = ObdaFenPlugin.getDefault().getPreferenceStore();
        boolean executeOnComplete = preference
                .getBoolean("edit_schema_commit");
        boolean sqlAdded = false;
        try {
            stmt = progressDBCon.createStatement();

            // oldDesc must not be null. A null newDesc sets an empty description.
            if (!oldDesc.equals(newDesc)) {
                alterDescSQL = new StringBuffer("ALTER TABLE ");
                alterDescSQL.append(owner + "." + "\"" + tableName + "\" ");

                alterDescSQL.append("ALTER INDEX ");
                alterDescSQL.append("\"" + oldIndexName + "\" ");

                alterDescSQL.append("SET PRO_DESCRIPTION '");
                // single quotes are doubled so the description stays one SQL literal
                alterDescSQL.append((newDesc == null) ? "" : newDesc.trim().replace("'", "''"));
                alterDescSQL.append("'");
                sqlAdded = true;
                // Batch order is description, then active flag, then default index.
                stmt.addBatch(alterDescSQL.toString());
            }
            if (oldActiveFlag != newActiveFlag) {
                // Only a change to inactive produces a statement; turning the flag on adds
                // nothing.
                if (!newActiveFlag) {
                    alterActiveSQL = new StringBuffer("ALTER TABLE ");
                    alterActiveSQL.append(owner + "." + "\"" + tableName + "\" ");

                    alterActiveSQL.append("ALTER INDEX ");
                    alterActiveSQL.append("\"" + oldIndexName + "\" ");

                    alterActiveSQL.append("SET PRO_ACTIVE ").append("'n'");

                    sqlAdded = true;
                    stmt.addBatch(alterActiveSQL.toString());

                }
            }
            // The index is recorded as edited before any statement runs, whether or not the batch
            // later succeeds.
            editIndexWizard.setEditedIndexes(oldIndexName);
            if (oldPrimeFlag != newPrimeFlag) {
                // Only making the index primary produces a statement; clearing the flag adds
                // nothing.
                if (newPrimeFlag) {
                    alterPrimaryIndexSQL = new StringBuffer("ALTER TABLE ");
                    alterPrimaryIndexSQL.append(owner + "." + "\"" + tableName + "\"");
                    alterPrimaryIndexSQL.append(" SET PRO_DEFAULT_INDEX " + "\"" + oldIndexName.trim() + "\"");
                    sqlAdded = true;
                    stmt.addBatch(alterPrimaryIndexSQL.toString());

                }
            }
            // The batch runs only when the "edit_schema_commit" preference is on. When it is off
            // nothing reaches the database, but the statements are still added to the wizard
            // script below.
            if (executeOnComplete && sqlAdded) {
            	int[] result = stmt.executeBatch();
            	for (int i = 0; i < result.length; i++) { 
        			// Any single failed entry turns the whole call into an error, so none of the
        			// statements are added to the wizard script.
        			if (result[i] == Statement.EXECUTE_FAILED) {
                		errorMsg = "Failed to edit index.";
                		break;
        			}
            	}
			}
        } catch (SQLException e) {
            // A batch failure reported as an exception ends here; the statements built so far are
            // then not added to the wizard.
            errorMsg = ResourceHandler.getResourceString("IndexManager.29") + e.getMessage();
            LOGGER.error(errorMsg);
        } finally {
            try {
                if (stmt != null) {
                    stmt.close();
                }
            } catch (Exception e) {
                errorMsg = e.getMessage();
            }
        }

        if (errorMsg == null) {// if the script was executed without any
            // errors, then only add to wizard.

            if (alterDescSQL != null)
                if (editIndexWizard.getSqlScript().length() == 0) {
                    editIndexWizard.appendSqlScript(alterDescSQL.toString());
                } else {
                    editIndexWizard.appendSqlScript(";");
                    editIndexWizard.appendSqlScript("\n");
                    editIndexWizard.appendSqlScript(alterDescSQL.toString());
                }

            if (alterActiveSQL != null)
                if (editIndexWizard.getSqlScript().length() == 0) {
                    editIndexWizard.appendSqlScript(alterActiveSQL.toString());
                } else {
                    editIndexWizard.appendSqlScript(";");
                    editIndexWizard.appendSqlScript("\n");
                    editIndexWizard.appendSqlScript(alterActiveSQL.toString());

                }
            
            if (alterPrimaryIndexSQL != null) {
            	if (editIndexWizard.getSqlScript().length() == 0) {
                    editIndexWizard.appendSqlScript(alterPrimaryIndexSQL.toString());
                } else {
                    editIndexWizard.appendSqlScript(";");
                    editIndexWizard.appendSqlScript("\n");
                    editIndexWizard.appendSqlScript(alterPrimaryIndexSQL.toString());

            	}
			}
        }
        return errorMsg;
    }

    /**
     * This method creates new Index in the database.
     * 
     * @param sessionNode
     *            handle to the ObdaFen's Model tree node for the currently
     *            active database alias.
     * @param progressDBCon
     *            Progress database connection.
     * @param owner
     *            Name of table owner.
     * @param tableName
     *            Name of table.
     * @param indexName
     *            Name of the new index.
     * @param columnList
     *            List of columns for the index.
     * @param areaName
     *            Name of the area for the index.
     * @param desc
     *            index description.
     * @param isPrimary
     *            Flag to tell if the new index should be primary.
     * @param tableWizard
     *            reference to Table Wizard, used to add the index creation
     *            script to it after index is successfully created. can be null
     *            in case of index creation from EditSchema wizard.
     * @param addIndexWizard
     *            reference to add Index Wizard, used to add the index creation
     *            script to it after index is successfully created. can be null
     *            in case of index creation from create table wizard.
     * @param isActive
     *            Flag to tell if the new index should be active.
     * 
     * @return error message in case of any failure else null.
     */
    public static final String createIndexInDB(SQLConnection progressDBCon, SessionTreeNode sessionNode, String owner,
            String tableName, String indexName, ArrayList columnList, ArrayList sortList, String areaName,
            String desc, boolean isPrimary, boolean isActive, boolean isUnique, boolean isWordIndex, TableWizard tableWizard,
            AddIndexWizard addIndexWizard, boolean isMultiTenant) {
        // Delegates with isLocal and isPartitionedTable false, so GLOBAL is never emitted and the
        // AREA clause depends only on isMultiTenant.
        return createIndexInDB(progressDBCon,  sessionNode,  owner,
        		 tableName,  indexName,  columnList,  sortList,  areaName,
        		 desc,  isPrimary,  isActive,  isUnique,  isWordIndex,  tableWizard,
        		 addIndexWizard,  isMultiTenant, false, false);
    }    
    	
    /**
     * Builds one CREATE INDEX statement and, for a primary non-word index, an ALTER TABLE that
     * makes it the default index. Both run only when the "edit_schema_commit" preference is on;
     * otherwise they are only added to the wizard script.
     */
    public static final String createIndexInDB(SQLConnection progressDBCon, SessionTreeNode sessionNode, String owner,
            String tableName, String indexName, ArrayList columnList, ArrayList sortList, String areaName, String desc,
            boolean isPrimary, boolean isActive, boolean isUnique, boolean isWordIndex, TableWizard tableWizard,
            AddIndexWizard addIndexWizard, boolean isMultiTenant, boolean isLocal, boolean isPartitionedTable) {

        String errorMsg = null;
        PreparedStatement stmt = null;

        IPreferenceStore preference = ObdaFenPlugin.getDefault().getPreferenceStore();
        boolean executeOnComplete = preference.getBoolean("edit_schema_commit");

        StringBuffer createindexSQL = new StringBuffer("CREATE ");
        StringBuffer alterPrimaryIndexSQL = null;
        
        // A primary word index gets neither PRO_WORD nor the default index statement, because each
        // of the two clauses below excludes the other case.
        if (isPrimary && !isWordIndex) {
            alterPrimaryIndexSQL = new StringBuffer("ALTER TABLE ");
            alterPrimaryIndexSQL.append(owner + "." + "\"" + tableName + "\"");            
            alterPrimaryIndexSQL.append(" SET PRO_DEFAULT_INDEX " + "\"" + indexName.trim() + "\"");
		}
        

        // Only an index on a partitioned table that is not local is created as GLOBAL.
        if (isPartitionedTable && !isLocal){
        	createindexSQL.append("GLOBAL ");
        }
        if (isUnique) {
            createindexSQL.append("UNIQUE ");
        }
        if (isWordIndex && !isPrimary) {
            createindexSQL.append("PRO_WORD ");
        }        
        createindexSQL.append("INDEX ");
        createindexSQL.append("\"" + indexName + "\"" + " ON " + owner + "." + "\"" + tableName + "\"" + " (");
        // columnList and sortList are parallel, so sortList needs at least as many entries as
        // columnList. Columns [a, b] with sorts [ASC, DESC] give ("a" ASC , "b" DESC).
        for (int i = 0; i < columnList.size(); i++) {
            createindexSQL.append("\"" + columnList.get(i) + "\"" + " " + sortList.get(i));

            if ((columnList.size() > 1) && (i < (columnList.size() - 1))) {
                createindexSQL.append(" , ");
            }
        }

        createindexSQL.append(") ");

        if (!isLocal && !isMultiTenant) {
	        // A single space means no area. Multi-tenant and local indexes never get this clause;
	        // a multi-tenant area goes into the FOR TENANT clause below.
	        if ((areaName != null) && !areaName.equals(" ")) {
	            createindexSQL.append("AREA  " + "\"" + areaName + "\"");
	        }
        }
        
        // A description of a single space is skipped. Unlike in alterIndexInDB, the text is not
        // trimmed.
        if ((desc != null) && !desc.equals(" ")){
            // single quotes are doubled so the description stays one SQL literal
            createindexSQL.append(" PRO_DESCRIPTION " + "'" + desc.replace("'", "''") + "'");
        }
        
        // PRO_ACTIVE is always written, so the index is created explicitly active or inactive.
        if (isActive) {
            createindexSQL.append(" PRO_ACTIVE " + "'y'");
		}else{
	        createindexSQL.append(" PRO_ACTIVE " + "'n'");
		}
        
        // Here only an empty string counts as no area, unlike the single-space check above.
        if (isMultiTenant && (areaName != null && !"".equals(areaName))) {
            createindexSQL.append(" FOR TENANT DEFAULT USING INDEX AREA  " + "\"" + areaName + "\" ");            
		}
        
        try {
            if (executeOnComplete) {
                stmt = progressDBCon.prepareStatement(createindexSQL.toString());
                int result = 0;
               
                    result = stmt.executeUpdate();
                    if (result == Statement.EXECUTE_FAILED) {
                        errorMsg = ResourceHandler.getResourceString("IndexManager.74")
                                + createindexSQL.toString();
                        LOGGER.error(errorMsg);
                    }                             
                // Zero is the only count taken as success here, since DDL reports no affected
                // rows; any other count is reported as a creation failure.
                if (result ==0 ){ 
                	 // The default index is set only after the CREATE succeeded, through a new
                	 // statement; the first one is closed first so only one stays open.
                	 if(alterPrimaryIndexSQL != null) {
                		 stmt.close();
                		 stmt = progressDBCon.prepareStatement(alterPrimaryIndexSQL.toString());
                		 result = stmt.executeUpdate();             			
                	 }
                	 if (result != 0) {
                         errorMsg = ResourceHandler.getResourceString("IndexManager.28")
                                 + alterPrimaryIndexSQL.toString();
                         LOGGER.error(errorMsg);
                     } 
                }else {
                    errorMsg = ResourceHandler.getResourceString("IndexManager.74")
                            + createindexSQL.toString();
                    LOGGER.error(errorMsg);
                }
            }
        } catch (Exception e) {
            errorMsg = ResourceHandler.getResourceString("IndexManager.75")
                    + e.getMessage();
            LOGGER.error(errorMsg);
            e.printStackTrace();
        } finally {
            try {
                if (stmt != null) {
                    stmt.close();
                }
            } catch (Exception e) {
                errorMsg = e.getMessage();
                LOGGER.error(errorMsg);
                e.printStackTrace();
            }
        }

        // tableWizard takes precedence; addIndexWizard receives the script only when tableWizard
        // is null. Nothing is appended on error.
        if ((tableWizard != null) && (errorMsg == null)) {
            if (tableWizard.getSqlScript().length() == 0) {
                tableWizard.appendSqlScript(createindexSQL.toString());
            } else {
                tableWizard.appendSqlScript(";");
                tableWizard.appendSqlScript("\n");
                tableWizard.appendSqlScript(createindexSQL.toString());
            }
        	// By now the script holds the CREATE statement, so the separator is always needed.
        	if (alterPrimaryIndexSQL != null) {
                tableWizard.appendSqlScript(";");
                tableWizard.appendSqlScript("\n");
        		tableWizard.appendSqlScript(alterPrimaryIndexSQL.toString());        		
        	}            
        } else if ((addIndexWizard != null) && (errorMsg == null)) {
            if (addIndexWizard.getSqlScript().length() == 0) {
                addIndexWizard.appendSqlScript(createindexSQL.toString());
            } else {
                addIndexWizard.appendSqlScript(";");
                addIndexWizard.appendSqlScript("\n");
                addIndexWizard.appendSqlScript(createindexSQL.toString());
            }  
            
        	if (alterPrimaryIndexSQL != null) {
            	addIndexWizard.appendSqlScript(";");
            	addIndexWizard.appendSqlScript("\n");
        		addIndexWizard.appendSqlScript(alterPrimaryIndexSQL.toString());        		
        	}
            
        }

        return errorMsg;
    }

    /**
     * This method drops the specified index from the DB Table.
     * 
     * @param sessionNode
     *            handle to the ObdaFen's Model tree node for the currently
     *            active database alias.
     * @param owner
     *            owner of the table.
     * @param tableName
     *            name of the table in which the index is to be dropped.
     * @param indexList
     *            list of indexes to be deleted.
     * @param tableList
     *            list of tables, one for each index in indexList.
     * 
     * @return error message in case of delete failure otherwise null is
     *         returned.
     */

    public static final String dropIndexFromDB(SessionTreeNode sessionNode, String owner, String tableName,
            List indexList, ArrayList tableList) {

        String errorMsg = null;
        Statement stmt = null;
        SQLConnection conn = null;
        StringBuffer dropIndexSQL = new StringBuffer("DROP INDEX ");
        boolean isAutoCommitOn = false;
        try {

            // Unlike the other methods, this one uses the session's own connection and runs
            // regardless of the "edit_schema_commit" preference.
            conn = sessionNode.getConnection();
            isAutoCommitOn = conn.getAutoCommit();
            // Auto-commit is turned off so the whole batch commits or rolls back as one unit. The
            // original setting is restored in the finally block.
            conn.setAutoCommit(false);

            stmt = conn.createStatement();

            // indexList and tableList are walked in step, so tableList needs at least as many
            // entries. A shorter list throws inside the try and the drops are rolled back.
            for (Iterator indexItr = indexList.iterator(), tableItr = tableList.iterator(); indexItr.hasNext();) {
                // Entries "i1" and "t1" with owner o give DROP INDEX o."i1" ON o."t1".
                dropIndexSQL.append(owner + "." + "\"" + indexItr.next() + "\"");
                dropIndexSQL.append(" ON ");
                dropIndexSQL.append(owner + "." + "\"" + tableItr.next() + "\"");
                stmt.addBatch(dropIndexSQL.toString());
                // The buffer is reset so each batch entry holds exactly one DROP statement.
                dropIndexSQL = new StringBuffer("DROP INDEX ");
            }
            
        	// An empty indexList runs an empty batch and then commits.
        	int[] result = stmt.executeBatch();
        	for (int i = 0; i < result.length; i++) {
    			// A single failed entry rolls back every drop in the batch.
    			if (result[i] == Statement.EXECUTE_FAILED) {
            		errorMsg = ResourceHandler.getResourceString("IndexManager.85");
        		}
        	}
           	if (errorMsg == null) 
           		conn.commit();
           	else
           		conn.rollback();

        } catch (Exception e) {
            if (conn != null) {
                try {
                    // Undoes any drops already applied when building or running the batch throws.
                    conn.rollback();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
            errorMsg = e.getMessage();
            LOGGER.error(errorMsg);
            e.printStackTrace();
        } finally {
            try {
                if (stmt != null) {
                    stmt.close();
                }
                conn.setAutoCommit(isAutoCommitOn);
            } catch (Exception e) {
                errorMsg = ResourceHandler.getResourceString("IndexManager.86")
                        + e.getMessage();
                LOGGER.error(errorMsg);
                e.printStackTrace();
            }
        }
        
        return errorMsg;
    }

    /**
     * This method alters the index name in the database.
     * 
     * @param sessionNode
     *            handle to the ObdaFen's Model tree node for the currently
     *            active database alias.
     * @param progressDBCon
     *            Progress database connection.
     * @param owner
     *            Name of table owner.
     * @param tableName
     *            Name of table.
     * @param oldIndexName
     *            old index name of the index.
     * @param modifiedIndexName
     *            modified index name of the index.
     * @param editIndexWizard
     *            wizard that receives the executed script.
     * @return error message in case of any failure else null.
     */
    public static final String renameIndexInDB(SessionTreeNode sessionNode, SQLConnection progressDBCon, String owner,
            String tableName, String oldIndexName, String modifiedIndexName, EditIndexWizard editIndexWizard) {

        String errorMsg = null;
        PreparedStatement stmt = null;

        IPreferenceStore preference = ObdaFenPlugin.getDefault().getPreferenceStore();
        boolean executeOnComplete = preference
                .getBoolean("edit_schema_commit");

        StringBuffer renameIndexSQL = null;
        // Equal names produce no statement, so nothing is executed or added to the wizard and the
        // index is not recorded as edited.
        if (!oldIndexName.equals(modifiedIndexName)) {

            renameIndexSQL = new StringBuffer("ALTER TABLE ");
            renameIndexSQL.append(owner + "." + "\"" + tableName + "\"");
            renameIndexSQL.append(" RENAME INDEX ");
            renameIndexSQL.append("\"" + oldIndexName + "\"");
            renameIndexSQL.append(" TO ");
            renameIndexSQL.append("\"" + modifiedIndexName + "\"");

        }
        try {

            if (renameIndexSQL != null && executeOnComplete) {

                stmt = progressDBCon.prepareStatement(renameIndexSQL.toString());
                int indexResult = stmt.executeUpdate();
                if (indexResult == Statement.EXECUTE_FAILED) {
                    errorMsg = "Failed to create Index";
                }
            }
        } catch (Exception e) {
            errorMsg = e.getMessage();
            LOGGER.error(errorMsg);
            e.printStackTrace();
        } finally {
            try {
                if (stmt != null) {
                    stmt.close();
                }
            } catch (Exception e) {
                errorMsg = ResourceHandler.getResourceString("IndexManager.101")
                        + e.getMessage();
                LOGGER.error(errorMsg);
                e.printStackTrace();
            }
        }

        if (errorMsg == null && renameIndexSQL != null) {// if the script was executed without any
            // errors, then only add to wizard.

                if (editIndexWizard.getSqlScript().length() == 0) {
                    editIndexWizard.appendSqlScript(renameIndexSQL.toString());
                } else {
                    editIndexWizard.appendSqlScript(";");
                    editIndexWizard.appendSqlScript("\n");
                    editIndexWizard.appendSqlScript(renameIndexSQL.toString());

                }
            // The new name is recorded only after the rename succeeded or was only scripted, so
            // later edits in the wizard refer to it.
            editIndexWizard.setEditedIndexes(modifiedIndexName);
        }
        return errorMsg;
    }

}
