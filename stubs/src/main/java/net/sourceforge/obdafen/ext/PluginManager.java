package net.sourceforge.obdafen.ext;

import java.io.File;
import java.net.URISyntaxException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import net.sourceforge.obdafen.URLUtil;
import net.sourceforge.obdafen.plugin.ObdaFenPlugin;

import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Platform;

/**
 * Stand-in for ObdaFen's plug-in manager: the plug-ins loaded by class name
 * from the class path, in load order.
 */
public class PluginManager {

	private List plugins = new ArrayList();

	/** Loads (constructs) the plug-in class and adds it to the list. */
	public PluginInfo loadPlugin(String className) throws ReflectiveOperationException {
		IPlugin plugin = (IPlugin) Class.forName(className).getDeclaredConstructor().newInstance();
		PluginInfo info = new PluginInfo(plugin);
		plugins.add(info);
		return info;
	}

	public PluginInfo[] getPluginInformation() {
		return (PluginInfo[]) plugins.toArray(new PluginInfo[0]);
	}

	/** The loaded plug-ins that take the session hooks, in load order. */
	public DefaultSessionPlugin[] getSessionPlugins() {
		List session = new ArrayList();
		for (int i = 0; i < plugins.size(); i++) {
			IPlugin plugin = ((PluginInfo) plugins.get(i)).getPlugin();
			if (plugin instanceof DefaultSessionPlugin) {
				session.add(plugin);
			}
		}
		return (DefaultSessionPlugin[]) session.toArray(new DefaultSessionPlugin[0]);
	}

	/**
	 * A URL made from URLUtil.getBaseURL() as a local URL: the file if it is
	 * there, else the same path looked up by Platform.find (the class path).
	 */
	public static URL asLocalURL(URL url) {
		String base = URLUtil.getBaseURL().toString();
		String s = url.toString();
		try {
			if (!s.startsWith(base) || new File(url.toURI()).exists()) {
				return url;
			}
		} catch (URISyntaxException | IllegalArgumentException e) {
			return url;
		}
		return Platform.find(Platform.getBundle(ObdaFenPlugin.PLUGIN_ID), new Path(s.substring(base.length())));
	}
}
