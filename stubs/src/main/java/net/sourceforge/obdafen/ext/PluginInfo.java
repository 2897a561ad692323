package net.sourceforge.obdafen.ext;

/**
 * Stand-in for ObdaFen's entry of its plug-in list.
 */
public class PluginInfo {

	private IPlugin plugin;

	public PluginInfo(IPlugin plugin) {
		this.plugin = plugin;
	}

	public String getInternalName() {
		return plugin.getInternalName();
	}

	public IPlugin getPlugin() {
		return plugin;
	}
}
