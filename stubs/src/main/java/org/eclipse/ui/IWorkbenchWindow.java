package org.eclipse.ui;

import org.eclipse.jface.window.IShellProvider;

/**
 * Stand-in for Eclipse's workbench window: its shell is the host's main window's.
 */
public interface IWorkbenchWindow extends IShellProvider {

	IWorkbenchPage getActivePage();

	IWorkbench getWorkbench();
}
