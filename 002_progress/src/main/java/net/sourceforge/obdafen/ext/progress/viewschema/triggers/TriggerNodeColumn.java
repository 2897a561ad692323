/*
 * One column trigger under a table's ASSIGN folder; its label joins column and procedure, e.g.
 * column Name with procedure trg.p gives "Name(trg.p)".
 */
package net.sourceforge.obdafen.ext.progress.viewschema.triggers;

import java.util.Map;

/**
 * One column (ASSIGN) trigger, shown as COLUMN(procedure).
 */
public class TriggerNodeColumn extends TriggerLeafNode {

	private String columnName;

	public TriggerNodeColumn(TriggerNodeAssign parentModel, String columnName, String eventName, String procName,
			boolean override, String trigCrc) {
		super(parentModel, eventName, procName, override, trigCrc);
		this.columnName = columnName;
	}

	void addInfo(Map info) {
		// Climbs two levels, ASSIGN folder then table node; both casts hold because this
		// constructor takes only a TriggerNodeAssign, whose constructor takes only a
		// TriggerNodeTable.
		info.put("Table", ((TriggerNodeTable) ((TriggerNodeAssign) getParent()).getParent()).getTableName());
		info.put("Column", columnName);
	}

	public String toString() {
		return columnName + "(" + getProcName() + ")";
	}

	public String getColumnName() {
		return columnName;
	}

}
