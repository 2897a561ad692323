package net.sourceforge.obdafen.ext.progress;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.function.Consumer;
import java.util.stream.Collectors;

import net.sourceforge.obdafen.dbviewer.DBTreeContentProvider;
import net.sourceforge.obdafen.dbviewer.DetailManager;
import net.sourceforge.obdafen.dbviewer.model.IDbModel;
import net.sourceforge.obdafen.ext.DefaultSessionPlugin;
import net.sourceforge.obdafen.plugin.ObdaFenPlugin;
import net.sourceforge.obdafen.plugin.views.DBView;
import net.sourceforge.obdafen.sessiontree.model.SessionTreeNode;

import org.eclipse.jface.action.IAction;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.PlatformUI;

/**
 * The host around the plug-in's context-menu actions, as its main window holds them: the OpenEdge plug-in loaded, the
 * workbench window's shell, and the DB view with a session's tree viewer over the sample database of the OpenEdge SQL
 * stand-in (as sysprogress); runs an action with the nodes selected, answering the dialogs it opens.
 */
public final class Host {

	public final SessionTreeNode session;

	public final ProgressPlugin plugin;

	public final TreeViewer tree;

	public final DetailManager detailManager;

	private final Path dir;

	private final Shell shell;

	private long logged;

	/** What an answer threw: its dialog is closed and run throws it. */
	private Throwable failure;

	public Host(Path dir, String database) throws Exception {
		// Several hosts run in one JVM and share the plug-in manager, so the plug-in is loaded
		// only when no session plug-in is there yet.
		if (ObdaFenPlugin.getDefault().pluginManager.getSessionPlugins().length == 0)
			ObdaFenPlugin.getDefault().pluginManager.loadPlugin(ProgressPlugin.class.getName());
		// Takes the first session plug-in as the OpenEdge one; if another plug-in were loaded
		// first, this cast would fail.
		plugin = (ProgressPlugin) ObdaFenPlugin.getDefault().pluginManager.getSessionPlugins()[0];
		this.dir = dir;
		session = StandinSession.open(dir, database);
		shell = new Shell(Display.getDefault());
		PlatformUI.setShell(shell);
		tree = new TreeViewer(shell);
		tree.setContentProvider(new DBTreeContentProvider());
		tree.setInput(session.dbModel.getRoot());
		detailManager = new DetailManager(shell, session);
		new DBView().addSession(session, tree, detailManager);
	}

	/** The node at that path of labels under the tree's root. */
	public IDbModel node(String... path) {
		Object node = session.dbModel.getRoot();
		for (String label : path)
			node = Arrays.stream(((IDbModel) node).getChildren()).filter(n -> n.toString().equals(label)).findFirst()
					.orElseThrow(() -> new AssertionError(label));
		return (IDbModel) node;
	}

	/** The context-menu action of that text the plug-in adds to the first node with all nodes selected. */
	public IAction action(String text, IDbModel... selected) {
		tree.setSelection(new StructuredSelection(selected), true);
		List<IAction> actions = new ArrayList<IAction>();
		for (DefaultSessionPlugin plugin : ObdaFenPlugin.getDefault().pluginManager.getSessionPlugins()) {
			IAction[] added = plugin.getTypeActionsAdded(session, selected[0], tree);
			actions.addAll(Arrays.asList(added == null ? new IAction[0] : added));
			added = plugin.getAddedActions(session, selected[0], tree);
			actions.addAll(Arrays.asList(added == null ? new IAction[0] : added));
		}
		return actions.stream().filter(a -> a.getText().equals(text)).findFirst().orElse(null);
	}

	/**
	 * Runs the action; each answer in turn gets the next dialog it opens (the innermost open one, once it is not one
	 * answered before) and returns the label of the button to press there.
	 */
	public void run(IAction action, Answer... answers) throws Exception {
		// Notes the log's current length so that sent() counts only the statements of this run.
		logged = log().size();
		failure = null;
		// The first answer is queued before the action runs, because the action may block in a
		// modal dialog whose own event loop then runs the queued answer.
		answer(0, answers, new HashSet<Shell>());
		action.run();
		if (failure != null)
			throw new AssertionError(failure);
	}

	private void answer(int i, Answer[] answers, Set<Shell> answered) {
		if (i == answers.length)
			return;
		Display.getDefault().asyncExec(() -> {
			if (shell.isDisposed())
				return;
			// The innermost dialog: visible, a JFace Window, not the host's shell, not answered
			// before, and with no visible child shell of its own.
			Shell dialog = Arrays.stream(Display.getDefault().getShells())
					.filter(s -> s.isVisible() && s.getData() instanceof Window && s != shell && !answered.contains(s)
							&& Arrays.stream(s.getShells()).noneMatch(Shell::isVisible))
					.findFirst().orElse(null);
			if (dialog == null) { // not open yet (e.g. a wizard is still running its finish)
				// Tries again on the next pass of the event loop, with no limit, until a dialog
				// opens.
				answer(i, answers, answered);
				return;
			}
			answered.add(dialog);
			// The next answer is queued before this button is pressed, since the press may open a
			// nested modal dialog that only its own loop can reach.
			answer(i + 1, answers, answered);
			String label;
			try {
				label = answers[i].answer(dialog);
			} catch (Throwable t) {
				// The dialog is closed so that action.run returns, and run then throws what the
				// answer threw.
				failure = t;
				((Window) dialog.getData()).close();
				return;
			}
			Button button = Widgets.find(dialog, Button.class).stream().filter(b -> b.getText().equals(label)).findFirst()
					.orElseThrow(() -> new AssertionError(label));
			if (!button.isEnabled())
				throw new AssertionError(label + " is disabled");
			// notifyListeners fires the selection whatever the enabled state, so the check above
			// stands in for the real widget's refusal.
			button.notifyListeners(SWT.Selection, new Event());
		});
	}

	/** Answers a dialog. */
	public interface Answer {
		String answer(Shell dialog);
	}

	/** An answer that presses the button with that label. */
	public static Answer press(String label) {
		return dialog -> label;
	}

	/** An answer that does what fill does to the dialog, then presses the button with that label. */
	public static Answer fill(Consumer<Shell> fill, String label) {
		return dialog -> {
			fill.accept(dialog);
			return label;
		};
	}

	private List<String> log() throws Exception {
		Path log = dir.resolve("statements.log");
		// With no log file yet, no statements have been sent.
		return Files.exists(log) ? Files.readAllLines(log) : new ArrayList<String>();
	}

	/** The statements other than queries the stand-in has received since the last action was run. */
	public List<String> sent() throws Exception {
		// Queries are left out, whatever their case or leading blanks, so only statements that
		// change the database are compared.
		return log().stream().skip(logged).filter(s -> !s.trim().toUpperCase().startsWith("SELECT")).collect(Collectors.toList());
	}

	public void close() throws Exception {
		shell.dispose();
		session.close();
	}
}
