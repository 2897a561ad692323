package net.sourceforge.obdafen.ext.progress.editschema.validation;

import net.sourceforge.squirrel_sql.fw.util.log.ILogger;
import net.sourceforge.squirrel_sql.fw.util.log.LoggerController;

/**
 * Common interface for the validation classes.
 * 
 */
public interface IValidation {
	/**
	 * <code>LOGGER</code> Shared SQuirreL logger
	 */
	 public static final ILogger LOGGER =
		   LoggerController.createLogger(IValidation.class);

	/**
	 * 
	 * @param sessionNode Reference to the current sessionNode
	 * @param owner Name of the owner
	 * @param input This is the input that we are checking against for uniqueness
	 * @param mode This can be an "add" or an "edit". If an edit then we need to exclude other edit sheet name
	 * @param table Name of the current table being edited.
	 * @return result of the name check
	 */
	public boolean isUniqueName(Object sessionNode, String owner, String input, String mode, String table);
	public boolean isKeyWord(String name);
	public String validateName(String name, String msg);
	public String replace(String input);
	public String isBlank(String name, String msg);

}
