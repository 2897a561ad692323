package net.sourceforge.obdafen.ext.progress;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.swt.widgets.TableItem;

/**
 * What the tests read off the plug-in's widgets.
 */
public final class Widgets {

	/** The controls of that type in and under control, in tree order. */
	public static <T> List<T> find(Control control, Class<T> type) {
		List<T> found = new ArrayList<T>();
		// The control itself counts, so a match on it comes first.
		if (type.isInstance(control))
			found.add(type.cast(control));
		if (control instanceof Composite)
			for (Control child : ((Composite) control).getChildren())
				found.addAll(find(child, type));
		return found;
	}

	/** Opens the table's window and lays the table out 900 by 300, each column 100 wide, so that its cells have their place. */
	public static void show(Table table) {
		table.getShell().open();
		// Sizes every control from the table up to, but not including, the shell.
		for (Control control = table; !(control instanceof Shell); control = control.getParent())
			control.setBounds(0, 0, 900, 300);
		for (TableColumn column : table.getColumns())
			column.setWidth(100);
		// Runs pending events until none are left, so the layout and paint are done before cells
		// are read.
		while (Display.getDefault().readAndDispatch())
			;
	}

	/** The rows of the table, each its cells' texts joined by "|". */
	public static List<String> rows(Table table) {
		List<String> rows = new ArrayList<String>();
		for (TableItem item : table.getItems()) {
			// Column 0 is always read, so a table without columns still yields one cell per row.
			StringBuilder row = new StringBuilder(item.getText(0));
			for (int i = 1; i < table.getColumnCount(); i++)
				row.append('|').append(item.getText(i));
			rows.add(row.toString());
		}
		return rows;
	}
}
