/*
 * Drives the plug-in's detail panels through the host's DetailManager. Each test shows a tree
 * node, takes the panels built for it, activates the one under test and reads texts straight from
 * its SWT table or tree. A fresh Host over the sports database is opened before each test and
 * closed after it, so tests share no session or widgets.
 */
package net.sourceforge.obdafen.ext.progress.viewschema.tablepanels;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.sourceforge.obdafen.dbviewer.DetailManager;
import net.sourceforge.obdafen.ext.IActivablePanel;
import net.sourceforge.obdafen.ext.progress.Host;
import net.sourceforge.obdafen.ext.progress.Widgets;

import org.eclipse.jface.action.ActionContributionItem;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Item;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableItem;
import org.eclipse.swt.widgets.TreeItem;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The plug-in's detail panels of a PUB table and the DB DETAILS node, shown by the host's detail pane for the
 * sample database of the OpenEdge SQL stand-in, as the DBA sysprogress.
 */
class OpenEdgePanelsTest {

	@TempDir
	Path dir;

	private Host host;

	/**
	 * Taken from host in open, so it is valid only between open and close of the same test.
	 */
	private DetailManager detailManager;

	@BeforeEach
	void open() throws Exception {
		host = new Host(dir, "sports");
		detailManager = host.detailManager;
	}

	@AfterEach
	void close() throws Exception {
		host.close();
	}

	/**
	 * Reads one column's text from each item. Any item that is not a TableItem is cast to
	 * TreeItem, and for a tree only the given items are read, not their children.
	 */
	private static List<String> column(Item[] items, int column) {
		List<String> texts = new ArrayList<String>();
		for (Item item : items)
			texts.add(item instanceof TableItem ? ((TableItem) item).getText(column) : ((TreeItem) item).getText(column));
		return texts;
	}

	@Test
	void tablePanelsShowTheTablesColumnsAndIndexes() {
		detailManager.show(host.node("PUB", "TABLE", "Customer"));
		IActivablePanel[] panels = detailManager.getPanels();
		assertEquals("[OpenEdge Table, OpenEdge Columns, OpenEdge Indexes]",
				Arrays.toString(Arrays.stream(panels).map(IActivablePanel::getText).toArray()));

		// the table panel is the one shown first (getDefaultPanel)
		Map<String, String> properties = new HashMap<String, String>();
		// Column 0 holds the property label and column 1 its value, so the map is keyed by the
		// labels shown.
		for (TableItem item : ((OETablePanel) panels[0]).tb.getItems())
			properties.put(item.getText(0), item.getText(1));
		assertEquals("Customer information", properties.get("Description"));
		assertEquals("Data Area", properties.get("Area"));

		OEColumnsPanel columns = (OEColumnsPanel) panels[1];
		// The table is read only after activate, which the test relies on to fill it.
		columns.activate();
		assertEquals(List.of("Cust-Num", "Name", "Balance", "Sales-Rep", "Comments"), column(columns.tb.getItems(), 0));
		// Row 0 is Cust-Num: column 1 gives its type and column 6 its description.
		assertEquals(List.of("INTEGER", "Customer number"), List.of(columns.tb.getItem(0).getText(1), columns.tb.getItem(0).getText(6)));

		OEIndexPanel indexes = (OEIndexPanel) panels[2];
		indexes.activate();
		// Top-level tree items are the indexes and their child items are the index fields, so
		// rows[0].getItem(0) is the first field of Cust-Num.
		TreeItem[] rows = indexes.tree.getItems();
		assertEquals(List.of("Cust-Num", "Name"), column(rows, 0));
		assertEquals(List.of("Index Area", "Index Area"), column(rows, 1));
		assertEquals(List.of("true", "false"), column(rows, 5));
		assertEquals(List.of("Cust-Num", "INTEGER"), List.of(rows[0].getItem(0).getText(2), rows[0].getItem(0).getText(3)));

		// only indexes, not their fields, can be dropped
		ActionContributionItem drop = (ActionContributionItem) indexes.toolBarMgr.getItems()[1];
		// Selection is set on the model element behind each tree item (getData), so the enablement
		// follows what is selected: a field disables the second toolbar action and an index
		// enables it.
		indexes.viewer.setSelection(new StructuredSelection(rows[0].getItem(0).getData()));
		assertFalse(drop.getAction().isEnabled());
		indexes.viewer.setSelection(new StructuredSelection(rows[1].getData()));
		assertTrue(drop.getAction().isEnabled());
	}

	@Test
	void aColumnsDescriptionTipShowsAfterAnotherCellOfItsRow() {
		detailManager.show(host.node("PUB", "TABLE", "Customer"));
		Table table = ((OEColumnsPanel) detailManager.getPanels()[1]).tb;
		((OEColumnsPanel) detailManager.getPanels()[1]).activate();
		Widgets.show(table);
		// Hovers over the name cell first, then over the description cell of the same row. The +2
		// puts each point just inside the cell's bounds.
		for (int column : new int[] { 0, 6 }) {
			Event hover = new Event();
			hover.x = table.getItem(0).getBounds(column).x + 2;
			hover.y = table.getItem(0).getBounds(column).y + 2;
			table.notifyListeners(SWT.MouseHover, hover);
		}
		// Only visible child shells of the table's shell count, and each must hold a Label.
		// Exactly one tip, with the description text, is expected.
		assertEquals(List.of("Customer number"), Arrays.stream(table.getShell().getShells()).filter(Shell::isVisible)
				.map(tip -> Widgets.find(tip, Label.class).get(0).getText()).toList());
	}

	@Test
	void dbDetailsListsTheColumnsOfEveryTable() {
		OEDBDetailsNode details = (OEDBDetailsNode) host.node("PUB", "DB DETAILS");
		detailManager.show(details);
		// Activated after show, as with the other panels, before its table is read.
		details.activate();
		// One row per column of every table, with the table name in column 0. That gives 12 rows
		// over three tables, and distinct keeps the order of first appearance: Customer, Invoice,
		// Salesrep.
		List<String> tables = column(details.tb.getItems(), 0);
		assertEquals(12, tables.size());
		assertEquals(List.of("Customer", "Invoice", "Salesrep"), tables.stream().distinct().toList());
		assertEquals(List.of("Customer", "Cust-Num", "INTEGER"),
				List.of(details.tb.getItem(0).getText(0), details.tb.getItem(0).getText(1), details.tb.getItem(0).getText(2)));
	}
}
