package net.sourceforge.obdafen.ext.progress.viewschema.admin;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.MouseAdapter;
import org.eclipse.swt.events.MouseEvent;
import org.eclipse.swt.events.MouseTrackAdapter;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableItem;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.swt.widgets.TreeItem;
import org.eclipse.swt.widgets.Widget;

/**
 * Dynamic tool tips on column levels.
 *
 */
public class ToolTipHandler
{
	/** Pop up label. */
	private Shell tipShell;
	
	/** Pop up label text. */
	private Label tipLabelText;
	
	/** Current pop up widget. */
	private Widget tipWidget;
	
	/** Current position of tip. */
	private Point tipPosition;
	
	// -----

	/**
	 * Hides the tip when a mouse button is pressed.
	 *
	 */
	private final class MouseListener extends MouseAdapter
	{
		public void mouseDown(final MouseEvent e)
		{
			if(tipShell.isVisible())
			{
				tipShell.setVisible(false);
				// Clearing the widget lets the next hover over the same item show the tip again.
				tipWidget = null;
			}
		}
	}
	
	// -----
	
	/**
	 * Pop up "word wrapped" tip.
	 */
	private final class MouseTrackListener extends MouseTrackAdapter
	{
		/** Table or Tree to work on. */
		private final Composite comp;
		
		/** If all columns are to be configured automatically, use their labels. */
		private final boolean allColumns;
		
		/** Column numbers subjects to wrapped tool tip. */
		private final int[] cols;
				
		// -----

		/**
		 * Constructor. 
		 * @param table Table to apply column levels specific tool tips.
		 */
		private MouseTrackListener(final Table table, final boolean allColumns, final int[] cols)
		{
			this.comp = table;
			this.allColumns = allColumns;
			this.cols = cols;
		}
		
		// -----
		
		/**
		 * Constructor. 
		 * @param tree Tree to apply column levels specific tool tips.
		 */
		private MouseTrackListener(final Tree tree, boolean allColumns, final int[] cols)
		{
			this.comp = tree;
			this.allColumns = allColumns;
			this.cols = cols;
		}

		// -----
		
		/** 
		 * Hides the tip when the mouse leaves the control.
		 */
		public void mouseExit(final MouseEvent e)
		{
    		if(tipShell.isVisible())
    		{
    			tipShell.setVisible(false);
    		}
    		// Cleared even when hidden, so re-entering the same item shows its tip again.
    		tipWidget = null;
		}

		public void mouseHover(final MouseEvent event)
		{
    		final Point pt = new Point(event.x, event.y);
    		Object widget = event.widget;
    		TableItem tableItem = null;
    		TreeItem treeItem = null;
    		String text = "";
    			
    		// resolve the item under the mouse
    		if(widget instanceof Table)  widget = ((Table)widget).getItem(pt);
    		if(widget instanceof Tree)  widget = ((Tree)widget).getItem(pt);
    		
    		// column info
    		if(widget instanceof TableItem) tableItem = (TableItem)widget;
    		if(widget instanceof TreeItem) treeItem = (TreeItem)widget;
    		
    		// are we over an item?
    		if (widget == null) 
    		{
    			tipShell.setVisible(false);
    			tipWidget = null;
    			return;
    		}
    		
    		// no flashing on the same item (whose tip is per column when allColumns)
    		if (widget == tipWidget && !allColumns) return;
    		tipWidget = (Widget) widget;

    		tipPosition = comp.toDisplay(pt);
    		comp.setToolTipText(null); // no small tips
    		
    		// text to display
    		if(!allColumns) text = (String)((Widget) widget).getData("TIP_TEXT");
    		if(text == null) return;
        		
    		// column level information
    		int iCol = getColumnNo(event);
    		boolean columnFound = isColumnFound(iCol);
    		// Only columns listed in cols get a tip, even when allColumns is set.
    		if(iCol<0 || ! columnFound) return;
    		
    		if(allColumns && tableItem!=null) text = tableItem.getText(iCol);
    		if(allColumns && treeItem !=null) text = treeItem.getText(iCol);
    		
    		// Empty cells or an empty tip text produce no pop-up.
    		if("".equals(text)) return;
        	
    		comp.setToolTipText("");
    		
    		// setup text
    		tipLabelText.setText(text);
    		// Packing before placement makes the bounds match the new text.
    		tipShell.pack();

    		// place in position and display
    		setHoverLocation(tipShell, tipPosition, tipLabelText.getBounds().height);
    		tipShell.setVisible(true);
    	}
		
		// -----

		/**
		 * Get column number based on mouse location.
		 * @param event
		 * @return Column number.
		 */
		private int getColumnNo(final MouseEvent event) 
		{
			int iCol = -1;
	    	if (comp instanceof Table) iCol = getTableColumnNo(event.x, (Table)comp);
	    	else if (comp instanceof Tree) iCol = getTreeColumnNo(event.x, (Tree)comp);
			return iCol;
		}

		// -----

		/**
		 * Is current column a registered one.
		 * @param iCol
		 * @return True if the current column is registered as to be tip enabled.
		 */
		private boolean isColumnFound(final int iCol) 
		{
    		boolean columnFound = false;
    		for (int i = 0; i < cols.length; i++) 
    		{
				if (cols[i] == iCol) 
				{
					columnFound = true;
					break;
				}
			}
			return columnFound;
		}

		// -----

