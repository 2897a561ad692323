package org.eclipse.ui;

/**
 * Stand-in for Eclipse's editor input: what an editor shows, by name.
 */
public interface IEditorInput {

	String getName();
}
