package net.sourceforge.obdafen.ext.progress.editschema.actions;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assertions.fail;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Deque;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.function.Consumer;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import net.sourceforge.obdafen.dbviewer.DetailManager;
import net.sourceforge.obdafen.dbviewer.model.IDbModel;
import net.sourceforge.obdafen.dbviewer.model.SchemaNode;
import net.sourceforge.obdafen.ext.progress.ProgressPlugin;
import net.sourceforge.obdafen.ext.progress.StandinSession;
import net.sourceforge.obdafen.ext.progress.Widgets;
import net.sourceforge.obdafen.ext.progress.viewschema.triggers.TriggerNode4GL;
import net.sourceforge.obdafen.ext.progress.viewschema.triggers.TriggerNodeRoot;
import net.sourceforge.obdafen.ext.progress.viewschema.triggers.TriggerNodeTable;
import net.sourceforge.obdafen.plugin.ObdaFenPlugin;
import net.sourceforge.obdafen.plugin.views.DBView;
import net.sourceforge.obdafen.sessiontree.model.SessionTreeNode;

import org.eclipse.jface.action.IAction;
import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.swt.widgets.TreeItem;
import org.eclipse.ui.PlatformUI;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.openedge.core.runtime.ProgressCommand;
import com.openedge.core.runtime.ProgressRuntime;

/**
 * The trigger jobs, each run from the action the plug-in hands out on the nodes of the TRIGGERS folder, as the DBA
 * sysprogress on the sample database of the OpenEdge SQL stand-in, with a copy of the sample workspace (project
 * sports); what they send is read back from the stand-in's statement log, what they write from the workspace.
 */
class TriggerActionsTest {

	@TempDir
	Path dir;

	private SessionTreeNode session;

	private Shell shell;

	private TreeViewer tv;

	private Path sports;

	private TriggerNodeTable customer;

	/** The dialogs closed with OK, each its title and message. */
	private final List<String> messages = new ArrayList<String>();

	private boolean answering = true;

	/** What went wrong in an answer (its dialog is then closed). */
	private Throwable failure;

	@BeforeEach
	void open() throws Exception {
		if (ObdaFenPlugin.getDefault().pluginManager.getSessionPlugins().length == 0)
			ObdaFenPlugin.getDefault().pluginManager.loadPlugin(ProgressPlugin.class.getName());
		session = StandinSession.open(dir, "sports");
		Path sample = Paths.get("../stubs/workspace"), workspace = dir.resolve("workspace");
		try (Stream<Path> files = Files.walk(sample)) {
			for (Path file : (Iterable<Path>) files::iterator)
				Files.copy(file, workspace.resolve(sample.relativize(file).toString()));
		}
		System.setProperty("obdafen.workspace", workspace.toString());
		sports = workspace.resolve("sports/sports");
		shell = new Shell(Display.getDefault());
		PlatformUI.setShell(shell);
		tv = new TreeViewer(shell, SWT.MULTI);
		tv.setContentProvider(new ITreeContentProvider() {
			public Object[] getElements(Object node) {
				return getChildren(node);
			}

			public Object[] getChildren(Object node) {
				Object[] children = ((IDbModel) node).getChildren();
				return children == null ? new Object[0] : children;
			}

			public Object getParent(Object node) {
				return ((IDbModel) node).getParent();
			}

			public boolean hasChildren(Object node) {
				return getChildren(node).length > 0;
			}
		});
		tv.setInput(session.dbModel);
		new DBView().addSession(session, tv, new DetailManager(shell, session));
		for (Object schema : session.dbModel.getSchemas())
			for (Object node : ((SchemaNode) schema).getChildren())
				if (node instanceof TriggerNodeRoot) {
					TriggerNode4GL fourGL = (TriggerNode4GL) ((TriggerNodeRoot) node).getChildren()[0];
					fourGL.getChildren();
					customer = fourGL.getTriggerNode("Customer");
				}
	}

	@AfterEach
	void close() throws Throwable {
		answering = false;
		PlatformUI.registerView(DBView.ID, null);
		for (Shell open : Display.getDefault().getShells())
			open.dispose();
		session.close();
		if (failure != null)
			throw failure;
	}

	/** Runs the action of that name the plug-in hands out on the first of the selected nodes. */
	private void run(String name, Object... selected) {
		tv.setSelection(new StructuredSelection(selected), true);
		for (IAction action : ((ProgressPlugin) ObdaFenPlugin.getDefault().pluginManager.getSessionPlugins()[0])
				.getTypeActionsAdded(session, (IDbModel) selected[0], tv)) {
			if (action.getText().equals(name)) {
				assertTrue(action.isEnabled(), name);
				action.run();
				return;
			}
		}
		fail(name);
	}

