package org.eclipse.ui.model;

import org.eclipse.core.resources.IResource;
import org.eclipse.jface.viewers.LabelProvider;

/**
 * Stand-in for Eclipse's labels of workspace resources: their names.
 */
public class WorkbenchLabelProvider extends LabelProvider {

	public String getText(Object element) {
		return ((IResource) element).getName();
	}
}
