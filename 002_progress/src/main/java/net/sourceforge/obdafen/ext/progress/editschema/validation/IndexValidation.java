package net.sourceforge.obdafen.ext.progress.editschema.validation;

import net.sourceforge.obdafen.ext.progress.editschema.model.IndexMetaData;
import net.sourceforge.obdafen.ext.progress.editschema.model.TreeParent;

/**
 * This class contains all the methods to apply validation to the index edit screen.
 * 
 */
public class IndexValidation extends BaseValidation {
	
	/**
	 * Index name uniqueness is not checked here; this always returns false.
	 * @param sessionNode reference to the current session
	 * @param schemaName the current schema
	 * @param name the name of the index
	 * @param mode This can be an "add" or an "edit"
	 * @param value the value in context
	 * @return always false
	 */
	@Override
	public boolean isUniqueName(Object sessionNode, String schemaName,
			String name, String mode, String value){
		boolean uniqueFlag = false;

		return uniqueFlag;

	}
	
	/**
	 * getUniqueName gets a unique index name
	 * @param indexNodes Takes in a array of Index Names
	 * @param defaultIndex Default name to base the new name off of
	 * @param includesNewIndex this tells use of the new index is in the list
	 * @return A String value containing our new name
	 */
	public static String getUniqueName(Object[] indexNodes, String defaultIndex, boolean includesNewIndex){
		String newName = defaultIndex;
		int i = 0;
		while(!isUnique(indexNodes, newName, includesNewIndex)){
			//increment
			i ++;
			newName = defaultIndex + i;
		}
		return newName;
	}
	
	public static boolean isUnique(Object[] indexNodes, String newName, boolean includesNewIndex){
		boolean foundOnce = false;
		for(int i = 0; i < indexNodes.length; i++){
			TreeParent indexNode= (TreeParent)indexNodes[i];
			IndexMetaData indexMetaData = (IndexMetaData)indexNode.getTreeObject();
			//Make everything uppercase
			String currentIndexName = indexMetaData.getIndexName().toUpperCase();
			if(includesNewIndex){
				if(currentIndexName.equalsIgnoreCase(newName)){
					//make sure this is the first instance
					if(foundOnce){
						return false;
					}
					foundOnce = true;
				}
			} else {
				if(currentIndexName.equalsIgnoreCase(newName)){
					return false;
				}
			}
		}
		return true;
		
	}
	

}
