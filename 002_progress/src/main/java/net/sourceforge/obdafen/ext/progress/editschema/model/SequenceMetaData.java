/*
 * Holds the editable settings of one database sequence on top of a sequence tree node: name,
 * initial, increment and final values as strings, cycling, current value and two multi-tenant
 * flags. The constructor fills only the model and the name; every other field keeps its default
 * until its setter runs.
 */
package net.sourceforge.obdafen.ext.progress.editschema.model;

import net.sourceforge.obdafen.dbviewer.model.IDbModel;
import net.sourceforge.obdafen.ext.progress.viewschema.sequences.SequenceNode;
import net.sourceforge.squirrel_sql.fw.sql.SQLConnection;

public class SequenceMetaData extends SequenceNode{
	
	private IDbModel dbModel;
	private String sequenceName;
	private String initialValue;
	private String incrementValue;
	private String finalValue;
	private boolean cycleOK;
	/**
	 * Starts at 0 until setCurValue is called, while the string values start as null.
	 */
	private long curValue;
	private boolean isMultiTenant;
	private boolean canMultiTenant;
	
	/**
	 * The name is stored here besides being passed to the parent node; setSequenceName changes
	 * this field without calling the parent.
	 */
	public SequenceMetaData(IDbModel dbModel, String name,SQLConnection sqlCon) {
		super(dbModel, name,sqlCon);
		this.dbModel=dbModel;
		this.sequenceName=name;
	}

	public boolean isCycleOK() {
		return cycleOK;
	}

	public void setCycleOK(boolean cycleOK) {
		this.cycleOK = cycleOK;
	}

	public String getFinalValue() {
		return finalValue;
	}

	public void setFinalValue(String finalValue) {
		this.finalValue = finalValue;
	}

	public String getIncrementValue() {
		return incrementValue;
	}

	public void setIncrementValue(String incrementValue) {
		this.incrementValue = incrementValue;
	}

	public String getInitialValue() {
		return initialValue;
	}

	public void setInitialValue(String initialValue) {
		this.initialValue = initialValue;
	}

	public String getSequenceName() {
		return sequenceName;
	}

	public void setSequenceName(String sequenceName) {
		this.sequenceName = sequenceName;
	}

	public long getCurValue() {
		return curValue;
	}

	public void setCurValue(long curValue) {
		this.curValue = curValue;
	}
	
	public void setMultiTenant(boolean isMultiTenant) {
		this.isMultiTenant = isMultiTenant;
	}

	public boolean isMultiTenant() {
		return isMultiTenant;
	}
	
	public void setCanMultiTenant(boolean canMultiTenant) {
		this.canMultiTenant = canMultiTenant;
	}

	public boolean canMultiTenant() {
		return canMultiTenant;
	}

}
