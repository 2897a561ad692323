/*
 * Builds the parent-folder field, a tree of the workspace's containers and the name field, and
 * revalidates on each edit; unlike Eclipse's page, validatePage only checks that the folder exists
 * and the file does not, not whether the name is a legal resource name.
 */
package org.eclipse.ui.dialogs;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerFilter;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.model.WorkbenchContentProvider;
import org.eclipse.ui.model.WorkbenchLabelProvider;

/**
 * Stand-in for Eclipse's wizard page naming a new file: the parent folder
 * (typed, or chosen in a tree of the workspace's projects and folders) and the
 * file name.
 */
public class WizardNewFileCreationPage extends WizardPage implements Listener {

	private IStructuredSelection selection;

	private Text containerField;

	private Text fileNameField;

	public WizardNewFileCreationPage(String pageName, IStructuredSelection selection) {
		super(pageName);
		this.selection = selection;
	}

	public void createControl(Composite parent) {
		Composite topLevel = new Composite(parent, SWT.NONE);
		topLevel.setLayout(new GridLayout());
		Composite group = new Composite(topLevel, SWT.NONE);
		group.setLayout(new GridLayout());
		group.setLayoutData(new GridData(GridData.FILL_BOTH));
		new Label(group, SWT.NONE).setText("Enter or select the parent folder:");
		containerField = new Text(group, SWT.BORDER);
		containerField.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		final TreeViewer containers = new TreeViewer(group, SWT.SINGLE | SWT.BORDER);
		GridData data = new GridData(GridData.FILL_BOTH);
		data.heightHint = 200;
		containers.getControl().setLayoutData(data);
		containers.setContentProvider(new WorkbenchContentProvider());
		containers.setLabelProvider(new WorkbenchLabelProvider());
		containers.addFilter(new ViewerFilter() {
			public boolean select(Viewer viewer, Object parentElement, Object element) {
				return element instanceof IContainer;
			}
		});
		containers.setInput(ResourcesPlugin.getWorkspace().getRoot());
		containers.addSelectionChangedListener(e -> {
			Object chosen = ((IStructuredSelection) e.getSelection()).getFirstElement();
			if (chosen != null) {
				containerField.setText(((IResource) chosen).getFullPath().makeRelative().toString());
			}
		});
		Object first = selection == null ? null : selection.getFirstElement();
		if (first instanceof IResource && ((IResource) first).getParent() != null) {
			containerField.setText(((IResource) (first instanceof IContainer ? first : ((IResource) first).getParent()))
					.getFullPath().makeRelative().toString());
		}
		new Label(group, SWT.NONE).setText("File name:");
		fileNameField = new Text(group, SWT.BORDER);
		fileNameField.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		containerField.addListener(SWT.Modify, this);
		fileNameField.addListener(SWT.Modify, this);
		createAdvancedControls(topLevel);
		setControl(topLevel);
		setPageComplete(validatePage());
	}

	/** Controls under the name; none here (Eclipse's are for linked resources). */
	protected void createAdvancedControls(Composite parent) {
	}

	public void handleEvent(Event event) {
		setPageComplete(validatePage());
	}

	/**
	 * Whether a folder of the workspace and a new file name are given; shows
	 * what is wrong as the page's error.
	 */
	protected boolean validatePage() {
		setErrorMessage(null);
		IPath container = getContainerFullPath();
		String fileName = getFileName();
		if (container == null || fileName.isEmpty()) {
			return false;
		}
		IResource folder = ResourcesPlugin.getWorkspace().getRoot().findMember(container);
		if (!(folder instanceof IContainer) || container.segmentCount() == 0) {
			setErrorMessage("Folder '" + container.makeRelative() + "' does not exist.");
			return false;
		}
		if (((IContainer) folder).getFile(new Path(fileName)).exists()) {
			setErrorMessage("'" + fileName + "' already exists.");
			return false;
		}
		return true;
	}

	/** The parent folder's workspace path ("/project/folder"), or null if none is given. */
	public IPath getContainerFullPath() {
		String text = containerField.getText().trim();
		return text.isEmpty() ? null : new Path(text).makeAbsolute();
	}

	public String getFileName() {
		return fileNameField.getText().trim();
	}
}
