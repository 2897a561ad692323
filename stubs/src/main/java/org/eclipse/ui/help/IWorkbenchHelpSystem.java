package org.eclipse.ui.help;

import org.eclipse.swt.widgets.Control;

/**
 * Stand-in for Eclipse's help system: there is no help here, so help ids are ignored.
 */
public interface IWorkbenchHelpSystem {

	void setHelp(Control control, String contextId);
}
