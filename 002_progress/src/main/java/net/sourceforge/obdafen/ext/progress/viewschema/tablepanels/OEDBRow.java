package net.sourceforge.obdafen.ext.progress.viewschema.tablepanels;

public class OEDBRow {
	
	
	Object [] obj;
	
	public OEDBRow(Object [] obj) {
		this.obj=obj;
    }
	public Object getValue(int k) {
	    return obj[k];
    }
	
}
