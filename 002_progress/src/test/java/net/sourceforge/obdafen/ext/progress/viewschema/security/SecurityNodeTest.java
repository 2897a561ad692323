package net.sourceforge.obdafen.ext.progress.viewschema.security;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import net.sourceforge.obdafen.dbviewer.DetailManager;
import net.sourceforge.obdafen.ext.progress.Host;
import net.sourceforge.obdafen.ext.progress.Widgets;

import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.Text;
import org.eclipse.swt.widgets.ToolBar;
import org.eclipse.swt.widgets.ToolItem;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The Security node the plug-in adds under the host's database root, shown by the host's detail pane for the sample
 * database of the OpenEdge SQL stand-in, as the DBA sysprogress; what its actions send is read back from the
 * stand-in's statement log.
 */
class SecurityNodeTest {

	@TempDir
	Path dir;

	private Host host;

	private DetailManager detailManager;

	/**
	 * Each test gets a fresh host on the sports database and shows the Security node, so users and
	 * the statement log start as in the sample.
	 */
	@BeforeEach
	void open() throws Exception {
		host = new Host(dir, "sports");
		detailManager = host.detailManager;
		detailManager.show((SecurityNode) host.node("Security"));
	}

	@AfterEach
	void close() throws Exception {
		host.close();
	}

	private Table users() {
		return Widgets.find(detailManager.getComposite(), Table.class).get(0);
	}

	/** Clicks the tool item, and answers the dialog it opens with answer, then presses its OK button. */
	private void click(String toolTip, Consumer<Shell> answer) {
		// The answer is queued before the tool item fires, because the dialog it opens blocks
		// inside notifyListeners; the queued code then runs in the dialog's event loop. The dialog
		// is the first child shell of the tree's shell.
		Display.getDefault().asyncExec(() -> {
			Shell dialog = host.tree.getTree().getShell().getShells()[0];
			answer.accept(dialog);
			ok(dialog);
		});
		// Items are matched by tool tip.
		for (ToolItem item : Widgets.find(detailManager.getComposite(), ToolBar.class).get(0).getItems())
			if (toolTip.equals(item.getToolTipText()))
				item.notifyListeners(SWT.Selection, new Event());
	}

	private static void ok(Shell dialog) {
		for (Button button : Widgets.find(dialog, Button.class))
			if (button.getText().equals("OK"))
				button.notifyListeners(SWT.Selection, new Event());
	}

	/** The text fields of the dialog the user can type in. */
	private static List<Text> texts(Shell dialog) {
		List<Text> texts = Widgets.find(dialog, Text.class);
		// Read-only fields hold the user name and messages, not input.
		texts.removeIf(text -> !text.getEditable());
		return texts;
	}

	/** Selects the row of the users table as a click does. */
	private void select(int row) {
		Table table = users();
		// setSelection sends no event, so Selection is sent with item set to the row.
		table.setSelection(row);
		Event select = new Event();
		select.item = table.getItem(row);
		table.notifyListeners(SWT.Selection, select);
	}

	@Test
	void listsTheUsersWithTheirRights() {
		assertEquals("[clerk|Sales Clerk|internal|No|Yes|0||Yes, sysprogress|SQL DBA|internal|Yes|Yes|0||No]",
				Widgets.rows(users()).toString());
	}

	@Test
	void addingAUserCreatesItAndGrantsTheChosenRights() throws Exception {
		click("Add user to database", dialog -> {
			List<Text> texts = texts(dialog);
			// The quote is doubled in the literal, 'o''hara'; the password is typed twice to
			// confirm it.
			texts.get(0).setText("o'hara");
			texts.get(1).setText("s3cret");
			texts.get(2).setText("s3cret");
			Button dba = Widgets.find(dialog, Button.class).stream().filter(b -> b.getText().equals("Grant &DBA")).findFirst().get();
			// setSelection on the check box sends no event, so Selection is sent for the dialog to
			// see DBA chosen.
			dba.setSelection(true);
			dba.notifyListeners(SWT.Selection, new Event());
		});
		assertEquals("[CREATE USER 'o''hara', 's3cret', GRANT DBA TO 'o''hara']", host.sent().toString());
		assertEquals("o'hara||internal|Yes|No|0||Yes", Widgets.rows(users()).get(1));
	}

	@Test
	void droppingAUserRevokesTheRightsItHasFirst() throws Exception {
		// Row 0 is clerk; its resource right is revoked before DROP USER.
		select(0);
		click("Drop user from database", dialog -> {
		});
		assertEquals("[REVOKE RESOURCE FROM 'clerk', DROP USER 'clerk']", host.sent().toString());
		assertEquals("[sysprogress|SQL DBA|internal|Yes|Yes|0||No]", Widgets.rows(users()).toString());
	}

	@Test
	void theOnlyDBAsResourceRightCanBeRevoked() throws Exception {
		// sysprogress's row selected, then a click on its Resource cell
		Widgets.show(users());
		select(1);
		// getBounds(4) is that cell; the click lands 2 pixels inside it, with button 1.
		Rectangle cell = users().getItem(1).getBounds(4);
		Event click = new Event();
		click.button = 1;
		click.x = cell.x + 2;
		click.y = cell.y + 2;
		users().notifyListeners(SWT.MouseDown, click);
		// sysprogress is the only DBA, and its Resource right can still be revoked.
		assertEquals("[REVOKE RESOURCE FROM 'sysprogress']", host.sent().toString());
		assertEquals("sysprogress|SQL DBA|internal|Yes|No|0||No", Widgets.rows(users()).get(1));
	}

	@Test
	void changingAPasswordNeedsTheUsersOldOne() throws Exception {
		select(0);
		List<String> messages = new ArrayList<String>();
		click("Change user password", dialog -> {
			// ok() is pressed here with the wrong old password: both ALTERs reach the log, the
			// refused one first. The dialog stays open, and the helper's own ok() then sends the
			// corrected one.
			texts(dialog).get(0).setText("wrong");
			texts(dialog).get(1).setText("n3w");
			texts(dialog).get(2).setText("n3w");
			ok(dialog);
			// refused: the dialog stays open and shows why
			Widgets.find(dialog, Text.class).stream().filter(text -> !text.getEditable()).forEach(text -> messages.add(text.getText()));
			texts(dialog).get(0).setText("clerk");
		});
		assertEquals("[clerk,  Invalid password for user clerk]", messages.toString());
		assertEquals("[ALTER USER 'clerk', 'wrong', 'n3w', ALTER USER 'clerk', 'clerk', 'n3w']", host.sent().toString());
	}
}
