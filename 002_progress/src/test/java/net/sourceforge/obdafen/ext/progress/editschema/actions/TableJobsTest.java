/*
 * Tests the table and column jobs. Each test runs a host action on a node of the PUB schema,
 * answers its wizard or message dialog with a lambda, and then checks three things: the SQL the
 * host sent, the children of the tree's nodes, and the attributes the plug-in reads back. install
 * prepares each test by writing a jar into dir/plugins and pointing obdafen.home at dir. uninstall
 * clears that property and resets the three edit_schema preferences, so values set by scriptOnly
 * or by the size-ratio test do not reach later tests. Page errors and message dialog texts gather
 * in shown, which each test compares as a whole list.
 */
package net.sourceforge.obdafen.ext.progress.editschema.actions;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;
import java.util.jar.JarEntry;
import java.util.jar.JarOutputStream;
import java.util.stream.Collectors;

import net.sourceforge.obdafen.dbviewer.model.TableObjectTypeNode;
import net.sourceforge.obdafen.ext.progress.Host;
import net.sourceforge.obdafen.ext.progress.Widgets;
import net.sourceforge.obdafen.plugin.ObdaFenPlugin;

import org.eclipse.jface.wizard.IWizardPage;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.swt.widgets.TreeItem;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * The table and column jobs as the host runs them from the context menu of the TABLE folder, its tables, their
 * Columns folders and columns.
 */
class TableJobsTest extends JobsTest {

	/** What the dialogs showed while the tests answered them. */
	private final List<String> shown = new ArrayList<String>();

	/**
	 * Runs before each test. The jar holds a single entry, codepage-collation.xml, copied from the
	 * root of the test classpath.
	 */
	@BeforeEach
	void install() throws Exception {
		// the plug-in's jar in the host's install folder: the column page's LOB fields read their code pages from it
		Files.createDirectories(dir.resolve("plugins"));
		// Closing the JarOutputStream at the end of the try block writes the jar's central
		// directory, so the file is complete before any job reads it.
		try (JarOutputStream jar = new JarOutputStream(Files.newOutputStream(dir.resolve("plugins/openedge_ext.jar")))) {
			jar.putNextEntry(new JarEntry("codepage-collation.xml"));
			// getResourceAsStream returns null when the resource is missing, so a missing resource
			// fails here with a NullPointerException rather than later inside a job.
			jar.write(getClass().getResourceAsStream("/codepage-collation.xml").readAllBytes());
		}
		// This is a JVM-wide system property, so uninstall must clear it or later tests in the
		// same JVM would still see this test's folder.
		System.setProperty("obdafen.home", dir.toString());
	}

	@AfterEach
	void uninstall() {
		System.clearProperty("obdafen.home");
		// The store is reached through the static getDefault(), so a value set by one test would
		// otherwise still hold in the next.
		ObdaFenPlugin.getDefault().getPreferenceStore().setToDefault("edit_schema_commit");
		ObdaFenPlugin.getDefault().getPreferenceStore().setToDefault("edit_schema_open_script");
		ObdaFenPlugin.getDefault().getPreferenceStore().setToDefault("edit_schema_size_ratio");
	}

	/** Keeps the commit and opens the script of the next job in the SQL editor. */
	private static void scriptOnly() {
		// With commit off and open-script on, the job sends nothing, so host.sent() stays empty,
		// and the script appears in the SQL editor instead. Both "NotExecuted" tests check exactly
		// this.
		ObdaFenPlugin.getDefault().getPreferenceStore().setValue("edit_schema_commit", false);
		ObdaFenPlugin.getDefault().getPreferenceStore().setValue("edit_schema_open_script", true);
	}

	/** The script the SQL editor shows. */
	private static String script() {
		// Takes the first shell whose title starts with "SQL Editor ("; get() throws
		// NoSuchElementException and fails the test when no editor opened.
		Shell editor = Arrays.stream(Display.getDefault().getShells()).filter(s -> s.getText().startsWith("SQL Editor (")).findFirst().get();
		// The script is the text of the first Text widget found in the editor shell.
		return Widgets.find(editor, Text.class).get(0).getText();
	}

