/*
 * Checks the values typed on the sequence add/edit screen. Each validate method returns an empty
 * string when the input passes, or a message for the user when it fails. The isLarge flag chooses
 * between long and int ranges for those checks, and isLargeSequenceEnabled derives that flag from
 * a database setting. getUniqueName proposes a default name by reading the numeric suffixes of
 * existing sequence nodes.
 */
package net.sourceforge.obdafen.ext.progress.editschema.validation;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.sourceforge.obdafen.ext.progress.editschema.model.SequenceMetaData;
import net.sourceforge.obdafen.ext.progress.editschema.model.TreeObject;
import net.sourceforge.obdafen.sessiontree.model.SessionTreeNode;

/**
 * This class performs all the validation related for Progress Sequences
 *  
 */
public class SequenceValidation extends BaseValidation {
	
	/**
	 * This finds and returns the next available default unique name that would be for this
	 * sequence as the default name on the Add/New Sequence screen
	 * @param sequences Sequence[] list of SequenceMetaData
	 * @param defaultSequence Default Sequence Name
	 * @return Unique Sequence Name
	 */
	public static String getUniqueName(Object[] sequences, String defaultSequence){
		SequenceMetaData sequenceMetaData = null;
		String currentNodeName = null;
		// Both sides are uppercased, so the containment test below ignores case. The returned name
		// still uses defaultSequence in its original case.
		String checkName = defaultSequence.toUpperCase();
		String newName = null;
		TreeObject sequenceNode = null;
		
		List counterList = new ArrayList();
		for(int i = 0; i < sequences.length; i++){
			sequenceNode= (TreeObject)sequences[i];
			sequenceMetaData = (SequenceMetaData)sequenceNode.getTreeObject();
			currentNodeName = sequenceMetaData.getSequenceName().toUpperCase();
			
			if(currentNodeName.indexOf(checkName) >= 0){
				//Now that we have a posibility get the last number
				int pos = currentNodeName.lastIndexOf("E");
				// The counter is whatever follows the last 'E'. For example, with default
				// "SEQUENCE", node "SEQUENCE" ends in E and counts as 0, while "SEQUENCE3" yields
				// suffix "3".
				if(pos == (currentNodeName.length() - 1)){
					//its at the end so start off with 0
					counterList.add(new Integer("0"));
				} else {
					//get the counter value
					String counterStr = currentNodeName.substring(pos + 1, currentNodeName.length());
					// A suffix that is not an integer, such as "X" in "SEQUENCEX", throws and is
					// skipped, so it never affects the counter.
					try {
						counterList.add(new Integer(counterStr));
					} catch (NumberFormatException nfe) {
						//not a counter suffix, so it takes no part in the name
					}
				}
			}
		}	
		// Sorting ascending puts the largest counter last. For example, counters [0, 3] give 3 + 1
		// = 4 and the name "SEQUENCE4". With no matching node the default name is returned
		// unchanged.
		if(counterList.size() > 0){
			Collections.sort(counterList);
			int counterVal = Integer.parseInt(counterList.get(counterList.size() - 1).toString()) + 1;
			newName = defaultSequence + counterVal;
		}else{
			newName = defaultSequence;
		}
		return newName;
	}
	
   
   /**
    * Only the blank check trims the value. A value with surrounding spaces reaches the parse
    * untrimmed, fails it and gets the range message.
    */
   public String validateInitValue(String initVal, String incVal, String upperLimit, boolean isLarge) {
	   String msg = "";
	   if(initVal == null || initVal.trim().equals("")) {
		   msg = "Initial value can not be left blank.";
	   } else {
		   //Try parsing it to integer and long and see the exceptions..
		   if (isLarge)  {
			   try {
				   Long.parseLong(initVal);
			   } catch (NumberFormatException nfe) {
				   msg = "The initial value only accepts a numeric value in the range -9223372036854775808 to 9223372036854775807";
			   }
		   } else {
			   try {
				   Integer.parseInt(initVal);
			   } catch (NumberFormatException nfe) {
				   msg = "Initial value can only be an integer in the range " +
				   "-2147483648 to 2147483647.";
			   }
		   }
		}
	   return msg;
   }

   public String validateIncValue(String incVal, String initVal, String upperLimit, boolean isLarge) {
	   String msg = "";
	   if(incVal == null || incVal.trim().equals("")) {
		   msg = "Increment value can not be left blank.";
	   } else {
		   // This compares text, so only the literal string "0" is rejected here. Any other text
		   // goes on to the numeric parse.
		   if(incVal.equals("0")) {
			   msg = "Increment value can be positive or negative but not 0.";
		   } else {
			   //Try parsing it to integer and long and see the exceptions..
			   if (isLarge)  {
				   try {
					   Long.parseLong(incVal);
				   } catch (NumberFormatException nfe) {
					   msg = "The increment value only accepts a numeric value in the range -9223372036854775808 to 9223372036854775807";
				   }
			   } else {
				   try {
					   Integer.parseInt(incVal);
				   } catch (NumberFormatException nfe) {
					   msg = "The increment value can only be an integer in the range " +
					   "-2147483648 to 2147483647.";
				   }
			   }
		   }
	   }
	   return msg;
   }
   
   

