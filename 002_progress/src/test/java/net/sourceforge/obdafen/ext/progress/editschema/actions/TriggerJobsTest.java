/*
 * Tests the trigger jobs against the Customer table's 4GL triggers. Each test works on a copy of
 * ../stubs/workspace inside dir, which obdafen.workspace points to. Each test runs a host action,
 * answers the dialogs it opens with Host.fill lambdas (the trigger wizard, a new-file or
 * file-selection dialog, a message), and then checks the SQL sent, the files on disk and the
 * tree's nodes and details. crc asks the OpenEdge runtime for a file's CRC, so expected PRO_CRC
 * values are computed from the file as it is at assert time.
 */
package net.sourceforge.obdafen.ext.progress.editschema.actions;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardOpenOption;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import net.sourceforge.obdafen.dbviewer.model.IDbModel;
import net.sourceforge.obdafen.ext.progress.Host;
import net.sourceforge.obdafen.ext.progress.Widgets;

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
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import com.openedge.core.runtime.ProgressCommand;
import com.openedge.core.runtime.ProgressRuntime;

/**
 * The trigger jobs as the host runs them from the context menu of the TRIGGERS folder's nodes, with a copy of the
 * sample workspace (-Dobdafen.workspace): the OpenEdge project sports, whose PROPATH holds the sample trigger
 * procedures sports/delcust.p and sports/asgnrep.p.
 */
class TriggerJobsTest extends JobsTest {

	/** The folder of the trigger procedures in the copy of the workspace. */
	private Path sports;

	/** The title and message of each message dialog answered. */
	private final List<String> shown = new ArrayList<String>();

	@BeforeEach
	void workspace() throws Exception {
		// The copy's target is dir/workspace, which must not exist yet, because Files.copy fails
		// on an existing target.
		Path sample = Paths.get("../stubs/workspace"), workspace = dir.resolve("workspace");
		// Files.walk yields the root first and each folder before its contents, so copying a
		// folder creates it, empty, before its files are copied into it.
		try (Stream<Path> files = Files.walk(sample)) {
			// The cast of the method reference to Iterable lets a for loop run over the stream.
			for (Path file : (Iterable<Path>) files::iterator)
				Files.copy(file, workspace.resolve(sample.relativize(file).toString()));
		}
		System.setProperty("obdafen.workspace", workspace.toString());
		// This is the folder that 'sports/...' procedure names resolve to, e.g. 'sports/delcust.p'
		// is sports.resolve("delcust.p").
		sports = workspace.resolve("sports/sports");
	}

	private IDbModel trigger(String... path) {
		// Prefixes the path with PUB/TRIGGERS/4GL/Customer. trigger() is the Customer node itself,
		// and trigger("ASSIGN") is its ASSIGN child.
		return host.node(Stream.concat(Stream.of("PUB", "TRIGGERS", "4GL", "Customer"), Arrays.stream(path)).toArray(String[]::new));
	}

	private void keep(Shell message) {
		// Unlike the table tests, the label text is not trimmed, so the leading space of the Set
		// CRC message is kept.
		shown.add(message.getText() + ": " + Widgets.find(message, Label.class).stream().map(Label::getText).collect(Collectors.joining()));
	}

	/** Chooses the item in the n-th combo of the trigger page (table, column, event). */
	private static void choose(Shell wizard, int n, String item) {
		// Searches the whole wizard shell. n is 0 for table, 1 for column and 2 for event, and an
		// item missing from the combo leaves its choice unchanged.
		Combo combo = Widgets.find(wizard, Combo.class).get(n);
		combo.select(combo.indexOf(item));
		// select does not fire SWT.Selection, so listeners are notified by hand for the page to
		// react.
		combo.notifyListeners(SWT.Selection, new Event());
	}

	/** Selects the resource at that path in the tree of the trigger file selection dialog. */
	private static void pick(Shell dialog, String... path) {
		Tree tree = Widgets.find(dialog, Tree.class).get(0);
		TreeItem[] items = tree.getItems();
		for (String name : path) {
			// get() fails the test when no item at this level has the name.
			TreeItem item = Arrays.stream(items).filter(i -> i.getText().equals(name)).findFirst().get();
			Event expand = new Event();
			expand.item = item;
			// The Expand event makes the tree fill the item's children before they are read as the
			// next level.
			tree.notifyListeners(SWT.Expand, expand);
			tree.setSelection(item);
			items = item.getItems();
		}
	}

	/** The CRC the OpenEdge runtime computes for the file. */
	private static String crc(Path file) {
		ProgressCommand command = new ProgressCommand("getcrc", file.toString(), null);
		// runProgressCommand runs the getcrc command on the file; the result is read once it
		// returns.
		new ProgressRuntime().runProgressCommand(command);
		return command.getResult();
	}

	/** The text the editor window of that title shows. */
	private static String editor(String title) {
		// Matches the title exactly, so the window of wrcust.p and that of asgnrep.p are told
		// apart.
		Shell editor = Arrays.stream(Display.getDefault().getShells()).filter(s -> s.getText().equals(title)).findFirst().get();
		return Widgets.find(editor, Text.class).get(0).getText();
	}

