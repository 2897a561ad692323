package org.eclipse.ui.internal.wizards.newresource;

/**
 * Stand-in for Eclipse's texts of the new-file wizard.
 */
public class ResourceMessages {

	public static String FileResource_pageTitle = "File";

	public static String FileResource_description = "Create a new file resource.";
}
