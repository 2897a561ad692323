package net.sourceforge.obdafen.dbviewer.model;

import java.util.List;

import net.sourceforge.obdafen.ext.DefaultSessionPlugin;

/**
 * Stand-in for ObdaFen's catalog node: the table types of the catalog (tables
 * of every schema), then the node types the plug-ins add to a catalog
 * (getCatalogAddedTypes).
 */
public class CatalogNode extends AbstractNode {

	public CatalogNode(IDbModel parent, String name) {
		super(parent, name);
	}

	protected void load(List children) throws Exception {
		children.addAll(TableObjectTypeNode.load(this, getSessionTreeNode().dbModel.metaData(), name, null));
		DefaultSessionPlugin[] plugins = plugins();
		for (int i = 0; i < plugins.length; i++) {
			children.addAll(added(plugins[i].getCatalogAddedTypes(this, getSessionTreeNode())));
		}
	}
}
