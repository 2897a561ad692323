package net.sourceforge.obdafen.dbviewer.model;

import java.lang.reflect.Proxy;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import net.sourceforge.squirrel_sql.fw.sql.ITableInfo;

/**
 * Stand-in for ObdaFen's table node (a row of DatabaseMetaData.getTables()).
 * Its children are the "Columns" and the "Indexes" folders, in that order.
 */
public class TableNode extends AbstractNode {

	private String catalogName;

	private String schemaName;

	private String type;

	private String remarks;

	public TableNode(IDbModel parent, String name, String catalogName, String schemaName, String type, String remarks) {
		super(parent, name);
		this.catalogName = catalogName;
		this.schemaName = schemaName;
		this.type = type;
		this.remarks = remarks;
	}

	protected void load(List children) {
		children.add(new TableSubTypeNode(this, TableSubTypeNode.COLUMNS));
		children.add(new TableSubTypeNode(this, TableSubTypeNode.INDEXES));
	}

	public String getCatalogName() {
		return catalogName;
	}

	public String getSchemaName() {
		return schemaName;
	}

	public boolean isTable() {
		return "TABLE".equalsIgnoreCase(type);
	}

	public boolean isView() {
		return "VIEW".equalsIgnoreCase(type);
	}

	public boolean isSystemTable() {
		return "SYSTEM TABLE".equalsIgnoreCase(type);
	}

	/** The names of the table's columns, in the database's order. */
	public List getColumnNames() {
		List names = new ArrayList();
		try {
			ResultSet rs = getSessionTreeNode().dbModel.metaData().getColumns(catalogName, schemaName, name, "%");
			while (rs.next()) {
				names.add(rs.getString("COLUMN_NAME"));
			}
			rs.close();
		} catch (SQLException e) {
			LOG.error("Error reading the columns of " + name, e);
		}
		return names;
	}

	/**
	 * The table as SQuirreL describes it. (fw's TableInfo class needs
	 * Hibernate's dialects, so the interface answers the table's own values.)
	 */
	public ITableInfo getTableInfo() {
		return (ITableInfo) Proxy.newProxyInstance(ITableInfo.class.getClassLoader(), new Class[] { ITableInfo.class },
				(proxy, method, args) -> switch (method.getName()) {
				case "getCatalogName" -> catalogName;
				case "getSchemaName" -> schemaName;
				case "getSimpleName", "toString" -> name;
				case "getQualifiedName" -> schemaName == null ? name : schemaName + "." + name;
				case "getType" -> type;
				case "getRemarks" -> remarks;
				case "hashCode" -> System.identityHashCode(proxy);
				case "equals" -> proxy == args[0];
				default -> throw new UnsupportedOperationException(method.getName());
				});
	}
}
