package net.sourceforge.obdafen.dbviewer.actions;

import org.eclipse.jface.action.Action;
import org.eclipse.swt.dnd.Clipboard;
import org.eclipse.swt.dnd.TextTransfer;
import org.eclipse.swt.dnd.Transfer;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableItem;

/**
 * Stand-in for ObdaFen's "Copy" action of a detail table: copies the selected
 * rows to the clipboard, a line per row, cells separated by tabs.
 */
public class CopyTableAction extends Action {

	private Table table;

	public CopyTableAction(Table table) {
		super("Copy");
		this.table = table;
	}

	public void run() {
		StringBuilder text = new StringBuilder();
		TableItem[] items = table.getSelection();
		for (int i = 0; i < items.length; i++) {
			for (int c = 0; c < table.getColumnCount(); c++) {
				text.append(c == 0 ? "" : "\t").append(items[i].getText(c));
			}
			text.append(System.lineSeparator());
		}
		if (text.length() > 0) {
			Clipboard clipboard = new Clipboard(table.getDisplay());
			clipboard.setContents(new Object[] { text.toString() }, new Transfer[] { TextTransfer.getInstance() });
			clipboard.dispose();
		}
	}
}
