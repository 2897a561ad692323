package net.sourceforge.obdafen.ext.progress.viewschema.tablepanels;

/**
 * A node of the OpenEdge Indexes panel's tree: the model, an index, or a field of an index.
 */
public interface IndexInterface {

	Object getParent();

	Object getValue(int i);

	Object[] getChildren();
}