	private static IWizardPage page(Shell wizard) {
		// The wizard shell's data holds its WizardDialog; the cast fails for a shell of any other
		// dialog.
		return ((WizardDialog) wizard.getData()).getCurrentPage();
	}

	/** The text fields of the wizard's current page, in their order. */
	private static List<Text> texts(Shell wizard) {
		// The tests index this list by position. On the table page 0 is the name and 1 the dump
		// name, and on the edit page 2 is the label and 4 the description. On the column page 0 is
		// the name, 1 the size, 2 the scale, 5 the label and 9 the initial value. Reordering a
		// page's fields therefore breaks these indexes.
		return Widgets.find(page(wizard).getControl(), Text.class);
	}

	/** Selects the item in the first combo of the wizard's current page. */
	private static void select(Shell wizard, String item) {
		Combo combo = Widgets.find(page(wizard).getControl(), Combo.class).get(0);
		// indexOf gives -1 for an item the combo lacks, and SWT ignores an out-of-range select, so
		// the combo keeps its old choice.
		combo.select(Arrays.asList(combo.getItems()).indexOf(item));
		// A programmatic select does not fire SWT.Selection, so the listener is notified by hand
		// for the page to react to the new choice.
		combo.notifyListeners(SWT.Selection, new Event());
	}

	private static void next(Shell wizard) {
		click(button(wizard, "&Next >", SWT.PUSH), true);
	}

	/** Keeps the title and message of the message dialog. */
	private void keep(Shell message) {
		// For example, this yields "Confirm Column Drop: Are you sure you want to drop the
		// column(s) 'Balance,Comments'?": the title, then every label's text joined and trimmed.
		shown.add(message.getText() + ": " + Widgets.find(message, Label.class).stream().map(Label::getText).collect(Collectors.joining()).trim());
	}

	/** The plug-in's attributes of the table's column (getColumnAttributes). */
	private Map attributes(String table, String column) {
		// Returns null when the column is absent, so a following .get on the result throws a
		// NullPointerException.
		return (Map) host.plugin.getColumnAttributes(host.session, "PUB", table).get(column);
	}

	@Test
	void addTableCreatesItWithItsColumnsAndNewIndexes() throws Exception {
		host.run(host.action("Add Table", host.node("PUB", "TABLE")), Host.fill(wizard -> {
			// Customer already exists in PUB, so the page's error message is recorded before the
			// name is changed to Item.
			texts(wizard).get(0).setText("Customer");
			shown.add(page(wizard).getErrorMessage());
			texts(wizard).get(0).setText("Item");
			texts(wizard).get(1).setText("item");
			select(wizard, "Data Area");
			next(wizard);
			// Clearing the column name makes the page show its blank-name error, which is recorded
			// before a valid name is typed.
			texts(wizard).get(0).setText("");
			shown.add(page(wizard).getErrorMessage());
			texts(wizard).get(0).setText("Item-Num");
			select(wizard, "INTEGER");
			next(wizard);
			// the new primary index New_Index gets the first field
			org.eclipse.swt.widgets.List fields = Widgets.find(page(wizard).getControl(), org.eclipse.swt.widgets.List.class).get(0);
			fields.select(0);
			// DefaultSelection is the event a double-click sends. Its effect shows in the CREATE
			// INDEX statement, which lists Item-Num.
			fields.notifyListeners(SWT.DefaultSelection, new Event());
		}, "&Finish"));
		assertEquals(List.of("The 'Table Name' entered already exists in this database.\n Please enter another name",
				"Please enter a value for the 'Column Name'.\n It may not be left blank or unknown."), shown);
		// The statements are expected in this order: create the table, grant on it, create the
		// index, then make that index the default. '->>,>>9' is the format the job gave the
		// INTEGER column.
		assertEquals(List.of("CREATE TABLE PUB.\"Item\"( \"Item-Num\" INTEGER DEFAULT '0' PRO_ORDER 10 PRO_FORMAT '->>,>>9'  ) "
				+ "AREA \"Data Area\" PRO_HIDDEN 'N' PRO_DUMP_NAME 'item' ",
				"GRANT ALL ON PUB.\"Item\" TO PUBLIC",
				"CREATE INDEX \"New_Index\" ON PUB.\"Item\" (\"Item-Num\" ASC) AREA  \"Data Area\" PRO_DESCRIPTION '' PRO_ACTIVE 'y'",
				"ALTER TABLE PUB.\"Item\" SET PRO_DEFAULT_INDEX \"New_Index\""), host.sent());
		assertEquals("[Item-Num]", Arrays.toString(host.node("PUB", "TABLE", "Item", "Columns").getChildren()));
		// ColumnLabelExtension has the form two spaces, then "[type format]", as read back from
		// the plug-in after the job.
		assertEquals("  [INTEGER ->>,>>9]", attributes("Item", "Item-Num").get("ColumnLabelExtension"));
		assertEquals(List.of("true", "true"), List.of(((Map) host.plugin.getIndexAttributes(host.session, "PUB", "Item").get("New_Index")).get("Primary"),
				((Map) host.plugin.getIndexAttributes(host.session, "PUB", "Item").get("New_Index")).get("Active")));
	}