	@Test
	void createTriggerWritesANewTriggerFileAndCreatesTheTableTriggerWithItsCrc() throws Exception {
		host.run(host.action("Create Trigger", trigger()), Host.fill(wizard -> {
			choose(wizard, 2, "WRITE");
			click(button(wizard, "Create new trigger file", SWT.RADIO), true);
			click(button(wizard, "Browse", SWT.PUSH), true);
			click(button(wizard, "Check CRC", SWT.CHECK), true);
		}, "&Finish"), Host.fill(newFile -> type(newFile, "sports/sports", "wrcust.p"), "&Finish"));
		String source = new String(Files.readAllBytes(sports.resolve("wrcust.p")));
		// The written file must declare itself a WRITE trigger of Customer, and the editor must
		// show the same text.
		assertTrue(source.contains("TRIGGER PROCEDURE FOR WRITE OF Customer."), source);
		assertEquals(source, editor("wrcust.p"));
		assertEquals(List.of("CREATE PRO_CLIENT_FILE_TRIGGER ON PUB.\"Customer\" FOR PRO_WRITE PRO_PROCNAME 'sports/wrcust.p' "
				+ "PRO_OVERRIDEABLE 'n' PRO_CRC " + crc(sports.resolve("wrcust.p"))), host.sent());
		// The new trigger's details carry the procedure name relative to the PROPATH and the CRC
		// of the file as written.
		assertEquals("[Table|Customer, Event|WRITE, Procedure|sports/wrcust.p, Overridable|No, CRC|" + crc(sports.resolve("wrcust.p")) + "]",
				details(trigger("WRITE(sports/wrcust.p)")).toString());
	}

	@Test
	void createTriggerAttachesAnExistingFileAsAColumnTrigger() throws Exception {
		host.run(host.action("Create Trigger", host.node("PUB", "TRIGGERS", "4GL")), Host.fill(wizard -> {
			choose(wizard, 0, "Customer");
			click(button(wizard, "Column Trigger", SWT.CHECK), true);
			click(button(wizard, "Attach existing trigger", SWT.RADIO), true);
			click(button(wizard, "Browse", SWT.PUSH), true);
			// Override maps to PRO_OVERRIDEABLE 'y'. No column is chosen, and the statement names
			// Balance.
			click(button(wizard, "Override", SWT.CHECK), true);
		}, "&Finish"), Host.fill(files -> pick(files, "sports", "sports", "asgnrep.p"), "OK"));
		assertEquals(List.of("CREATE PRO_CLIENT_FIELD_TRIGGER ON PUB.\"Customer\" ( \"Balance\") FOR PRO_ASSIGN "
				+ "PRO_PROCNAME 'sports/asgnrep.p' PRO_OVERRIDEABLE 'y' "), host.sent());
		// ASSIGN now lists the new Balance trigger beside the Sales-Rep trigger it already had.
		assertEquals("[Balance(sports/asgnrep.p), Sales-Rep(sports/asgnrep.p)]", Arrays.toString(trigger("ASSIGN").getChildren()));
	}

	@Test
	void aFolderChosenAsTheExistingTriggerFileIsNotTaken() throws Exception {
		host.run(host.action("Create Trigger", trigger()), Host.fill(wizard -> {
			choose(wizard, 2, "WRITE");
			click(button(wizard, "Attach existing trigger", SWT.RADIO), true);
			click(button(wizard, "Browse", SWT.PUSH), true);
			// Picking a folder leaves no file attached. The wizard's texts, joined, still show the
			// prompt to browse.
			shown.add(Widgets.find(wizard, Text.class).stream().map(Text::getText).collect(Collectors.joining()));
		}, "Cancel"), Host.fill(files -> pick(files, "sports", "sports"), "OK"));
		assertEquals(List.of(" Please click browse button to attach an existing trigger file or create new trigger file."), shown);
	}

	@Test
	void anEventTheTableHasATriggerForIsRefused() throws Exception {
		host.run(host.action("Create Trigger", trigger()), Host.fill(wizard -> {
			// Customer already has a DELETE trigger, so choosing that event sets the error and
			// disables both Browse and Finish.
			choose(wizard, 2, "DELETE");
			assertEquals("This trigger already exists on the table.", ((WizardDialog) wizard.getData()).getCurrentPage().getErrorMessage());
			assertFalse(button(wizard, "Browse", SWT.PUSH).isEnabled());
			assertFalse(button(wizard, "&Finish", SWT.PUSH).isEnabled());
		}, "Cancel"));
		assertEquals(List.of(), host.sent());
	}

