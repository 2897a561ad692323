package net.sourceforge.obdafen.ext.progress.editschema.wizards;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import net.sourceforge.obdafen.ext.progress.editschema.dbAdmin.ISchemaAttributeConstants;
import net.sourceforge.obdafen.ext.progress.editschema.dbAdmin.TableManager;
import net.sourceforge.obdafen.ext.progress.editschema.model.ColumnMetaData;
import net.sourceforge.obdafen.ext.progress.editschema.model.ColumnModelProvider;
import net.sourceforge.obdafen.ext.progress.editschema.model.TableMetaData;
import net.sourceforge.obdafen.ext.progress.editschema.model.TableModelProvider;
import net.sourceforge.obdafen.ext.progress.editschema.util.DataHandler;
import net.sourceforge.obdafen.plugin.ObdaFenPlugin;
import net.sourceforge.obdafen.plugin.editors.SQLEditor;
import net.sourceforge.obdafen.plugin.editors.SQLEditorInput;
import net.sourceforge.obdafen.sessiontree.model.SessionTreeNode;
import net.sourceforge.squirrel_sql.fw.sql.ISQLAlias;
import net.sourceforge.squirrel_sql.fw.sql.SQLConnection;
import net.sourceforge.squirrel_sql.fw.util.log.ILogger;
import net.sourceforge.squirrel_sql.fw.util.log.LoggerController;

import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.wizard.Wizard;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchWizard;

public class TableWizard extends Wizard implements IWorkbenchWizard, ISchemaAttributeConstants {
	public static final ILogger	LOGGER = LoggerController.createLogger(TableWizard.class);
	
    TablePage tablePage;
    ColumnPage columnsPage;
    AddIndexPage indexPage;
    private SessionTreeNode sessionNode;
    private SQLConnection conn;
    String schemaName;
    String tableName, columnName;
    private boolean schemaIsValid = true;

    //This flag is set true after visiting the Index Page for the first time
    protected boolean visitedIndexPgFlag = false;

    private String mode;

    protected TableMetaData model;
 
    protected TableMetaData tableObject;

    //This flag is set true after visiting the Column Page for the first time
    protected boolean visitedColPgFlag =false;
    TableModelProvider tableModelProvider = new TableModelProvider();
    ColumnModelProvider columnModelProvider = new ColumnModelProvider();
    private String wizardTitle="";

    private ISelection selection;    
    private StringBuffer sqlScript= new StringBuffer();    
    
    public TableWizard(SessionTreeNode sessionNode, String containingSchemaPath, String mode, ISelection selection){
    	this.sessionNode=sessionNode;
    	this.schemaName = containingSchemaPath;    
    	this.mode=mode;
    	this.selection = selection;
    	model = new TableMetaData();
		
		// In this constructor getModelData is not called, so tableObject stays null and the
		// preference flags on model keep their defaults.
		setMTData();
		setPartitionedData();    	

    	getWizardTitle(sessionNode);  	    	
    	
    	this.setWindowTitle(getTitle());
	}

	public TableWizard(SessionTreeNode sessionNode, String containingSchemaPath, String tableName,
			String colName, String mode) {
    	this.sessionNode=sessionNode;
    	this.schemaName = containingSchemaPath;
		this.tableName = tableName;
		this.columnName = colName;
		this.mode = mode;
		model = new TableMetaData();
		tableObject = new TableMetaData();
		getModelData();   
		getWizardTitle(sessionNode);		
		this.setWindowTitle(getTitle());
	}
	
	public TableWizard(SessionTreeNode sessionNode, String containingSchemaPath,
			String tableName, String mode, ISelection selection) {		
    	this.sessionNode=sessionNode;
    	this.schemaName = containingSchemaPath;
		this.tableName = tableName;
		this.mode=mode;
		this.selection = selection;
		model = new TableMetaData();
		tableObject = new TableMetaData();
		getModelData();
		getWizardTitle(sessionNode);
		this.setWindowTitle(getTitle());
	}

