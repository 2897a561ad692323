/*
 * Each test builds a fresh Host on the "sports" database in its own temporary directory and checks
 * ProgressPlugin's hooks through it. Some tests call plug-in methods directly with the session and
 * read back the maps they return. Others drive widgets, either in a dialog built by hand or
 * through Host.run with Answers that fill in and close the dialogs an action opens. The trigger
 * test writes to the catalog straight through the session's connection, so the tree only changes
 * if the plug-in reads the catalog again.
 */
package net.sourceforge.obdafen.ext.progress;

import static net.sourceforge.obdafen.ext.progress.Host.fill;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;

import net.sourceforge.obdafen.dbviewer.DetailManager;
import net.sourceforge.obdafen.dbviewer.model.IDbModel;
import net.sourceforge.obdafen.dialogs.CreateAliasDlg;
import net.sourceforge.obdafen.plugin.ObdaFenPlugin;
import net.sourceforge.obdafen.sessiontree.model.SessionTreeNode;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.Text;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The hooks the host calls on ProgressPlugin (its alias dialog, detail pane, tree labels, context menu and connection
 * actions), for the sample database of the OpenEdge SQL stand-in, as the DBA sysprogress.
 */
class ProgressPluginTest {

	@TempDir
	Path dir;

	private Host host;

	private ProgressPlugin plugin;

	private SessionTreeNode session;

	private Shell shell;

	@BeforeEach
	void open() throws Exception {
		host = new Host(dir, "sports");
		// Host loads ProgressPlugin when no session plug-in is registered, so index 0 is the same
		// plug-in Host.plugin holds.
		plugin = (ProgressPlugin) ObdaFenPlugin.getDefault().pluginManager.getSessionPlugins()[0];
		session = host.session;
		// This is Host's own shell, which becomes the parent of the alias dialog built below.
		shell = host.tree.getTree().getShell();
	}

	@AfterEach
	void close() throws Exception {
		host.close();
	}

	/**
	 * Takes the first button labelled "OK" in tree order. get() throws NoSuchElementException if
	 * the dialog has no such button.
	 */
	private static Button ok(Shell dialog) {
		return Widgets.find(dialog, Button.class).stream().filter(b -> b.getText().equals("OK")).findFirst().get();
	}

	@Test
	void connectionProfileReadsTheURLBackAndBuildsItFromTheFields() {
		CreateAliasDlg dialog = new CreateAliasDlg(shell, "Edit", "sports",
				"jdbc:datadirect:openedge://dbhost:-1;databaseName=sports;serviceName=sportsdb;defaultSchema=PUB", "sysprogress");
		// Without this, open would run the event loop until the dialog closed, and the test could
		// not reach its widgets on this thread.
		dialog.setBlockOnOpen(false);
		dialog.open();
		// name, URL, then the plug-in's host, port or service, database, parameters
		List<Text> texts = Widgets.find(dialog.getShell(), Text.class);
		// These indexes follow the tree order that Widgets.find returns: the name field first,
		// then the URL, then the plug-in's fields. Reordering the dialog's controls shifts every
		// index here.
		Text url = texts.get(1), hostName = texts.get(2), service = texts.get(3), database = texts.get(4), params = texts.get(5);
		List<Button> radios = Widgets.find(dialog.getShell(), Button.class).stream().filter(b -> (b.getStyle() & SWT.RADIO) != 0).toList();
		// The URL's "-1" port together with serviceName yields the service "sportsdb". The
		// leftover defaultSchema parameter comes back with a trailing semicolon.
		assertEquals(List.of("dbhost", "sportsdb", "sports", "defaultSchema=PUB;"),
				List.of(hostName.getText(), service.getText(), database.getText(), params.getText()));
		assertTrue(radios.get(0).getSelection()); // Service

		// setSelection fires no event, so the test notifies Selection itself so that the dialog
		// treats the field as a port. After "5555" is typed, the URL uses it as the port and
		// serviceName drops out.
		radios.get(0).setSelection(false);
		radios.get(1).setSelection(true);
		radios.get(1).notifyListeners(SWT.Selection, new Event());
		service.setText("5555");
		assertEquals("jdbc:datadirect:openedge://dbhost:5555;databaseName=sports;defaultSchema=PUB;", url.getText());

		// an empty database name goes into the URL as it is, and the dialog lets it through
		database.setText("");
		assertEquals("jdbc:datadirect:openedge://dbhost:5555;databaseName=;defaultSchema=PUB;", url.getText());
		assertTrue(ok(dialog.getShell()).isEnabled());

		params.setText("defaultSchema");
		// A parameter with no "=" is refused: the dialog shows this message and disables OK.
		assertEquals("Parameter value must be in the form '<param> = <value>' semi-colon delimited.", dialog.getErrorMessage());
		assertFalse(ok(dialog.getShell()).isEnabled());
		dialog.close();
	}

	@Test
	void dbDetailsShowsTheDatabase() {
		DetailManager detailManager = host.detailManager;
		// Widgets.rows joins each row as name|value, and the whole list is compared as one string.
		detailManager.show(host.node("PUB", "DB DETAILS"));
		assertEquals("[Additional Details|OpenEdge SQL stand-in, Code Page|UTF-8, Collation|ICU-UCA, Database Name|sports, "
				+ "Description|Sports sample database, Large Keys Enabled|false, Large Sequences Enabled|true, Multi-tenant|false, "
				+ "Partitioned|false, Type|PROGRESS]",
				Widgets.rows(Widgets.find(detailManager.getComposite(), Table.class).get(0)).toString());
	}