	@Test
	void editTriggerMakesTheColumnTriggerCheckTheCrcOfItsFile() throws Exception {
		host.run(host.action("Edit Trigger", trigger("ASSIGN", "Sales-Rep(sports/asgnrep.p)")),
				Host.fill(wizard -> click(button(wizard, "Check CRC", SWT.CHECK), true), "&Finish"));
		assertEquals(List.of("ALTER PRO_CLIENT_FIELD_TRIGGER ON PUB.\"Customer\" ( \"Sales-Rep\") FOR PRO_ASSIGN "
				+ "PRO_PROCNAME 'sports/asgnrep.p' PRO_OVERRIDEABLE 'y' PRO_CRC " + crc(sports.resolve("asgnrep.p"))), host.sent());
		// After the edit with Check CRC, the Set CRC action is enabled for the trigger.
		assertTrue(host.action("Set CRC", trigger("ASSIGN", "Sales-Rep(sports/asgnrep.p)")).isEnabled());
	}

	@Test
	void aTriggerFileTheRuntimeCannotCompileKeepsTheWizardOpen() throws Exception {
		// a file the runtime cannot read, even as root: reading /proc/self/mem at offset 0 fails
		Files.createSymbolicLink(sports.resolve("broken.p"), Paths.get("/proc/self/mem"));
		host.run(host.action("Edit Trigger", trigger("DELETE(sports/delcust.p)")), Host.fill(wizard -> {
			click(button(wizard, "Browse", SWT.PUSH), true);
			// Finish is pressed inside the wizard, so the CRC error opens a message dialog while
			// the wizard stays open, to be left with Cancel.
			click(button(wizard, "&Finish", SWT.PUSH), true);
		}, "Cancel"), Host.fill(files -> pick(files, "sports", "sports", "broken.p"), "OK"), Host.fill(this::keep, "OK"));
		assertEquals(List.of("Fetching CRC: Error compiling trigger file broken.p\nERROR cannot read " + sports.resolve("broken.p")),
				shown);
		assertEquals(List.of(), host.sent());
	}

	@Test
	void aTriggerFileNotInThePropathIsNotEdited() throws Exception {
		// With delcust.p deleted, the job stops at a message dialog, and no wizard opens.
		Files.delete(sports.resolve("delcust.p"));
		host.run(host.action("Edit Trigger", trigger("DELETE(sports/delcust.p)")), Host.fill(this::keep, "OK"));
		assertEquals(List.of("Modify Trigger: The trigger file sports/delcust.p is not present in propath."), shown);
	}

	@Test
	void openTriggerShowsTheTriggerFileInTheEditor() throws Exception {
		// Runs with no dialog answers, since opening the file in the editor asks nothing.
		host.run(host.action("Open in Editor", trigger("ASSIGN", "Sales-Rep(sports/asgnrep.p)")));
		assertEquals(new String(Files.readAllBytes(sports.resolve("asgnrep.p"))), editor("asgnrep.p"));
	}

	@Test
	void setCrcAltersTheTriggerWithTheCrcOfItsFile() throws Exception {
		// Appending changes the file's content, and PRO_CRC is expected to be the CRC of the
		// changed file.
		Files.write(sports.resolve("delcust.p"), "/* changed */".getBytes(), StandardOpenOption.APPEND);
		host.run(host.action("Set CRC", trigger("DELETE(sports/delcust.p)")), Host.fill(this::keep, "OK"));
		assertEquals(List.of("ALTER PRO_CLIENT_FILE_TRIGGER ON PUB.\"Customer\" FOR PRO_DELETE PRO_OVERRIDEABLE 'n' PRO_CRC "
				+ crc(sports.resolve("delcust.p"))), host.sent());
		assertEquals(List.of(" Set CRC : CRC value has been succesfully updated for trigger 'sports/delcust.p'"), shown);
		// The refresh re-reads the triggers, so the details show the CRC just set.
		host.run(host.action("Refresh Triggers", host.node("PUB", "TRIGGERS")));
		assertEquals("[Table|Customer, Event|DELETE, Procedure|sports/delcust.p, Overridable|No, CRC|" + crc(sports.resolve("delcust.p")) + "]",
				details(trigger("DELETE(sports/delcust.p)")).toString());
	}

	@Test
	void dropTriggerDropsTheSelectedTableAndColumnTriggersAndKeepsTheirFiles() throws Exception {
		host.run(host.action("Drop Trigger", trigger("DELETE(sports/delcust.p)"), trigger("ASSIGN", "Sales-Rep(sports/asgnrep.p)")),
				Host.fill(this::keep, "OK"));
		assertEquals(List.of("Confirm Trigger Drop: Are you sure you want to drop the trigger(s) 'DELETE(sports/delcust.p)',"
				+ "'Sales-Rep(sports/asgnrep.p)' ?"), shown);
		assertEquals(List.of("DROP PRO_CLIENT_FILE_TRIGGER ON PUB.\"Customer\" FOR PRO_DELETE",
				"DROP PRO_CLIENT_FIELD_TRIGGER ON PUB.\"Customer\" (\"Sales-Rep\")  FOR PRO_ASSIGN"), host.sent());
		// Dropping triggers leaves both procedure files on disk.
		assertTrue(Files.exists(sports.resolve("delcust.p")) && Files.exists(sports.resolve("asgnrep.p")));
		// After both triggers are dropped, the 4GL folder has no children, not even a Customer
		// node.
		assertEquals("[]", Arrays.toString(host.node("PUB", "TRIGGERS", "4GL").getChildren()));
	}
}