	public TableWizard(SessionTreeNode sessionNode, String containingSchemaPath,
			String tableName, String mode) {
    	this.sessionNode=sessionNode;
    	this.schemaName = containingSchemaPath;
		this.tableName = tableName;
		this.mode=mode;
		this.model = new TableMetaData();
		this.tableObject = new TableMetaData();
		getModelData(); 
		getWizardTitle(sessionNode);
		this.setWindowTitle(getTitle());
	}    
    
	public String getProgressVersion(){
		try {
			return this.sessionNode.getConnection().getSQLMetaData().getDatabaseProductVersion();
		} catch (SQLException e) {
			// A metadata failure is reported as null rather than thrown.
			return null;
		}
	}


	/**
	 * This method will fire the validations and creation of statements based on
	 * the Operation mode (Add table/Edit table/Add column/ Edit column),set by the user
	 * @return true if success
	 */
	public boolean performFinish() {
		String schema = schemaName, msg = null;
		boolean autoCommit=false,isSuccess = false;
		
		conn = sessionNode.getConnection();
			
		try {
			/*-- Set AutoCommit to false till operation completes --*/
			autoCommit= conn.getAutoCommit();
			// Auto-commit is off so that creating the table and then its indexes run as one
			// transaction. The commit and rollback calls below then decide the outcome.
			conn.setAutoCommit(false);
			
			/*-- Adding Table --*/
			if (this.mode.equals("AddTable")) {
				try {
						msg = TableManager.createTable(sessionNode, schema, model, 
								indexPage.getSelectedTreeObject(), columnsPage.getSelectedTreeObject(), conn,this);
					
					if (msg == null) {
						// This is set as soon as the table statement succeeds, before index
						// creation. It stays true even if the index step then rolls back.
						isFinishedAdding  = true;
						// If index page was visited. Create index for the table.
						if (getContainer().getCurrentPage() == indexPage) {
							if(indexPage.finishIndexPage(conn, this, null)){
								if(model.isExecuteOnCompletion()){
									conn.commit();
								}
								
								// Wizard will be in Open state, reset the wizard
								if (model.isWizardOpen()) {
									resetWizard();
									// Returning false keeps the JFace wizard dialog open. The
									// reset lets the user enter another table without closing the
									// dialog.
									isSuccess = false;
								}
								else
									isSuccess = true;
							} else{
								conn.rollback();
								msg = "Error with Index generation";
								isSuccess = false;
							}
						} else{
							if(model.isExecuteOnCompletion()){
								conn.commit();
							}							
							// Wizard will be in Open state, reset the wizard
							if (model.isWizardOpen()) {
								resetWizard();
								isSuccess = false;
							}
							else
								isSuccess = true;
						}
					}
					else {
						showMessage("Problem in creating table.\n" + msg);
						// Rollback happens only when execute-on-completion is set. Otherwise
						// nothing was committed here either.
						if(model.isExecuteOnCompletion()){
							conn.rollback();
						}
						isSuccess = false;
					}
				} catch (SQLException sql) {
					sql.printStackTrace();
					msg = "Problem in creating table.\n" + sql.getMessage();
					showMessage(msg);
					if(model.isExecuteOnCompletion()){
						conn.rollback();
					}
				}
			} else if (this.mode.equals("EditTable")) {
					/*-- Edit Table --*/
					msg = TableManager.editTable(sessionNode, schema, model, tableObject,this);
					if (msg == null) {
						if (model.isWizardOpen()) 
							isSuccess = false;
						else 
							isSuccess = true;
					}
					else {
						showMessage("Problem in editing table.\n" + msg);
						isSuccess = false;
					}

			} else if (this.mode.equals("AddColumn")) {
				/*-- Add Columns --*/
				msg = TableManager.addColumn(sessionNode, schema, model,this);
				if (msg == null)
					isSuccess = true;
				else {
					showMessage("Problem in adding columns.\n" + msg);
					isSuccess = false;
				}
			} else if (this.mode.equals("EditColumn")) {
				msg = TableManager.editColumn(sessionNode, schema, model, tableObject,this);
				if (msg == null)
					isSuccess = true;
				else {
					showMessage("Problem in editing columns.\n" + msg);
					isSuccess = false;
				}
			}
			
			// If Open Script In Editor option was checked
			if(model.isOpenScriptInEditor() == true  && msg == null)
			{
				try{
					SQLEditorInput input = new SQLEditorInput("SQL Editor ("
								+ ObdaFenPlugin.getDefault().getNextElement() + ").sql");
					
					input.setSessionNode(sessionNode);
	
					// Open an editorpart and set the sql script created
					IWorkbenchPage page = ObdaFenPlugin.getDefault().getWorkbench().getActiveWorkbenchWindow().getActivePage();
	
					SQLEditor editorPart =(SQLEditor) page.openEditor(input, ObdaFenPlugin.PLUGIN_ID + ".plugin.editors.SQLEditor");
				
					editorPart.setText(sqlScript.toString());
				}
				catch(Throwable e)
				{
					e.printStackTrace();
				}
			}
			
		} catch (SQLException e) {
			e.printStackTrace();
		}
		finally{
			try {
				// Puts the connection back into whatever auto-commit mode it had before the
				// finish. Under JDBC, switching auto-commit back on while a transaction is open
				// commits that transaction.
				conn.setAutoCommit(autoCommit);
			} catch (SQLException e1) {
				e1.printStackTrace();
			}
		} 
		return isSuccess;
	}

	
	private void resetWizard() {
    	getContainer().showPage(tablePage);
    	tablePage.clearTable();
    	visitedColPgFlag = false;
    	visitedIndexPgFlag = false;
	}

