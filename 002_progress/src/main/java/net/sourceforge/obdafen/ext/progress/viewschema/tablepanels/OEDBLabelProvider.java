/*
 * Turns each cell of an OEDBTableModel row into text through the model given at construction; no
 * images are shown.
 */
package net.sourceforge.obdafen.ext.progress.viewschema.tablepanels;

import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.swt.graphics.Image;

/**
 * The cell texts of an OEDBTableModel's rows.
 */
class OEDBLabelProvider extends LabelProvider implements ITableLabelProvider {

    private OEDBTableModel model;

    public OEDBLabelProvider(OEDBTableModel model) {
        this.model = model;
    }

    public String getColumnText(Object element, int columnIndex) {
        Object value = model.getValue(element, columnIndex);
        // A null value shows as an empty cell instead of the text "null".
        return value == null ? "" : value.toString();
    }

    public Image getColumnImage(Object element, int columnIndex) {
        return null;
    }
}