	@Test
	void addTableNotExecutedOnCompletionOnlyShowsTheScript() throws Exception {
		scriptOnly();
		host.run(host.action("Add Table", host.node("PUB", "TABLE")), Host.fill(wizard -> {
			texts(wizard).get(0).setText("Item");
			texts(wizard).get(1).setText("item");
			// No column is set here, so the column page's defaults, New_Column VARCHAR (20) with
			// format x(8), go into the script.
			next(wizard);
		}, "&Finish"));
		assertEquals(List.of(), host.sent());
		// In the shown script, statements are separated by ";\n" and the column list and AREA-less
		// clause start on new lines, unlike the statements sent in the previous test.
		assertEquals("CREATE TABLE PUB.\"Item\"( \n\"New_Column\" VARCHAR (20) DEFAULT '' PRO_ORDER 10 PRO_CASE_SENSITIVE 'N' "
				+ "PRO_FORMAT 'x(8)'  ) \nPRO_HIDDEN 'N' PRO_DUMP_NAME 'item' ;\nGRANT ALL ON PUB.\"Item\" TO PUBLIC", script());
	}

	@Test
	void editTableSetsTheChangedProperties() throws Exception {
		host.run(host.action("Edit Table", host.node("PUB", "TABLE", "Customer")), Host.fill(wizard -> {
			// The apostrophes check quoting: each single quote is doubled in the SQL literal,
			// giving 'Client''s'.
			texts(wizard).get(2).setText("Client's");
			texts(wizard).get(4).setText("Who's buying");
		}, "&Finish"));
		// The GRANT is sent after the changed properties, even though only the label and
		// description were edited.
		assertEquals(List.of("ALTER TABLE PUB.\"Customer\" SET PRO_LABEL 'Client''s'",
				"ALTER TABLE PUB.\"Customer\" SET PRO_DESCRIPTION 'Who''s buying'", "GRANT ALL ON PUB.\"Customer\" TO PUBLIC"), host.sent());
		// A second run, left with Cancel, reads the fields back to show that the saved values
		// reach the page again.
		host.run(host.action("Edit Table", host.node("PUB", "TABLE", "Customer")),
				Host.fill(wizard -> shown.add(texts(wizard).get(2).getText() + ", " + texts(wizard).get(4).getText()), "Cancel"));
		assertEquals(List.of("Client's, Who's buying"), shown);
	}

	@Test
	void anUnknownLabelIsNotSet() throws Exception {
		host.run(host.action("Edit Table", host.node("PUB", "TABLE", "Customer")), Host.fill(wizard -> {
			// "?" is entered as the unknown value, and the expected statements contain no
			// PRO_LABEL.
			texts(wizard).get(2).setText("?");
			texts(wizard).get(4).setText("Buyers");
		}, "&Finish"));
		assertEquals(List.of("ALTER TABLE PUB.\"Customer\" SET PRO_DESCRIPTION 'Buyers'", "GRANT ALL ON PUB.\"Customer\" TO PUBLIC"),
				host.sent());
	}

