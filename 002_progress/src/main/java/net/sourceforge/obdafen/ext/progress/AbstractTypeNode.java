package net.sourceforge.obdafen.ext.progress;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the plug-in's folder nodes (SEQUENCES, TRIGGERS, ...): the children
 * are kept in list, filled by load() on first use and again on refresh().
 */
public abstract class AbstractTypeNode {

	protected List list = new ArrayList();

	private boolean loaded = false;

	/**
	 * Adds the children of this node to list.
	 */
	public abstract void load();

	public void refresh() {
		list.clear();
		load();
		loaded = true;
	}

	public Object[] getChildren() {
		if (!loaded) {
			refresh();
		}
		return list.toArray();
	}

}
