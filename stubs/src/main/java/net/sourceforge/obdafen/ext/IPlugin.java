package net.sourceforge.obdafen.ext;

/**
 * Stand-in for ObdaFen's plug-in: what the host's plug-in list shows of it.
 */
public interface IPlugin {

	String getInternalName();

	String getDescriptiveName();

	String getAuthor();

	String getWebSite();

	String getVersion();
}
