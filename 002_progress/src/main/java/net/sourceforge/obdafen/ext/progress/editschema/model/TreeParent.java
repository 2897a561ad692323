/*
 * A tree node that owns an insertion-ordered list of children and links each added child back to
 * itself as parent. Removing a child unlinks it again. getChildren returns a new array sorted by
 * the order values of column or index-column metadata that the children wrap. getChildrenList
 * hands out the live list instead. The node also records whether it is new and a source string
 * that is set at construction.
 */
package net.sourceforge.obdafen.ext.progress.editschema.model;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;

public class TreeParent extends TreeObject 
{
	private boolean newNodeFlag=false;
	private ArrayList children;
	private String source;

	public TreeParent(Object treeObject, String objectName, boolean newNodeFlag, String source)
	{
		// The parent is passed as null, so a node is a root until some other TreeParent's add
		// method calls setParent on it.
		super(treeObject, objectName,null);
		children = new ArrayList();
		setNewNode(newNodeFlag);
		this.source = source;
	}
	
	public void addChild(TreeObject child)
	{
		children.add(child);
		child.setParent(this);
	}
	
	public void addChildAtFirstPlace(TreeObject child)
	{
		children.add(0,child);
		child.setParent(this);
	}
	
	public void addChildAtLastPlace(TreeObject child)
	{
		children.add(children.size(),child);
		child.setParent(this);
	}
	
	public void removeChild(TreeObject child)
	{
		// The child's parent is cleared even if it was not in the list.
		children.remove(child);
		child.setParent(null);
	}
	
	public TreeObject [] getChildren()
	{
		return sortChildren();
	}
	
	private TreeObject[] sortChildren()
	{
		// Sorting a copy keeps the stored list in insertion order, so the add-at-first and
		// add-at-last placements are kept there.
		TreeObject [] columns = (TreeObject[]) children.toArray(new TreeObject[children.size()]);
		// Arrays.sort on objects is stable, so children that compare as 0 keep their insertion
		// order.
		Arrays.sort(columns,new CompareObj());
		return columns;
	}
	
	
	class CompareObj implements Comparator
	{
		public int compare(Object o1, Object o2) 
		{
			String order1=null,order2=null;
			
			if(o1 instanceof TreeObject && o2 instanceof TreeObject)
			{
				// Only the first object's type is tested, so both children must wrap the same
				// metadata type or the casts throw ClassCastException.
				if(((TreeObject)o1).getTreeObject() instanceof ColumnMetaData )
				{
					order1=((ColumnMetaData)((TreeObject)o1).getTreeObject()).getOrder();
					order2=((ColumnMetaData)((TreeObject)o2).getTreeObject()).getOrder();
				}				
				if(((TreeObject)o1).getTreeObject() instanceof IndexColumnMetaData )
				{
					order1=String.valueOf(((IndexColumnMetaData)((TreeObject)o1).getTreeObject()).getOrder());
					order2=String.valueOf(((IndexColumnMetaData)((TreeObject)o2).getTreeObject()).getOrder());
				}				
				// A null or empty order on either side makes the pair equal.
				if(!"".equals(order1) && !"".equals(order2) && order1!=null && order2!=null)
				{
					// Orders are compared as numbers, so "3" sorts before "10". Text that is not
					// numeric throws NumberFormatException out of the sort.
					if(Long.parseLong(order1) < Long.parseLong(order2) )		return -1;
					else if(Long.parseLong(order1) == Long.parseLong(order2))	return 0;
					else 														return 1;
				}
				else return 0; // don't have any order
			}
			else return 0;
		}
		
	}	
	
	
	
	
	
	public boolean hasChildren()
	{
		if(children.size()>0)
			return true;
		return false;
	}

	public boolean isNewNode() 
	{
		return newNodeFlag;
	}

	public void setNewNode(boolean newNodeFlag) 
	{
		this.newNodeFlag = newNodeFlag;
	}

	/**
	 * Adding to this list directly skips setParent.
	 */
	public ArrayList getChildrenList()
	{
		return children;
	}
	
	public String getSource()
	{
		return source;
	}
	
}
