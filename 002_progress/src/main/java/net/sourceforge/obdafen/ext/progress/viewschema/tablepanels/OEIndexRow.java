package net.sourceforge.obdafen.ext.progress.viewschema.tablepanels;

import java.util.ArrayList;
import java.util.List;

/**
 * An index of the OpenEdge Indexes panel; its children are the index's fields.
 * The values are those of the panel's columns: Index Name, [Area,] Field Name,
 * Data Type, Ascending, Primary, Active, Unique, Word Index, Local, Description.
 */
public class OEIndexRow implements IndexInterface {

	private String name;
	private String area;
	private String desc;
	private boolean isPrimary;
	private boolean active;
	private boolean unique;
	private boolean wordIndex;
	private boolean isLocal;
	private boolean isDBA;
	private OEIndexTableModel parent;
	private List children = new ArrayList();

	public OEIndexRow(String name, String area, String desc, boolean isPrimary, boolean active,
			boolean unique, boolean wordIndex, OEIndexTableModel parent, boolean isDBA, boolean isLocal) {
		this.name = name;
		this.area = area;
		this.desc = desc;
		this.isPrimary = isPrimary;
		this.active = active;
		this.unique = unique;
		this.wordIndex = wordIndex;
		this.parent = parent;
		this.isDBA = isDBA;
		this.isLocal = isLocal;
	}

	public void addChild(OEIndexSubRow subRow) {
		children.add(subRow);
	}

	@Override
	public Object getParent() {
		return parent;
	}

	@Override
	public Object[] getChildren() {
		return children.toArray();
	}

	@Override
	public Object getValue(int i) {
		// without DBA rights there is no Area column
		if (!isDBA && i >= 1)
			i++;
		switch (i) {
		case 0:
			return name;
		case 1:
			return area;
		case 5:
			return Boolean.valueOf(isPrimary);
		case 6:
			return Boolean.valueOf(active);
		case 7:
			return Boolean.valueOf(unique);
		case 8:
			return Boolean.valueOf(wordIndex);
		case 9:
			return Boolean.valueOf(isLocal);
		case 10:
			return desc;
		default:
			return null;
		}
	}
}
