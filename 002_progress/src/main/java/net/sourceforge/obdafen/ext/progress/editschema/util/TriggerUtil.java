package net.sourceforge.obdafen.ext.progress.editschema.util;

/**
 * Provides trigger manipulation methods.
 * 
 */
public class TriggerUtil {

  /**
   * This method will return the extracted Trigger filename from the trigger
   * name and event passed in.
   * 
   * @param triggerDetail -
   *          Trigger name and event.
   * @return Return the trigger name.
   */
  public static String getTriggerObjectName(String triggerDetail){
    int endPos = triggerDetail.trim().indexOf("(");
    String triggerFileName = triggerDetail.trim().substring(0, endPos);
    return triggerFileName;
    
  }
}
