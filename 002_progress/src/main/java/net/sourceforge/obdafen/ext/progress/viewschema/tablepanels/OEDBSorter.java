package net.sourceforge.obdafen.ext.progress.viewschema.tablepanels;

import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerSorter;

/**
 * Sorts OEDBRow rows on one column, as text or, for the numeric columns, as numbers.
 */
class OEDBSorter extends ViewerSorter {

    private static final int ASCENDING = 1;
    private static final int DESCENDING = -1;

    private int column;
    private int[] directions;
    private boolean[] numeric;

    public OEDBSorter(int columnCount, int sortColumn, int[] numericColumns) {
        directions = new int[columnCount];
        numeric = new boolean[columnCount];
        for (int i = 0; i < columnCount; i++) {
            directions[i] = DESCENDING;
        }
        for (int i = 0; i < numericColumns.length; i++) {
            numeric[numericColumns[i]] = true;
        }
        column = sortColumn;
        directions[sortColumn] = ASCENDING;
    }

    /**
     * Sorts on the column, in the direction opposite to its last one.
     * @return 1 when the column now sorts ascending, -1 when descending
     */
    public int reverseColDirection(int column) {
        this.column = column;
        directions[column] = -directions[column];
        return directions[column];
    }

    public int compare(Viewer viewer, Object e1, Object e2) {
        Object v1 = ((OEDBRow) e1).getValue(column);
        Object v2 = ((OEDBRow) e2).getValue(column);
        int result;
        if (v1 == null || v2 == null) {
            result = (v1 == null ? 0 : 1) - (v2 == null ? 0 : 1);
        } else if (numeric[column]) {
            result = Double.compare(Double.parseDouble(v1.toString()), Double.parseDouble(v2.toString()));
        } else {
            result = getComparator().compare(v1.toString(), v2.toString());
        }
        return directions[column] * result;
    }
}
