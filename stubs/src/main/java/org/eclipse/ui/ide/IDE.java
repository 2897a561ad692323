/*
 * Reads the file as UTF-8 into a new window on each call, ignoring page and activate; Eclipse's
 * text editor would use the file's own charset.
 */
package org.eclipse.ui.ide;

import java.io.IOException;
import java.nio.file.Files;

import org.eclipse.core.resources.IFile;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.editors.text.TextEditor;

/**
 * Stand-in for Eclipse's IDE helper: opening a file shows its text in a
 * simple editor window, whatever the editor id.
 */
public final class IDE {

	public static IEditorPart openEditor(IWorkbenchPage page, IFile input, boolean activate) throws PartInitException {
		return openEditor(page, input, null, activate);
	}

	public static IEditorPart openEditor(IWorkbenchPage page, IFile input, String editorId, boolean activate) throws PartInitException {
		String text;
		try {
			text = new String(Files.readAllBytes(input.getLocation().toFile().toPath()), "UTF-8");
		} catch (IOException e) {
			throw new PartInitException("Could not read " + input.getLocation() + ": " + e.getMessage());
		}
		TextEditor editor = new TextEditor();
		editor.init((IEditorInput) input::getName);
		editor.setText(text);
		return editor;
	}
}
