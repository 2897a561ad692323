package net.sourceforge.obdafen.ext.progress.editschema.actions;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.Consumer;
import java.util.jar.JarEntry;
import java.util.jar.JarOutputStream;
import java.util.stream.Collectors;

import net.sourceforge.obdafen.dbviewer.DetailManager;
import net.sourceforge.obdafen.dbviewer.model.IDbModel;
import net.sourceforge.obdafen.dbviewer.model.SchemaNode;
import net.sourceforge.obdafen.dbviewer.model.TableNode;
import net.sourceforge.obdafen.dbviewer.model.TableObjectTypeNode;
import net.sourceforge.obdafen.ext.progress.ProgressPlugin;
import net.sourceforge.obdafen.ext.progress.StandinSession;
import net.sourceforge.obdafen.ext.progress.Widgets;
import net.sourceforge.obdafen.plugin.ObdaFenPlugin;
import net.sourceforge.obdafen.plugin.views.DBView;
import net.sourceforge.obdafen.sessiontree.model.SessionTreeNode;

import org.eclipse.jface.action.IAction;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.jface.window.Window;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.PlatformUI;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The table and column jobs as the host runs them on the sample database of the OpenEdge SQL stand-in, as the DBA
 * sysprogress: the plug-in's context-menu action of a node of the host's tree, its wizard or message answered on the
 * workbench's shell; what the job sends is read back from the stand-in's statement log.
 */
class TableJobsTest {

	@TempDir
	Path dir;

	private SessionTreeNode session;

	private Shell shell;

	private TreeViewer tree;

	/** What the dialogs showed while the tests answered them. */
	private final List<String> shown = new ArrayList<String>();

	@BeforeEach
	void open() throws Exception {
		if (ObdaFenPlugin.getDefault().pluginManager.getSessionPlugins().length == 0)
			ObdaFenPlugin.getDefault().pluginManager.loadPlugin(ProgressPlugin.class.getName());
		session = StandinSession.open(dir, "sports");
		// the plug-in's jar in the host's install folder: the LOB widgets read their code pages and collations from it
		Files.createDirectories(dir.resolve("plugins"));
		try (JarOutputStream jar = new JarOutputStream(Files.newOutputStream(dir.resolve("plugins/openedge_ext.jar")))) {
			jar.putNextEntry(new JarEntry("codepage-collation.xml"));
			jar.write(getClass().getResourceAsStream("/codepage-collation.xml").readAllBytes());
		}
		System.setProperty("obdafen.home", dir.toString());
		shell = new Shell(Display.getDefault());
		PlatformUI.setShell(shell);
		// the host's DB view: the session's tree over its model, refreshed by the jobs through RefreshUtil
		tree = new TreeViewer(shell);
		tree.setContentProvider(new ITreeContentProvider() {
			public Object[] getElements(Object input) {
				return ((IDbModel) input).getChildren();
			}

			public Object[] getChildren(Object node) {
				return ((IDbModel) node).getChildren();
			}

			public Object getParent(Object node) {
				return ((IDbModel) node).getParent();
			}

			public boolean hasChildren(Object node) {
				return ((IDbModel) node).getChildren() != null;
			}
		});
		tree.setInput(session.dbModel);
		new DBView().addSession(session, tree, new DetailManager(shell, session));
	}

	@AfterEach
	void close() throws Exception {
		shell.dispose();
		session.close();
		System.clearProperty("obdafen.home");
		ObdaFenPlugin.getDefault().getPreferenceStore().setToDefault("edit_schema_commit");
		ObdaFenPlugin.getDefault().getPreferenceStore().setToDefault("edit_schema_open_script");
	}

	/** The TABLE folder of schema PUB. */
	private TableObjectTypeNode tables() {
		for (Object schema : session.dbModel.getSchemas())
			if (schema.toString().equals("PUB"))
				for (Object node : ((SchemaNode) schema).getChildren())
					if (node.toString().equals("TABLE"))
						return (TableObjectTypeNode) node;
		throw new AssertionError("PUB TABLE");
	}

	/** The children of the table's Columns folder. */
	private Object[] columns(String table) {
		return ((IDbModel) tables().getTableNode(table).getChildren()[0]).getChildren();
	}