	@Test
	void aFrozenTableIsNotEdited() throws Exception {
		// Invoice is frozen: only a message dialog opens and is answered with OK, and the wizard
		// never runs.
		host.run(host.action("Edit Table", host.node("PUB", "TABLE", "Invoice")), Host.fill(this::keep, "OK"));
		assertEquals(List.of("Table frozen check: The table is frozen and cannot be modified.\n You must use the Data Administration "
				+ "tool to unfreeze this table."), shown);
		assertEquals(List.of(), host.sent());
	}

	@Test
	void addColumnAltersTheTable() throws Exception {
		host.run(host.action("Add Column", host.node("PUB", "TABLE", "Salesrep", "Columns")),
				Host.fill(wizard -> texts(wizard).get(0).setText("Phone"), "&Finish"));
		// The new column gets PRO_ORDER 40. The same value is read back as its Order attribute.
		assertEquals(List.of("ALTER TABLE PUB.\"Salesrep\" ADD COLUMN ( \"Phone\" VARCHAR (20) DEFAULT '' PRO_ORDER 40  "
				+ "PRO_CASE_SENSITIVE 'N' PRO_FORMAT 'x(8)'  ) "), host.sent());
		assertEquals(List.of("  [CHARACTER x(8)]", "40"), List.of(attributes("Salesrep", "Phone").get("ColumnLabelExtension"), attributes("Salesrep", "Phone").get("Order")));
	}

	@Test
	void aCharacterColumnsFormatFollowsItsSizeByTheRatioSet() throws Exception {
		// Sets the size ratio to 2. A size of 40 then yields x(20), because 40 / 2 = 20.
		ObdaFenPlugin.getDefault().getPreferenceStore().setValue("edit_schema_size_ratio", 2);
		host.run(host.action("Add Column", host.node("PUB", "TABLE", "Salesrep", "Columns")), Host.fill(wizard -> {
			texts(wizard).get(0).setText("Phone");
			texts(wizard).get(1).setText("40");
		}, "&Finish"));
		assertEquals("  [CHARACTER x(20)]", attributes("Salesrep", "Phone").get("ColumnLabelExtension"));
	}

	@Test
	void theColumnPageChecksAnEmptyScaleAndATimeZoneInitial() throws Exception {
		host.run(host.action("Add Column", host.node("PUB", "TABLE", "Salesrep", "Columns")), Host.fill(wizard -> {
			// DECIMAL with an empty scale (field 2) must give the scale error.
			select(wizard, "DECIMAL");
			texts(wizard).get(2).setText("");
			shown.add(page(wizard).getErrorMessage());
			texts(wizard).get(2).setText("2");
			select(wizard, "DATETIME-TZ");
			// A DATETIME-TZ initial value with an offset must give no error, recorded as null.
			texts(wizard).get(9).setText("2024/01/02 10:11:12.123-05:00");
			shown.add(page(wizard).getErrorMessage());
		}, "Cancel"), Host.press("&Yes"));
		assertEquals(Arrays.asList("Decimal must be positive integer constant <= 10", null), shown);
	}

	@Test
	void editColumnNotExecutedOnCompletionScriptsTheRename() throws Exception {
		scriptOnly();
		host.run(host.action("Edit Column", host.node("PUB", "TABLE", "Customer", "Columns", "Balance")),
				Host.fill(wizard -> texts(wizard).get(0).setText("Owing"), "&Finish"));
		assertEquals(List.of(), host.sent());
		// The rename is scripted as a single RENAME COLUMN statement, and nothing is sent.
		assertEquals("ALTER TABLE PUB.\"Customer\" RENAME COLUMN \"Balance\" TO \"Owing\"", script());
	}

	@Test
	void anotherColumnCanBeChosenWhileAnErrorIsShown() throws Exception {
		host.run(host.action("Edit Column", host.node("PUB", "TABLE", "Customer", "Columns", "Balance")), Host.fill(wizard -> {
			// The blank name puts the page into its error state before another column is chosen.
			texts(wizard).get(0).setText("");
			Tree tree = Widgets.find(page(wizard).getControl(), Tree.class).get(0);
			Event select = new Event();
			// Chooses the second child of the tree's first root item. Its name and type, Name
			// CHARACTER, must replace the fields even while the error shows.
			select.item = tree.getItem(0).getItem(1);
			tree.setSelection((TreeItem) select.item);
			tree.notifyListeners(SWT.Selection, select);
			shown.add(texts(wizard).get(0).getText() + " " + Widgets.find(page(wizard).getControl(), Combo.class).get(0).getText());
		}, "Cancel"));
		assertEquals(List.of("Name CHARACTER"), shown);
	}

