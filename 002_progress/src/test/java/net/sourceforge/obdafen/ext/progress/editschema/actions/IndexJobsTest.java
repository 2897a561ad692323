/*
 * The tests run the index actions on the Customer and Invoice tables of "sports", answering each
 * wizard or confirmation through Host.fill or Host.press. Each test compares host.sent(), which
 * holds the statements other than SELECTs logged since the action began, with the exact SQL
 * expected, spaces included. It then reads the result back through getIndexAttributes or the
 * tree's children. The dialog helpers come from JobsTest, plus addField here.
 */
package net.sourceforge.obdafen.ext.progress.editschema.actions;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;

import net.sourceforge.obdafen.ext.progress.Host;
import net.sourceforge.obdafen.ext.progress.Widgets;
import net.sourceforge.obdafen.ext.progress.editschema.wizards.AddIndexPage;

import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.swt.widgets.TreeItem;
import org.junit.jupiter.api.Test;

/**
 * The index jobs as the host runs them from the context menu of the Customer table's indexes.
 */
class IndexJobsTest extends JobsTest {

	/** Selects the field in the Add Index page's list of fields and moves it to the new index's fields. */
	private static void addField(Shell dialog, String field) {
		// List 0 holds the table's fields and list 1 the new index's fields. Setting the selection
		// fires nothing, so Selection is notified by hand to let the arrow button act on it.
		org.eclipse.swt.widgets.List fields = Widgets.find(dialog, org.eclipse.swt.widgets.List.class).get(0);
		fields.setSelection(new String[] { field });
		fields.notifyListeners(SWT.Selection, new Event());
		click(button(dialog, "", SWT.ARROW | SWT.RIGHT), true);
	}

	/** The plug-in's attributes of the table's indexes (getIndexAttributes). */
	private Map indexes(String table) {
		// The result maps each index name to a map of string values: Desc, Primary, Active, Unique
		// and WordIDX.
		return host.plugin.getIndexAttributes(host.session, "PUB", table);
	}

	@Test
	void addIndexCreatesItOnTheChosenFieldsInTheirOrder() throws Exception {
		// The null skips the first text field. The next two fields take the index name and its
		// description.
		host.run(host.action("Add Index", host.node("PUB", "TABLE", "Customer", "Indexes")), Host.fill(dialog -> {
			// Salesrep has an index of that name: an index is named within its table
			type(dialog, null, "Sales-Rep", "Each rep's balances");
			click(button(dialog, "Unique", SWT.CHECK), true);
			addField(dialog, "Sales-Rep");
			addField(dialog, "Balance");
			// a click on Descending also deselects Ascending
			click(button(dialog, "Descending", SWT.RADIO), true);
			click(button(dialog, "Ascending", SWT.RADIO), false);
		}, "&Finish"));
		// The apostrophe in the description is doubled inside the SQL literal. The fields appear
		// in the order they were added, each with its chosen direction.
		assertEquals(List.of("CREATE UNIQUE INDEX \"Sales-Rep\" ON PUB.\"Customer\" (\"Sales-Rep\" ASC , \"Balance\" DESC)"
				+ " AREA  \"Data Area\" PRO_DESCRIPTION 'Each rep''s balances' PRO_ACTIVE 'y'"), host.sent());
		assertEquals(Map.of("Desc", "Each rep's balances", "Primary", "false", "Active", "true", "Unique", "true", "WordIDX", "false"),
				indexes("Customer").get("Sales-Rep"));
		// The new index is listed between Cust-Num and Name in the Indexes node.
		assertEquals("[Cust-Num, Sales-Rep, Name]", Arrays.toString(host.node("PUB", "TABLE", "Customer", "Indexes").getChildren()));
	}

	@Test
	void anIndexWithoutFieldsCannotBeFinished() throws Exception {
		host.run(host.action("Add Index", host.node("PUB", "TABLE", "Customer", "Indexes")), Host.fill(dialog -> {
			addField(dialog, "Name");
			// One field is enough to enable Finish. Moving that field back with the left arrow
			// disables Finish again, and Cancel then sends nothing.
			assertTrue(button(dialog, "&Finish", SWT.PUSH).isEnabled());
			org.eclipse.swt.widgets.List newFields = Widgets.find(dialog, org.eclipse.swt.widgets.List.class).get(1);
			newFields.setSelection(0);
			newFields.notifyListeners(SWT.Selection, new Event());
			click(button(dialog, "", SWT.ARROW | SWT.LEFT), true);
			assertFalse(button(dialog, "&Finish", SWT.PUSH).isEnabled());
		}, "Cancel"));
		assertEquals(List.of(), host.sent());
	}

