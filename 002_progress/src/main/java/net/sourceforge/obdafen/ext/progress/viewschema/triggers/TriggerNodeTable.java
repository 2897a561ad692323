package net.sourceforge.obdafen.ext.progress.viewschema.triggers;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import net.sourceforge.obdafen.dbviewer.DetailManager;
import net.sourceforge.obdafen.dbviewer.model.IDbModel;
import net.sourceforge.squirrel_sql.fw.sql.SQLConnection;

import org.eclipse.swt.widgets.Composite;

/**
 * The triggers of one table: its table triggers, then the ASSIGN folder of its
 * column triggers if it has any.
 */
public class TriggerNodeTable implements IDbModel {

	private IDbModel parent;
	private String tableName;
	private List children = new ArrayList();
	private Map eventMap = new HashMap();
	private TriggerNodeAssign triggerNodeAssign;

	public TriggerNodeTable(IDbModel parentModel, String tableName) {
		parent = parentModel;
		this.tableName = tableName;
	}

	public Composite getComposite(DetailManager detailManager) {
		return null;
	}

	public Object getParent() {
		return parent;
	}

	public Object[] getChildren() {
		List all = new ArrayList(children);
		if (triggerNodeAssign != null) {
			all.add(triggerNodeAssign);
		}
		return all.toArray();
	}

	public String toString() {
		return tableName;
	}

	public String getTableName() {
		return tableName;
	}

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
		Map tableMap = new TreeMap();
		PreparedStatement ps = null;
		ResultSet rs = null;
		try {
			ps = conn.prepareStatement("SELECT \"_File-Name\",\"_Event\",\"_Proc-Name\",\"_Override\",\"_Trig-Crc\" "
					+ "FROM " + catalogSchema + "\"_File-Trig\", " + catalogSchema + "\"_File\" "
					+ "WHERE \"_File\".rowid = \"_File-Trig\".\"_File-Recid\" AND \"_owner\" = ? "
					+ "ORDER BY \"_File\".\"_File-Name\" ");
			ps.setString(1, "PUB");
			rs = ps.executeQuery();
			while (rs.next()) {
				String event = rs.getString(2).trim();
				if (event.toUpperCase().startsWith("REPLICATION") == replication) {
					TriggerNodeTable tableNode = getTableNode(tableMap, typeNode, rs.getString(1));
					TriggerNodeDetail detail = new TriggerNodeDetail(tableNode, event, rs.getString(3),
							rs.getBoolean(4), rs.getString(5));
					tableNode.children.add(detail);
					tableNode.eventMap.put(event.toUpperCase(), detail);
				}
			}
			rs.close();
			ps.close();
			if (!replication) {
				ps = conn.prepareStatement("SELECT \"_File-Name\",\"_Field-Name\",\"_Event\",\"_Proc-Name\",\"_Override\",\"_Trig-Crc\" "
						+ "FROM " + catalogSchema + "\"_Field-Trig\", " + catalogSchema + "\"_File\", " + catalogSchema + "\"_Field\" "
						+ "WHERE \"_File\".rowid = \"_Field-Trig\".\"_File-Recid\" "
						+ "AND \"_Field\".rowid = \"_Field-Trig\".\"_Field-Recid\" AND \"_owner\" = ? "
						+ "ORDER BY \"_File\".\"_File-Name\", \"_Field\".\"_Field-Name\" ");
				ps.setString(1, "PUB");
				rs = ps.executeQuery();
				while (rs.next()) {
					TriggerNodeTable tableNode = getTableNode(tableMap, typeNode, rs.getString(1));
					if (tableNode.triggerNodeAssign == null) {
						tableNode.triggerNodeAssign = new TriggerNodeAssign(tableNode, "ASSIGN");
					}
					tableNode.triggerNodeAssign.add(new TriggerNodeColumn(tableNode.triggerNodeAssign,
							rs.getString(2), rs.getString(3).trim(), rs.getString(4), rs.getBoolean(5), rs.getString(6)));
				}
			}
		} finally {
			if (rs != null) {
				rs.close();
			}
			if (ps != null) {
				ps.close();
			}
		}
		return tableMap;
	}

	private static TriggerNodeTable getTableNode(Map tableMap, IDbModel typeNode, String tableName) {
		TriggerNodeTable tableNode = (TriggerNodeTable) tableMap.get(tableName);
		if (tableNode == null) {
			tableNode = new TriggerNodeTable(typeNode, tableName);
			tableMap.put(tableName, tableNode);
		}
		return tableNode;
	}

}
