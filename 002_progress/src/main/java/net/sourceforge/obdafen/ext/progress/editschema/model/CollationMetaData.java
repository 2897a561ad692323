/*
 * Plain holder for one collation's name and description; both fields start null and the getters
 * return them as stored, with no defaulting or validation.
 */
package net.sourceforge.obdafen.ext.progress.editschema.model;

/**
 * Holds the collation name and its description.
 */
public class CollationMetaData {
	private String collationName = null; 
	private String description = null;
	
	public String getCollationName() {
		return collationName;
	}
	public void setCollationName(String collationName) {
		this.collationName = collationName;
	}
	public String getDescription() {
		return description;
	}
	public void setDescription(String description) {
		this.description = description;
	}
}
