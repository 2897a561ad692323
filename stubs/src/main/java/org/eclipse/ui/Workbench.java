/*
 * One object plays workbench, window, page and help system; openEditor makes a new editor on each
 * call, where Eclipse reuses one already open for an equal input.
 */
package org.eclipse.ui;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Supplier;

import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.help.IWorkbenchHelpSystem;

/**
 * Stand-in for Eclipse's workbench with its one window, its one page and its
 * help system (see PlatformUI).
 */
class Workbench implements IWorkbench, IWorkbenchWindow, IWorkbenchPage, IWorkbenchHelpSystem {

	Shell shell;

	final Map<String, IViewPart> views = new HashMap<String, IViewPart>();

	final Map<String, Supplier<? extends IEditorPart>> editors = new HashMap<String, Supplier<? extends IEditorPart>>();

	public IWorkbenchWindow getActiveWorkbenchWindow() {
		return this;
	}

	public IWorkbenchHelpSystem getHelpSystem() {
		return this;
	}

	public IWorkbenchPage getActivePage() {
		return this;
	}

	public Shell getShell() {
		return shell;
	}

	public IWorkbench getWorkbench() {
		return this;
	}

	public IViewPart findView(String viewId) {
		return views.get(viewId);
	}

	public IEditorPart openEditor(IEditorInput input, String editorId) throws PartInitException {
		Supplier<? extends IEditorPart> editor = editors.get(editorId);
		if (editor == null) {
			throw new PartInitException("No editor descriptor for id " + editorId);
		}
		IEditorPart part = editor.get();
		part.init(input);
		return part;
	}

	public void setHelp(Control control, String contextId) {
	}
}