	/** Runs the action of that text the plug-in gives for node's context menu, selected being selected in the tree. */
	private void run(Object node, String text, Object[] selected, Consumer<Window> answer) {
		tree.setSelection(new StructuredSelection(selected));
		ProgressPlugin plugin = (ProgressPlugin) ObdaFenPlugin.getDefault().pluginManager.getSessionPlugins()[0];
		IAction[] actions = node instanceof TableNode || node instanceof TableObjectTypeNode ? plugin.getAddedActions(session, (IDbModel) node, tree)
				: plugin.getTypeActionsAdded(session, (IDbModel) node, tree);
		IAction action = Arrays.stream(actions).filter(a -> a.getText().equals(text)).findFirst().get();
		// the dialog the action opens is answered once its event loop runs; on a failure it is closed
		Throwable[] failure = new Throwable[1];
		Display.getDefault().asyncExec(() -> {
			Window dialog = Arrays.stream(Display.getDefault().getShells()).filter(s -> s.getData() instanceof Window && s.isVisible())
					.map(s -> (Window) s.getData()).findFirst().get();
			try {
				answer.accept(dialog);
			} catch (Throwable t) {
				failure[0] = t;
				dialog.close();
			}
		});
		action.run();
		if (failure[0] != null)
			throw new AssertionError(failure[0]);
	}

	/** Presses the dialog's button of that text, which must be enabled. */
	private static void press(Window dialog, String button) {
		Widgets.find(dialog.getShell(), Button.class).stream().filter(b -> b.getText().equals(button) && b.isEnabled()).findFirst()
				.orElseThrow(() -> new AssertionError(button + " not enabled")).notifyListeners(SWT.Selection, new Event());
	}

	/** Answers a message dialog: keeps its title and message, presses OK. */
	private void ok(Window dialog) {
		shown.add(dialog.getShell().getText() + ": " + Widgets.find(dialog.getShell(), Label.class).stream().map(Label::getText)
				.collect(Collectors.joining()).trim());
		press(dialog, "OK");
	}

	private static List<Text> texts(Window wizard) {
		return Widgets.find(((WizardDialog) wizard).getCurrentPage().getControl(), Text.class);
	}

	private static String error(Window wizard) {
		return ((WizardDialog) wizard).getCurrentPage().getErrorMessage();
	}

	private static void select(Window wizard, int combo, String item) {
		Combo c = Widgets.find(((WizardDialog) wizard).getCurrentPage().getControl(), Combo.class).get(combo);
		c.select(Arrays.asList(c.getItems()).indexOf(item));
		c.notifyListeners(SWT.Selection, new Event());
	}

	/** The statements other than queries the stand-in has received. */
	private List<String> sent() throws Exception {
		return Files.readAllLines(dir.resolve("statements.log")).stream().filter(s -> !s.trim().toUpperCase().startsWith("SELECT"))
				.collect(Collectors.toList());
	}

	private String[] selectedInTree() {
		return Arrays.stream(((IStructuredSelection) tree.getSelection()).toArray()).map(String::valueOf).toArray(String[]::new);
	}

	@Test
	void addTableCreatesItWithItsColumnsAndNewIndexes() throws Exception {
		run(tables(), "Add Table", new Object[] { tables() }, wizard -> {
			texts(wizard).get(0).setText("Customer");
			shown.add(error(wizard));
			texts(wizard).get(0).setText("Item");
			texts(wizard).get(1).setText("item");
			select(wizard, 0, "Data Area");
			press(wizard, "&Next >");
			texts(wizard).get(0).setText("");
			shown.add(error(wizard));
			texts(wizard).get(0).setText("Item-Num");
			select(wizard, 0, "INTEGER");
			press(wizard, "&Next >");
			// the new index New_Index (primary, active) gets the first field
			org.eclipse.swt.widgets.List fields = Widgets.find(((WizardDialog) wizard).getCurrentPage().getControl(),
					org.eclipse.swt.widgets.List.class).get(0);
			fields.select(0);
			fields.notifyListeners(SWT.DefaultSelection, new Event());
			press(wizard, "&Finish");
		});
		assertEquals(List.of("The 'Table Name' entered already exists in this database.\n Please enter another name",
				"Please enter a value for the 'Column Name'.\n It may not be left blank or unknown."), shown);
		assertEquals(List.of("CREATE TABLE PUB.\"Item\"( \"Item-Num\" INTEGER DEFAULT '0' PRO_ORDER 10 PRO_FORMAT '->>,>>9'  ) "
				+ "AREA \"Data Area\" PRO_HIDDEN 'N' PRO_DUMP_NAME 'item' ",
				"GRANT ALL ON PUB.\"Item\" TO PUBLIC",
				"CREATE INDEX \"New_Index\" ON PUB.\"Item\" (\"Item-Num\" ASC) AREA  \"Schema Area\" PRO_DESCRIPTION '' PRO_ACTIVE 'y'",
				"ALTER TABLE PUB.\"Item\" SET PRO_DEFAULT_INDEX \"New_Index\""), sent());
	}

