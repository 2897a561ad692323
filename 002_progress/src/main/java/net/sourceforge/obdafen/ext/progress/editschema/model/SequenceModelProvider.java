/*
 * Builds a tree model of the Progress sequences of one owner. getSequenceModel creates a
 * "Sequences" node, fills it through populateSequences, and attaches it to a root held in a field.
 * populateSequences reads one row per sequence from DataHandler and derives a display limit and
 * multi-tenant flags for each row before adding a TreeObject. createNextSequenceNode inserts a new
 * named node first and refreshes the viewer. clone returns a fresh provider with its own empty
 * root.
 */
package net.sourceforge.obdafen.ext.progress.editschema.model;

import java.sql.ResultSet;

import net.sourceforge.obdafen.ext.progress.editschema.util.DataHandler;
import net.sourceforge.obdafen.ext.progress.editschema.util.MTUtil;
import net.sourceforge.obdafen.ext.progress.viewschema.tablepanels.OEDetailLog;
import net.sourceforge.obdafen.sessiontree.model.SessionTreeNode;

import org.eclipse.jface.viewers.TreeViewer;

public class SequenceModelProvider implements Cloneable
{
  /**
   * This root lives as long as the provider, so each getSequenceModel call appends another
   * "Sequences" node to the same root.
   */
  private TreeParent model = new TreeParent(null, "Progress Schema", false,
      "SequenceModel");

  private TreeParent treeNode_seqObject = null;

  /**
   * Get "Sequences" type objects
   * 
   * @return model
   */
  public TreeParent getSequenceModel(String mode, SessionTreeNode sessionNode, String owner, boolean isSequenceLarge)
  {
    treeNode_seqObject = new TreeParent(new Object(), "Sequences", false,
        "SequenceNode");
    populateSequences(sessionNode, owner, treeNode_seqObject, isSequenceLarge);
    model.addChild(treeNode_seqObject);
    return model;
  }

  /**
   * Adds one node per sequence of the given owner to sequencesTreeNode.
   */
  public final void populateSequences(SessionTreeNode sessionNode, String owner,
      TreeParent sequencesTreeNode, boolean isSequenceLarge)
  {
    // Each row supplies the name in column 1, initial value in 2, increment in 3, maximum in 4,
    // cycle flag in 5 and minimum in 6.
    ResultSet sequenceList = DataHandler.getProgressSequenceResultSet(sessionNode, owner);
    TreeObject sequenceTreeNode = null;
    SequenceMetaData sequenceMetaData = null;

    if (sequenceList != null)
    {
      try
      {
        String sequenceName = null;
        String initValue = null;
        String incValue = null;
        String maxValue = null;
        String minValue = null;
        boolean cycleOk;
        long curValue = 0;

        boolean isDBMT = MTUtil.canNodeMT(sessionNode);

        while (sequenceList.next())
        {
          sequenceName = sequenceList.getString(1);
          initValue = sequenceList.getString(2);
          incValue = sequenceList.getString(3);
          maxValue = sequenceList.getString(4);
          cycleOk = sequenceList.getBoolean(5);
          minValue = sequenceList.getString(6);
          String finalValue = null;
          
          boolean isNegative = false;
          // The sign of the increment decides whether the maximum or the minimum is shown as the
          // final value. It is parsed as long or int to match the sequence size, and a value that
          // fails to parse counts as non-negative.
          if (isSequenceLarge)
          {
            try
            {
              long i = Long.parseLong(incValue);
              if (i < 0) isNegative = true;
            }
            catch (NumberFormatException e){}
          }
          else
          {
            try
            {
              int i = Integer.parseInt(incValue);
              if (i < 0) isNegative = true;
            }
            catch (NumberFormatException e){}
          }
          
          // a limit equal to the type's extreme value is shown as "?"
          if (!isNegative &&  
              (maxValue == null || maxValue.trim().equals(isSequenceLarge ? "9223372036854775807" : "2147483647")))
              finalValue = "?";
              else
              if (!isNegative) finalValue = maxValue;
              else
                if (minValue == null || minValue.trim().equals(isSequenceLarge ? "-9223372036854775808" : "-2147483648")) finalValue = "?";
                else finalValue = minValue;
          
               

          // Worked example for an int sequence: increment 1 with maximum 2147483647 shows "?",
          // increment -1 with minimum -100 shows -100, and a null limit also shows "?".
          sequenceMetaData = new SequenceMetaData(sessionNode.dbModel, sequenceName,sessionNode.getConnection());

          // The DBA check runs once per row, so each sequence costs its own lookup.
          boolean isLoginAsDBA = OEDetailLog.isDBA(sessionNode);
          // the current value is read separately for multi-tenant sequences when not logged in as DBA
          if (sequenceName != null && MTUtil.isNodeMT(sessionNode, sequenceName, "SEQUENCE") && !isLoginAsDBA)
          {
            // curValue is set on the metadata only on this path, so other sequences never receive
            // a current value here.
            curValue = DataHandler.getProgressSequenceCurValue(sessionNode, sequenceName);
            sequenceMetaData.setCurValue(curValue);
          }

          sequenceMetaData.setSequenceName(sequenceName);
          sequenceMetaData.setInitialValue(initValue);
          sequenceMetaData.setIncrementValue(incValue);
          sequenceMetaData.setFinalValue(finalValue);
          sequenceMetaData.setCycleOK(cycleOk);
          sequenceMetaData.setCanMultiTenant(isDBMT);
          // The multi-tenant flag is queried again for every sequence, including those where the
          // name is null.
          sequenceMetaData.setMultiTenant(MTUtil.isNodeMT(sessionNode, sequenceName, "SEQUENCE"));

          sequenceTreeNode = new TreeObject(sequenceMetaData, sequenceName, "Sequence");
          sequencesTreeNode.addChild(sequenceTreeNode);
        }
      }
      catch (Exception e)
      {
        // Any failure prints the stack trace and stops the loop. Sequences added before the
        // failure stay in the tree, and the result set is still closed.
        e.printStackTrace();
      }
      finally
      {
         try
         {
           if (sequenceList != null)
             sequenceList.close();
         }catch(Exception e){}
      }
    }
  }
  
  /**
    * Add "Sequence" type objects 
    * 
    * 
    * @param sessionNode
    * @param sequenceTypeNode
    * @param treeViewer
    * @param newName
    */
   public void createNextSequenceNode(SessionTreeNode sessionNode, TreeParent sequenceTypeNode, TreeViewer treeViewer, String newName)
   {
     // The node is flagged as new and inserted at the front of the type node. The viewer is then
     // updated and refreshed, so treeViewer must not be null.
     SequenceMetaData sequenceMetaData = new SequenceMetaData(sessionNode.dbModel, newName,sessionNode.getConnection());
     sequenceMetaData.setSequenceName(newName);
     TreeObject sequenceTreeNode = new TreeObject(sequenceMetaData, newName,
                                                      true, "SequenceNode");
     sequenceTypeNode.addChildAtFirstPlace(sequenceTreeNode);
     treeViewer.update(sequenceTypeNode, null);
     treeViewer.refresh();
   }
  
  public Object clone() {
    // Returns a new provider rather than a field copy, so the clone starts with an empty root and
    // shares no tree nodes with this one.
    return new SequenceModelProvider();
}
}
