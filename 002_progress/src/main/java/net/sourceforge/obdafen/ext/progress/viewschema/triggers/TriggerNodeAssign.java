/*
 * Keeps the column triggers of one ASSIGN folder twice: in display order in the inherited child
 * list, and in a map by upper-cased column name, so getTriggerNode finds a column's trigger
 * whatever the case of the name asked for.
 */
package net.sourceforge.obdafen.ext.progress.viewschema.triggers;

import java.util.HashMap;
import java.util.Map;

/**
 * The ASSIGN folder of a table: its column triggers.
 */
public class TriggerNodeAssign extends TriggerListNode {

	private Map columnMap = new HashMap();

	public TriggerNodeAssign(TriggerNodeTable parentModel, String name) {
		super(parentModel, name);
	}

	/**
	 * This overloads rather than overrides the inherited add(IDbModel): only a call whose argument
	 * is typed TriggerNodeColumn fills the map. A second trigger for the same column stays in the
	 * list but replaces the first in the map.
	 */
	void add(TriggerNodeColumn columnNode) {
		super.add(columnNode);
		columnMap.put(columnNode.getColumnName().toUpperCase(), columnNode);
	}

	public TriggerNodeColumn getTriggerNode(String columnName) {
		return (TriggerNodeColumn) columnMap.get(columnName.toUpperCase());
	}

}
