package net.sourceforge.obdafen.dbviewer.model;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for ObdaFen's index node: its children are the index's columns.
 */
public class IndexNode extends AbstractNode {

	private List columns = new ArrayList();

	public IndexNode(IDbModel parent, String name) {
		super(parent, name);
	}

	public void addIndexColumn(IndexColumnNode column) {
		column.parent = this;
		columns.add(column);
	}

	public Object[] getChildren() {
		return columns.toArray();
	}
}
