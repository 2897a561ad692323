/*
 * Feeds a JFace tree from a TreeParent and TreeObject model. Children come from
 * TreeParent.getChildren and parents from TreeObject.getParent, and any other element is a leaf
 * with no parent.
 */
package net.sourceforge.obdafen.ext.progress.editschema.model;

import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.Viewer;

/**
 * Content of the schema wizards' trees: a TreeParent root and its TreeObject nodes.
 */
public class SchemaContentProvider implements ITreeContentProvider {

    public Object[] getElements(Object inputElement) {
        // The input itself gets no row; its children become the top-level rows, so an input that
        // is not a TreeParent gives an empty tree.
        return getChildren(inputElement);
    }

    public Object[] getChildren(Object parentElement) {
        if (parentElement instanceof TreeParent) {
            return ((TreeParent) parentElement).getChildren();
        }
        return new Object[0];
    }

    public Object getParent(Object element) {
        if (element instanceof TreeObject) {
            return ((TreeObject) element).getParent();
        }
        return null;
    }

    public boolean hasChildren(Object element) {
        // The type test runs first, so other elements report no children and are never cast.
        return element instanceof TreeParent && ((TreeParent) element).hasChildren();
    }

    /**
     * The provider keeps no state, so there is nothing to free here or to update when the input
     * changes.
     */
    public void dispose() {
    }

    public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
    }
}
