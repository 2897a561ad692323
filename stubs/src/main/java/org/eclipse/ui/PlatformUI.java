package org.eclipse.ui;

import java.util.function.Supplier;

import org.eclipse.swt.widgets.Shell;

/**
 * Stand-in for Eclipse's access to the workbench. There is no running
 * workbench here: the one window's shell is the one the host's main window
 * sets (setShell), its page finds the views the host registers and opens the
 * editors the host registers, and its help system ignores help ids.
 */
public final class PlatformUI {

	private static final Workbench WORKBENCH = new Workbench();

	public static IWorkbench getWorkbench() {
		return WORKBENCH;
	}

	/** Makes the shell the active window's shell (the parent of the plug-in's dialogs). */
	public static void setShell(Shell shell) {
		WORKBENCH.shell = shell;
	}

	/** Registers the view IWorkbenchPage.findView(id) returns. */
	public static void registerView(String id, IViewPart view) {
		WORKBENCH.views.put(id, view);
	}

	/** Registers how IWorkbenchPage.openEditor(input, id) makes the editor. */
	public static void registerEditor(String id, Supplier<? extends IEditorPart> editor) {
		WORKBENCH.editors.put(id, editor);
	}
}
