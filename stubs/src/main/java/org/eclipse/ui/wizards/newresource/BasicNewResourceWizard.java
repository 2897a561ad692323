package org.eclipse.ui.wizards.newresource;

import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.wizard.Wizard;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchWizard;

/**
 * Stand-in for Eclipse's base of the new-resource wizards: keeps the selection it
 * was started with.
 */
public abstract class BasicNewResourceWizard extends Wizard implements IWorkbenchWizard {

	private IStructuredSelection selection;

	public void init(IWorkbench workbench, IStructuredSelection currentSelection) {
		this.selection = currentSelection;
	}

	public IStructuredSelection getSelection() {
		return selection;
	}
}
