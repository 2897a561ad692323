package net.sourceforge.obdafen.ext.progress.viewschema.triggers;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.util.LinkedHashMap;
import java.util.Map;

import net.sourceforge.obdafen.dbviewer.DetailManager;
import net.sourceforge.obdafen.dbviewer.model.IDbModel;
import net.sourceforge.obdafen.ext.progress.AbstractTypeNode;
import net.sourceforge.obdafen.ext.progress.editschema.util.DataHandler;
import net.sourceforge.squirrel_sql.fw.sql.SQLConnection;

import org.eclipse.swt.widgets.Composite;

/**
 * The JAVA TRIGGERS folder of a schema: the SQL (Java) triggers of
 * SYSPROGRESS.SYSTRIGGER on the schema's tables, under one node per table.
 */
public class TriggerNodeJava extends AbstractTypeNode implements IDbModel {

	private IDbModel parent;
	private String txt;
	private SQLConnection conn;

	public TriggerNodeJava(IDbModel parentModel, String name, SQLConnection conn) {
		parent = parentModel;
		txt = name;
		this.conn = conn;
	}

	public Composite getComposite(DetailManager detailManager) {
		return null;
	}

	public Object getParent() {
		return parent;
	}

	public String toString() {
		return txt;
	}

	public void load() {
		ResultSet rs = null;
		PreparedStatement ps = null;
		try {
			ps = conn.prepareStatement("SELECT * FROM SYSPROGRESS.SYSTRIGGER WHERE TBLOWNER = ? ORDER BY TBL, TRIGGERNAME");
			ps.setString(1, parent.toString());
			rs = ps.executeQuery();
			ResultSetMetaData md = rs.getMetaData();
			Map tableMap = new LinkedHashMap();
			while (rs.next()) {
				String tableName = rs.getString("TBL").trim();
				TriggerNodeJavaTable tableNode = (TriggerNodeJavaTable) tableMap.get(tableName);
				if (tableNode == null) {
					tableNode = new TriggerNodeJavaTable(this, tableName);
					tableMap.put(tableName, tableNode);
					list.add(tableNode);
				}
				Map info = new LinkedHashMap();
				for (int i = 1; i <= md.getColumnCount(); i++) {
					info.put(md.getColumnLabel(i), rs.getString(i));
				}
				tableNode.add(new TriggerNodeJavaDetail(tableNode, rs.getString("TRIGGERNAME").trim(), info));
			}
		} catch (Throwable t) {
			list.clear();
			DataHandler.LOGGER.error("Error while loading Java triggers.", t);
		} finally {
			try {
				if (rs != null) {
					rs.close();
				}
				if (ps != null) {
					ps.close();
				}
			} catch (Throwable th) {

			}
		}
	}

}
