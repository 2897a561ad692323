/*
 * Action that asks for database creation options in CreateDBDlg and creates the database through
 * DBUtil.createDatabase. It shows an error or a success message box afterwards. DBUtil signals
 * success with a null return and failure with a message string.
 */
package net.sourceforge.obdafen.ext.progress.viewschema.actions;

import net.sourceforge.obdafen.ObdafenImages;
import net.sourceforge.obdafen.ext.progress.CreateDBDlg;
import net.sourceforge.obdafen.ext.progress.editschema.util.DBUtil;
import net.sourceforge.obdafen.plugin.ObdaFenPlugin;

import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.BusyIndicator;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.MessageBox;
import org.eclipse.ui.IWorkbenchWindow;

public class CreateDB extends Action{
	private ImageDescriptor img = ImageDescriptor.createFromURL(ObdafenImages.getDBIcon());
	
	public void run() {
	    IWorkbenchWindow window = ObdaFenPlugin.getDefault().getWorkbench().getActiveWorkbenchWindow();    
	    CreateDBDlg createDBDlg = new CreateDBDlg(window.getShell()); 
	    int rc =  createDBDlg.open();
	    // 0 is the JFace Window.OK return code, so a cancelled dialog creates nothing.
	    if (rc == 0) {
	    	createDatabase(createDBDlg);
	    }
	}
	
	
	
	private void createDatabase(CreateDBDlg dialog ) {
		// The dialog values are copied into final locals because the anonymous Runnable can only
		// capture final variables.
		final IPath newDatabaseFile  = new Path(dialog.getDatabaseFile()); 
		final boolean replaceIfExists = dialog.isReplaceIfExists();
		final int copyType = dialog.getCopyType(); 
		final IPath copyOfDatabaseName = new Path(dialog.getDatabaseCopy());
		final boolean newInstance = dialog.isNewInstance();
		
		// BusyIndicator.showWhile runs the Runnable synchronously on the calling UI thread, which
		// lets it open message boxes directly.
		BusyIndicator.showWhile(Display.getDefault(), new Runnable() {
	            public void run() {
	            	String msg = null;
	            	try {
		            	msg = DBUtil.createDatabase(newDatabaseFile, replaceIfExists, copyType, copyOfDatabaseName, newInstance);
	            	} catch (ClassNotFoundException e) {
	            		// A missing class is reported through the same error box as a failed
	            		// creation.
	            		msg = e.toString();
	                }
	            	if (msg != null) {
	            		MessageBox msgBox = new MessageBox(ObdaFenPlugin.getDefault().getWorkbench().getActiveWorkbenchWindow().getShell(),SWT.ICON_ERROR | SWT.OK);
	            		msgBox.setMessage(msg);
	            		msgBox.setText("Database Creation Error");
	            		msgBox.open();
	            	} else {
	                	MessageBox msgBox = new MessageBox(ObdaFenPlugin.getDefault().getWorkbench().getActiveWorkbenchWindow().getShell(),SWT.ICON_INFORMATION | SWT.OK);
	                	// The database name is the file name without its extension; for example,
	                	// "/db/sports.db" becomes "/db/sports" and then "sports".
	                	msgBox.setMessage("Database '"+newDatabaseFile.removeFileExtension().lastSegment()+"' has been successfully created.");
	                	msgBox.setText("Database Creation");
	                	msgBox.open(); 		                    		
	                }
	            }
        });	  	
	    
	    
	}
	
	public String getText() {
		return "Create OpenEdge Database";
	}
	
	public String getToolTipText() {
		return "Create OpenEdge Database";
	}	
	
	public ImageDescriptor getImageDescriptor() {
		return img;
	}

	public ImageDescriptor getHoverImageDescriptor() {
		return img;
	}
    
}
