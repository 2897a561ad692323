package net.sourceforge.obdafen;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * Stand-in for ObdaFen's string table (net/sourceforge/obdafen/messages.properties).
 */
public class Messages {

	private static final ResourceBundle RESOURCE_BUNDLE = ResourceBundle.getBundle("net.sourceforge.obdafen.messages");

	public static String getString(String key) {
		try {
			return RESOURCE_BUNDLE.getString(key);
		} catch (MissingResourceException e) {
			return '!' + key + '!';
		}
	}
}
