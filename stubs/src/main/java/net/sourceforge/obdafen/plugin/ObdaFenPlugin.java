package net.sourceforge.obdafen.plugin;

import net.sourceforge.obdafen.ext.PluginManager;
import net.sourceforge.obdafen.plugin.editors.SQLEditor;
import net.sourceforge.squirrel_sql.fw.util.log.ILogger;
import net.sourceforge.squirrel_sql.fw.util.log.LoggerController;

import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.jface.preference.PreferenceStore;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.PlatformUI;

/**
 * Stand-in for ObdaFen's Eclipse plug-in class: the one instance holding the
 * preference store (in memory), the plug-in manager and the workbench.
 * getDefault() makes it on first use, so it is ready before any plug-in is
 * constructed; the plug-ins are then loaded with pluginManager.loadPlugin().
 */
public class ObdaFenPlugin {

	public static final String PLUGIN_ID = "net.sourceforge.obdafen";

	private static final ILogger LOG = LoggerController.createLogger(ObdaFenPlugin.class);

	private static ObdaFenPlugin plugin;

	public PluginManager pluginManager = new PluginManager();

	private IPreferenceStore preferenceStore = new PreferenceStore();

	private int nextElement;

	private ObdaFenPlugin() {
		PlatformUI.registerEditor(PLUGIN_ID + ".plugin.editors.SQLEditor", SQLEditor::new);
	}

	public static synchronized ObdaFenPlugin getDefault() {
		if (plugin == null) {
			plugin = new ObdaFenPlugin();
		}
		return plugin;
	}

	public IPreferenceStore getPreferenceStore() {
		return preferenceStore;
	}

	public IWorkbench getWorkbench() {
		return PlatformUI.getWorkbench();
	}

	public static IWorkspace getWorkspace() {
		return ResourcesPlugin.getWorkspace();
	}

	/** The next number for naming a new SQL editor (1, 2, ...). */
	public int getNextElement() {
		return ++nextElement;
	}

	public static void error(String message, Throwable t) {
		LOG.error(message, t);
	}
}
