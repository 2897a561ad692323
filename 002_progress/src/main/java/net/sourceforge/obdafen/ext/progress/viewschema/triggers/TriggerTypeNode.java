/*
 * Shared loading of the 4GL and replication folders: load asks TriggerNodeTable.loadTables for the
 * tables with triggers of the folder's kind, shows them in table-name order, and keeps the name
 * map so getTriggerNode can find a table's node.
 */
package net.sourceforge.obdafen.ext.progress.viewschema.triggers;

import java.util.Map;
import java.util.TreeMap;

import net.sourceforge.obdafen.dbviewer.model.IDbModel;
import net.sourceforge.obdafen.ext.progress.editschema.util.DataHandler;
import net.sourceforge.squirrel_sql.fw.sql.SQLConnection;

/**
 * The folders under TRIGGERS (4GL, replication): one node per table that has
 * triggers of the folder's kind.
 */
abstract class TriggerTypeNode extends TriggerFolderNode {

	private String catalogSchema;
	private boolean replication;
	private Map tableMap = new TreeMap();

	TriggerTypeNode(IDbModel parentModel, String name, SQLConnection conn, String catalogSchema, boolean replication) {
		super(parentModel, name, conn);
		this.catalogSchema = catalogSchema;
		this.replication = replication;
	}

	public void load() {
		try {
			// Replaces the map; before the first load the initial empty map makes getTriggerNode
			// return null.
			tableMap = TriggerNodeTable.loadTables(this, conn, catalogSchema, replication);
			list.addAll(tableMap.values());
		} catch (Throwable t) {
			// On any failure both list and map are emptied, so the folder shows nothing and
			// lookups return null, then the error is logged with the folder's label.
			list.clear();
			tableMap.clear();
			DataHandler.LOGGER.error("Error while loading the triggers of " + txt, t);
		}
	}

	/**
	 * Exact, case-sensitive match on the table name as read from the catalog.
	 */
	public TriggerNodeTable getTriggerNode(String tableName) {
		return (TriggerNodeTable) tableMap.get(tableName);
	}

}
