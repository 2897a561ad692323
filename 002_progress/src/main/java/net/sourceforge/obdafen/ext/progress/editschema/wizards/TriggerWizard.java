/*
 * Runs the Eclipse wizard that creates or modifies a 4GL database trigger, with the behaviour
 * chosen by the mode string "Create4GLTrigger" or "Edit4GLTrigger". The constructor builds an
 * empty TriggerModel and the window title, and addPages builds one TriggerPage for that mode. On
 * finish, the page writes its values into the model. Then, in the container's progress runner, the
 * wizard creates the trigger source file if needed and fetches a CRC into the shared crcMessage
 * field. Finally it calls TriggerManager to create or alter the trigger and reports any returned
 * error text in a dialog.
 */
package net.sourceforge.obdafen.ext.progress.editschema.wizards;

import java.lang.reflect.InvocationTargetException;

import net.sourceforge.obdafen.ext.progress.editschema.dbAdmin.ISchemaAttributeConstants;
import net.sourceforge.obdafen.ext.progress.editschema.dbAdmin.TriggerManager;
import net.sourceforge.obdafen.ext.progress.editschema.model.TriggerModel;
import net.sourceforge.obdafen.ext.progress.editschema.util.FileUtil;
import net.sourceforge.obdafen.ext.progress.editschema.util.ProjectUtil;
import net.sourceforge.obdafen.ext.progress.editschema.util.TriggerCrcCheckUtil;
import net.sourceforge.obdafen.sessiontree.model.SessionTreeNode;
import net.sourceforge.squirrel_sql.fw.sql.ISQLAlias;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.wizard.Wizard;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchWizard;

public class TriggerWizard extends Wizard implements IWorkbenchWizard,ISchemaAttributeConstants{

	/**
	 * The single page of the wizard; it is null until addPages runs, and performFinish and
	 * canFinish both depend on it.
	 */
	private TriggerPage triggerPage;
	/**
	 * Receives the page's values in performFinish and is handed to FileUtil, TriggerCrcCheckUtil
	 * and TriggerManager.
	 */
	protected TriggerModel modelObject;
    private SessionTreeNode sessionNode;
    private String schemaName;
    private String mode;
    private String tableName;
    private String triggerDetails;
    private boolean isColumnTrigger;
    private String fileName;
    private IResource resource;
    private String wizardTitle;
    private String selectedTableName=null;
    /**
     * Written by run4GLToGetCRC inside the progress runnable and read afterwards by performFinish;
     * it carries either a CRC value or text starting with "ERROR".
     */
    private String crcMessage;

    /**
     * Used for creation; only the preselected table is known, so the edit-only fields stay at
     * their defaults.
     */
    public TriggerWizard(SessionTreeNode node,String schemaName,String mode, String selectedTableName)
    {
        this.schemaName = schemaName;
        this.sessionNode = node;
        this.mode = mode;
        this.selectedTableName = selectedTableName;
        modelObject = new TriggerModel();
        getWizardTitle(node);
        setWindowTitle(getTitle());
    }
    
	/**
	 * Used for modification; it carries the existing trigger's table, details, column flag and
	 * source file so the page can be prefilled.
	 */
	public TriggerWizard(SessionTreeNode node,String schemaName,String mode, String tableName, String triggerDetails, boolean isColumnTrigger, 
			IResource resource,String fileName)
	{
        this.schemaName = schemaName;
        this.sessionNode = node;
        this.mode = mode;
        this.tableName = tableName;
        this.triggerDetails = triggerDetails;
        this.isColumnTrigger = isColumnTrigger;
        this.resource = resource;
        this.fileName = fileName;
        modelObject = new TriggerModel();
        getWizardTitle(node);
        setWindowTitle(getTitle());
	}
	
