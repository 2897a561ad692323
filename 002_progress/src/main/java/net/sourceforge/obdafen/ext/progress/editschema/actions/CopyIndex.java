/*
 * Action type with no members of its own; all behaviour comes from BaseAction.
 */
package net.sourceforge.obdafen.ext.progress.editschema.actions;

public class CopyIndex extends BaseAction {

}
