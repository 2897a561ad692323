package net.sourceforge.obdafen.ext.progress.editschema.actions;

import java.nio.file.Path;
import java.util.List;

import net.sourceforge.obdafen.dbviewer.model.IDbModel;
import net.sourceforge.obdafen.ext.progress.Host;
import net.sourceforge.obdafen.ext.progress.Widgets;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.Text;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.io.TempDir;

/**
 * Tests of jobs the host runs from the plug-in's context-menu actions, each on a fresh copy of a sample database of the
 * OpenEdge SQL stand-in; what the jobs send is read back from the stand-in's statement log.
 */
abstract class JobsTest {

	@TempDir
	Path dir;

	Host host;

	/** The sample database the tests run on. */
	String database() {
		return "sports";
	}

	@BeforeEach
	void open() throws Exception {
		host = new Host(dir, database());
	}

	@AfterEach
	void close() throws Exception {
		host.close();
	}

	/** The rows of the table the host's detail pane shows for the node. */
	List<String> details(IDbModel node) {
		host.detailManager.show(node);
		// The first table in the detail pane.
		return Widgets.rows(Widgets.find(host.detailManager.getComposite(), Table.class).get(0));
	}

	/** The dialog's button with that label and style (an arrow's label is empty). */
	static Button button(Shell dialog, String label, int style) {
		// All bits of the style must be set, so SWT.ARROW | SWT.RIGHT tells the right arrow apart
		// from the left one.
		return Widgets.find(dialog, Button.class).stream().filter(b -> b.getText().equals(label) && (b.getStyle() & style) == style)
				.findFirst().get();
	}

	/** Sets the button's selection as a click does. */
	static void click(Button button, boolean selection) {
		// setSelection alone fires no event, so the listeners are notified as a real click would.
		button.setSelection(selection);
		button.notifyListeners(SWT.Selection, new Event());
	}

	/** Types the values into the dialog's text fields in their order; null skips a field. */
	static void type(Shell dialog, String... values) {
		List<Text> texts = Widgets.find(dialog, Text.class);
		// More values than fields throws; fewer leave the later fields as they are.
		for (int i = 0; i < values.length; i++)
			if (values[i] != null)
				texts.get(i).setText(values[i]);
	}
}
