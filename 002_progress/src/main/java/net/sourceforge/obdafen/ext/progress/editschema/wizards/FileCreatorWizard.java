package net.sourceforge.obdafen.ext.progress.editschema.wizards;

import net.sourceforge.obdafen.ext.progress.editschema.model.TriggerModel;

import org.eclipse.ui.internal.wizards.newresource.ResourceMessages;
import org.eclipse.ui.wizards.newresource.BasicNewFileResourceWizard;

/**
 * This wizard lets the user choose a new file name and location and stores
 * them in the trigger model.
 */
public class FileCreatorWizard extends BasicNewFileResourceWizard {
	private TriggerModel modelObject;
	protected NewFileCreationPage mainPage;

	public FileCreatorWizard(TriggerModel model) {
		modelObject = model;
	}

	/* (non-Javadoc)
	 * @see org.eclipse.jface.wizard.IWizard#addPages()
	 */
	public void addPages() {
		mainPage= new NewFileCreationPage("newFilePage1",getSelection()); //$NON-NLS-1$
		mainPage.setTitle(ResourceMessages.FileResource_pageTitle);
		mainPage.setDescription(ResourceMessages.FileResource_description);
		this.addPage(mainPage);
	}

	/*
	 * This is overridden so that it can set the new resource name in the model object(TriggerModel).
	 */
	public boolean performFinish() {
		setValuesToModel();
		return true;
	}

	/**
	 * set the newly created file name and its path in the trigger model.
	 */
	private void setValuesToModel() {
		String filePath = mainPage.getContainerFullPath().makeRelative().toString();
		modelObject.setFileName(mainPage.getFileName());
		modelObject.setProject(filePath);
		modelObject.setProjectPath(filePath);
	}

}
