package net.sourceforge.obdafen.ext.progress.editschema.util;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * Texts of the schema editing code, from the messages bundle beside this class.
 */
public class ResourceHandler {

	private static final ResourceBundle RESOURCE_BUNDLE = ResourceBundle
			.getBundle("net.sourceforge.obdafen.ext.progress.editschema.util.messages"); //$NON-NLS-1$

	/**
	 * Returns the text for the key, or the key itself when the bundle has none.
	 */
	public static String getResourceString(String key) {
		try {
			return RESOURCE_BUNDLE.getString(key);
		} catch (MissingResourceException e) {
			return key;
		}
	}
}