    @Override
	public boolean performFinish() {
    	// Must run first so that every later step reads what the user entered.
    	triggerPage.saveValueToModel();
    	String result=null;
    	try{
			if(mode.equals("Create4GLTrigger")){ //For Create Trigger
				// A new trigger needs its source file written before a CRC can be computed,
				// because run4GLToGetCRC reads modelObject.getResource().
				if(modelObject.isNewTrigger()){ //New trigger: create the trigger source file first
			    	try {
                        // run(true, true, ...) forks the runnable off the UI thread and makes it
                        // cancellable. Anything the runnable throws comes back wrapped in
                        // InvocationTargetException.
                        this.getContainer().run(true, true, new IRunnableWithProgress()
                        {
                            public void run(IProgressMonitor monitor) throws InterruptedException
                            {
                            	FileUtil.createAndOpenFile(modelObject.getProjectPath(),modelObject.getFileName(),FileUtil.getFileContents(modelObject));
                            	try {
                            		IFile file = FileUtil.findFile(modelObject.getProjectPath(),modelObject.getFileName());
                            		// Stores the created file as the resource that the CRC check
                            		// compiles.
                            		modelObject.setResource(file);
								} catch (CoreException e) {
								}
                            	if(modelObject.isCheckCrc()){
                            		monitor.beginTask("Fetching CRC ", 1);
                            		run4GLToGetCRC();
                            		monitor.done();
                            	}
							}
                        });
			    	}catch (InterruptedException excep ) 
			    	{
			    		excep.printStackTrace();
			    		return false;
			    	}
			    	catch (InvocationTargetException excep)
			    	{
			    		excep.printStackTrace();
			    		// getCause gives the real exception thrown inside the runnable, not the
			    		// wrapper.
			    		showMessage("Problem in creating trigger.\n"+excep.getCause());
			    		return false;
			    	}
				}
				else{
                    try {
                        this.getContainer().run(true, true, new IRunnableWithProgress()
                        {
                            public void run(IProgressMonitor monitor) throws InterruptedException
                            {
                            	if(modelObject.isCheckCrc()){
                            		monitor.beginTask("Fetching CRC ", 1);
                            		run4GLToGetCRC();
                            		monitor.done();
                            	}
                            }
                        });
                    }catch (InterruptedException excep ) 
                    {
                        excep.printStackTrace();
                        return false;
                    }
                    catch (InvocationTargetException excep)
                    {
                        excep.printStackTrace();
                        showMessage("Problem in creating trigger.\n"+excep.getCause());
                        return false;
                    }
				}
				// A null message means no CRC was fetched, so the trigger is created without
				// setting one.
				if(modelObject.isCheckCrc() && getCrcMessage()!=null){
					// Returning false keeps the wizard open so the user can correct the source;
					// for example, "ERROR: ..." stops the finish, while any other text is stored
					// as the CRC.
					if(getCrcMessage().startsWith("ERROR")){ //Set error and stay on the page if crc compilation returns error
						MessageDialog.openError(new Shell(), "Fetching CRC", "Error compiling trigger file " +modelObject.getFileName()+"\n"+getCrcMessage());
						return false;
					}
					else{ //Set the CRC and create trigger
						modelObject.setTrigCrc(getCrcMessage());					
					}
				}
				result=TriggerManager.createTrigger(sessionNode,schemaName,modelObject);
				// Runs whether or not creation succeeded; it only opens a file for new triggers.
				openTriggerFile();
				// TriggerManager reports success by returning null; any non-null value is an error
				// text to show.
				if(result == null)
					return true;
				else
				{
					showMessage("Problem in creating trigger.\n"+result);
					return false;
				}
			}
			else if(mode.equals("Edit4GLTrigger")){ //For Modify Trigger
				// Editing writes no file, so the CRC is computed from the resource the model
				// already holds.
				if(modelObject.isCheckCrc()){
					try{					    
						this.getContainer().run(true,true, new IRunnableWithProgress()
						{
							public void run(IProgressMonitor monitor) throws InterruptedException
							{  
								run4GLToGetCRC();
								monitor.done();
							}
						});
					}catch (InterruptedException excep ) 
					{
						excep.printStackTrace();
						return false;
					}
					catch (InvocationTargetException excep)
					{
						excep.printStackTrace();
						showMessage("Problem in editing trigger.\n"+excep.getCause());
						return false;
					}
					if(getCrcMessage()!=null){
						if(getCrcMessage().startsWith("ERROR")){ //Set error and stay on the page if crc compilation returns error
							MessageDialog.openError(new Shell(), "Fetching CRC", "Error compiling trigger file " +modelObject.getFileName()+"\n"+getCrcMessage());
							return false;
						}
						else{ //Set the CRC and alter trigger
							modelObject.setTrigCrc(getCrcMessage());					
						}
					}

				}
				// Runs even when the CRC check is off or returned null, in which case the CRC is
				// not changed.
				result=TriggerManager.alterTrigger(sessionNode,schemaName,modelObject);
				if(result==null)
					return true;
				else
				{
					showMessage("Problem in editing trigger.\n"+result);
					return false;
				}
			}
    	}catch(Exception e){
    		e.printStackTrace();
    		return false;
    	}
		// Reached only when the mode matches neither known value, so finishing does nothing and
		// the wizard stays open.
		return false;
    }
    @Override
    public boolean canFinish(){
    	// Finishing is allowed exactly when the single page reports itself complete.
    	return triggerPage.isPageComplete();	
    }
    
