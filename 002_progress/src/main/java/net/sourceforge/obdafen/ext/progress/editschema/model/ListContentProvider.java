/*
 * Gives a JFace structured viewer its elements by turning an ArrayList input into an array;
 * dispose and inputChanged do nothing, so no state is kept.
 */
package net.sourceforge.obdafen.ext.progress.editschema.model;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.Viewer;

public class ListContentProvider implements IStructuredContentProvider {
    
  public Object[] getElements(Object inputElement) {
        List lst = new ArrayList();
        // Any input that is not an ArrayList, including null, yields an empty array.
        if (inputElement instanceof ArrayList) {
            lst = (ArrayList) inputElement;
        }
        return (lst.toArray()); 
    }
  
    public void dispose() {
    }
    
    public void inputChanged(Viewer listViewer, Object oldInput, Object newInput) {
    }
}
