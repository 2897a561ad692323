package net.sourceforge.obdafen.plugin.editors;

import org.eclipse.ui.editors.text.TextEditor;

/**
 * Stand-in for ObdaFen's SQL editor: a window showing the SQL text, opened by
 * IWorkbenchPage.openEditor(SQLEditorInput, ObdaFenPlugin.PLUGIN_ID + ".plugin.editors.SQLEditor").
 */
public class SQLEditor extends TextEditor {
}
