/*
 * Opens its own 640 by 480 shell in init instead of sitting in a workbench page, and has no
 * saving.
 */
package org.eclipse.ui.editors.text;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.PlatformUI;

/**
 * Stand-in for Eclipse's text editor: a window titled with the input's name
 * showing an editable text.
 */
public class TextEditor implements IEditorPart {

	private IEditorInput input;

	private Text text;

	public void init(IEditorInput input) {
		this.input = input;
		Shell parent = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell();
		Shell shell = parent == null ? new Shell(SWT.SHELL_TRIM) : new Shell(parent, SWT.SHELL_TRIM);
		shell.setText(input.getName());
		shell.setLayout(new FillLayout());
		text = new Text(shell, SWT.MULTI | SWT.BORDER | SWT.V_SCROLL | SWT.H_SCROLL);
		shell.setSize(640, 480);
		shell.open();
	}

	public IEditorInput getEditorInput() {
		return input;
	}

	public void setText(String contents) {
		text.setText(contents);
	}

	public String getText() {
		return text.getText();
	}
}
