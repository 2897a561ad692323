package org.eclipse.ui.views.navigator;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IResource;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerSorter;

/**
 * Stand-in for Eclipse's resource sorter (removed from current Eclipse):
 * containers before files, then by name.
 */
public class ResourceSorter extends ViewerSorter {

	public static final int NAME = 1;

	public ResourceSorter(int criteria) {
	}

	public int category(Object element) {
		return element instanceof IContainer ? 0 : 1;
	}

	public int compare(Viewer viewer, Object e1, Object e2) {
		int c = category(e1) - category(e2);
		return c != 0 ? c : ((IResource) e1).getName().compareToIgnoreCase(((IResource) e2).getName());
	}
}
