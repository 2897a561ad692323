/*
 * One table trigger whose label joins event and procedure, e.g. WRITE with procedure w.p gives
 * "WRITE(w.p)".
 */
package net.sourceforge.obdafen.ext.progress.viewschema.triggers;

import java.util.Map;

/**
 * One table trigger, shown as EVENT(procedure).
 */
public class TriggerNodeDetail extends TriggerLeafNode {

	public TriggerNodeDetail(TriggerNodeTable parentModel, String eventName, String procName, boolean override,
			String trigCrc) {
		super(parentModel, eventName, procName, override, trigCrc);
	}

	void addInfo(Map info) {
		// The cast holds because the constructor accepts only a TriggerNodeTable parent.
		info.put("Table", ((TriggerNodeTable) getParent()).getTableName());
	}

	public String toString() {
		return getEventName() + "(" + getProcName() + ")";
	}

}