	public void init(IWorkbench workbench, IStructuredSelection selection) {
        // Asks the wizard dialog to provide the progress monitor that getContainer().run reports
        // to.
        setNeedsProgressMonitor(true);
	}

	@Override
	public void addPages() {
        if(mode.equals("Create4GLTrigger")) { //When creating a trigger
           triggerPage = new TriggerPage(wizardTitle,sessionNode,schemaName,mode, selectedTableName); 
        } else if(mode.equals("Edit4GLTrigger")) {  //When modifying a trigger
            triggerPage = new TriggerPage(wizardTitle,sessionNode,schemaName,mode,tableName,triggerDetails,isColumnTrigger, resource, fileName);
        }
		addPage(triggerPage);		
	}
	/**
	 * The dialog title depends on the mode; any other mode shows nothing.
	 */
	private void showMessage(String message) {
		if(mode.equals("Create4GLTrigger")) {
			MessageDialog.openInformation(getShell()," Add Table ",message);
		}
		else if(mode.equals("Edit4GLTrigger")) {
			MessageDialog.openInformation(getShell()," Edit Table ",message);
		}
	}
	
	private void openTriggerFile(){
		try{
			if(modelObject.isNewTrigger()){
				IFile file = modelObject.getFile();
				ProjectUtil.openFile(file);
			}
		}catch(Exception ex){
			ex.printStackTrace();
		}
	}

	/**
	 * Builds wizardTitle from the DatabaseName parameter of the session alias URL. If an exception
	 * is thrown, it is printed and wizardTitle stays unset.
	 */
	private void getWizardTitle(SessionTreeNode sessionNode){
        String dbName="";

        try {
            ISQLAlias alias = sessionNode.getAlias();
            dbName = getURLParameter(alias.getUrl(),"DatabaseName");
            System.out.println("URL\t\t: "+alias.getUrl());
            System.out.println("DB NAME : "+dbName);
        	wizardTitle = "Database:&".replaceAll("&",dbName);
        }catch (Exception e) {
        	e.printStackTrace();
		}
	}
	
	private String getURLParameter(String urlField, String key){
		String retVal = "";
		String[] urlSplit = urlField.split("[;]");  
        // Starting at 1 skips the part before the first ';', which holds the base URL rather than
        // a parameter.
        for (int i = 1; i < urlSplit.length; i++) {
            String[] parameterSplit = urlSplit[i].split("=");
            if(parameterSplit.length >= 2) {
	            String param = parameterSplit[0].trim();
	            String value = parameterSplit[1].trim();            
	            if(param.equalsIgnoreCase(key) ) {
	            	return value;
	            }
            }
        }
   	 return retVal ;
	}	
	
	private String getTitle(){
		
		if(mode.equals("Create4GLTrigger")) {
			return "Create Trigger";
		}
		else if(mode.equals("Edit4GLTrigger")){
			return "Modify Trigger";
		}
		return "";
	}
	
	private void setCrcMessage(String crc){
		crcMessage = crc;
	}
	
	private String getCrcMessage(){
		return crcMessage;
	}

	/**
	 * Called on the runner's worker thread; its only output is the crcMessage field.
	 */
	private void run4GLToGetCRC(){
		String crcValue = TriggerCrcCheckUtil.getCrcValue(modelObject.getResource());
		setCrcMessage(crcValue);
	}

    public TriggerModel getModelObject()
	{
		return modelObject;
	}
}
