package net.sourceforge.obdafen.dbviewer;

import java.sql.DatabaseMetaData;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.sourceforge.obdafen.dbviewer.details.IDetailLogDisplay;
import net.sourceforge.obdafen.dbviewer.details.MetaDataPanel;
import net.sourceforge.obdafen.dbviewer.details.StatusLineLogDisplay;
import net.sourceforge.obdafen.dbviewer.model.IDbModel;
import net.sourceforge.obdafen.dbviewer.model.TableNode;
import net.sourceforge.obdafen.ext.DefaultSessionPlugin;
import net.sourceforge.obdafen.ext.IActivablePanel;
import net.sourceforge.obdafen.plugin.ObdaFenPlugin;
import net.sourceforge.obdafen.sessiontree.model.SessionTreeNode;

import org.eclipse.jface.action.StatusLineManager;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.TabFolder;
import org.eclipse.swt.widgets.TabItem;

/**
 * Stand-in for ObdaFen's detail pane of a session's tree: show(node) shows the
 * selected node's details. A node that builds its own composite
 * (IDbModel.getComposite) shows that; otherwise the pane shows a tab per
 * detail panel, with a message line under the tabs.
 * <p>
 * How the panels are numbered (the number DefaultSessionPlugin.getDefaultPanel
 * returns): the tabs count from 0 in the order shown.
 * <ul>
 * <li>For a table, or any node under one (its Columns and Indexes folders,
 * their columns, indexes and index columns): 0-7 are the host's panels of the
 * table (0 Columns, 1 Indexes, 2 Primary Key, 3 Imported Keys, 4 Exported
 * Keys, 5 Privileges, 6 Row Identifier, 7 Version Columns), then from 8 the
 * panels the plug-ins add for the table (getAddedPanels asked with the
 * TableNode), plug-in after plug-in in load order.</li>
 * <li>For any other node: no host panel; the panels the plug-ins add for the
 * node, from 0.</li>
 * </ul>
 * The tab brought to the front is the first non-zero number a plug-in's
 * getDefaultPanel (asked with the selected node) returns that is a tab, else 0.
 * getPanels() returns only the plug-ins' panels: index 0 is the first added one.
 */
public class DetailManager {

	private Composite composite;

	private SessionTreeNode sessionNode;

	private IActivablePanel[] panels;

	private IActivablePanel[] shown = new IActivablePanel[0];

	/** A detail pane in parent for the session's tree. */
	public DetailManager(Composite parent, SessionTreeNode sessionNode) {
		this.sessionNode = sessionNode;
		composite = new Composite(parent, SWT.NONE);
		composite.setLayout(new FillLayout());
	}

	/** The composite nodes build their own detail composite in. */
	public Composite getComposite() {
		return composite;
	}

	public SessionTreeNode getSessionTreeNode() {
		return sessionNode;
	}

	/** The plug-ins' panels of the node shown, or null if they added none. */
	public IActivablePanel[] getPanels() {
		return panels;
	}

	/** Shows the details of the node. */
	public void show(IDbModel node) {
		for (int i = 0; i < shown.length; i++) {
			shown[i].dispose();
		}
		shown = new IActivablePanel[0];
		panels = null;
		Control[] old = composite.getChildren();
		for (int i = 0; i < old.length; i++) {
			old[i].dispose();
		}
		if (node.getComposite(this) == null) {
			showPanels(node);
		}
		composite.layout(true, true);
	}

	private void showPanels(IDbModel node) {
		TableNode table = tableOf(node);
		List all = new ArrayList();
		if (table != null) {
			all.addAll(hostPanels(table));
		}
		DefaultSessionPlugin[] plugins = ObdaFenPlugin.getDefault().pluginManager.getSessionPlugins();
		List added = new ArrayList();
		for (int i = 0; i < plugins.length; i++) {
			IActivablePanel[] more = plugins[i].getAddedPanels(sessionNode, table != null ? table : node);
			if (more != null) {
				added.addAll(Arrays.asList(more));
			}
		}
		if (!added.isEmpty()) {
			panels = (IActivablePanel[]) added.toArray(new IActivablePanel[0]);
		}
		all.addAll(added);
		if (all.isEmpty()) {
			return;
		}
		shown = (IActivablePanel[]) all.toArray(new IActivablePanel[0]);

		Composite area = new Composite(composite, SWT.NONE);
		area.setLayout(new GridLayout());
		final TabFolder tabFolder = new TabFolder(area, SWT.NONE);
		tabFolder.setLayoutData(new GridData(GridData.FILL_BOTH));
		StatusLineManager slm = new StatusLineManager();
		slm.createControl(area);
		slm.getControl().setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		final IDetailLogDisplay detailLog = new StatusLineLogDisplay(slm);
		for (int i = 0; i < shown.length; i++) {
			TabItem item = new TabItem(tabFolder, SWT.NONE);
			item.setText(shown[i].getText());
			Composite page = new Composite(tabFolder, SWT.NONE);
			page.setLayout(new FillLayout());
			page.setData(detailLog);
			shown[i].create(sessionNode, node, page);
			item.setControl(page);
		}
		tabFolder.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				detailLog.setMessage("");
				shown[tabFolder.getSelectionIndex()].activate();
			}
		});
		int first = 0;
		for (int i = 0; i < plugins.length && first == 0; i++) {
			int panel = plugins[i].getDefaultPanel(sessionNode, node);
			if (panel > 0 && panel < shown.length) {
				first = panel;
			}
		}
		tabFolder.setSelection(first);
		shown[first].activate();
	}

	/** The table the node is, or is under; null if none. */
	private static TableNode tableOf(Object node) {
		while (node instanceof IDbModel && !(node instanceof TableNode)) {
			node = ((IDbModel) node).getParent();
		}
		return (TableNode) node;
	}

	private static List hostPanels(TableNode t) {
		return Arrays.asList(
				new MetaDataPanel("Columns", t, (md, n) -> md.getColumns(n.getCatalogName(), n.getSchemaName(), n.toString(), "%")),
				new MetaDataPanel("Indexes", t, (md, n) -> md.getIndexInfo(n.getCatalogName(), n.getSchemaName(), n.toString(), false, true)),
				new MetaDataPanel("Primary Key", t, (md, n) -> md.getPrimaryKeys(n.getCatalogName(), n.getSchemaName(), n.toString())),
				new MetaDataPanel("Imported Keys", t, (md, n) -> md.getImportedKeys(n.getCatalogName(), n.getSchemaName(), n.toString())),
				new MetaDataPanel("Exported Keys", t, (md, n) -> md.getExportedKeys(n.getCatalogName(), n.getSchemaName(), n.toString())),
				new MetaDataPanel("Privileges", t, (md, n) -> md.getTablePrivileges(n.getCatalogName(), n.getSchemaName(), n.toString())),
				new MetaDataPanel("Row Identifier", t, (md, n) -> md.getBestRowIdentifier(n.getCatalogName(), n.getSchemaName(), n.toString(),
						DatabaseMetaData.bestRowSession, true)),
				new MetaDataPanel("Version Columns", t, (md, n) -> md.getVersionColumns(n.getCatalogName(), n.getSchemaName(), n.toString())));
	}
}
