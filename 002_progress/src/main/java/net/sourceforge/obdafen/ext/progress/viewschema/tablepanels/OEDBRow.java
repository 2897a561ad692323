/*
 * Holds one row's cell values, read back by zero-based column index.
 */
package net.sourceforge.obdafen.ext.progress.viewschema.tablepanels;

public class OEDBRow {
	
	
	Object [] values;
	
	public OEDBRow(Object [] values) {
		this.values=values;
    }
	public Object getValue(int column) {
	    return values[column];
    }
	
}