	@Test
	void givesTheHostColumnAndIndexAttributes() {
		// The raw map is keyed by column name. The TreeSet sorts the keys so the assertion does
		// not depend on the map's order.
		Map columns = plugin.getColumnAttributes(session, "PUB", "Customer");
		assertEquals("[Balance, Comments, Cust-Num, Name, Sales-Rep]", new TreeSet(columns.keySet()).toString());
		Map salesRep = (Map) columns.get("Sales-Rep");
		// ColumnLabelExtension holds the data type and format, led by two spaces.
		assertEquals(List.of("  [CHARACTER x(4)]", "Rep", "40"),
				List.of(salesRep.get("ColumnLabelExtension"), salesRep.get("Col-Label"), salesRep.get("Order")));

		Map indexes = plugin.getIndexAttributes(session, "PUB", "Invoice");
		assertEquals(Map.of("Desc", "Invoices of a customer, newest first", "Primary", "false", "Active", "true", "Unique", "false",
				"WordIDX", "false"), indexes.get("Inv-Cust-Num"));
		// Invoice-Num is both primary and unique, unlike Inv-Cust-Num above.
		assertEquals(List.of("true", "true"), List.of(((Map) indexes.get("Invoice-Num")).get("Primary"), ((Map) indexes.get("Invoice-Num")).get("Unique")));
	}

	@Test
	void tellsWhichTablesAndSequencesAreMultiTenant() throws Exception {
		// This second session shares the directory but not the Host, so the test closes it itself.
		// The last check asks the sports session about the same table name, and it answers false
		// there.
		SessionTreeNode multiTenant = StandinSession.open(dir, "sportsmt");
		assertEquals(List.of(true, false, true, false),
				List.of(plugin.isNodeMT(multiTenant, "Invoice", "TABLE"), plugin.isNodeMT(multiTenant, "Customer", "TABLE"),
						plugin.isNodeMT(multiTenant, "NextInvNum", "SEQUENCE"), plugin.isNodeMT(session, "Invoice", "TABLE")));
		multiTenant.close();
	}

	@Test
	void refreshTriggersReadsTheTriggersAgain() throws Exception {
		IDbModel triggers = host.node("PUB", "TRIGGERS");
		// The first child of TRIGGERS lists the tables that have triggers; before the insert that
		// is only Customer.
		assertEquals("[Customer]", Arrays.toString(((IDbModel) triggers.getChildren()[0]).getChildren()));
		try (Statement st = session.getConnection().createStatement()) {
			// The row goes in behind the plug-in's back, so Invoice appears only if Refresh
			// Triggers reads the catalog again.
			st.execute("INSERT INTO PUB.\"_File-Trig\" VALUES (103, 'WRITE', 'sports/wrinv.p', FALSE, NULL)");
		}
		// No answers are given, so the action is expected to open no dialog.
		host.run(host.action("Refresh Triggers", triggers));
		assertEquals("[Customer, Invoice]", Arrays.toString(((IDbModel) triggers.getChildren()[0]).getChildren()));
	}

	@Test
	void createDBRefusesANameOverElevenCharacters() throws Exception {
		List<Boolean> ok = new ArrayList<Boolean>();
		// Connection action 0 is the create-database action, and its first text field takes the
		// database path. "salesarchive" has twelve characters.
		host.run(plugin.getConnectionActions()[0], fill(dialog -> {
			Widgets.find(dialog, Text.class).get(0).setText(dir.resolve("salesarchive").toString());
			// The state is recorded inside the answer, because the dialog is closed by the time
			// run returns. A list is used because the lambda can only capture an effectively final
			// variable.
			ok.add(ok(dialog).isEnabled());
		}, "Cancel"));
		assertEquals(List.of(false), ok);
	}

	@Test
	void createDBMakesADatabaseTheStandinThenOpens() throws Exception {
		Display display = Display.getDefault();
		boolean[] done = new boolean[1];
		// the native "has been successfully created" box: Enter closes it
		Runnable enter = new Runnable() {
			public void run() {
				for (int type : new int[] { SWT.KeyDown, SWT.KeyUp }) {
					Event key = new Event();
					key.type = type;
					key.keyCode = key.character = SWT.CR;
					display.post(key);
				}
				if (!done[0])
					display.timerExec(300, this);
			}
		};
		host.run(plugin.getConnectionActions()[0], fill(dialog -> {
			Widgets.find(dialog, Text.class).get(0).setText(dir.resolve("newdb").toString()); // start with: an EMPTY database
			// The Enter timer starts only while the create dialog is being answered, just before
			// OK is pressed and the box can appear.
			display.timerExec(300, enter);
		}, "OK"));
		done[0] = true;
		// The new database exists as the file newdb.db in the test directory.
		assertTrue(Files.exists(dir.resolve("newdb.db")));
		// A second Host opens the new database to check that it starts empty: its SEQUENCES folder
		// has no children.
		Host created = new Host(dir, "newdb");
		assertEquals(0, created.node("PUB", "SEQUENCES").getChildren().length);
		created.close();
	}
}
