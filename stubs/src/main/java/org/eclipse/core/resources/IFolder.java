package org.eclipse.core.resources;

/**
 * Stand-in for Eclipse's folder in a project.
 */
public interface IFolder extends IContainer {
}
