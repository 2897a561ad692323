package net.sourceforge.obdafen.dbviewer.model;

import java.sql.DatabaseMetaData;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for ObdaFen's table type folder ("TABLE", "VIEW", "SYSTEM TABLE"...,
 * as DatabaseMetaData.getTableTypes() names them): the tables of that type in
 * its catalog or schema.
 */
public class TableObjectTypeNode extends AbstractNode {

	private String catalog;

	private String schema;

	public TableObjectTypeNode(IDbModel parent, String type, String catalog, String schema) {
		super(parent, type);
		this.catalog = catalog;
		this.schema = schema;
	}

	/** One folder for each table type the driver names. */
	static List load(IDbModel parent, DatabaseMetaData md, String catalog, String schema) throws Exception {
		List types = new ArrayList();
		ResultSet rs = md.getTableTypes();
		while (rs.next()) {
			types.add(new TableObjectTypeNode(parent, rs.getString("TABLE_TYPE").trim(), catalog, schema));
		}
		rs.close();
		return types;
	}

	protected void load(List children) throws Exception {
		ResultSet rs = getSessionTreeNode().dbModel.metaData().getTables(catalog, schema, "%", new String[] { name });
		while (rs.next()) {
			children.add(new TableNode(this, rs.getString("TABLE_NAME"), rs.getString("TABLE_CAT"),
					rs.getString("TABLE_SCHEM"), rs.getString("TABLE_TYPE"), rs.getString("REMARKS")));
		}
		rs.close();
	}

	/** The table of this folder with that name (names compare case-insensitively), or null. */
	public TableNode getTableNode(String tableName) {
		return (TableNode) find(getChildren(), tableName);
	}

	static Object find(Object[] nodes, String name) {
		for (int i = 0; i < nodes.length; i++) {
			if (nodes[i].toString().equalsIgnoreCase(name)) {
				return nodes[i];
			}
		}
		return null;
	}
}
