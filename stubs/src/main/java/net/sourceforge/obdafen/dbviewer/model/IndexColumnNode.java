package net.sourceforge.obdafen.dbviewer.model;

/**
 * Stand-in for ObdaFen's index column node: a column of an index, its position
 * in the key and its sort ("ASC" or "DESC").
 */
public class IndexColumnNode extends IndexDetailNode {

	private String name;

	private short order;

	private String sort;

	public IndexColumnNode(String name, short order, String sort) {
		this.name = name;
		this.order = order;
		this.sort = sort;
	}

	public String toString() {
		return name + " " + sort;
	}
}
