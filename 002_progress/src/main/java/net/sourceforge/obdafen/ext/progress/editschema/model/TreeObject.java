package net.sourceforge.obdafen.ext.progress.editschema.model;

/**
 * A node of the schema wizards' trees: it carries a payload object
 * (ColumnMetaData, IndexColumnMetaData, SequenceMetaData, ...) under a name.
 */
public class TreeObject 
{
	private Object treeObject;
	private String name;
	private boolean newNode;
	private String source;
	private TreeParent parent;

	public TreeObject(Object treeObject, String name, String source)
	{
		this(treeObject, name, false, source);
	}

	public TreeObject(Object treeObject, String name, boolean newNode, String source)
	{
		this.treeObject = treeObject;
		this.name = name;
		this.newNode = newNode;
		this.source = source;
	}

	public Object getTreeObject()
	{
		return treeObject;
	}

	public String getName()
	{
		return name;
	}

	public void setName(String name)
	{
		this.name = name;
	}

	public TreeParent getParent()
	{
		return parent;
	}

	void setParent(TreeParent parent)
	{
		this.parent = parent;
	}

	public boolean isNewNode()
	{
		return newNode;
	}

	public String getSource()
	{
		return source;
	}

	/**
	 * Position of the node among its parent's (sorted) children, -1 if it has none.
	 */
	public int getSelectedObjectIndex(TreeObject node)
	{
		if (node.getParent() == null)
			return -1;
		TreeObject[] children = node.getParent().getChildren();
		for (int i = 0; i < children.length; i++)
		{
			if (children[i] == node)
				return i;
		}
		return -1;
	}

	public String toString()
	{
		return getName();
	}
}
