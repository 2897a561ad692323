package net.sourceforge.obdafen.dbviewer.model;

import java.sql.DatabaseMetaData;
import java.sql.SQLException;
import java.util.List;

import net.sourceforge.obdafen.dbviewer.DetailManager;
import net.sourceforge.obdafen.sessiontree.model.SessionTreeNode;

import org.eclipse.swt.widgets.Composite;

/**
 * Stand-in for ObdaFen's model of a session's database: the invisible input of
 * the session's tree, whose one child is the DatabaseNode.
 */
public class DatabaseModel implements IDbModel {

	private SessionTreeNode sessionNode;

	private DatabaseNode root;

	public DatabaseModel(SessionTreeNode sessionNode) {
		this.sessionNode = sessionNode;
		root = new DatabaseNode(this, sessionNode.toString());
	}

	public Object getParent() {
		return null;
	}

	public Object[] getChildren() {
		return new Object[] { root };
	}

	public Composite getComposite(DetailManager detailManager) {
		return null;
	}

	public SessionTreeNode getSessionTreeNode() {
		return sessionNode;
	}

	public DatabaseNode getRoot() {
		return root;
	}

	/** The database's CatalogNodes (empty unless it supports catalogs). */
	public List getCatalogs() {
		return root.getNodes(CatalogNode.class);
	}

	/** The database's SchemaNodes (empty if it supports catalogs, or no schemas). */
	public List getSchemas() {
		return root.getNodes(SchemaNode.class);
	}

	/** Whether the tree has a catalog level: the driver uses catalogs in table definitions. */
	public boolean supportsCatalogs() {
		try {
			return metaData().supportsCatalogsInTableDefinitions();
		} catch (SQLException e) {
			AbstractNode.LOG.error("Error reading supportsCatalogsInTableDefinitions", e);
			return false;
		}
	}

	/** Whether the tree has a schema level: the driver uses schemas in table definitions. */
	public boolean supportsSchemas() {
		try {
			return metaData().supportsSchemasInTableDefinitions();
		} catch (SQLException e) {
			AbstractNode.LOG.error("Error reading supportsSchemasInTableDefinitions", e);
			return false;
		}
	}

	DatabaseMetaData metaData() throws SQLException {
		return sessionNode.getSQLConnection().getSQLMetaData().getJDBCMetaData();
	}
}