	@Test
	void editColumnSetsTheChangedAttributesAndRenamesIt() throws Exception {
		host.run(host.action("Edit Column", host.node("PUB", "TABLE", "Customer", "Columns", "Balance")), Host.fill(wizard -> {
			texts(wizard).get(0).setText("Owing");
			texts(wizard).get(5).setText("Owed");
		}, "&Finish"));
		// The label change is sent before the rename, so the ALTER still names the column Balance.
		assertEquals(List.of("ALTER TABLE PUB.\"Customer\" ALTER COLUMN \"Balance\"  SET PRO_LABEL 'Owed' ",
				"ALTER TABLE PUB.\"Customer\" RENAME COLUMN \"Balance\" TO \"Owing\""), host.sent());
		// After the rename the host's tree selection follows the column under its new name.
		assertEquals("[Owing]", Arrays.toString(host.tree.getStructuredSelection().toArray()));
		assertEquals(List.of("Owed", "  [DECIMAL ->,>>>,>>9.99]"), List.of(attributes("Customer", "Owing").get("Label"),
				attributes("Customer", "Owing").get("ColumnLabelExtension")));
	}

	@Test
	void dropColumnDropsTheSelectedColumns() throws Exception {
		host.run(host.action("Drop Column", host.node("PUB", "TABLE", "Customer", "Columns", "Balance"),
				host.node("PUB", "TABLE", "Customer", "Columns", "Comments")), Host.fill(this::keep, "OK"));
		// The confirmation joins the selected column names with commas, in selection order.
		assertEquals(List.of("Confirm Column Drop: Are you sure you want to drop the column(s) 'Balance,Comments'?"), shown);
		// One DROP COLUMN is sent per selected column, in the same order.
		assertEquals(List.of("ALTER TABLE PUB.\"Customer\" DROP COLUMN \"Balance\" ", "ALTER TABLE PUB.\"Customer\" DROP COLUMN \"Comments\" "),
				host.sent());
		assertEquals("[Cust-Num, Name, Sales-Rep]", Arrays.toString(host.node("PUB", "TABLE", "Customer", "Columns").getChildren()));
		// A TreeSet sorts the attribute keys so they compare with the sorted list of tree
		// children.
		assertEquals("[Cust-Num, Name, Sales-Rep]", new TreeSet(host.plugin.getColumnAttributes(host.session, "PUB", "Customer").keySet()).toString());
	}

	@Test
	void dropTableDropsTheSelectedTablesUnlessOneIsFrozen() throws Exception {
		// The selection includes the frozen Invoice, so the whole drop is refused and nothing is
		// sent.
		host.run(host.action("Drop Table", host.node("PUB", "TABLE", "Salesrep"), host.node("PUB", "TABLE", "Invoice")),
				Host.fill(this::keep, "OK"));
		assertEquals(List.of(), host.sent());
		host.run(host.action("Drop Table", host.node("PUB", "TABLE", "Salesrep")), Host.fill(this::keep, "OK"));
		// Each frozen table name in the refusal is followed by a comma, giving 'Invoice,'.
		assertEquals(List.of("Confirm Table Drop: Cannot drop tables as selected tables include frozen table(s)  'Invoice,'.",
				"Confirm Table Drop: Are you sure you want to drop the table(s) 'Salesrep'?"), shown);
		assertEquals(List.of("DROP TABLE PUB.\"Salesrep\""), host.sent());
		// The table node is gone from the TABLE folder, and the plug-in returns an empty attribute
		// map for the table.
		assertNull(((TableObjectTypeNode) host.node("PUB", "TABLE")).getTableNode("Salesrep"));
		assertEquals(Map.of(), host.plugin.getColumnAttributes(host.session, "PUB", "Salesrep"));
	}
}
