package net.sourceforge.obdafen;

import java.net.URL;

import net.sourceforge.obdafen.plugin.ObdaFenPlugin;

import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Platform;

/**
 * Stand-in for ObdaFen's URLs of its install folder, found through
 * Platform.find: a path is a file under -Dobdafen.home, else a class-path
 * resource.
 */
public class URLUtil {

	/** The install folder; plug-in paths such as "plugins/icons/x.gif" are relative to it. */
	public static URL getBaseURL() {
		return getResourceURL("");
	}

	/** The URL of a path of the install folder (see Platform.find), or null. */
	public static URL getResourceURL(String path) {
		return Platform.find(Platform.getBundle(ObdaFenPlugin.PLUGIN_ID), new Path(path));
	}
}
