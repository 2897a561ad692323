package net.sourceforge.obdafen.ext;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.sourceforge.obdafen.dbviewer.model.CatalogNode;
import net.sourceforge.obdafen.dbviewer.model.DatabaseNode;
import net.sourceforge.obdafen.dbviewer.model.IDbModel;
import net.sourceforge.obdafen.dbviewer.model.SchemaNode;
import net.sourceforge.obdafen.dialogs.CreateAliasDlg;
import net.sourceforge.obdafen.sessiontree.model.SessionTreeNode;

import org.eclipse.jface.action.IAction;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Text;

/**
 * Stand-in for ObdaFen's base class of session plug-ins: the hooks the host
 * calls on each loaded plug-in. A hook a plug-in leaves alone adds nothing.
 */
public abstract class DefaultSessionPlugin implements IPlugin {

	/** Node types to add under a schema node, or null. */
	public IDbModel[] getSchemaAddedTypes(SchemaNode schemaNode, SessionTreeNode sessionNode) {
		return null;
	}

	/** Node types to add under a catalog node, or null. */
	public IDbModel[] getCatalogAddedTypes(CatalogNode catalogNode, SessionTreeNode sessionNode) {
		return null;
	}

	/** Node types to add under the database node, or null. */
	public IDbModel[] getDbRootAddedTypes(DatabaseNode root, SessionTreeNode sessionNode) {
		return null;
	}

	/** Icons (ImageDescriptor) of the plug-in's node classes, keyed by class, or null. */
	public Map getIconMap() {
		return null;
	}

	/** Context-menu actions for a node, or null. */
	public IAction[] getTypeActionsAdded(SessionTreeNode sessionNode, IDbModel node, TreeViewer tv) {
		return null;
	}

	/** More context-menu actions for a node, or null. */
	public IAction[] getAddedActions(SessionTreeNode sessionNode, IDbModel node, TreeViewer tv) {
		return null;
	}

	/** Actions on the connection (not on a session), or null. */
	public IAction[] getConnectionActions() {
		return null;
	}

	/** Detail panels to add after the host's ones for a node, or null. */
	public IActivablePanel[] getAddedPanels(SessionTreeNode sessionNode, IDbModel node) {
		return null;
	}

	/** The number of the detail panel to bring to the front for a node (see DetailManager), 0 for the first. */
	public int getDefaultPanel(SessionTreeNode sessionNode, IDbModel node) {
		return 0;
	}

	/** Extra attributes of a table's columns, keyed by column name, or null. */
	public HashMap getColumnAttributes(SessionTreeNode sessionNode, String schemaName, String tableName) {
		return null;
	}

	/** Extra attributes of a table's indexes, keyed by index name, or null. */
	public HashMap getIndexAttributes(SessionTreeNode sessionNode, String schemaName, String tableName) {
		return null;
	}

	/** The URL a new alias for the plug-in's database starts with, or null. */
	public String getDefaultURL() {
		return null;
	}

	/** A composite for the alias dialog that builds the URL, or null. */
	public Composite getConnectionProfileComposite(Composite parentComposite, Text urlField, String mode, CreateAliasDlg createAliasDlg) {
		return null;
	}

	/** Whether a table or sequence of the database is multi-tenant. */
	public boolean isNodeMT(SessionTreeNode node, String tableName, String type) {
		return false;
	}

	/** The table categories the table filter offers, or null. */
	public String[] getAllCategories(SessionTreeNode sessionNode) {
		return null;
	}

	/** The tables of the given categories, or null. */
	public List<String> getFilteredTables(SessionTreeNode sessionNode, List<String> categories) {
		return null;
	}
}
