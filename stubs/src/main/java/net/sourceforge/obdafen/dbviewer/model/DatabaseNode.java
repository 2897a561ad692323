package net.sourceforge.obdafen.dbviewer.model;

import java.sql.DatabaseMetaData;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.sourceforge.obdafen.ext.DefaultSessionPlugin;

/**
 * Stand-in for ObdaFen's root node of a session's database tree. Its children
 * are the catalogs (if the database supports them), else the schemas, else the
 * table types; then the node types the plug-ins add at the root
 * (getDbRootAddedTypes).
 */
public class DatabaseNode extends AbstractNode {

	public DatabaseNode(DatabaseModel parent, String name) {
		super(parent, name);
	}

	protected void load(List children) throws Exception {
		DatabaseModel model = (DatabaseModel) parent;
		DatabaseMetaData md = model.metaData();
		if (model.supportsCatalogs()) {
			ResultSet rs = md.getCatalogs();
			while (rs.next()) {
				children.add(new CatalogNode(this, rs.getString("TABLE_CAT")));
			}
			rs.close();
		} else if (model.supportsSchemas()) {
			ResultSet rs = md.getSchemas();
			while (rs.next()) {
				children.add(new SchemaNode(this, rs.getString("TABLE_SCHEM")));
			}
			rs.close();
		} else {
			children.addAll(TableObjectTypeNode.load(this, md, null, null));
		}
		DefaultSessionPlugin[] plugins = plugins();
		for (int i = 0; i < plugins.length; i++) {
			children.addAll(added(plugins[i].getDbRootAddedTypes(this, model.getSessionTreeNode())));
		}
	}

	List getNodes(Class type) {
		List nodes = new ArrayList(Arrays.asList(getChildren()));
		nodes.removeIf(node -> !type.isInstance(node));
		return nodes;
	}
}
