/*
 * Builds sequence DDL (CREATE, DROP and ALTER SEQUENCE) as SQL text and runs it over a
 * SQLConnection. Each method returns null on success or an error message string. Owner names are
 * appended bare and sequence names in double quotes. Whether the increment is negative, parsed as
 * long or int depending on SequenceValidation's large-sequence check for the session, decides
 * whether the initial value is the lower or upper bound. alterSequenceInDB chains the others: drop
 * the old sequence, create the new one, then set its current value, stopping at the first error.
 */
package net.sourceforge.obdafen.ext.progress.editschema.dbAdmin;

import java.sql.PreparedStatement;
import java.sql.Statement;
import java.util.Iterator;
import java.util.List;

import net.sourceforge.obdafen.ext.progress.editschema.validation.SequenceValidation;
import net.sourceforge.obdafen.sessiontree.model.SessionTreeNode;
import net.sourceforge.squirrel_sql.fw.sql.SQLConnection;
import net.sourceforge.squirrel_sql.fw.util.log.ILogger;
import net.sourceforge.squirrel_sql.fw.util.log.LoggerController;

/**
 * Holds only static helpers; the logger is its only state and is used by the two drop methods.
 */
public class SequenceManager 
{  
    public static final ILogger LOGGER = 
        LoggerController.createLogger(SequenceManager.class);
        
    /**
     * Numeric arguments are concatenated as text, so they must already be valid SQL literals; for
     * example increment "-1", initial "100" and limit "?" give CREATE SEQUENCE o."s" INCREMENT BY
     * -1, START WITH 100, MAXVALUE 100, NOMINVALUE , NOCYCLE.
     */
    public static final String createSequenceInDB(SQLConnection progressDBCon, 
            SessionTreeNode sessionNode,
            String owner, String sequenceName, String initialValue, 
            String incrementValue, String seqLimit, boolean cycleFlag, boolean multiTenantFlag)
    {
        String errorMsg = null;
        PreparedStatement ps = null;
        StringBuffer createsequenceSQL = new StringBuffer("CREATE SEQUENCE ");
        createsequenceSQL.append(owner+"."+"\""+sequenceName+"\"");
        createsequenceSQL.append(" INCREMENT BY "+incrementValue);
        createsequenceSQL.append(", START WITH "+initialValue);
        boolean isNegative = false;
        SequenceValidation validator = new SequenceValidation();
        // A non-numeric increment, or one outside int range when large sequences are off, throws
        // NumberFormatException here, before the try block, so it reaches the caller rather than
        // the returned message.
        if (validator.isLargeSequenceEnabled(sessionNode))
        {
	        if(Long.parseLong(incrementValue) < 0)
	        	isNegative = true;
	        else
	        	isNegative = false;
        }
        else
        {
        	if(Integer.parseInt(incrementValue) < 0)
	        	isNegative = true;
	        else
	        	isNegative = false;
        }
        // A descending sequence starts at its top, so the initial value becomes MAXVALUE and the
        // limit, if any, becomes MINVALUE.
        if (isNegative)
        {
            // seqLimit must not be null; "?" or a blank string means no bound on the far side.
            if(seqLimit.equals("?") || seqLimit.trim().equals(""))
            {
                createsequenceSQL.append(", MAXVALUE "+initialValue);
                createsequenceSQL.append(", NOMINVALUE ");
            }
            else
            {
                createsequenceSQL.append(", MINVALUE "+seqLimit);
                createsequenceSQL.append(", MAXVALUE "+initialValue);
            }
        }
        else
        {
            // Ascending case: with increment 5, initial 1 and limit 100 this adds MINVALUE 1,
            // MAXVALUE 100.
            if(seqLimit.equals("?") || seqLimit.trim().equals(""))
            {
                createsequenceSQL.append(", MINVALUE "+initialValue);
                createsequenceSQL.append(", NOMAXVALUE ");
            }
            else
            {
                createsequenceSQL.append(", MINVALUE "+initialValue);
                createsequenceSQL.append(", MAXVALUE "+seqLimit);
            }
        }
        
        if(cycleFlag)
            createsequenceSQL.append(", CYCLE ");
        else
            createsequenceSQL.append(", NOCYCLE ");
        // The multi-tenant keyword is appended last, after the cycle clause.
        if (multiTenantFlag)
    	   createsequenceSQL.append(" MULTI_TENANT");
        
        try
        {    
           ps = progressDBCon.prepareStatement(createsequenceSQL.toString());
           ps.executeUpdate();
        }
        catch(Exception e) 
        {
            // Any failure from prepare or execute becomes the returned message; nothing is
            // rethrown.
            errorMsg = "Error altering sequence "+"\""+
            	sequenceName+"\"" +".\n" + e.getMessage();
        }
        finally
        {
            try
            {
            	if(ps!=null)
                ps.close();
            }
            catch(Exception e)
            {
            	// A close failure replaces any earlier message with the bare exception text.
            	errorMsg = e.getMessage();
                e.printStackTrace();
            }
        }
        return errorMsg;
    }
    
