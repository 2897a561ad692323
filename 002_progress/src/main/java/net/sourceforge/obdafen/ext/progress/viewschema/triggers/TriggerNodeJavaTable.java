package net.sourceforge.obdafen.ext.progress.viewschema.triggers;

/**
 * The Java triggers of one table.
 */
public class TriggerNodeJavaTable extends TriggerListNode {

	public TriggerNodeJavaTable(TriggerNodeJava parentModel, String tableName) {
		super(parentModel, tableName);
	}

}
