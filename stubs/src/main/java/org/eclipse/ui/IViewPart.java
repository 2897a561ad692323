package org.eclipse.ui;

/**
 * Stand-in for Eclipse's view: a part the workbench page finds by id.
 */
public interface IViewPart {
}