	@Test
	void addTableNotExecutedOnCompletionOnlyShowsTheScript() throws Exception {
		IPreferenceStore preferences = ObdaFenPlugin.getDefault().getPreferenceStore();
		preferences.setValue("edit_schema_commit", false);
		preferences.setValue("edit_schema_open_script", true);
		run(tables(), "Add Table", new Object[] { tables() }, wizard -> {
			texts(wizard).get(0).setText("Item");
			texts(wizard).get(1).setText("item");
			press(wizard, "&Next >");
			press(wizard, "&Finish");
		});
		assertEquals(List.of(), sent());
		Shell editor = Arrays.stream(shell.getShells()).filter(s -> s.getText().equals("SQL Editor (1).sql")).findFirst().get();
		assertEquals("CREATE TABLE PUB.\"Item\"( \n\"New_Column\" VARCHAR (20) DEFAULT '' PRO_ORDER 10 PRO_CASE_SENSITIVE 'N' "
				+ "PRO_FORMAT 'x(8)'  ) \nPRO_HIDDEN 'N' PRO_DUMP_NAME 'item' ;\nGRANT ALL ON PUB.\"Item\" TO PUBLIC",
				Widgets.find(editor, Text.class).get(0).getText());
	}

	@Test
	void editTableSetsTheChangedProperties() throws Exception {
		TableNode customer = tables().getTableNode("Customer");
		run(customer, "Edit Table", new Object[] { customer }, wizard -> {
			texts(wizard).get(2).setText("Client");
			texts(wizard).get(4).setText("Who's buying");
			press(wizard, "&Finish");
		});
		assertEquals(List.of("ALTER TABLE PUB.\"Customer\" SET PRO_LABEL 'Client'",
				"ALTER TABLE PUB.\"Customer\" SET PRO_DESCRIPTION 'Who''s buying'", "GRANT ALL ON PUB.\"Customer\" TO PUBLIC"), sent());
	}

	@Test
	void aFrozenTableIsNotEdited() throws Exception {
		TableNode invoice = tables().getTableNode("Invoice");
		run(invoice, "Edit Table", new Object[] { invoice }, this::ok);
		assertEquals(List.of("Table frozen check: The table is frozen and cannot be modified.\n You must use the Data Administration "
				+ "tool to unfreeze this table."), shown);
		assertEquals(List.of(), sent());
	}

	@Test
	void addColumnAltersTheTable() throws Exception {
		IDbModel folder = (IDbModel) tables().getTableNode("Salesrep").getChildren()[0];
		run(folder, "Add Column", new Object[] { folder }, wizard -> {
			texts(wizard).get(0).setText("Phone");
			press(wizard, "&Finish");
		});
		assertEquals(List.of("ALTER TABLE PUB.\"Salesrep\" ADD COLUMN ( \"Phone\" VARCHAR (20) DEFAULT '' PRO_ORDER 40  "
				+ "PRO_CASE_SENSITIVE 'N' PRO_FORMAT 'x(8)'  ) "), sent());
	}

	@Test
	void editColumnSetsTheChangedAttributesAndRenamesIt() throws Exception {
		Object balance = columns("Customer")[2];
		run(balance, "Edit Column", new Object[] { balance }, wizard -> {
			texts(wizard).get(0).setText("Owing");
			texts(wizard).get(5).setText("Owed");
			press(wizard, "&Finish");
		});
		assertEquals(List.of("ALTER TABLE PUB.\"Customer\" ALTER COLUMN \"Balance\"  SET PRO_LABEL 'Owed' ",
				"ALTER TABLE PUB.\"Customer\" RENAME COLUMN \"Balance\" TO \"Owing\""), sent());
		assertEquals(List.of("Owing"), List.of(selectedInTree()));
	}

	@Test
	void dropColumnDropsTheSelectedColumns() throws Exception {
		Object[] columns = columns("Customer");
		run(columns[2], "Drop Column", new Object[] { columns[2], columns[4] }, this::ok);
		assertEquals(List.of("Confirm Column Drop: Are you sure you want to drop the column(s) 'Balance,Comments'?"), shown);
		assertEquals(List.of("ALTER TABLE PUB.\"Customer\" DROP COLUMN \"Balance\" ", "ALTER TABLE PUB.\"Customer\" DROP COLUMN \"Comments\" "),
				sent());
		assertEquals("[Cust-Num, Name, Sales-Rep]", Arrays.toString(((IDbModel) tree.getStructuredSelection().getFirstElement()).getChildren()));
	}

	@Test
	void dropTableDropsTheSelectedTablesUnlessOneIsFrozen() throws Exception {
		TableNode salesrep = tables().getTableNode("Salesrep");
		run(salesrep, "Drop Table", new Object[] { salesrep, tables().getTableNode("Invoice") }, this::ok);
		assertEquals(List.of(), sent());
		run(salesrep, "Drop Table", new Object[] { salesrep }, this::ok);
		assertEquals(List.of("Confirm Table Drop: Cannot drop tables as selected tables include frozen table(s)  'Invoice,'.",
				"Confirm Table Drop: Are you sure you want to drop the table(s) 'Salesrep'?"), shown);
		assertEquals(List.of("DROP TABLE PUB.\"Salesrep\""), sent());
		assertNull(tables().getTableNode("Salesrep"));
	}
}