    /**
     * newValue is a long, so it is appended as plain digits, e.g. 42 gives ALTER SEQUENCE o."s"
     * SET CURRVAL 42.
     */
    public static final String alterSequenceValue(SQLConnection progressDBCon, String owner, 
    		String sequenceName, long newValue)
    {
        String errorMsg = null;
        PreparedStatement ps = null;
        
        StringBuffer alterCurrValueSQL = new StringBuffer("ALTER SEQUENCE ");
        alterCurrValueSQL.append(owner+"."+"\""+sequenceName+"\"");
        alterCurrValueSQL.append(" SET CURRVAL "+newValue);
        try
        {
            ps = progressDBCon.prepareStatement(alterCurrValueSQL.toString());
            ps.executeUpdate();
        }
        catch(Exception e) 
        {
            errorMsg = "Error altering sequence "+"\""+
            	sequenceName+"\"" +".\n" + e.getMessage();
        }
        finally
        {
            try
            {
            	if(ps!=null)
                ps.close();
            }
            catch(Exception e)
            {
            	// A close failure overwrites any message from the execute step.
            	errorMsg = "Error altering sequence "+"\""+
                	sequenceName+"\"" +".\n" + e.getMessage();
                e.printStackTrace();
            }
        }
        return errorMsg;
    }
    
    /**
     * Drops every named sequence in one JDBC batch inside a manual transaction, so all drops
     * commit together or all roll back; list elements are turned into text by string
     * concatenation.
     */
    public static final String dropSequenceFromDB(SessionTreeNode sessionNode, 
            String owner, List seqList)
    {
        String errorMsg = null;
        Statement stmt = null;
        StringBuffer dropSequenceSQL = new StringBuffer("DROP SEQUENCE ");
        boolean isAutoCommitOn = false;
        SQLConnection conn = null;
        try
        {
            
            conn = sessionNode.getConnection();
            // The caller's auto-commit setting is saved so the finally block can put it back.
            isAutoCommitOn = conn.getAutoCommit();
            conn.setAutoCommit(false);
            
            stmt = conn.createStatement();
            Iterator itr = seqList.iterator();
            while(itr.hasNext())
            {
                dropSequenceSQL.append(owner+"."+"\""+
                        itr.next() + "\"");
                stmt.addBatch(dropSequenceSQL.toString());
                // The buffer is reset so each batched statement names exactly one sequence.
                dropSequenceSQL = new StringBuffer("DROP SEQUENCE ");
            }
            // executeBatch returns one entry per statement; only EXECUTE_FAILED counts as a
            // failure, while update counts and SUCCESS_NO_INFO pass.
            int[] result = stmt.executeBatch();
            for(int i = 0; i < result.length; i++)
            {
                if(result[i] == Statement.EXECUTE_FAILED)
                    errorMsg = "Drop Sequence failed";
            }
            if(errorMsg == null)
                conn.commit();
            else
                conn.rollback();
        }
        catch(Exception e) 
        {
            // If the rollback itself fails it is only printed, and the original exception message
            // is what gets returned.
            if(conn != null)
            {
                try
                {
                    conn.rollback();
                }
                catch(Exception ex)
                {
                    ex.printStackTrace();
                }
            }
            errorMsg = e.getMessage();
            LOGGER.error(errorMsg);
        }
        finally
        {
            try
            {
                if(stmt!=null)
                    stmt.close();
                // The saved auto-commit mode is restored on every path; an error here or in close
                // overwrites the returned message.
                conn.setAutoCommit(isAutoCommitOn);
            }
            catch(Exception e)
            {
                errorMsg = e.getMessage();
                LOGGER.error(errorMsg);
            }
        }
        return errorMsg;
    }
    
