/*
 * One table's node in the 4GL or replication folder, filled only by the static loadTables. Table
 * triggers go into the child list and into an event map; column triggers go into an ASSIGN folder
 * created on the first one and added after the table triggers. getTriggerNode and
 * getTriggerNodeAssign let callers reach an existing trigger by event or the column folder.
 */
package net.sourceforge.obdafen.ext.progress.viewschema.triggers;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

import net.sourceforge.obdafen.dbviewer.model.IDbModel;
import net.sourceforge.squirrel_sql.fw.sql.SQLConnection;

/**
 * The triggers of one table: its table triggers, then the ASSIGN folder of its
 * column triggers if it has any.
 */
public class TriggerNodeTable extends TriggerListNode {

	/**
	 * Upper-cased event name to its table trigger; loadTables writes it directly.
	 */
	private Map eventMap = new HashMap();
	/**
	 * Null until loadTables reads the table's first column trigger; nodes built for the
	 * replication folder never get one.
	 */
	private TriggerNodeAssign triggerNodeAssign;

	public TriggerNodeTable(IDbModel parentModel, String tableName) {
		super(parentModel, tableName);
	}

	public String getTableName() {
		return toString();
	}

	/**
	 * Case-insensitive lookup; null when the table has no trigger for that event.
	 */
	public TriggerNodeDetail getTriggerNode(String eventName) {
		return (TriggerNodeDetail) eventMap.get(eventName.toUpperCase());
	}

	public TriggerNodeAssign getTriggerNodeAssign() {
		return triggerNodeAssign;
	}

	/**
	 * Reads the triggers of the PUB tables from the catalog: the replication
	 * events, or the other events and the column triggers.
	 * 
	 * @return the table nodes by table name
	 */
	static Map loadTables(IDbModel typeNode, SQLConnection conn, String catalogSchema, boolean replication)
			throws SQLException {
		// A TreeMap orders the tables by name, which is the order the type folder then shows them
		// in.
		Map tableMap = new TreeMap();
		try (PreparedStatement ps = conn.prepareStatement("SELECT \"_File-Name\",\"_Event\",\"_Proc-Name\",\"_Override\",\"_Trig-Crc\" "
				+ "FROM " + catalogSchema + "\"_File-Trig\", " + catalogSchema + "\"_File\" "
				+ "WHERE \"_File\".rowid = \"_File-Trig\".\"_File-Recid\" AND \"_owner\" = ? "
				+ "ORDER BY \"_File\".\"_File-Name\" ")) {
			// The owner is bound to PUB, so only the user tables' triggers are read.
			ps.setString(1, "PUB");
			ResultSet rs = ps.executeQuery();
			while (rs.next()) {
				String event = rs.getString(2).trim();
				// One query serves both folders: an event whose upper-cased name starts with
				// REPLICATION is kept only when replication is true, any other event only when it
				// is false; e.g. REPLICATION-WRITE goes to the replication folder, WRITE to the
				// 4GL folder.
				if (event.toUpperCase().startsWith("REPLICATION") == replication) {
					TriggerNodeTable tableNode = getTableNode(tableMap, typeNode, rs.getString(1));
					TriggerNodeDetail detail = new TriggerNodeDetail(tableNode, event, rs.getString(3),
							rs.getBoolean(4), rs.getString(5));
					tableNode.add(detail);
					// A second trigger for the same event on a table stays in the child list but
					// replaces the first in the map.
					tableNode.eventMap.put(event.toUpperCase(), detail);
				}
			}
		}
		// The replication folder has no column triggers, so its tables never get an ASSIGN folder.
		if (replication) {
			return tableMap;
		}
		try (PreparedStatement ps = conn.prepareStatement("SELECT \"_File-Name\",\"_Field-Name\",\"_Event\",\"_Proc-Name\",\"_Override\",\"_Trig-Crc\" "
				+ "FROM " + catalogSchema + "\"_Field-Trig\", " + catalogSchema + "\"_File\", " + catalogSchema + "\"_Field\" "
				+ "WHERE \"_File\".rowid = \"_Field-Trig\".\"_File-Recid\" "
				+ "AND \"_Field\".rowid = \"_Field-Trig\".\"_Field-Recid\" AND \"_owner\" = ? "
				+ "ORDER BY \"_File\".\"_File-Name\", \"_Field\".\"_Field-Name\" ")) {
			ps.setString(1, "PUB");
			ResultSet rs = ps.executeQuery();
			while (rs.next()) {
				// A table that has only column triggers gets its node here, in this second pass.
				TriggerNodeTable tableNode = getTableNode(tableMap, typeNode, rs.getString(1));
				// The ASSIGN folder is created once per table and lands after all of that table's
				// table triggers, because the first query has already finished.
				if (tableNode.triggerNodeAssign == null) {
					tableNode.triggerNodeAssign = new TriggerNodeAssign(tableNode, "ASSIGN");
					tableNode.add(tableNode.triggerNodeAssign);
				}
				// The event is trimmed as in the first query; column name and procedure are used
				// as read.
				tableNode.triggerNodeAssign.add(new TriggerNodeColumn(tableNode.triggerNodeAssign,
						rs.getString(2), rs.getString(3).trim(), rs.getString(4), rs.getBoolean(5), rs.getString(6)));
			}
		}
		return tableMap;
	}

	/**
	 * Returns the node already registered under exactly this name, or creates and registers one;
	 * names that differ in case or blanks give separate nodes.
	 */
	private static TriggerNodeTable getTableNode(Map tableMap, IDbModel typeNode, String tableName) {
		TriggerNodeTable tableNode = (TriggerNodeTable) tableMap.get(tableName);
		if (tableNode == null) {
			tableNode = new TriggerNodeTable(typeNode, tableName);
			tableMap.put(tableName, tableNode);
		}
		return tableNode;
	}

}