	/**
	 * Answers the dialogs the next action opens, in order, each once it is open; a dialog past the last answer is
	 * closed with OK (so its title and message are in messages), one whose answer fails is closed.
	 */
	@SafeVarargs
	private final void answer(Consumer<Shell>... answers) {
		Display display = Display.getDefault();
		Set<Shell> known = new HashSet<Shell>(Arrays.asList(display.getShells()));
		Deque<Consumer<Shell>> left = new ArrayDeque<Consumer<Shell>>(Arrays.asList(answers));
		display.timerExec(20, new Runnable() {
			public void run() {
				if (!answering)
					return;
				display.timerExec(20, this);
				for (Shell dialog : display.getShells()) {
					if (dialog.isVisible() && (dialog.getStyle() & (SWT.PRIMARY_MODAL | SWT.APPLICATION_MODAL)) != 0
							&& known.add(dialog)) {
						try {
							(left.isEmpty() ? ok : left.poll()).accept(dialog);
						} catch (Throwable t) {
							failure = t;
							dialog.close();
						}
						return;
					}
				}
			}
		});
	}

	/** Closes a message dialog with OK. */
	private final Consumer<Shell> ok = dialog -> {
		messages.add(dialog.getText() + ": " + Widgets.find(dialog, Label.class).stream().map(Label::getText)
				.filter(text -> !text.isEmpty()).collect(Collectors.joining()));
		click(button(dialog, "OK"));
	};

	private static Button button(Shell dialog, String text) {
		for (Button button : Widgets.find(dialog, Button.class))
			if (button.getText().replace("&", "").equals(text))
				return button;
		throw new AssertionError(text);
	}

	private static void click(Button button) {
		assertTrue(button.isEnabled(), button.getText());
		if ((button.getStyle() & (SWT.CHECK | SWT.RADIO)) != 0)
			button.setSelection(true);
		button.notifyListeners(SWT.Selection, new Event());
	}

	/** Chooses the item in the n-th combo of the trigger page (table, column, event). */
	private static void choose(Shell wizard, int n, String item) {
		Combo combo = Widgets.find(wizard, Combo.class).get(n);
		combo.select(combo.indexOf(item));
		combo.notifyListeners(SWT.Selection, new Event());
	}

	/** Picks the workspace file at that path in the tree of the trigger selection dialog. */
	private static void pick(Shell dialog, String... path) {
		Tree tree = Widgets.find(dialog, Tree.class).get(0);
		TreeItem[] items = tree.getItems();
		for (String name : path) {
			TreeItem item = Arrays.stream(items).filter(i -> i.getText().equals(name)).findFirst().get();
			Event expand = new Event();
			expand.item = item;
			tree.notifyListeners(SWT.Expand, expand);
			tree.setSelection(item);
			items = item.getItems();
		}
		click(button(dialog, "OK"));
	}

	/** The error the wizard's page shows. */
	private static String error(Shell wizard) {
		return ((WizardDialog) wizard.getData()).getCurrentPage().getErrorMessage();
	}

	/** The statements other than queries the stand-in has received. */
	private List<String> sent() throws Exception {
		return Files.readAllLines(dir.resolve("statements.log")).stream().map(String::trim)
				.filter(s -> !s.toUpperCase().startsWith("SELECT")).collect(Collectors.toList());
	}

	/** The CRC the OpenEdge runtime computes for the file. */
	private static String crc(Path file) {
		ProgressCommand command = new ProgressCommand("getcrc", file.toString(), null);
		new ProgressRuntime().runProgressCommand(command);
		return command.getResult();
	}

	/** The text of the editor window showing that file. */
	private String editor(String name) {
		for (Shell window : shell.getShells())
			if (window.getText().equals(name))
				return Widgets.find(window, Text.class).get(0).getText();
		throw new AssertionError(name);
	}

	@Test
	void createTriggerWritesTheNewTriggerFileAndCreatesTheTableTriggerWithItsCrc() throws Exception {
		answer(wizard -> {
			choose(wizard, 2, "WRITE");
			click(button(wizard, "Create new trigger file"));
			click(button(wizard, "Browse"));
			click(button(wizard, "Check CRC"));
			click(button(wizard, "Finish"));
		}, newFile -> {
			List<Text> texts = Widgets.find(newFile, Text.class);
			texts.removeIf(text -> !text.getEditable());
			texts.get(0).setText("sports/sports");
			texts.get(1).setText("wrcust.p");
			click(button(newFile, "Finish"));
		});
		run("Create Trigger", customer);
		String source = new String(Files.readAllBytes(sports.resolve("wrcust.p")));
		assertTrue(source.contains("TRIGGER PROCEDURE FOR WRITE OF Customer."), source);
		assertEquals(source, editor("wrcust.p"));
		assertEquals("[CREATE PRO_CLIENT_FILE_TRIGGER ON PUB.\"Customer\" FOR PRO_WRITE PRO_PROCNAME 'sports/wrcust.p' "
				+ "PRO_OVERRIDEABLE 'n' PRO_CRC " + crc(sports.resolve("wrcust.p")) + "]", sent().toString());
		assertEquals("[]", messages.toString());
	}

