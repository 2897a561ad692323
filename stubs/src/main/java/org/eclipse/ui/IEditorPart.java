package org.eclipse.ui;

/**
 * Stand-in for Eclipse's editor: a window showing an editor input.
 */
public interface IEditorPart {

	/** Opens the editor on the input. */
	void init(IEditorInput input) throws PartInitException;

	IEditorInput getEditorInput();
}
