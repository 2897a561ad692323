package net.sourceforge.obdafen.dbviewer.model;

/**
 * Stand-in for ObdaFen's column node: a leaf named after the column.
 */
public class ColumnNode extends AbstractNode {

	public ColumnNode(IDbModel parent, String name) {
		super(parent, name);
	}
}