	public void init(IWorkbench workbench, IStructuredSelection selection) {
	}

	public void addPages() {
		// Only AddTable builds all three pages. The other modes have a single page, so fields for
		// the unused pages stay null. An unknown mode adds no pages at all.
		if (mode.equals("AddTable")){
		   tablePage = new TablePage(this.wizardTitle,sessionNode, schemaName,tableName,mode);
		   addPage(tablePage);
		   columnsPage = new ColumnPage(this.wizardTitle,sessionNode,schemaName,tableName,mode);
		   addPage(columnsPage);    	    
		   indexPage = new AddIndexPage(sessionNode,schemaName,tableName,null,mode);
		   addPage(indexPage);           
		}
		else if (mode.equals("EditTable")) {
		   tablePage = new TablePage(this.wizardTitle,sessionNode,schemaName,tableName,mode);
		   addPage(tablePage);   
		}
		else  if (mode.equals("AddColumn")) {
			columnsPage = new ColumnPage(this.wizardTitle,sessionNode,schemaName,tableName,mode);
			addPage(columnsPage);
		}
		else if (mode.equals("EditColumn")) {
		   columnsPage = new ColumnPage(this.wizardTitle,sessionNode,schemaName,tableName,columnName,mode);       
		   addPage(columnsPage);
		}
	}

	public boolean canFinish() {
		if (mode.equals("AddTable")){
			// On the table page Finish is always disabled, so an added table must pass through the
			// column page first. This call also moves keyboard focus as a side effect.
			if (getContainer().getCurrentPage() == tablePage){
				if (tablePage.getLastFocus() != null){
					tablePage.getLastFocus().setFocus();    			
				}
				return false;			
			}
			else if (getContainer().getCurrentPage() == columnsPage){
	    		if (columnsPage.checkPageComplete()){
	    			if (columnsPage.getLastFocus() == null) {
	    				columnsPage.setNameFocus();
	    				return true;
	    			}
	    			else{
	    				columnsPage.getLastFocus().setFocus();    	
	    				return true;
	    			}
	    		}
			}
			else{
				if (getContainer().getCurrentPage() == indexPage){
					if (indexPage.getLastFocus() == null) {
						indexPage.setNameFocus();
					}
					else{
						indexPage.getLastFocus().setFocus();    	
					}
	    		   return indexPage.isPageComplete();
			   }
			}
		}
		else if (mode.equals("EditTable")) {
			// If the wizard has been opened when executing wizard from the schema explorer tree
			// and if it's a non progress database scenario or 
			// if the table is not valid, disable "finish" button.
			if(!schemaIsValid){
				tablePage.schemaIsInvalid();
				return false;
			}
			if (getContainer().getCurrentPage() == tablePage){
			if((tablePage.tableNameValidated)&&(tablePage.dumpNameValidated)&&(tablePage.tableErrorMap.size()==0)){
				// canFinish is polled by the wizard container, so the table page data is copied
				// into model on every poll that passes validation.
				tablePage.saveDataToModel();
				return true;
			}
			}
		}
		else  if (mode.equals("AddColumn") || mode.equals("EditColumn")) {
			// If the wizard has been opened when executing wizard from the schema explorer tree
			// and if the table is not valid, disable "finish" button.
			if(!schemaIsValid){
				columnsPage.disableAllFields();
				return false;
			}
			// indexPage is only created in AddTable mode. In the column modes it is null, and only
			// the column page can satisfy this test.
			if ((getContainer().getCurrentPage() == columnsPage)||(getContainer().getCurrentPage() == indexPage)){
	    		if (columnsPage.checkPageComplete())
	    			return true;
			} 
		}
		return false;
	}

