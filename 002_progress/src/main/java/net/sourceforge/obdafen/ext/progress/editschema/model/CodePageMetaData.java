/*
 * Plain holder pairing a code page name with a list of its collations; both start null and are
 * stored and returned as given, the list by reference.
 */
package net.sourceforge.obdafen.ext.progress.editschema.model;

import java.util.List;

/**
 * Holds a code page name and its collations.
 */
public class CodePageMetaData {

	private String codePageName = null;
	
	private List collationList = null;

	public String getCodePageName() {
		return codePageName;
	}

	public void setCodePageName(String codePageName) {
		this.codePageName = codePageName;
	}

	public List getCollationList() {
		return collationList;
	}

	public void setCollationList(List collationList) {
		this.collationList = collationList;
	}
}
