package net.sourceforge.obdafen.ext.progress.viewschema.tablepanels;

/**
 * A field of an index in the OpenEdge Indexes panel: it fills the Field Name,
 * Data Type and Ascending columns of the index's row (see OEIndexRow).
 */
public class OEIndexSubRow implements IndexInterface {

	private OEIndexRow parent;
	private String fieldName;
	private String dataType;
	private boolean ascending;
	private boolean isDBA;

	public OEIndexSubRow(OEIndexRow parent, String fieldName, String dataType, boolean ascending, boolean isDBA) {
		this.parent = parent;
		this.fieldName = fieldName;
		this.dataType = dataType;
		this.ascending = ascending;
		this.isDBA = isDBA;
	}

	@Override
	public Object getParent() {
		return parent;
	}

	@Override
	public Object[] getChildren() {
		return new Object[0];
	}

	@Override
	public Object getValue(int i) {
		// without DBA rights there is no Area column
		if (!isDBA && i >= 1)
			i++;
		switch (i) {
		case 2:
			return fieldName;
		case 3:
			return dataType;
		case 4:
			return Boolean.valueOf(ascending);
		default:
			return null;
		}
	}
}