	@Test
	void aFieldRemovedFromTheNewIndexLeavesItsFields() throws Exception {
		List<String> fields = new ArrayList<String>();
		host.run(host.action("Add Index", host.node("PUB", "TABLE", "Customer", "Indexes")), Host.fill(dialog -> {
			addField(dialog, "Sales-Rep");
			addField(dialog, "Balance");
			((AddIndexPage) ((WizardDialog) dialog.getData()).getCurrentPage()).getTreeViewer().expandAll();
			Tree tree = Widgets.find(dialog, Tree.class).get(0);
			TreeItem balance = Arrays.stream(tree.getItem(0).getItems()).filter(i -> i.getText().equals("New_Index")).findFirst().get().getItem(1);
			tree.setSelection(balance);
			tree.notifyListeners(SWT.Selection, new Event());
			click(button(dialog, "Remove", SWT.PUSH), true);
			fields.addAll(Arrays.asList(Widgets.find(dialog, org.eclipse.swt.widgets.List.class).get(1).getItems()));
		}, "Cancel"));
		// Sales-Rep is left in the new index's list, with its direction shown after it.
		assertEquals(List.of("Sales-Rep (ASC)"), fields);
	}

	@Test
	void editIndexDescribesDeactivatesMakesPrimaryAndRenamesIt() throws Exception {
		// Two answers are given: the wizard comes first, then an OK confirmation.
		host.run(host.action("Edit Index", host.node("PUB", "TABLE", "Customer", "Indexes", "Name")), Host.fill(dialog -> {
			type(dialog, null, "Cust-Name", "Customers' names");
			click(button(dialog, "Primary", SWT.CHECK), true);
			click(button(dialog, "Active", SWT.CHECK), false);
		}, "&Finish"), Host.press("OK"));
		// The rename is the last statement, so every earlier statement still names the index
		// "Name".
		assertEquals(List.of("ALTER TABLE PUB.\"Customer\" ALTER INDEX \"Name\" SET PRO_DESCRIPTION 'Customers'' names'",
				"ALTER TABLE PUB.\"Customer\" ALTER INDEX \"Name\" SET PRO_ACTIVE 'n'",
				"ALTER TABLE PUB.\"Customer\" SET PRO_DEFAULT_INDEX \"Name\"",
				"ALTER TABLE PUB.\"Customer\" RENAME INDEX \"Name\" TO \"Cust-Name\""), host.sent());
		// After the rename, "Name" is no longer among the keys.
		assertEquals("[Cust-Name, Cust-Num]", new TreeSet(indexes("Customer").keySet()).toString());
		assertEquals(Map.of("Desc", "Customers' names", "Primary", "true", "Active", "false", "Unique", "false", "WordIDX", "false"),
				indexes("Customer").get("Cust-Name"));
	}

	@Test
	void dropIndexDropsTheSelectedIndexesButThePrimaryOne() throws Exception {
		// One index is selected from each of two tables. Customer's Cust-Num is primary and is not
		// dropped, so only one DROP is sent.
		host.run(host.action("Drop Index", host.node("PUB", "TABLE", "Customer", "Indexes", "Cust-Num"),
				host.node("PUB", "TABLE", "Invoice", "Indexes", "Inv-Cust-Num")), Host.press("OK"), Host.press("OK"));
		assertEquals(List.of("DROP INDEX PUB.\"Inv-Cust-Num\" ON PUB.\"Invoice\""), host.sent());
		assertEquals("[Cust-Num, Name]", Arrays.toString(host.node("PUB", "TABLE", "Customer", "Indexes").getChildren()));
		assertEquals("[Invoice-Num]", new TreeSet(indexes("Invoice").keySet()).toString());
	}

	@Test
	void enableLargeIndexKeysAltersTheDatabase() throws Exception {
		host.run(host.action("Enable Large Index Keys", host.node("PUB", "TABLE", "Customer", "Indexes", "Name")),
				Host.press("OK"), Host.press("OK"));
		assertEquals(List.of("ALTER DATABASE SET PRO_ENABLE_LARGE_KEYS 'Y'"), host.sent());
		// Once large keys are enabled, the action is no longer offered, so host.action finds
		// nothing and returns null.
		assertNull(host.action("Enable Large Index Keys", host.node("PUB", "TABLE", "Customer", "Indexes", "Name")));
	}
}