		/**
		 * Calculate column number by checking the mouse x position against
		 * the cell bounds of the top visible row.
		 * @param iMouseX Coordinate to inquire.
		 * @param table Table to work on.
		 * @return Column number of mouse location.
		 */
		private int getTableColumnNo(final int iMouseX, final Table table) 
		{
			int iColumn = -1;
			// An empty table has no row to measure, so -1 is returned and no tip is shown.
			if(table.getItemCount()<=0) return iColumn;
			
			// All rows share column x positions, so the top visible row is the reference. The
			// mouse y position plays no part.
			final TableItem ti = table.getItem(table.getTopIndex());
			for (int i = 0; i < table.getColumnCount(); i++) 
			{
				final Rectangle cellBounds = ti.getBounds(i);
				// Zero-width cells are skipped so hidden columns never match.
				if (iMouseX >= cellBounds.x
						&& iMouseX < cellBounds.x + cellBounds.width
	                    && cellBounds.width>0) 
				{
					iColumn = i;
					break;
				}
			}
			return iColumn;
		}
		
		// -----

		/**
		 * Calculate column number by checking the mouse x position against
		 * the cell bounds of the top visible item.
		 * @param iMouseX Coordinate to inquire.
		 * @param tree Tree to work on.
		 * @return Column number of mouse location.
		 */
		private int getTreeColumnNo(final int iMouseX, final Tree tree) 
		{
			int iColumn = -1;
			if(tree.getItemCount()<=0) return iColumn;
			
			final TreeItem ti = tree.getTopItem();
			for (int i = 0; i < tree.getColumnCount(); i++) 
			{
				final Rectangle cellBounds = ti.getBounds(i);
				if (iMouseX >= cellBounds.x
						&& iMouseX < cellBounds.x + cellBounds.width
	                    && cellBounds.width>0) 
				{
					iColumn = i;
					break;
				}
			}
			return iColumn;
		}
		
		// -----
		
		/**
		 * Setup tool tip location.
		 * @param shell Tool tip shell
		 * @param position Coordinate to display at.
		 * @param labelHeight Height of the tip label.
		 */
		private void setHoverLocation(final Shell shell, final Point position, final int labelHeight)
		{
			// position
			final Rectangle displayBounds = shell.getDisplay().getBounds();
			final Rectangle shellBounds = shell.getBounds();
			// Clamps to the display. With display width 1920, shell width 300 and mouse x 1800, x
			// becomes 1620. The tip starts 10 pixels below the pointer.
			shellBounds.x = Math.max(Math.min(position.x, displayBounds.width - shellBounds.width), 0);
			shellBounds.y = Math.max(Math.min(position.y + 10, displayBounds.height - shellBounds.height), 0);
			
			// show above the mouse if it does not fit below
			if(shellBounds.y+labelHeight+10>displayBounds.height) shellBounds.y = Math.max(position.y-labelHeight-10, 0);
			shell.setBounds(shellBounds);
		}
	}		
	
	// -----	
	
	/**
	 * Construct tool tip pop up shell.
	 * @param parent Parent shell.
	 */
	public ToolTipHandler(final Shell parent)
	{
		Display display = parent.getDisplay();
		
		// tooltip is a SWT pop up shell no trim
		tipShell = new Shell(parent, SWT.ON_TOP);
		
		final GridLayout gridLayout = new GridLayout();
		gridLayout.numColumns = 2;
		gridLayout.marginWidth = 2;
		gridLayout.marginHeight = 2;
		tipShell.setLayout(gridLayout);
		tipShell.setBackground(display.getSystemColor(SWT.COLOR_INFO_BACKGROUND));
		
		tipLabelText = new Label(tipShell, SWT.WRAP | SWT.LEFT);
		tipLabelText.setForeground(display.getSystemColor(SWT.COLOR_INFO_FOREGROUND));
		tipLabelText.setBackground(display.getSystemColor(SWT.COLOR_INFO_BACKGROUND));
		final GridData gridData = new GridData(GridData.FILL_HORIZONTAL | GridData.VERTICAL_ALIGN_CENTER);
		// Half the parent's width caps the label, so longer text wraps. A parent 800 pixels wide
		// gives 400.
		gridData.widthHint = parent.getSize().x/2;
		tipLabelText.setLayoutData(gridData);
	}

	// -----
	
	/**
	 * Register handler for {@link Table} column level tip handling.
	 * On mouse over; the column number is ascertained and if a text to be
	 * displayed is found it pops up near the mouse location.
	 * @param table {@link Table} OS specific widget.
	 * @param allColumns
	 */
	public void activateHoverHelp(final Table table, final int[] cols, final boolean allColumns)
	{
		// Each call adds new listeners, so registering the same table twice adds them twice.
		table.addMouseListener(new MouseListener());  
		table.addMouseTrackListener(new MouseTrackListener(table, allColumns, cols));
  	}
	
	// -----
	
	/**
	 * Register handler for {@link Tree} column level tip handling.
	 * On mouse over; the column number is ascertained and if a text to be
	 * displayed is found it pops up near the mouse location.
	 * @param tree {@link Tree} OS specific widget.
	 */
	public void activateTreeHoverHelp(final Tree tree, final int[] cols, final boolean allColumns)
	{
		tree.addMouseListener(new MouseListener());  
		tree.addMouseTrackListener(new MouseTrackListener(tree, allColumns, cols));
  	}
}
