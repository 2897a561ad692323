package net.sourceforge.obdafen.ext.progress.viewschema.tablepanels;

/**
 * A row of a column list (the OpenEdge Columns panel, the "Tables & Columns" tab).
 */
public class OEColumnRow extends OEDBRow {

	public OEColumnRow(Object [] values) {
		// Each value of the row read from the reader becomes one cell, in column order.
		super(values);
	}
}