    /**
     * Drops one sequence using the session node's connection. Its result is judged by the update
     * count from executeUpdate.
     */
    public static final String dropSequenceFromDB(SessionTreeNode sessionNode, 
            String owner, String sequenceName)
    {
        String errorMsg = null;
        PreparedStatement ps = null;
        SQLConnection sqlCon = sessionNode.getConnection();
        StringBuffer dropSequenceSQL = null;
        dropSequenceSQL = new StringBuffer("DROP SEQUENCE ");
        dropSequenceSQL.append(owner+"."+"\""+sequenceName+"\"");
        try
        {
            if(dropSequenceSQL!=null)
            {
                ps = sqlCon.prepareStatement(dropSequenceSQL.toString());
                int result = ps.executeUpdate();
                // A DDL statement normally reports an update count of 0, so any other count is
                // treated as failure and the SQL text itself is returned as the message.
                if(result != 0)
                {
                	errorMsg = dropSequenceSQL.toString();
                    LOGGER.error(errorMsg);
                }
            }   
        }
        catch(Exception e) 
        {
            errorMsg = e.getMessage();
            LOGGER.error(errorMsg);
            e.printStackTrace();
        }
        finally
        {
            try
            {
                if(ps!=null)
                    ps.close();
            }
            catch(Exception e)
            {
                // A close failure overwrites any earlier message.
                errorMsg = e.getMessage();
                LOGGER.error(errorMsg);
                e.printStackTrace();
            }
        }
        return errorMsg;
    }
    
    /**
     * The drop runs on the session node's connection, while create and set-value run on
     * progressDBCon. A failure in a later step leaves the earlier steps in effect.
     */
    public static final String alterSequenceInDB(SessionTreeNode sessionNode, 
                   SQLConnection progressDBCon, String owner, String oldSequenceName,
                   String modifiedSequenceName, String modifiedInitVal, 
                   String modifiedIncVal, String modifiedFinalVal,
                   boolean modifiedCycleFlag, boolean modifiedMTFlag, long sequenceValue)
    {
        String errorMsg = null;
        //drop the sequence
        errorMsg = dropSequenceFromDB(sessionNode, owner, oldSequenceName);
        
        //recreate the sequence as per the new parameters
        if(errorMsg == null)
            errorMsg = createSequenceInDB(progressDBCon, sessionNode, owner, 
                    modifiedSequenceName, modifiedInitVal, 
                    modifiedIncVal, modifiedFinalVal, modifiedCycleFlag, modifiedMTFlag);
        // The recreated sequence starts at modifiedInitVal, so this step moves it to
        // sequenceValue.
        if(errorMsg == null)
            errorMsg = alterSequenceValue(progressDBCon, owner, modifiedSequenceName, sequenceValue);
        return errorMsg;
    }
    
