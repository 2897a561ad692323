/*
 * Builds a two-column property/value table on a tab page and returns its viewer. A composite
 * becomes the tab's control, holding an optional caption label above a table that fills the
 * remaining space. Only the LProvider label provider is set here; no content provider or input is
 * set.
 */
package net.sourceforge.obdafen.ext.progress;

import org.eclipse.jface.viewers.ColumnWeightData;
import org.eclipse.jface.viewers.TableLayout;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.TabFolder;
import org.eclipse.swt.widgets.TabItem;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;

public class InfoBuilder {
	/**
	 * Smallest column width, in pixels, that the table layout keeps when it shares out space.
	 */
	private static final int MINIMUM_WIDTH = 50;
	
	public static TableViewer createInfoViewer(TabFolder tabFolder, TabItem itemTab, 
			String txt, String label) {
		Composite composite = new Composite(tabFolder, SWT.NULL);
        composite.setLayout(new GridLayout());
        // The caption appears only for a non-null, non-empty label; for example, label "Engine"
        // with txt "OK" shows "Engine:  OK".
        if (!"".equals(label) && label != null){
        	Label fName = new Label(composite, SWT.NULL);
        	fName.setText(label + ":  " + txt); //$NON-NLS-1$
        }
        GridData data = new GridData(GridData.VERTICAL_ALIGN_FILL
                | GridData.HORIZONTAL_ALIGN_FILL
                | GridData.GRAB_HORIZONTAL
                | GridData.GRAB_VERTICAL);
        TableViewer tv = new TableViewer(composite, SWT.NONE);
        tv.getControl().setLayoutData(data);
        itemTab.setControl(composite);
		
        Table table = tv.getTable();
        
		TableColumn c1 = new TableColumn(table, SWT.NONE);
		c1.setText("Property");
		
		TableColumn c2 = new TableColumn(table, SWT.NONE);
		c2.setText("Value");
		
		table.setLinesVisible(true);
		table.setHeaderVisible(true);
		
//		create the layout
		TableLayout tableLayout = new TableLayout();
		
		// Gives both columns equal weight 1, so they split the width evenly, never shrink below
		// MINIMUM_WIDTH, and stay resizable.
		for (int i = 0; i < 2; i++){
			tableLayout.addColumnData(new ColumnWeightData(1, MINIMUM_WIDTH, true));
		}
		table.setLayout(tableLayout);		
		
		tv.setLabelProvider(new LProvider());

		return tv;
		
	}

}
