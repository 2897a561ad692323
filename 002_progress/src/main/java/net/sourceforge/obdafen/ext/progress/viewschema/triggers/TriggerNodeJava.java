/*
 * On load, reads the SQL trigger catalog rows of the parent schema's tables and groups them into
 * one TriggerNodeJavaTable per table, each holding one TriggerNodeJavaDetail per trigger whose
 * detail is that trigger's full row.
 */
package net.sourceforge.obdafen.ext.progress.viewschema.triggers;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.util.LinkedHashMap;
import java.util.Map;

import net.sourceforge.obdafen.dbviewer.model.IDbModel;
import net.sourceforge.obdafen.ext.progress.editschema.util.DataHandler;
import net.sourceforge.squirrel_sql.fw.sql.SQLConnection;

/**
 * The JAVA TRIGGERS folder of a schema: the SQL (Java) triggers of
 * SYSPROGRESS.SYSTRIGGER on the schema's tables, under one node per table.
 */
public class TriggerNodeJava extends TriggerFolderNode {

	public TriggerNodeJava(IDbModel parentModel, String name, SQLConnection conn) {
		super(parentModel, name, conn);
	}

	public void load() {
		try (PreparedStatement ps = conn.prepareStatement("SELECT * FROM SYSPROGRESS.SYSTRIGGER WHERE TBLOWNER = ? ORDER BY TBL, TRIGGERNAME")) {
			// The parent node's label is used as the owner (schema) name.
			ps.setString(1, parent.toString());
			ResultSet rs = ps.executeQuery();
			ResultSetMetaData md = rs.getMetaData();
			// Maps a table name to its node so later rows of the same table join it; insertion
			// order keeps the tables in the ORDER BY order of TBL.
			Map tableMap = new LinkedHashMap();
			while (rs.next()) {
				// Trimmed, so a table name read with surrounding blanks still groups under one
				// node and shows without them.
				String tableName = rs.getString("TBL").trim();
				TriggerNodeJavaTable tableNode = (TriggerNodeJavaTable) tableMap.get(tableName);
				if (tableNode == null) {
					tableNode = new TriggerNodeJavaTable(this, tableName);
					tableMap.put(tableName, tableNode);
					list.add(tableNode);
				}
				// the detail lists the trigger's SYSTRIGGER row
				Map info = new LinkedHashMap();
				for (int i = 1; i <= md.getColumnCount(); i++) {
					// Every column of the row, keyed by its label and read as a string, in column
					// order; this map becomes the trigger's Info tab.
					info.put(md.getColumnLabel(i), rs.getString(i));
				}
				tableNode.add(new TriggerNodeJavaDetail(tableNode, rs.getString("TRIGGERNAME").trim(), info));
			}
		} catch (Throwable t) {
			// On any failure the whole folder is emptied rather than left partly filled;
			// try-with-resources still closes the statement, and with it its result set.
			list.clear();
			DataHandler.LOGGER.error("Error while loading Java triggers.", t);
		}
	}

}