	/**
	 * Sets the Multi-tenant details to the model
	 */
	private void setMTData(){
		//Check whether the data source is multi-tenant enabled
		try {
			// This comparison ignores case while the rest of the class matches mode names exactly.
			if(mode.equalsIgnoreCase("AddTable"))
				model.setCanMultiTenant(DataHandler.isDBMultitenant(sessionNode));
			else
				tableModelProvider.setTableMTDetails(sessionNode, schemaName, tableName, model);
		} catch (SQLException e) {
			LOGGER.error("Error occurred while setting the multi-tenant details ", e);
		}
	}
	
	/**
	 * Sets the Partitioned detail to the model
	 */
	private void setPartitionedData(){
		//Check whether the data source is partitioned
		try {
			if(mode.equalsIgnoreCase("AddTable"))
				model.setDBPartitioned(DataHandler.isDBPartitioned(sessionNode));
			else
				tableModelProvider.setTablePartitionedDetails(sessionNode, schemaName, tableName, model);
		} catch (SQLException e) {
			LOGGER.error("Error occurred while setting the partition details ", e);
		}
	}
	
	
	/**
	 * Retrieves the details of the table to be altered / columns to be altered.
	 * sets the details to the respective model objects.
	 */
	private void getModelData() {
		try {
			tableModelProvider.populateTableDetails(sessionNode, schemaName,
					tableName, model);
			
			//Set multi-tenant details
			setMTData();
			
			//Set partitioned details
			setPartitionedData();

			if (mode.equals("EditColumn")) {
				tableModelProvider.populateColumnDetails(
						sessionNode, schemaName, tableName, model);
			}

			/*-- For Edit Column (&Table), populate another object which saves the original table name,
			 * column name --*/ 

			tableModelProvider.populateTableDetails(sessionNode,
					schemaName, tableName, tableObject);

			tableModelProvider.populateColumnDetails(
					sessionNode, schemaName, tableName, tableObject);
			
			IPreferenceStore preference = ObdaFenPlugin.getDefault().getPreferenceStore();
			
			model.setGrantAccess(preference.getBoolean("edit_schema_grant_table"));
			model.setExecuteOnCompletion(preference.getBoolean("edit_schema_commit"));
			model.setOpenScriptInEditor(preference.getBoolean("edit_schema_open_script"));
			
			tableObject.setGrantAccess(preference.getBoolean("edit_schema_grant_table"));
			tableObject.setExecuteOnCompletion(preference.getBoolean("edit_schema_commit"));
			tableObject.setOpenScriptInEditor(preference.getBoolean("edit_schema_open_script"));
		} catch (SQLException e) {
			// A database failure while loading the table marks the schema invalid. That disables
			// Finish in canFinish and skips the cancel confirmation. Other exceptions are only
			// printed and leave the schema valid.
			schemaIsValid = false;
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void showMessage(String msg) {
		// An unknown mode shows no dialog at all.
		if (mode.equals("AddTable")){
			MessageDialog.openInformation(this.getShell(), " Add Table ",msg);
			return;
		}
		else if (mode.equals("EditTable")){
			MessageDialog.openInformation(this.getShell()," Edit Table ",msg);
			return;
		}
		else if (mode.equals("AddColumn")){
			MessageDialog.openInformation(this.getShell(), " Add Column(s) ",msg);
			return;
		}
		else if (mode.equals("EditColumn")){
			MessageDialog.openInformation(this.getShell()," Edit Column(s) ",msg);
			return;
		}
	}

	private void getWizardTitle(SessionTreeNode sessionNode) {
	    String dbName="";
	    String title="Database:&";
	    try{      	    
	    	ISQLAlias alias = sessionNode.getAlias();
	    	dbName = getURLParameter(alias.getUrl(), "DatabaseName");			
			// "&" is a placeholder for the database name. With dbName "db1" the title is
			// "Database:db1". If the alias lookup throws, wizardTitle stays "".
			title=title.replaceAll("&", dbName); 
			wizardTitle=title;
	    }
	    catch(Exception e){
	    	e.printStackTrace();
	    }
	}

	private String getURLParameter(String strURL, String key)
	{
		String params[] = strURL.split("[;]");
		for (int cnt = 1; cnt < params.length; cnt++)
		{
			String keyValue[] = params[cnt].split("=");
			if (keyValue.length >= 2)
			{
				String strKey = keyValue[0].trim();
				String strValue = keyValue[1].trim();
				if (strKey.equalsIgnoreCase(key))
				{
					return strValue;
				}
			}
		}
		// An absent key gives an empty string, so the title becomes "Database:" with nothing after
		// it.
		return "";
	}

	public boolean performCancel() {
    	// Confirmation is asked only when adding columns to a valid table that has unsaved new
    	// columns. Returning false keeps the wizard open.
    	if(mode.equals("AddColumn") && schemaIsValid == true 
    			&& columnModelProvider.isNewColumnAvailable(model.getColumnData())){
    		return MessageDialog.openQuestion(this.getShell(),"Confirm Add Column Cancel","Are you sure you want to cancel the add columns?");
    	}
    	else{
    		return true;
    	}
	}

	/**
	 * Returns the title for the wizard based on the operation mode.
	 * @return
	 */
	private String getTitle(){
    	if(mode.equals("AddTable"))
    		return "Add Table";
    	else if(mode.equals("AddColumn"))
    		return "Add Column";
    	else if(mode.equals("EditColumn"))
    		return "Edit Column";
    	else if(mode.equals("EditTable"))
    		return "Edit Table";
    	else return "";
	}

	/**
	 * This method returns the contents of sql query after the table, column or index operations are
	 * performed.
	 * @return
	 */
	public StringBuffer getSqlScript() {
		// The live buffer is returned, not a copy. Text appended through it is what gets opened in
		// the editor after the finish.
		return sqlScript;
	}

	/**
	 * Sets the sql query (for table or column or index) after the operations are performed
	 * @param sqlScript
	 */
	public void setSqlScript(StringBuffer sqlScript) {
		this.sqlScript = sqlScript;
	}
	
	public void appendSqlScript(String sqlString) {
		sqlScript.append(sqlString);
	}

	// Stores the list of column name which has been edited in the Edit Column Wizard
	private ArrayList editedColList = new ArrayList();
	
	public ArrayList getEditedColumns(){
		return editedColList;
	}
	
	public void setEditedColumns(String colName){
		// Names are kept unique, so reporting the same column twice records it once.
		if(!editedColList.contains(colName))
			editedColList.add(colName);
	}
	
	public String getModelTable(){
		return model.getTableName();
	}
	
	public ArrayList getColumnData(){
		return (ArrayList)model.getColumnData();
	}
	
	private boolean isFinishedAdding = false;

	/**
	 * Returns the new column names (only added columns) which is used while
	 * adding columns and an index is present for it
	 * @return
	 */
	public ArrayList getNewColumnNames(){
		ArrayList newColNames = new ArrayList();
		List colArr = (ArrayList)model.getColumnData();
		// The list is walked backwards, so the names come out in reverse model order. Columns
		// [a(new), b, c(new)] give [c, a].
		for(int i=colArr.size()-1;i>=0;i--){
			ColumnMetaData colData = (ColumnMetaData)colArr.get(i);
			if(colData.isNewColumn())
				newColNames.add(colData.getFieldName());
		}
		return newColNames;
	}
	
	public boolean isFinishedAdding() {
		return isFinishedAdding;
	}
	
	public ISelection getSelection() {
		return selection;
	}

	public AddIndexPage getAddIndexPage() {
		return indexPage;
	}
}
