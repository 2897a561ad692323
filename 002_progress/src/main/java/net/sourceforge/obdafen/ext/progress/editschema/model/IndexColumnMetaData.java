package net.sourceforge.obdafen.ext.progress.editschema.model;

/**
 * This holds the metadata information
 * for one column of an index.
 */
public class IndexColumnMetaData {

	private String name;		//Specifies the column name.
	private String sortType;	//Specifies the sort order, "ASC" or "DESC".
	/**
	 * The constructor leaves this unset, so it stays 0 until setOrder is called; a short holds at
	 * most 32767.
	 */
	private short order;		//Specifies the position of the column in the index.

	/**
	 * The Constructor
	 * 
	 * @param name
	 * @param sortType
	 */
	public IndexColumnMetaData(String name, String sortType) {
		// Neither argument is checked, so name and sortType may be null.
		this.name = name;
		this.sortType = sortType;
	}

	public String getName() {
		return name;
	}

	public String getSortType() {
		return sortType;
	}

	public void setSortType(String sortType) {
		this.sortType = sortType;
	}

	public short getOrder() {
		return order;
	}

	public void setOrder(short order) {
		this.order = order;
	}
}
