package net.sourceforge.obdafen.dbviewer.details;

import org.eclipse.jface.action.StatusLineManager;

/**
 * Stand-in for ObdaFen's message line shown in a JFace status line.
 */
public class StatusLineLogDisplay implements IDetailLogDisplay {

	private StatusLineManager statusLineManager;

	public StatusLineLogDisplay(StatusLineManager statusLineManager) {
		this.statusLineManager = statusLineManager;
	}

	public void setMessage(String message) {
		statusLineManager.setMessage(message);
	}
}