	@Test
	void createTriggerAttachesAnExistingFileAsAColumnTrigger() throws Exception {
		answer(wizard -> {
			choose(wizard, 0, "Customer");
			click(button(wizard, "Column Trigger"));
			click(button(wizard, "Attach existing trigger"));
			click(button(wizard, "Browse"));
			click(button(wizard, "Override"));
			click(button(wizard, "Finish"));
		}, files -> pick(files, "sports", "sports", "asgnrep.p"));
		run("Create Trigger", customer.getParent());
		assertEquals("[CREATE PRO_CLIENT_FIELD_TRIGGER ON PUB.\"Customer\" ( \"Balance\") FOR PRO_ASSIGN "
				+ "PRO_PROCNAME 'sports/asgnrep.p' PRO_OVERRIDEABLE 'y']", sent().toString());
	}

	@Test
	void createTriggerRefusesAnEventTheTableHasATriggerFor() throws Exception {
		answer(wizard -> {
			choose(wizard, 2, "DELETE");
			assertEquals("This trigger already exists on the table.", error(wizard));
			assertFalse(button(wizard, "Browse").isEnabled());
			assertFalse(button(wizard, "Finish").isEnabled());
			click(button(wizard, "Cancel"));
		});
		run("Create Trigger", customer);
		assertEquals("[]", sent().toString());
	}

	@Test
	void editTriggerAltersTheColumnTriggerToCheckTheCrcOfItsFile() throws Exception {
		answer(wizard -> {
			click(button(wizard, "Check CRC"));
			click(button(wizard, "Finish"));
		});
		run("Edit Trigger", customer.getTriggerNodeAssign().getTriggerNode("Sales-Rep"));
		assertEquals("[ALTER PRO_CLIENT_FIELD_TRIGGER ON PUB.\"Customer\" ( \"Sales-Rep\") FOR PRO_ASSIGN "
				+ "PRO_PROCNAME 'sports/asgnrep.p' PRO_OVERRIDEABLE 'y' PRO_CRC " + crc(sports.resolve("asgnrep.p")) + "]",
				sent().toString());
	}

	@Test
	void editTriggerStaysOnThePageWhenTheRuntimeCannotComputeTheCrc() throws Exception {
		// a file the runtime can't read, even as root: reading /proc/self/mem at offset 0 fails
		Files.createSymbolicLink(sports.resolve("broken.p"), Paths.get("/proc/self/mem"));
		answer(wizard -> {
			click(button(wizard, "Browse"));
			click(button(wizard, "Finish"));
			click(button(wizard, "Cancel"));
		}, files -> pick(files, "sports", "sports", "broken.p"));
		run("Edit Trigger", customer.getTriggerNode("DELETE"));
		assertEquals("[Fetching CRC: Error compiling trigger file broken.p\nERROR cannot read " + sports.resolve("broken.p")
				+ "]", messages.toString());
		assertEquals("[]", sent().toString());
	}

	@Test
	void editTriggerTellsWhenTheTriggerFileIsNotInThePropath() throws Exception {
		Files.delete(sports.resolve("delcust.p"));
		answer();
		run("Edit Trigger", customer.getTriggerNode("DELETE"));
		assertEquals("[Modify Trigger: The trigger file sports/delcust.p is not present in propath.]", messages.toString());
	}

	@Test
	void openTriggerShowsTheTriggerFileInTheEditor() throws Exception {
		answer();
		run("Open in Editor", customer.getTriggerNodeAssign().getTriggerNode("Sales-Rep"));
		assertEquals(new String(Files.readAllBytes(sports.resolve("asgnrep.p"))), editor("asgnrep.p"));
	}

	@Test
	void setCrcAltersTheTriggerWithTheCrcOfItsFile() throws Exception {
		answer();
		run("Set CRC", customer.getTriggerNode("DELETE"));
		assertEquals("[ALTER PRO_CLIENT_FILE_TRIGGER ON PUB.\"Customer\" FOR PRO_DELETE PRO_OVERRIDEABLE 'n' PRO_CRC "
				+ crc(sports.resolve("delcust.p")) + "]", sent().toString());
		assertEquals("[ Set CRC : CRC value has been succesfully updated for trigger 'sports/delcust.p']",
				messages.toString());
	}

	@Test
	void dropTriggerDropsTheSelectedTableAndColumnTriggersAndKeepsTheirFiles() throws Exception {
		answer();
		run("Drop Trigger", customer.getTriggerNode("DELETE"), customer.getTriggerNodeAssign().getTriggerNode("Sales-Rep"));
		assertEquals("[DROP PRO_CLIENT_FILE_TRIGGER ON PUB.\"Customer\" FOR PRO_DELETE, "
				+ "DROP PRO_CLIENT_FIELD_TRIGGER ON PUB.\"Customer\" (\"Sales-Rep\")  FOR PRO_ASSIGN]", sent().toString());
		assertEquals("[Confirm Trigger Drop: Are you sure you want to drop the trigger(s) 'DELETE(sports/delcust.p)',"
				+ "'Sales-Rep(sports/asgnrep.p)' ?]", messages.toString());
		assertTrue(Files.exists(sports.resolve("delcust.p")) && Files.exists(sports.resolve("asgnrep.p")));
	}
}
