package net.sourceforge.obdafen.dbviewer.model;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.sourceforge.obdafen.dbviewer.DetailManager;
import net.sourceforge.obdafen.ext.DefaultSessionPlugin;
import net.sourceforge.obdafen.plugin.ObdaFenPlugin;
import net.sourceforge.obdafen.sessiontree.model.SessionTreeNode;
import net.sourceforge.squirrel_sql.fw.util.log.ILogger;
import net.sourceforge.squirrel_sql.fw.util.log.LoggerController;

import org.eclipse.swt.widgets.Composite;

/**
 * Stand-in for the common part of ObdaFen's database tree nodes: a parent, a
 * name shown as the label, and children read from the session's JDBC
 * DatabaseMetaData the first time they are asked for.
 */
public abstract class AbstractNode implements IDbModel {

	static final ILogger LOG = LoggerController.createLogger(AbstractNode.class);

	protected IDbModel parent;

	protected String name;

	private List children;

	protected AbstractNode(IDbModel parent, String name) {
		this.parent = parent;
		this.name = name;
	}

	public Object getParent() {
		return parent;
	}

	public Object[] getChildren() {
		if (children == null) {
			children = new ArrayList();
			try {
				load(children);
			} catch (Exception e) {
				LOG.error("Error loading the children of " + name, e);
			}
		}
		return children.toArray();
	}

	/** Adds the node's children to the list; a leaf adds none. */
	protected void load(List children) throws Exception {
	}

	/** Forgets the children; they are read again on the next getChildren(). */
	public void refresh() {
		children = null;
	}

	public Composite getComposite(DetailManager detailManager) {
		return null;
	}

	public String toString() {
		return name;
	}

	/** The session whose database the tree shows (held by the tree's DatabaseModel). */
	public SessionTreeNode getSessionTreeNode() {
		Object node = parent;
		while (node instanceof IDbModel && !(node instanceof DatabaseModel)) {
			node = ((IDbModel) node).getParent();
		}
		return node == null ? null : ((DatabaseModel) node).getSessionTreeNode();
	}

	/** The node types the loaded plug-ins add under this node. */
	protected static List added(IDbModel[] types) {
		return types == null ? new ArrayList() : Arrays.asList(types);
	}

	protected static DefaultSessionPlugin[] plugins() {
		return ObdaFenPlugin.getDefault().pluginManager.getSessionPlugins();
	}
}
