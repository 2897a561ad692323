package net.sourceforge.obdafen.dbviewer.model;

import java.util.List;

import net.sourceforge.obdafen.ext.DefaultSessionPlugin;

/**
 * Stand-in for ObdaFen's schema node: the table types of the schema, then the
 * node types the plug-ins add to a schema (getSchemaAddedTypes).
 */
public class SchemaNode extends AbstractNode {

	public SchemaNode(IDbModel parent, String name) {
		super(parent, name);
	}

	protected void load(List children) throws Exception {
		children.addAll(TableObjectTypeNode.load(this, getSessionTreeNode().dbModel.metaData(), null, name));
		DefaultSessionPlugin[] plugins = plugins();
		for (int i = 0; i < plugins.length; i++) {
			children.addAll(added(plugins[i].getSchemaAddedTypes(this, getSessionTreeNode())));
		}
	}
}
