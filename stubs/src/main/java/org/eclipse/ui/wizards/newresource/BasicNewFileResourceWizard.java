package org.eclipse.ui.wizards.newresource;

/**
 * Stand-in for Eclipse's new-file wizard. Its only user here
 * (FileCreatorWizard) brings its own page and finish, so the stand-in leaves
 * addPages() and performFinish() to the subclass.
 */
public abstract class BasicNewFileResourceWizard extends BasicNewResourceWizard {
}
