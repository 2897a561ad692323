/*
 * Setters store the providers, filters, sorter and input; createDialogArea builds the tree from
 * them, and OK keeps its selection.
 */
package org.eclipse.ui.dialogs;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.jface.viewers.ViewerFilter;
import org.eclipse.jface.viewers.ViewerSorter;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;

/**
 * Stand-in for Eclipse's dialog choosing elements of a tree: a message, a
 * tree viewer over the input, and OK/Cancel.
 */
public class ElementTreeSelectionDialog extends Dialog {

	private ILabelProvider labelProvider;

	private ITreeContentProvider contentProvider;

	private List filters = new ArrayList();

	private ViewerSorter sorter;

	private Object input;

	private String title;

	private String message;

	private boolean allowMultiple = true;

	private TreeViewer viewer;

	private Object[] result;

	public ElementTreeSelectionDialog(Shell parent, ILabelProvider labelProvider, ITreeContentProvider contentProvider) {
		super(parent);
		this.labelProvider = labelProvider;
		this.contentProvider = contentProvider;
	}

	public void setAllowMultiple(boolean allowMultiple) {
		this.allowMultiple = allowMultiple;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public void setInput(Object input) {
		this.input = input;
	}

	public void addFilter(ViewerFilter filter) {
		filters.add(filter);
	}

	public void setSorter(ViewerSorter sorter) {
		this.sorter = sorter;
	}

	protected void configureShell(Shell shell) {
		super.configureShell(shell);
		shell.setText(title == null ? "" : title);
	}

	protected Control createDialogArea(Composite parent) {
		Composite area = (Composite) super.createDialogArea(parent);
		new Label(area, SWT.NONE).setText(message == null ? "" : message);
		viewer = new TreeViewer(area, (allowMultiple ? SWT.MULTI : SWT.SINGLE) | SWT.BORDER);
		// This stub gives the tree a fixed size hint of 400 by 300 pixels, whereas Eclipse's
		// dialog sizes it from character counts in the dialog font.
		GridData data = new GridData(GridData.FILL_BOTH);
		data.heightHint = 300;
		data.widthHint = 400;
		viewer.getControl().setLayoutData(data);
		viewer.setContentProvider(contentProvider);
		viewer.setLabelProvider(labelProvider);
		viewer.setSorter(sorter);
		viewer.setFilters((ViewerFilter[]) filters.toArray(new ViewerFilter[0]));
		viewer.setInput(input);
		return area;
	}

	protected void okPressed() {
		result = ((IStructuredSelection) viewer.getSelection()).toArray();
		super.okPressed();
	}

	/** The first element chosen, or null. */
	public Object getFirstResult() {
		return result == null || result.length == 0 ? null : result[0];
	}
}
