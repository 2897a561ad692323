package org.eclipse.ui;

/**
 * Stand-in for Eclipse's workbench page: finds the host's registered views,
 * opens the host's registered editors.
 */
public interface IWorkbenchPage {

	/** The view registered with that id, or null. */
	IViewPart findView(String viewId);

	/** A new editor of that id showing the input. */
	IEditorPart openEditor(IEditorInput input, String editorId) throws PartInitException;
}
