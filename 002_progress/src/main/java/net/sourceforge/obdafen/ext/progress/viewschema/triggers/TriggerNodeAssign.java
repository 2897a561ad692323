package net.sourceforge.obdafen.ext.progress.viewschema.triggers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.sourceforge.obdafen.dbviewer.DetailManager;
import net.sourceforge.obdafen.dbviewer.model.IDbModel;

import org.eclipse.swt.widgets.Composite;

/**
 * The ASSIGN folder of a table: its column triggers.
 */
public class TriggerNodeAssign implements IDbModel {

	private TriggerNodeTable parent;
	private String txt;
	private List children = new ArrayList();
	private Map columnMap = new HashMap();

	public TriggerNodeAssign(TriggerNodeTable parentModel, String name) {
		parent = parentModel;
		txt = name;
	}

	public Composite getComposite(DetailManager detailManager) {
		return null;
	}

	public Object getParent() {
		return parent;
	}

	public Object[] getChildren() {
		return children.toArray();
	}

	public String toString() {
		return txt;
	}

	void add(TriggerNodeColumn columnNode) {
		children.add(columnNode);
		columnMap.put(columnNode.getColumnName().toUpperCase(), columnNode);
	}

	public TriggerNodeColumn getTriggerNode(String columnName) {
		return (TriggerNodeColumn) columnMap.get(columnName.toUpperCase());
	}

}
