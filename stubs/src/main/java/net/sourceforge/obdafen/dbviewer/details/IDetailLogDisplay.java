package net.sourceforge.obdafen.dbviewer.details;

/**
 * Stand-in for ObdaFen's message line of the detail pane.
 */
public interface IDetailLogDisplay {

	void setMessage(String message);
}
