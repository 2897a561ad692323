/*
 * Opens SequenceWizard in ADD_SEQUENCE mode for the given owner once the DBA and database version
 * checks pass. It then refreshes the tree entry for the sequence named by the wizard's add page.
 * Unlike the column action, there is no frozen-table check. Errors are printed to stderr and not
 * rethrown.
 */
package net.sourceforge.obdafen.ext.progress.editschema.actions;

import net.sourceforge.obdafen.URLUtil;
import net.sourceforge.obdafen.ext.progress.editschema.util.RefreshUtil;
import net.sourceforge.obdafen.ext.progress.editschema.wizards.SequenceWizard;
import net.sourceforge.obdafen.plugin.ObdaFenPlugin;
import net.sourceforge.obdafen.sessiontree.model.SessionTreeNode;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.ui.IWorkbenchWindow;

public class AddSequence extends BaseAction {
	
	private ImageDescriptor img = ImageDescriptor.createFromURL(URLUtil.getResourceURL("plugins/icons/sequence_new.gif"));
	SessionTreeNode sessionNode;
	/**
	 * Schema owner that is handed to the wizard and under which the new sequence is created.
	 */
	String owner;
    private static final String MODE = "ADD_SEQUENCE";
    private ISelection selection;


	public AddSequence(SessionTreeNode sessionNode, String owner, ISelection selection) {
        this.sessionNode = sessionNode;
       	this.owner = owner;
       	this.selection = selection;
	}
	

	public ImageDescriptor getImageDescriptor() {
		return img;
	}

	public String getText() {
		return "Add Sequence";
	}
	
	

	@Override
	public void run() {
        if (!isDBA(sessionNode) || !checkProgrssDBVersion(sessionNode))
            return;   
    	
    	try {
			IWorkbenchWindow window = ObdaFenPlugin.getDefault().getWorkbench().getActiveWorkbenchWindow();
			SequenceWizard sequenceWizard = new SequenceWizard(sessionNode, owner, MODE);
			WizardDialog dlg = new WizardDialog(window.getShell(), sequenceWizard);
			int rc = dlg.open();
			if (rc == WizardDialog.OK) {
		     	// The name is read from the wizard's page after the dialog has closed, so that
		     	// page must keep its entered state past finishing.
		     	String sequenceName = sequenceWizard.getAddSequencePage().getAddedSequenceName();
				RefreshUtil.refreshSequence(sessionNode, sequenceName);
			}
		}
		catch(Exception ex) {
	  		ex.printStackTrace();
	    }
	}

}
