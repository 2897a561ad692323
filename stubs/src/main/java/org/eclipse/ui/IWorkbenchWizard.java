package org.eclipse.ui;

import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.wizard.IWizard;

/**
 * Stand-in for Eclipse's wizard started from the workbench with the current selection.
 */
public interface IWorkbenchWizard extends IWizard {

	void init(IWorkbench workbench, IStructuredSelection selection);
}
