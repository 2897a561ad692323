/*
 * Reads every row from the reader into an OEColumnRow when constructed, then serves those rows as
 * the elements and cell values; a failed read stops reading, keeps the rows already read and
 * reports the error.
 */
package net.sourceforge.obdafen.ext.progress.viewschema.tablepanels;

import java.util.ArrayList;
import java.util.List;

import net.sourceforge.obdafen.dbviewer.details.IDetailLogDisplay;
import net.sourceforge.squirrel_sql.fw.datasetviewer.BlockMode;
import net.sourceforge.squirrel_sql.fw.sql.ResultSetReader;

/**
 * The rows of a column list, read at once from the reader: one OEColumnRow per row.
 */
public class OEDBTableModel {

    private List list = new ArrayList();

    public OEDBTableModel(ResultSetReader reader, IDetailLogDisplay detailLog) {
        try {
            Object[] row;
            // The loop ends when readRow returns null.
            while ((row = reader.readRow(BlockMode.INDIFFERENT)) != null) {
                list.add(new OEColumnRow(row));
            }
        }
        catch (Exception e) {
            // Shows the SQL-width warning if the message matches, then logs at debug level and
            // shows the message on the panel's display.
            OEDetailLog.sqlLengthExceeded(e, "table");
            OEDetailLog.setLog("Error accessing column data", e, false, detailLog);
        }
    }

    public Object[] getElements() {
        return list.toArray();
    }

    public Object getValue(Object element, int columnIndex) {
        // The element must be an OEDBRow, as every element from getElements is.
        return ((OEDBRow) element).getValue(columnIndex);
    }
}
