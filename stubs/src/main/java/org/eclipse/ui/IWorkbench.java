package org.eclipse.ui;

import org.eclipse.ui.help.IWorkbenchHelpSystem;

/**
 * Stand-in for Eclipse's workbench (see PlatformUI).
 */
public interface IWorkbench {

	IWorkbenchWindow getActiveWorkbenchWindow();

	IWorkbenchHelpSystem getHelpSystem();
}
