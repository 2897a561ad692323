package net.sourceforge.obdafen.dbviewer.model;

import java.sql.ResultSet;
import java.util.List;

/**
 * Stand-in for ObdaFen's "Columns" / "Indexes" folder of a table: its columns
 * (DatabaseMetaData.getColumns()) or its indexes (getIndexInfo(), one IndexNode
 * per index name with its columns in key order).
 */
public class TableSubTypeNode extends AbstractNode {

	static final String COLUMNS = "Columns";

	static final String INDEXES = "Indexes";

	public TableSubTypeNode(TableNode parent, String name) {
		super(parent, name);
	}

	public boolean isColumn() {
		return COLUMNS.equals(name);
	}

	public boolean isIndex() {
		return INDEXES.equals(name);
	}

	protected void load(List children) throws Exception {
		TableNode table = (TableNode) parent;
		if (isColumn()) {
			ResultSet rs = getSessionTreeNode().dbModel.metaData().getColumns(table.getCatalogName(),
					table.getSchemaName(), table.toString(), "%");
			while (rs.next()) {
				children.add(new ColumnNode(this, rs.getString("COLUMN_NAME")));
			}
			rs.close();
		} else {
			ResultSet rs = getSessionTreeNode().dbModel.metaData().getIndexInfo(table.getCatalogName(),
					table.getSchemaName(), table.toString(), false, true);
			while (rs.next()) {
				String indexName = rs.getString("INDEX_NAME");
				if (indexName == null) {
					continue; // a table statistic row
				}
				IndexNode index = (IndexNode) TableObjectTypeNode.find(children.toArray(), indexName);
				if (index == null) {
					index = new IndexNode(this, indexName);
					children.add(index);
				}
				index.addIndexColumn(new IndexColumnNode(rs.getString("COLUMN_NAME"), rs.getShort("ORDINAL_POSITION"),
						"D".equals(rs.getString("ASC_OR_DESC")) ? "DESC" : "ASC"));
			}
			rs.close();
		}
	}

	public ColumnNode getColumnNode(String columnName) {
		return (ColumnNode) TableObjectTypeNode.find(getChildren(), columnName);
	}

	public IndexNode getIndexNode(String indexName) {
		return (IndexNode) TableObjectTypeNode.find(getChildren(), indexName);
	}
}