   /**
    * A "?" upper limit means unknown and skips every check. Otherwise the limit must be strictly
    * greater than initVal: 10 against 10 fails. If initVal does not parse, the upper limit range
    * message is shown.
    */
   public String validateSeqUpperLimit(String initVal, String upperLimit, boolean isLarge) {
	   String msg = "";
	   if (!(upperLimit.trim()).equals("?")) {
		   if (isLarge)  {
			   try {
				   long longUpperLimit = Long.parseLong(upperLimit);
				   long longInitVal = Long.parseLong(initVal);
				   if (longUpperLimit <= longInitVal ) {
					   msg = "The upper limit must be greater than the initial value.";
				   }
			   } catch (NumberFormatException nfe) {
				   msg = "The upper limit only accepts a numeric value in the range -9223372036854775808 to 9223372036854775807";
			   }
		   } else {
			   try {
				   int intUpperLimit = Integer.parseInt(upperLimit);
				   int intInitVal = Integer.parseInt(initVal);
				   if (intUpperLimit <= intInitVal ) {
					   msg = "The upper limit must be greater than the initial value.";
				   }
			   } catch (NumberFormatException nfe) {
				   msg = "The upper limit only accepts an numeric value in the range -2147483648 to 2147483647.";
			   }
		   }
	   }
	   return msg;
   }

   
   /**
    * The rule mirrors the upper limit check: the limit must be strictly less than initVal, and "?"
    * is accepted. In the int branch the "?" test sits inside the try instead of the condition.
    */
   public String validateSeqLowerLimit(String initVal, String lowerLimit, boolean isLarge) {
	   String msg = "";
	   // an unknown (?) lower limit is accepted, as in the check below
	   if (isLarge && !(lowerLimit.trim()).equals("?"))  {
			   try {
				   long longLowerLimit = Long.parseLong(lowerLimit);
				   long longInitVal = Long.parseLong(initVal);
				   if (longLowerLimit >= longInitVal ) {
					   msg = "The lower limit must be less than the initial value.";
				   }
			   } catch (NumberFormatException nfe) {
				   msg = "The lower limit only accepts a numeric value in the range -9223372036854775808 to 9223372036854775807";
			   }
		   } else {
			   try {
				   if (!(lowerLimit.trim()).equals("?")) {
					   int intLowerLimit = Integer.parseInt(lowerLimit);
					   int intInitVal = Integer.parseInt(initVal);
					   if (intLowerLimit >= intInitVal ) {
						   msg = "The lower limit must be less than the initial value.";
					   }
				   }
			   } catch (NumberFormatException nfe) {
				   msg = "Only integer is accepted as a valid entry in the range -2147483648 to 2147483647.";
			   }
		   }
	   
	   return msg;
   }

   /**
    * Sequence names are not checked for uniqueness here, so this always returns false.
    */
   @Override
   public boolean isUniqueName(Object sessionNode, String schemaName, String input,
			String mode, String tableName) {
		return false;
   }
   
   /**
    * Reads the first semicolon-separated field of "_db-res1" for the PROGRESS database row; large
    * sequences are enabled only when that field is exactly "1". For example, "1;0" gives true. A
    * missing row, a null column or any other exception leaves the result false.
    */
   public boolean isLargeSequenceEnabled(SessionTreeNode sessionNode) {
	   boolean isLargeEnabled = false;
	   String[] dbRes;
	   
	   String sql = "SELECT  \"_db-res1\"   FROM PUB.\"_DB\"  WHERE \"_DB-Type\" = 'PROGRESS'";
	   ResultSet rs = null;
	   PreparedStatement ps = null;
	   try {
			ps = sessionNode.getConnection().prepareStatement(sql);
			rs = ps.executeQuery();
			if (rs.next()) {
				dbRes = rs.getString(1).split("[;]");
				if (dbRes.length >= 1) {
					if (dbRes[0].equals("1")) {
						isLargeEnabled = true;
					} else {
						isLargeEnabled = false;
					}
				}
			}
			// The finally block closes these again, so they are released even when the query
			// throws.
			rs.close();
			ps.close();
		} catch (Exception e) {
			isLargeEnabled = false;
		} finally {
			try {
				if (rs != null) {
					rs.close();
				}
				if (ps != null) {
					ps.close();
				}
			} catch (Throwable e) {
				LOGGER.error("ERROR: Unable to close result set or statement");
			}
		}
	   return isLargeEnabled;
   }
   
   /**
    * Accepts digits with an optional leading '-' when more characters follow, so "-" alone is
    * false. Magnitude is not checked, and an empty string returns true because the loop never
    * runs.
    */
   public boolean isNumeric(String inputStr) {
	   int strLength = inputStr.length();
	   char testChar = ' ';
	   boolean validCharFlag = true;

	   for (int i = 0; i < strLength; i++) {
		   testChar = inputStr.charAt(i);
		   if( ! Character.isDigit(testChar)) {
			   if(i == 0 && testChar == '-' && strLength > 1) {
				   //This is the negative sign so its a valid negative number
				   validCharFlag = true;
			   } else {
				   validCharFlag = false;
				   break;
			   }
		   }
	   }
	   return validCharFlag;
   }
}