	/**
	 * Alters the sequence in place with one ALTER statement per attribute, run as a single batch.
	 * Increment and start are compared as strings, so "05" against "5" counts as a change.
	 */
	public static final String alterSequenceAttributes(SessionTreeNode sessionNode,
			SQLConnection progressDBCon, String owner, String sequenceName,
			String oldInitVal, String modifiedInitVal, String oldIncVal,
			String modifiedIncVal, String oldFinalVal,
			String modifiedFinalVal, boolean oldCycleFlag,
			boolean modifiedCycleFlag)
	{

		String errorMsg = null;
		Statement sequenceStmt = null;
		String alterSquenceQuery = "ALTER SEQUENCE " + owner + "." + "\""
				+ sequenceName + "\"";
		String incByQuery = "";
		String startWithQuery = "";
		String cycleQuery = "";
		String maxValueQuery = "";
		String minValueQuery = "";
		boolean isNegative = false;

		// check if increment number is changed
		if (!modifiedIncVal.equals(oldIncVal))
		{
			incByQuery = alterSquenceQuery + " SET INCREMENT BY "
					+ modifiedIncVal;
		}

		// check if start with is changed
		if (!modifiedInitVal.equals(oldInitVal))
		{
			startWithQuery = alterSquenceQuery + " SET START WITH "
					+ modifiedInitVal;
		}

		// check if cycle flag is changed
		if (modifiedCycleFlag != oldCycleFlag)
		{
			cycleQuery = alterSquenceQuery
					+ " SET "
					+ ((modifiedCycleFlag == true) ? " CYCLE " : " NOCYCLE ");
		}

		// Same sign rule as createSequenceInDB, applied to the new increment; a parse failure here
		// also escapes before the try block.
		SequenceValidation validator = new SequenceValidation();
		if (validator.isLargeSequenceEnabled(sessionNode))
		{
			if (Long.parseLong(modifiedIncVal) < 0)
				isNegative = true;
			else
				isNegative = false;
		}
		else
		{
			if (Integer.parseInt(modifiedIncVal) < 0)
				isNegative = true;
			else
				isNegative = false;
		}

		// If increment by is negative
		if (isNegative)
		{
			// If Final Value is "?" or empty, in this case max value will be
			// initialValue and there is no min value
			if ("?".equals(modifiedFinalVal) || "".equals(modifiedFinalVal))
			{
				// With no limit, a descending sequence is capped at its initial value and left
				// unbounded below.
				maxValueQuery = alterSquenceQuery + " SET MAXVALUE "
						+ modifiedInitVal;
				minValueQuery = alterSquenceQuery + " SET NOMINVALUE ";
			}
			else
			{
				minValueQuery = alterSquenceQuery + " SET MINVALUE "
						+ modifiedFinalVal;
				maxValueQuery = alterSquenceQuery + " SET MAXVALUE "
						+ modifiedInitVal;
			}
		}
		else
		{
			// Unlike createSequenceInDB there is no trim, so a limit of spaces is used as a real
			// bound, while a null limit is accepted and treated as a bound.
			if ("?".equals(modifiedFinalVal) || "".equals(modifiedFinalVal))
			{
				minValueQuery = alterSquenceQuery + " SET MINVALUE "
						+ modifiedInitVal;
				maxValueQuery = alterSquenceQuery + " SET NOMAXVALUE ";
			}
			else
			{
				minValueQuery = alterSquenceQuery + " SET MINVALUE "
						+ modifiedInitVal;
				maxValueQuery = alterSquenceQuery + " SET MAXVALUE "
						+ modifiedFinalVal;
			}
		}

		try
		{
			sequenceStmt = progressDBCon.createStatement();
			// Batch order is start, increment, max, min, cycle. Min and max are rebuilt every
			// time, so they are always sent; changing only the cycle flag on an ascending sequence
			// with initial 1 and no limit sends SET NOMAXVALUE, SET MINVALUE 1 and SET CYCLE.
			if (!"".equals(startWithQuery))
				sequenceStmt.addBatch(startWithQuery);
			if (!"".equals(incByQuery))
				sequenceStmt.addBatch(incByQuery);
			if (!"".equals(maxValueQuery))
				sequenceStmt.addBatch(maxValueQuery);
			if (!"".equals(minValueQuery))
				sequenceStmt.addBatch(minValueQuery);
			if (!"".equals(cycleQuery))
				sequenceStmt.addBatch(cycleQuery);
			// The returned counts are ignored, so an error is reported only when executeBatch
			// throws.
			sequenceStmt.executeBatch();
		}
		catch (Exception e)
		{
			errorMsg = "Error altering sequence " + "\"" + sequenceName + "\""
					+ ".\n" + e.getMessage();
		}
		finally
		{
			try
			{
				if(sequenceStmt!=null)
				    sequenceStmt.close();
			}
			catch (Exception e)
			{
				// A close failure overwrites any message from the batch step.
				errorMsg = "Error altering sequence " + "\"" + sequenceName
						+ "\"" + ".\n" + e.getMessage();
				e.printStackTrace();
			}
		}
		return errorMsg;
	}
}
