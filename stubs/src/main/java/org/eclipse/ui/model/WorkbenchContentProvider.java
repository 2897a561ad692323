/*
 * Gives a container's members as its children and, unlike Eclipse's provider, listens for no
 * resource changes, so an open tree never refreshes itself.
 */
package org.eclipse.ui.model;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.jface.viewers.ITreeContentProvider;

/**
 * Stand-in for Eclipse's tree of workspace resources: a container's children
 * are its members.
 */
public class WorkbenchContentProvider implements ITreeContentProvider {

	public Object[] getElements(Object input) {
		return getChildren(input);
	}

	public Object[] getChildren(Object element) {
		try {
			return element instanceof IContainer ? ((IContainer) element).members() : new Object[0];
		} catch (CoreException e) {
			return new Object[0];
		}
	}

	public Object getParent(Object element) {
		return ((IResource) element).getParent();
	}

	public boolean hasChildren(Object element) {
		return getChildren(element).length > 0;
	}
}
