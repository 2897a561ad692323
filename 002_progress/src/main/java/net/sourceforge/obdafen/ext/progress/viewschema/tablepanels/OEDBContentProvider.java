/*
 * Supplies a viewer's rows by casting its input to OEDBTableModel and returning its getElements;
 * any other input type fails the cast.
 */
package net.sourceforge.obdafen.ext.progress.viewschema.tablepanels;

import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.Viewer;

/**
 * The rows of an OEDBTableModel.
 */
class OEDBContentProvider implements IStructuredContentProvider {

    public Object[] getElements(Object inputElement) {
        return ((OEDBTableModel) inputElement).getElements();
    }

    public void dispose() {
    }

    public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
    }
}
