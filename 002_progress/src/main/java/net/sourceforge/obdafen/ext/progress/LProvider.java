package net.sourceforge.obdafen.ext.progress;

import java.util.Map;

import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.swt.graphics.Image;

/**
 * Labels the two columns (Property, Value) of an info table whose rows are
 * map entries.
 */
public class LProvider extends LabelProvider implements ITableLabelProvider {

	public Image getColumnImage(Object element, int columnIndex) {
		return null;
	}

	public String getColumnText(Object element, int columnIndex) {
		Map.Entry entry = (Map.Entry) element;
		Object value = (columnIndex == 0) ? entry.getKey() : entry.getValue();
		return (value == null) ? "" : value.toString();
	}

}
