/*
 * Builds and drives a wizard page that lists a table's columns in a tree and edits the selected
 * column's attributes in form fields. A tree selection fills the fields from that column's
 * ColumnMetaData, and each field edit is checked and written straight back to it. Add, Copy and
 * Remove change the tree, and saveDataToModel copies the tree's columns into the wizard's
 * TableMetaData. Errors are kept in columnErrList by key, and any pending error blocks page
 * completion. The mode string (AddTable, AddColumn or EditColumn) decides which nodes load and
 * which fields can be edited, and listeners are detached around programmatic field updates.
 */
package net.sourceforge.obdafen.ext.progress.editschema.wizards;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.sourceforge.obdafen.ext.progress.editschema.dbAdmin.ISchemaAttributeConstants;
import net.sourceforge.obdafen.ext.progress.editschema.dialogs.CopyColumnDialog;
import net.sourceforge.obdafen.ext.progress.editschema.dialogs.EditString;
import net.sourceforge.obdafen.ext.progress.editschema.model.ColumnMetaData;
import net.sourceforge.obdafen.ext.progress.editschema.model.ColumnModelProvider;
import net.sourceforge.obdafen.ext.progress.editschema.model.SchemaContentProvider;
import net.sourceforge.obdafen.ext.progress.editschema.model.SchemaLabelProvider;
import net.sourceforge.obdafen.ext.progress.editschema.model.TableMetaData;
import net.sourceforge.obdafen.ext.progress.editschema.model.TreeObject;
import net.sourceforge.obdafen.ext.progress.editschema.model.TreeParent;
import net.sourceforge.obdafen.ext.progress.editschema.util.DataHandler;
import net.sourceforge.obdafen.ext.progress.editschema.util.MTUtil;
import net.sourceforge.obdafen.ext.progress.editschema.validation.ColumnValidation;
import net.sourceforge.obdafen.ext.progress.viewschema.tablepanels.OEDetailLog;
import net.sourceforge.obdafen.plugin.ObdaFenPlugin;
import net.sourceforge.obdafen.sessiontree.model.SessionTreeNode;
import net.sourceforge.obdafen.sessiontree.model.utility.Dictionary;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.dialogs.IMessageProvider;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.jface.wizard.IWizardPage;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.StackLayout;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.events.TraverseEvent;
import org.eclipse.swt.events.TraverseListener;
import org.eclipse.swt.layout.FormAttachment;
import org.eclipse.swt.layout.FormData;
import org.eclipse.swt.layout.FormLayout;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Text;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.swt.widgets.Widget;
import org.eclipse.ui.PlatformUI;

public class ColumnPage extends WizardPage implements Listener, ISchemaAttributeConstants {

	
	/**
	 * Base name for placeholder columns; getUniqueColumnName derives a free variant from it, and
	 * removeDefaultColumn recognises placeholders by this prefix.
	 */
	private static final String NEW_COLUMN = "New_Column";
	private Text txtValMsgSA;
	private Text txtExtent;
	private Text txtFormat;
	private Text txtPrecision;
	private Text txtSize;
	
	private Combo cmbDataType;
	private Text txtName;
	private Text txtValMsg;
	private Text txtValidation;
	private Text txtViewAs;
	private Text txtHelpSA;
	private Text txtHelp;
	private Text txtDesc;
	private Text txtOrder;
	private Text txtInitLabelSA;
	private Text txtInitValue;
	private Text txtColLabelSA;
	private Text txtColLabel;
	private Text txtLabelSA;
	private Text txtLabel;
	private Text txtFormatSA;
	private TreeViewer treeViewer;
	private Button btnAdd;
	private Button btnRemove;
	private Button btnCopy;
	private Button chkBtnCase;
	private Button chkBtnMandatory;
	private Button chkBtnExtent;
	
	/**
	 * Current OK or informational status, shown by updateStatus only while columnErrList is empty;
	 * handleFocusInEvent replaces it with the help text of the focused widget.
	 */
	private IStatus status;
	private Group optionalGrp;
	private Button btnEdit;
	private Button btnEditViewAs;
	private SessionTreeNode sessionNode;
	private ColumnMetaData columnMetaData;
	private String schemaName;
	private String tableName;
	private String columnName;
	/**
	 * Data type chosen before the latest combo change, used to clear the string-attribute fields
	 * when the type switches from BLOB or CLOB to another type.
	 */
	private String lastDataType;
	/**
	 * Control that last received focus, recorded on each FocusIn event handled by this page.
	 */
	private Control lastWidget;
	/**
	 * Column name shown before the latest rename, so the index page can swap the old name for the
	 * new one in its destination list.
	 */
	private String lastColumnName = null;
	/**
	 * Set by the first call of checkPageComplete that passes all checks in EditColumn mode; that
	 * call returns false and later ones can return true.
	 */
	private boolean EditColumnFirstTime = false;
	/**
	 * True while the page's listeners are detached; it makes addListeners and removeListeners
	 * idempotent, so each listener is registered at most once. It is a flag, not a counter, so an
	 * inner remove/add pair reattaches listeners before the outer caller has finished.
	 */
	private boolean isListenerRemoved = true;
	/**
	 * Multi-tenant flags for the table, refreshed in onEnterPage and changeEnabledStatus; a LOB
	 * area combo is enabled only when the table is not multi-tenant or is in a tenant area.
	 */
	private boolean isMultiTenant = false;
	private boolean isTenantArea = false;
	
	private ColumnValidation validator = new ColumnValidation();
	private ColumnModelProvider colModelProvider = new ColumnModelProvider();
	/**
	 * Tree node of the current selection, updated as a side effect of getSelectedTreeObject and
	 * getSelectedObjectIndex; it can hold the table node when that node is selected.
	 */
	TreeObject selectedColumnNode = null;
	private String mode;
	/**
	 * Active validation errors keyed by error key, each mapped to an ERROR status. Insertion order
	 * decides which error updateStatus shows, and any entry makes checkPageComplete return false
	 * and disables the tree.
	 */
	Map columnErrList = new LinkedHashMap();
	/**
	 * Widgets for BLOB and CLOB columns, stacked with optionalGrp inside composite.
	 */
	private ClobBlobDataTypeWidgets cbwidgets = null;
	/**
	 * Stack layout of composite; its topControl is optionalGrp for ordinary types and the LOB
	 * group for BLOB and CLOB.
	 */
	private StackLayout layout;
	private Composite composite;
	/**
	 * Whether the table has partitioning enabled; set only by the constructor that takes a column
	 * name, and left false by the other one.
	 */
	private boolean isPartitionedTable;

	/**
	 * Creates the page without a column name, for the modes where no existing column is
	 * preselected by name. The status starts as OK with an empty message, and the string-attribute
	 * error-key map is filled before any validation can use it.
	 */
	public ColumnPage(String title, SessionTreeNode sessionNode,String schemaName,String tableName, String mode) {
		super(title);
		setTitle(title);
		setDescription("Enter the column name");
		this.sessionNode = sessionNode;
		this.schemaName = schemaName;
		this.tableName = tableName;
		this.mode = mode;
		status = new Status(IStatus.OK, "not_used", 0, "",null);
		populateStringAtrrMap();
	}
	
	/**
	 * Creates the page for a named column, which selectNode picks in EditColumn mode. Unlike the
	 * other constructor, it queries the database once for whether the table is partitioned, which
	 * later decides whether size, scale and data type stay editable.
	 */
	public ColumnPage(String title, SessionTreeNode sessionNode,String schemaName,String tableName,String colName ,String mode) {
		super(title);
		setTitle(title);
		setDescription("Enter the column name");
		this.sessionNode = sessionNode;
		this.schemaName = schemaName;
		this.tableName = tableName;
		this.columnName = colName;
		this.mode = mode;
		status = new Status(IStatus.OK, "not_used", 0, "",null);
		populateStringAtrrMap();
		isPartitionedTable = isPartitionedTable();
	}

	/**
	 * Builds the widgets, then loads and selects columns. The order matters: the optional group
	 * and the LOB widgets must exist before enableDisableButtons, onEnterPage or
	 * setDefaultValuesToControls touch their fields. The data-type combo is filled before any
	 * default is derived from its selection.
	 */
	public void createControl(Composite parent) {
		Composite container = new Composite(parent, SWT.NULL);
		PlatformUI.getWorkbench().getHelpSystem().setHelp(container, ObdaFenPlugin.PLUGIN_ID + "." + "ColumnPage");
		FormLayout formLayout = new FormLayout();
		container.setLayout(formLayout);
		setControl(container);
			
		treeViewer = new TreeViewer(container, SWT.BORDER);
		// Every selection change, whether made by the user or by setSelection in this class,
		// refills the fields through treeEventHandler.
		treeViewer.addSelectionChangedListener(new ISelectionChangedListener(){
			public void selectionChanged(SelectionChangedEvent e){
				treeEventHandler();				
			}				
		});
				
		Tree tree = treeViewer.getTree();		
		FormData formData = new FormData();
		// The tree is pinned to the left edge with a fixed width and leaves 50 pixels at the
		// bottom for the Add, Copy and Remove buttons placed under it.
		formData.bottom = new FormAttachment(100,-50);
		formData.right = new FormAttachment(3, 182);
		formData.top = new FormAttachment(0,7);
		formData.left = new FormAttachment(0, 7);
		tree.setLayoutData(formData);
		treeViewer.setContentProvider(new SchemaContentProvider());		
		treeViewer.setLabelProvider(new SchemaLabelProvider());		
		
		btnAdd = new Button(container, SWT.NONE);		
		FormData formData_2 = new FormData();
		formData_2.top = new FormAttachment(tree, 5);
		formData_2.width = 55;
		formData_2.left = new FormAttachment(tree, 0, SWT.LEFT);
		btnAdd.setLayoutData(formData_2);
		btnAdd.setText("&Add");
		btnAdd.addSelectionListener(new SelectionListener(){
			
			public void widgetDefaultSelected(SelectionEvent e){				
			}
			
			public void widgetSelected(SelectionEvent e){		
				addColumnToTree();					
			}			
		});
		
		btnCopy = new Button(container, SWT.NONE);
		FormData formData_3 = new FormData();
		formData_3.top = new FormAttachment(tree, 5);
		formData_3.left = new FormAttachment(btnAdd,5);
		formData_3.width = formData_2.width;
		btnCopy.setLayoutData(formData_3);
		btnCopy.setText("&Copy");
		btnCopy.addSelectionListener(new SelectionListener(){
			public void widgetDefaultSelected(SelectionEvent e){				
			}
			
			public void widgetSelected(SelectionEvent e){	
				try{	
					CopyColumnDialog dialog = new CopyColumnDialog(sessionNode, ColumnPage.this);
					int rc = dialog.open();
					// 0 is the OK return code of a JFace window.
					if (rc == 0) {  
						TreeParent root = null;
						Object[] tableNode = null;
						TreeParent tableModel = null;
						TreeObject treeObject = null;
						
						//Get the selected columns from CopyColumnDialog
						List columnList = dialog.getColumnList();
													
						if(columnList != null && columnList.size() >0){
							//Remove default column
							removeDefaultColumn();			
							// Duplicate names are renamed inside validateCopyColumn before the
							// copies are added; the returned text only informs the user and does
							// not stop the copy.
							String message = validateCopyColumn(columnList);
														
							
							if(!"".equals(message)){
								showMessage(message);
							} 
							
														
							//Add each selected column to tree
							Iterator iterator = columnList.iterator();
							while(iterator.hasNext()){
								// The loop writes into the field columnMetaData, so after it ends
								// the field holds the last copied column, which
								// setDetailForLastColumn reads.
								columnMetaData = (ColumnMetaData) iterator.next();
								//Override the order
								columnMetaData.setOrder(String.valueOf(getOrder()));
								columnMetaData.setNewColumn(true);
								root = (TreeParent)treeViewer.getInput();
								tableNode = root.getChildren();
								// Columns always hang under the single table node, which is the
								// root's first child.
								tableModel = (TreeParent)tableNode[0];
								
								treeObject = new TreeObject(columnMetaData,columnMetaData.getFieldName(),true,"Column");
								tableModel.addChildAtLastPlace(treeObject);							
								treeViewer.update(tableNode, null);
							}
							
							
							treeViewer.refresh();
							
							//Select last node and show detail in desc area(Right side)
							selectLastColumnInTree();
							
							//setDetail for last column
							setDetailForLastColumn();
							
							//Save data in table model						
							saveDataToModel();
						}					
					}
				}catch(Exception ex){
					// Any failure during copying is printed and ignored, leaving the tree with the
					// copies added so far.
					ex.printStackTrace();
				}	
			}			
		});
		
		btnRemove = new Button(container, SWT.NONE);
		FormData formData_4 = new FormData();
		formData_4.left = new FormAttachment(btnCopy,5);
		formData_4.top = new FormAttachment(tree, 5);
		btnRemove.setLayoutData(formData_4);
		btnRemove.setText("&Remove");
		btnRemove.addSelectionListener(new SelectionListener(){	
			public void widgetDefaultSelected(SelectionEvent e){				
			}
			
			public void widgetSelected(SelectionEvent e){	
				removeColumnFromTree();
			}			
		});
		
		// The top row holds name, data type, size and scale in a six-column grid; the name field
		// spans the five columns after its label.
		Composite compositeTop = new Composite(container, SWT.NONE);
		GridLayout gridLayout_1 = new GridLayout();
		gridLayout_1.numColumns = 6;
		gridLayout_1.marginHeight = 0;
		gridLayout_1.marginWidth = 0;
		compositeTop.setLayout(gridLayout_1);
		FormData formData_5 = new FormData();
		formData_5.left = new FormAttachment(tree, 10);
		formData_5.right = new FormAttachment(100, -7);
		formData_5.top = new FormAttachment(0,7);		
		compositeTop.setLayoutData(formData_5);
		
		Label lblName = new Label(compositeTop, SWT.NONE);		
		GridData gridData_22 = new GridData(59, -1);		
		lblName.setLayoutData(gridData_22);
		lblName.setText("Name:");
		
		txtName = new Text(compositeTop, SWT.BORDER);
		// Column names are capped at 32 characters by the text limit.
		txtName.setTextLimit(32);
		GridData gridData_25 = new GridData(GridData.FILL, GridData.CENTER, true, false, 5, 1);		
		gridData_25.widthHint = 305;
		txtName.setLayoutData(gridData_25);
		
		Label lblDataType = new Label(compositeTop, SWT.NONE);
		GridData gridData_30 = new GridData();
		lblDataType.setLayoutData(gridData_30);
		lblDataType.setText("Data Type:");
		
		GridData gridData_29 = new GridData(GridData.FILL, GridData.CENTER, true, false);
		gridData_29.widthHint = 135;
		gridData_29.minimumWidth = 100;
		cmbDataType = new Combo(compositeTop, SWT.READ_ONLY);	
		cmbDataType.setLayoutData(gridData_29);
		// The combo items come from the validator for the version reported by the wizard; each
		// item may carry a bracketed description that getDataType strips.
		cmbDataType.setItems(validator.getDataTypes(((TableWizard)getWizard()).getProgressVersion()));
		cmbDataType.setVisibleItemCount(11);
		
		//Selecting the first data type from combo to the combo box
		if(mode.equals("AddTable")){
			cmbDataType.select(0);
		}else if(mode.equals("AddColumn")){		
			TreeParent root = (TreeParent)treeViewer.getInput();
			if(root !=null){
				Object[] tableNode = root.getChildren();
				TreeParent colNodes = (TreeParent)tableNode[0];
				Object[] columnNodes = colNodes.getChildren();
				TreeObject treeObject = (TreeObject)columnNodes[0];
				if(treeObject.isNewNode()){
					cmbDataType.select(0);
				}
			}
			
		}
				
		Label lblSize = new Label(compositeTop, SWT.NONE);
		GridData gridData_28 = new GridData(23, -1);
		lblSize.setLayoutData(gridData_28);
		lblSize.setText("Size:");
		
		txtSize = new Text(compositeTop, SWT.BORDER);
		txtSize.setTextLimit(5);
		GridData gridData_31 = new GridData(51, -1);
		gridData_31.widthHint = 30;
		txtSize.setLayoutData(gridData_31);
		
		Label lblPrecision = new Label(compositeTop, SWT.NONE);
		GridData gridData_39 = new GridData();
		lblPrecision.setLayoutData(gridData_39);
		lblPrecision.setText("Scale:");
		
		txtPrecision = new Text(compositeTop, SWT.BORDER);
		GridData gridData_32 = new GridData();
		txtPrecision.setLayoutData(gridData_32);
		txtPrecision.setTextLimit(4);
		gridData_32.widthHint = 25;			
		
		// This composite stacks the Optional group and the LOB group; only its topControl is
		// visible.
		composite = new Composite(container, SWT.NONE);		
		layout = new StackLayout();
		layout.marginHeight = 0;
		layout.marginWidth = 0;
		composite.setLayout(layout);	
		FormData formData_15 = new FormData();
		formData_15.bottom = new FormAttachment(100, 0);
		formData_15.top = new FormAttachment(compositeTop, 10);
		formData_15.right = new FormAttachment(100, -7);
		formData_15.left = new FormAttachment(tree, 10);		
		composite.setLayoutData(formData_15);
		
		createOptionalGroup(composite);
		cbwidgets = new ClobBlobDataTypeWidgets(this);
		cbwidgets.createContents(composite);
	
		//Filler cell in the optional group grid
		new Label(optionalGrp, SWT.NONE);			
		chkBtnCase = new Button(optionalGrp, SWT.CHECK);
		chkBtnCase.setLayoutData(new GridData(GridData.BEGINNING));
		chkBtnCase.setText("Case Sensitive");
		
		chkBtnMandatory = new Button(optionalGrp, SWT.CHECK);
		chkBtnMandatory.setText("Mandatory");	
		chkBtnMandatory.setLayoutData(new GridData(GridData.BEGINNING));
		// The Optional group is shown first; the LOB group replaces it when the data type becomes
		// BLOB or CLOB.
		layout.topControl = optionalGrp;	
		
		enableDisableButtons();
				
		//Select the first column at the time of initialization
		if(mode.equals("AddColumn") || (mode.equals("EditColumn"))){
			// AddColumn and EditColumn need the existing columns loaded and one of them selected,
			// which onEnterPage does; in AddTable mode only the field defaults are set here.
			onEnterPage();
		}else{
			setDefaultValuesToControls();
		}
			
		// Listeners are attached here whatever state the earlier steps left them in; the flag in
		// addListeners keeps them from being registered twice.
		addListeners();
		
		// save the tab order in the container.
		container.setTabList(new Control[]{compositeTop,composite, treeViewer.getTree()});
		
		setControl(container);	
		container.layout();
	}
	
	/**
	 * Rebuilds the tree from scratch on each call: a root, one table node carrying the wizard's
	 * TableMetaData, and the column nodes for the mode. AddTable gets a single placeholder column,
	 * EditColumn the existing columns, and AddColumn the existing columns plus a placeholder.
	 * Setting the selection then fills the fields through treeEventHandler.
	 */
	public void onEnterPage(){		
		TableWizard wizard =(TableWizard)getWizard();
		TableMetaData tableModel = wizard.model;
		boolean isNewTable = false;
		if(mode.equals("AddTable")){
			isNewTable= true; //New Table
		}
		
		TreeParent root  = new TreeParent(null, "Progress DataBase", isNewTable,"ColumnAddRoot");
		TreeParent tableTreeNode = new TreeParent(tableModel, tableModel.getTableName(), isNewTable,"ColumnAddNode");
		if(mode.equals("AddTable")){
			createNewNodeColumn(tableTreeNode);
		}else if(mode.equals("EditColumn")){
			getColumns(tableTreeNode);
		}else if(mode.equals("AddColumn")){
			//Since we are adding new column so add old nodes
			getColumns(tableTreeNode);
			createNewNodeColumn(tableTreeNode);
		}
		
		root.addChild(tableTreeNode);		
		treeViewer.setInput(root);
		// Selecting a node fires treeEventHandler; in EditColumn the constructor's column name is
		// matched, otherwise the last node, which is the placeholder, is selected.
		selectNode(mode,(mode.equals("EditColumn") ? columnName : ""));
		
		// Level 2 opens the table node so its columns are visible.
		treeViewer.expandToLevel(2);	
		
		if(mode.equals("AddTable") || mode.equals("AddColumn")){
			setDefaultValuesToControls();
			// Listeners are off while the computed order is written, so the Modify handler does
			// not validate it; the value is then stored on the selected column directly.
			removeListeners();			
			txtOrder.setText(String.valueOf(getOrder()));
			addListeners();
			ColumnMetaData colMetaData= getSelectedTreeObject();
			colMetaData.setOrder(txtOrder.getText());				
		
			//check for MT
			if (getMode().equals("AddTable")) {
				isMultiTenant = tableModel.isMultiTenant();
				isTenantArea = tableModel.isTenantArea();
			}
			else {
				isMultiTenant = MTUtil.isNodeMT(sessionNode, tableName, "TABLE");
	
				isTenantArea = isMultiTenant ? MTUtil.isTenantArea(sessionNode, tableName) : false;
				tableModel.setMultiTenant(isMultiTenant);
				tableModel.setTenantArea(isTenantArea);
			}
								
			// A LOB column selected on entry gets its area combo enabled only when the table is
			// not multi-tenant or is in a tenant area.
			if (colMetaData.getDataType().equals("CLOB") || colMetaData.getDataType().equals("BLOB")) {
				cbwidgets.enableComboArea(!isMultiTenant || isTenantArea);
			}
		}	
	}
	
	/**
	 * Refreshes the table node name and the tree
	 */
	public void refreshTree(){
		
		TreeParent root = (TreeParent)treeViewer.getInput();		
		if (root !=null){
			Object[] tableNode = root.getChildren();
			// Only the table node's name is taken from the wizard model; refresh then redraws all
			// labels.
			TreeParent tableModel =(TreeParent)tableNode[0];	
			//Refresh name
			tableModel.setName(((TableWizard)getWizard()).model.getTableName());
			treeViewer.refresh();
		}
	}
	
	/**
	 * This method adds listener to widgets 
	 */
	private void addListeners(){
		// Returning early when listeners are already attached prevents duplicate registrations,
		// which would run handleEvent twice for each event.
		if(!isListenerRemoved) return;
		txtName.addListener(SWT.Modify,this);
		cmbDataType.addListener(SWT.FocusIn,this);
		cmbDataType.addListener(SWT.Selection, this);
		txtSize.addListener(SWT.Modify,this);
		txtPrecision.addListener(SWT.Modify,this);
		txtFormat.addListener(SWT.Modify,this);
		txtFormatSA.addListener(SWT.Modify,this);
		txtLabel.addListener(SWT.Modify,this);
		txtLabelSA.addListener(SWT.Modify,this);
		txtColLabel.addListener(SWT.Modify,this);
		txtColLabelSA.addListener(SWT.Modify,this);
		txtInitValue.addListener(SWT.Modify,this);
		txtInitLabelSA.addListener(SWT.Modify,this);
		txtOrder.addListener(SWT.Modify,this);
		txtDesc.addListener(SWT.Modify,this);
		txtHelp.addListener(SWT.Modify,this);		
		txtExtent.addListener(SWT.Modify,this);
		txtHelpSA.addListener(SWT.Modify,this);
		txtValidation.addListener(SWT.Modify,this);
		txtValMsg.addListener(SWT.Modify,this);
		txtValMsgSA.addListener(SWT.Modify,this);
		txtViewAs.addListener(SWT.Modify,this);		
		chkBtnExtent.addListener(SWT.Selection,this);
		chkBtnCase.addListener(SWT.Selection,this);		
		chkBtnMandatory.addListener(SWT.Selection,this);			
		
		// FocusIn events update the help message and record the last focused control.
		txtName.addListener(SWT.FocusIn,this);
		txtSize.addListener(SWT.FocusIn,this);
		txtPrecision.addListener(SWT.FocusIn,this);
		txtFormat.addListener(SWT.FocusIn,this);
		txtFormatSA.addListener(SWT.FocusIn,this);
		txtLabel.addListener(SWT.FocusIn,this);
		txtLabelSA.addListener(SWT.FocusIn,this);
		txtColLabel.addListener(SWT.FocusIn,this);
		txtColLabelSA.addListener(SWT.FocusIn,this);
		txtInitValue.addListener(SWT.FocusIn,this);
		txtInitLabelSA.addListener(SWT.FocusIn,this);		
		txtOrder.addListener(SWT.FocusIn,this);
		txtDesc.addListener(SWT.FocusIn,this);
		txtExtent.addListener(SWT.FocusIn,this);
		txtHelp.addListener(SWT.FocusIn,this);
		txtHelpSA.addListener(SWT.FocusIn,this);
		txtValidation.addListener(SWT.FocusIn,this);
		txtValMsg.addListener(SWT.FocusIn,this);		
		txtViewAs.addListener(SWT.FocusIn,this);
		
		chkBtnExtent.addListener(SWT.FocusIn,this);
		chkBtnCase.addListener(SWT.FocusIn,this);		
		chkBtnMandatory.addListener(SWT.FocusIn,this);
		
		//Key filter for numeric fields
		txtSize.addListener(SWT.KeyDown,this);
		txtPrecision.addListener(SWT.KeyDown,this);		
		
		txtOrder.addListener(SWT.KeyDown,this);
		txtExtent.addListener(SWT.KeyDown,this);
		
		isListenerRemoved = false;
	}
	/**
	 * This method removes listener to widgets 
	 */
	private void removeListeners(){
		// Nothing is done when listeners are already detached, so callers may nest these calls
		// safely in terms of registration count.
		if(isListenerRemoved) return;
		txtName.removeListener(SWT.Modify,this);
		cmbDataType.removeListener(SWT.Selection,this);
		cmbDataType.removeListener(SWT.FocusIn,this);
		txtSize.removeListener(SWT.Modify,this);
		txtPrecision.removeListener(SWT.Modify,this);
		txtFormat.removeListener(SWT.Modify,this);
		txtFormatSA.removeListener(SWT.Modify,this);
		txtLabel.removeListener(SWT.Modify,this);
		txtLabelSA.removeListener(SWT.Modify,this);
		txtColLabel.removeListener(SWT.Modify,this);
		txtColLabelSA.removeListener(SWT.Modify,this);
		txtInitValue.removeListener(SWT.Modify,this);
		txtInitLabelSA.removeListener(SWT.Modify,this);
		txtOrder.removeListener(SWT.Modify,this);
		txtDesc.removeListener(SWT.Modify,this);
		txtHelp.removeListener(SWT.Modify,this);		
		txtExtent.removeListener(SWT.Modify,this);
		txtHelpSA.removeListener(SWT.Modify,this);
		txtValidation.removeListener(SWT.Modify,this);
		txtValMsg.removeListener(SWT.Modify,this);
		txtValMsgSA.removeListener(SWT.Modify,this);
		txtViewAs.removeListener(SWT.Modify,this);		
		chkBtnExtent.removeListener(SWT.Selection,this);
		chkBtnCase.removeListener(SWT.Selection,this);		
		chkBtnMandatory.removeListener(SWT.Selection,this);
		
		txtName.removeListener(SWT.FocusIn,this);
		txtSize.removeListener(SWT.FocusIn,this);
		txtPrecision.removeListener(SWT.FocusIn,this);
		txtFormat.removeListener(SWT.FocusIn,this);
		txtFormatSA.removeListener(SWT.FocusIn,this);
		txtLabel.removeListener(SWT.FocusIn,this);
		txtLabelSA.removeListener(SWT.FocusIn,this);
		txtColLabel.removeListener(SWT.FocusIn,this);
		txtColLabelSA.removeListener(SWT.FocusIn,this);
		txtInitValue.removeListener(SWT.FocusIn,this);
		txtInitLabelSA.removeListener(SWT.FocusIn,this);		
		txtOrder.removeListener(SWT.FocusIn,this);
		txtDesc.removeListener(SWT.FocusIn,this);
		txtExtent.removeListener(SWT.FocusIn,this);
		txtHelp.removeListener(SWT.FocusIn,this);
		txtHelpSA.removeListener(SWT.FocusIn,this);
		txtValidation.removeListener(SWT.FocusIn,this);
		txtValMsg.removeListener(SWT.FocusIn,this);		
		txtViewAs.removeListener(SWT.FocusIn,this);
		
		chkBtnExtent.removeListener(SWT.FocusIn,this);
		chkBtnCase.removeListener(SWT.FocusIn,this);		
		chkBtnMandatory.removeListener(SWT.FocusIn,this);
		
		//Key filter for numeric fields
		txtSize.removeListener(SWT.KeyDown,this);
		txtPrecision.removeListener(SWT.KeyDown,this);		
		
		txtOrder.removeListener(SWT.KeyDown,this);
		txtExtent.removeListener(SWT.KeyDown,this);
		
		isListenerRemoved = true;
		
	}
	
	/**
	 * Dispatches every event the page listens to. KeyDown filters keystrokes in the numeric
	 * fields; Modify validates the edited field and, if it is valid, writes it into the selected
	 * column's metadata; FocusIn shows help; Selection handles the combo and the check boxes.
	 * After Selection or Modify, the status and page completion are recomputed, and listeners are
	 * reattached in all cases.
	 */
	public void handleEvent(Event event)throws NumberFormatException {			
		if(event.type == SWT.KeyDown){								
			// Each key is vetoed first and allowed back only for digits, keypad digits, Backspace,
			// Delete, Left, Right, Home and End, so typing a letter in size, scale, order or
			// extent has no effect.
			event.doit =false;				
			
			if ((event.character >= '0' && event.character <= '9') || (event.keyCode >= SWT.KEYPAD_0 && event.keyCode <= SWT.KEYPAD_9) || (event.keyCode == SWT.BS) || 
					(event.keyCode == SWT.DEL) || (event.keyCode == SWT.ARROW_LEFT) || (event.keyCode == SWT.ARROW_RIGHT) || (event.keyCode == SWT.HOME) || (event.keyCode == SWT.END) ) {
                event.doit = true;	
			}
	
			return;
		} else if(event.type == SWT.Modify){	
			
			ColumnMetaData colMetaData = getSelectedTreeObject();			
			// Modify events with no column selected, for instance with the table node selected,
			// change nothing.
			if(colMetaData == null) return;
					
			if(event.widget == txtName){	
				// An invalid name leaves the model and the tree label unchanged; the error stays
				// in columnErrList until a valid name is typed.
				if(!validateColumnName(txtName.getText())) return;				
				colMetaData.setFieldName(txtName.getText());
				selectedColumnNode.setName(txtName.getText());																		
				treeViewer.update(selectedColumnNode, null);
				treeViewer.refresh(true);
				//For idx page- refresh destination list if column name changes
				if ("AddTable".equals(mode) && lastColumnName != null) {	
					TableWizard wizard =(TableWizard)getWizard();
					if (wizard.visitedIndexPgFlag) {					
						wizard.indexPage.refreshDestinationList(lastColumnName, txtName.getText());					
					}
				}					
				lastColumnName = txtName.getText();
				
			}else if(event.widget == txtSize){
				if(!validateSize(txtSize.getText())) return;
				String value = getDataType(cmbDataType.getItem(cmbDataType.getSelectionIndex()));
				// For CHARACTER columns, a size change recomputes the format from the size ratio
				// preference before the size is stored, and the format is then rechecked against
				// the new size.
				if(value.equalsIgnoreCase("CHARACTER")){
					calculateFormat();
					colMetaData.setFormat(txtFormat.getText());
				}
				colMetaData.setSize(txtSize.getText());
				if(!validateFormat(txtFormat.getText())) return;
			}else if(event.widget == txtPrecision){										
				// An empty scale or one above 10 is rejected, so 11 fails and 10 passes.
				if(txtPrecision.getText().equals("") || Integer.parseInt(txtPrecision.getText()) > 10){
					updateStatus("precisionValueErrKey","Decimal must be positive integer constant <= 10");
					return;					
				}
				removeKey("precisionValueErrKey");
				colMetaData.setDecimals(txtPrecision.getText());				
			}else if(event.widget == txtFormat){		
				// Free-text values are stored with each single quote doubled, so it's is kept as
				// it''s, while the field itself keeps the text as typed.
				colMetaData.setFormat(txtFormat.getText().replaceAll("'", "''"));
				if(!validateFormat(txtFormat.getText())) return;
			}else if(event.widget == txtLabel){
				colMetaData.setLabel(txtLabel.getText().replaceAll("'", "''"));
			}else if(event.widget == txtColLabel){
				colMetaData.setColLabel(txtColLabel.getText().replaceAll("'", "''"));
			}else if(event.widget == txtInitValue){								
				// The text is validated for the current data type first; on failure the model
				// keeps its last valid initial value.
				if(!validateInitialValue(txtInitValue)) return;				
				colMetaData.setInitial(txtInitValue.getText().replaceAll("'", "''"));							
				String initial = txtInitValue.getText();
				String dataType = getDataType(cmbDataType.getItem(cmbDataType.getSelectionIndex()));
				// For date types the keywords are stored differently: TODAY becomes SYSDATE, and
				// NOW becomes SYSTIMESTAMP for DATETIME or SYSTIMESTAMP_TZ for DATETIME-TZ. NOW
				// does not reach here for DATE, since validateInitialValue rejects it for that
				// type.
				if (initial != null && (dataType.equalsIgnoreCase("DATE") || dataType.equalsIgnoreCase("DATETIME") || dataType.equalsIgnoreCase("DATETIME-TZ"))){
					if(initial.equalsIgnoreCase("TODAY")){				
						colMetaData.setInitial("SYSDATE");						
					}
					else if (initial.equalsIgnoreCase("NOW") && dataType.equalsIgnoreCase("DATETIME")) {
						colMetaData.setInitial("SYSTIMESTAMP");
					}
					
					else if (initial.equalsIgnoreCase("NOW") && dataType.equalsIgnoreCase("DATETIME-TZ")) {
						colMetaData.setInitial("SYSTIMESTAMP_TZ");
					}
				}														
			}else if(event.widget == txtOrder){		
				// The order must be a number other than 0 and pass the validator's uniqueness
				// check against the tree before it is stored.
				if(!validateOrder(txtOrder.getText())) return;
				colMetaData.setOrder(txtOrder.getText());
				refreshTree();
			}else if(event.widget == txtExtent){					
				if(!validateExtent(txtExtent.getText())) return;				
				colMetaData.setExtentVal(txtExtent.getText());
			}else if(event.widget == txtDesc){
				// The description length is capped at MAX_FIELD_SIZE, a constant taken from the
				// implemented constants interface.
				if(!validateTextSize(txtDesc.getText().length())) 	return;
				colMetaData.setDesc(txtDesc.getText().replaceAll("'", "''"));
			}else if(event.widget == txtHelp){
				colMetaData.setHelp(txtHelp.getText().replaceAll("'", "''"));
			}else if(event.widget == txtViewAs){				
				colMetaData.setViewAs(txtViewAs.getText().replaceAll("'", "''"));
			}else if(event.widget == txtValidation){
				// The validation expression and message are checked as a pair, so editing either
				// one can clear the other's error.
				if(!checkValidationMessage()) return;
				colMetaData.setValExp(txtValidation.getText().replaceAll("'", "''"));
			}else if(event.widget == txtValMsg){
				if(!checkValidationMessage()) return;
				colMetaData.setValMsg(txtValMsg.getText().replaceAll("'", "''"));				
			}else if(event.widget == txtFormatSA){
				// String attributes such as UC20 are checked by the validator; the error key is
				// taken from STRING_ATTR_ERRKEYS using the field's label.
				if(!validateStringAttributes((Text)event.widget)) return;
				colMetaData.setFormatSA(txtFormatSA.getText());
			}else if(event.widget == txtLabelSA){
				if(!validateStringAttributes((Text)event.widget)) return;
				colMetaData.setLabelSA(txtLabelSA.getText());
			}else if(event.widget == txtColLabelSA){
				if(!validateStringAttributes((Text)event.widget)) return;
				colMetaData.setColLabelSA(txtColLabelSA.getText());
			}else if(event.widget == txtInitLabelSA){
				if(!validateStringAttributes((Text)event.widget)) return;
				colMetaData.setInitialSA(txtInitLabelSA.getText());
			}else if(event.widget == txtHelpSA){
				if(!validateStringAttributes((Text)event.widget)) return;
				colMetaData.setHelpSA(txtHelpSA.getText());				
			}else if(event.widget == txtValMsgSA){
				if(!validateStringAttributes((Text)event.widget)) return;
				colMetaData.setValMsgSA(txtValMsgSA.getText());		
			}						
			// The focused widget's help text becomes the current INFO status, shown by the
			// updateStatus call below when no error is pending.
			handleFocusInEvent(event.widget);			
		}else if(event.type ==  SWT.FocusIn){
			handleFocusInEvent(event.widget);
			// With no key and an empty message, updateStatus adds nothing and only redisplays the
			// first pending error or the new help text.
			updateStatus(null, "");
			
			if(event.widget instanceof Text){
				Text txt = (Text)event.widget;
				// Focusing a text field selects its contents, so typing replaces them.
				txt.selectAll();				
			}
			setLastFocus((Control)event.widget);
		}else if(event.type == SWT.Selection){								
			ColumnMetaData colMetaData= getSelectedTreeObject();
			if(event.widget == chkBtnCase){				
				colMetaData.setCaseSensitive(chkBtnCase.getSelection());
			}else if(event.widget == cmbDataType){
				// In EditColumn mode the combo offers only INTEGER and INT64 for an INTEGER column
				// (see treeEventHandler), so a change needs confirmation. Cancelling reselects the
				// first item and stops; confirming disables the combo so the type can change only
				// once.
				if(mode.equals("EditColumn")){
					if(!MessageDialog.openConfirm(composite.getShell(),
							"Confirm Data Type Change",
							"Changing the data type to INT64 from INTEGER is irreversible!\nAre you sure you want to proceed?"))
					{
						cmbDataType.select(0);
						return;
					}
					else
						cmbDataType.setEnabled(false);
				}
				String value = getDataType(cmbDataType.getItem(cmbDataType.getSelectionIndex()));				
				colMetaData.setDataType(value);			
				handleFocusInEvent(event.widget);
				updateStatus(null, "");		
						
				// A LOB type swaps the stack to the LOB group and clears errors for the string
				// attributes, which that group does not show; the LOB widgets' listeners are off
				// while its defaults are set.
				if(value.equalsIgnoreCase("BLOB") || value.equalsIgnoreCase("CLOB")){			
					cbwidgets.removeListeners();
					layout.topControl = cbwidgets.getCBGroup();					
					cbwidgets.setOrder(colMetaData.getOrder(), value);
					cbwidgets.setDefault(!isMultiTenant || isTenantArea);					
					composite.layout();					
					cbwidgets.addListeners();
					resetNonLOBMessages();
					getTreeViewer().update(getSelectedColumnObject(), null);
				}else{
					layout.topControl = optionalGrp;
					composite.layout();					
					enableFields();
					if (cbwidgets != null)
						cbwidgets.resetMessages();
					// Leaving BLOB or CLOB for another type clears the six string-attribute fields
					// and their model values.
					if(lastDataType != null && (lastDataType.equalsIgnoreCase("BLOB") || lastDataType.equalsIgnoreCase("CLOB"))){
						removeListeners();
						txtFormatSA.setText("");
						colMetaData.setFormatSA("");
						txtLabelSA.setText("");
						colMetaData.setLabelSA("");
						txtColLabelSA.setText("");
						colMetaData.setColLabelSA("");
						txtInitLabelSA.setText("");
						colMetaData.setInitialSA("");
						txtHelpSA.setText("");
						colMetaData.setHelpSA("");
						txtValMsgSA.setText("");
						colMetaData.setValMsgSA("");
						addListeners();						
					}					
				}									
				// Error keys tied to format, initial value, size and scale are dropped before
				// setDefaultValuesToControls writes defaults for the new type, so errors about the
				// old type cannot block the page.
				resetDefaultMessages();
				setDefaultValuesToControls();								
				lastDataType = value;				
			}else if(event.widget == chkBtnExtent){
				colMetaData.setExtent(chkBtnExtent.getSelection());
				removeListeners();
				// Checking Extent starts the array at 1 element and focuses the count; unchecking
				// resets it to 0, disables it, and lets validateExtent clear any extent error.
				if(chkBtnExtent.getSelection()){
					txtExtent.setEnabled(true);					
					txtExtent.setText("1");
					colMetaData.setExtentVal("1");
					txtExtent.setFocus();
					txtExtent.selectAll();
				}else {
					txtExtent.setText("0");
					colMetaData.setExtentVal("0");
					txtExtent.setEnabled(false);				
					validateExtent(txtExtent.getText());
				}
				addListeners();
			}else if(event.widget == chkBtnMandatory){
				colMetaData.setMandatory(chkBtnMandatory.getSelection());
			}	
		}
		// Each edit or selection recomputes the status line and page completion, which also saves
		// the columns to the wizard model when all checks pass.
		if(event.type == SWT.Selection || event.type == SWT.Modify){
			updateStatus(null, "");
			setPageComplete(checkPageComplete());
			
		}
		// Reattaches listeners in case a branch above detached them; it does nothing if they are
		// already attached.
		addListeners();		
	}

	
	
	/**
	 * This method updates the format field of the TextBox
	 */
	private void setFormat(){
		// Formats come from the plugin's preference store, one key per data type. RAW gets no
		// format, and types not listed, such as BLOB or CLOB, keep the current text.
		IPreferenceStore preference = ObdaFenPlugin.getDefault().getPreferenceStore();
		String value = getDataType(cmbDataType.getItem(cmbDataType.getSelectionIndex()));
		// Listeners are off so setting the default format does not run format validation or write
		// to the model.
		removeListeners();
		if(value.equalsIgnoreCase("CHARACTER")){						
			txtFormat.setText(preference.getString("edit_schema_format_char"));		
		}else if(value.equalsIgnoreCase("DATE")){
			txtFormat.setText(preference.getString("edit_schema_format_date"));
		}else if(value.equalsIgnoreCase("DECIMAL")){
			txtFormat.setText(preference.getString("edit_schema_format_decimal"));
		}else if(value.equalsIgnoreCase("INTEGER")){			
			txtFormat.setText(preference.getString("edit_schema_format_integer"));
		}
		else if(value.equalsIgnoreCase("INT64")){			
			txtFormat.setText(preference.getString("edit_schema_format_bigint"));
		}
		else if(value.equalsIgnoreCase("LOGICAL")){
			txtFormat.setText(preference.getString("edit_schema_format_logical"));
		}else if(value.equalsIgnoreCase("DATETIME")){
			txtFormat.setText(preference.getString("edit_schema_format_datetime"));
		}else if (value.equalsIgnoreCase("DATETIME-TZ")) {
			txtFormat.setText(preference.getString("edit_schema_format_datetime_tz"));				
		}else if(value.equalsIgnoreCase("RAW")){
			//RAW columns get no default format
		}else if(value.equalsIgnoreCase("RECID")){
			txtFormat.setText(preference.getString("edit_schema_format_recid"));			
		}	
		addListeners();
	}
	
	/**
	 * Shows the status message with its severity on the page
	 */
	private void showStatus(IStatus status){
		String message  = status.getMessage();
		// An empty message is passed on as null rather than as an empty string.
		if(message.length()==0) message= null;
		try{
			switch (status.getSeverity()) {
			case IStatus.OK:				
				setErrorMessage(null);				
				setMessage(message);			
				break;
			case IStatus.WARNING:
				setErrorMessage(null);
				setMessage(message, IMessageProvider.WARNING);
				break;	
			case IStatus.INFO:
				setErrorMessage(null);
				setMessage(message, IMessageProvider.INFORMATION);
				break;
			// ERROR and any other severity show the message as an error and mark the page
			// incomplete.
			default:
				setErrorMessage(message);
				setMessage(null);
				setPageComplete(false);
				break;
			}
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	/**
	 * Appends a placeholder column with a unique New_Column name, the next order number and the
	 * first data type, then selects it. Selecting it fires treeEventHandler, which fills the
	 * fields from the new metadata. setDefaultValuesToControls then writes the type defaults, and
	 * the resulting format, labels and initial value are copied onto the new column before the
	 * columns are saved to the wizard model.
	 */
	private void addColumnToTree(){
		
		TreeParent root = (TreeParent)treeViewer.getInput();
		
		Object[] tableNode = root.getChildren();
		TreeParent tableModel = (TreeParent)tableNode[0];
		
		//Blank fields
		blankFields();
		// The name is made unique among the current columns, starting from New_Column.
		String newName = validator.getUniqueColumnName(tableModel.getChildren(), NEW_COLUMN);		
		
		//Update model
		ColumnMetaData defaultColNode = new ColumnMetaData(sessionNode.dbModel,newName);
		defaultColNode.setFieldName(newName);
		defaultColNode.setNewColumn(true);
		
		TreeObject treeObject = new TreeObject(defaultColNode,defaultColNode.getFieldName(),true,"ColumnAdd");
		tableModel.addChildAtLastPlace(treeObject);					
		treeViewer.update(tableModel, null);
		treeViewer.refresh();
		
		removeListeners();
		txtName.setText(defaultColNode.getFieldName());
		// getOrder runs after the node is added, but the new column's order is still empty and is
		// skipped, so with a highest order of 20 the new column gets 30.
		txtOrder.setText(String.valueOf(getOrder()));
		addListeners();
		cmbDataType.select(0);				
		defaultColNode.setOrder(txtOrder.getText());
		defaultColNode.setDataType(getDataType(cmbDataType.getItem(cmbDataType.getSelectionIndex())));
		selectNode(mode,"");			
		setDefaultValuesToControls();
		enableDisableButtons();
		defaultColNode.setFormat(txtFormat.getText());
		defaultColNode.setLabel(txtLabel.getText());
		defaultColNode.setColLabel(txtColLabel.getText());
		defaultColNode.setInitial(txtInitValue.getText());		
		String dataType = defaultColNode.getDataType();		
		// TODAY is stored as SYSDATE and NOW as SYSTIMESTAMP for any of the three date types.
		if (txtInitValue.getText() != null && (dataType.equalsIgnoreCase("DATE") || dataType.equalsIgnoreCase("DATETIME") || dataType.equalsIgnoreCase("DATETIME-TZ"))){
				if(txtInitValue.getText().equalsIgnoreCase("TODAY")){				
					defaultColNode.setInitial("SYSDATE");
				}
				else if(txtInitValue.getText().equalsIgnoreCase("NOW")){				
					defaultColNode.setInitial("SYSTIMESTAMP");
				}
		}
		
		treeViewer.update(defaultColNode, null);
		// forceFocus moves focus into the name field so the user can type the new name over the
		// selected text.
		txtName.forceFocus();
		txtName.selectAll();		
		saveDataToModel();		
	}
	
	/**
	 * Writes default values for the selected data type into the fields and the selected column:
	 * through enableFields the format, initial value and scale, then the size from preferences, a
	 * ? label and column label, and a zero, disabled extent. For LOGICAL it runs validateFormat,
	 * which also derives the initial value from the format.
	 */
	private void setDefaultValuesToControls(){
		
		enableFields();
		String value = getDataType(cmbDataType.getItem(cmbDataType.getSelectionIndex()));	
		removeListeners();
				
		//Setting the size
		if(value.equalsIgnoreCase("CHARACTER") || value.equalsIgnoreCase("RAW")){
			// Size for CHARACTER and RAW comes from the edit_schema_char_size preference, falling
			// back to its default value and then to 10 when both are zero.
			int size = ObdaFenPlugin.getDefault().getPreferenceStore().getInt("edit_schema_char_size");
			if (size == 0) {
				size = ObdaFenPlugin.getDefault().getPreferenceStore().getDefaultInt("edit_schema_char_size");
				if(size == 0)
					txtSize.setText("10" );
			}
			else
				txtSize.setText(String.valueOf(size));
		}			
		else if(value.equalsIgnoreCase("DECIMAL")){
			// DECIMAL uses edit_schema_dec_size, or 10 when that preference reads as zero.
			int size = ObdaFenPlugin.getDefault().getPreferenceStore().getInt("edit_schema_dec_size");
			if (size == 0)
				txtSize.setText("10" );
			else 
				txtSize.setText(String.valueOf(size));
		}	
		else if(value.equalsIgnoreCase("LOGICAL")){						
			validateFormat(txtFormat.getText());
		}
		
		// Detached again because validateFormat and the earlier calls may have reattached
		// listeners; without this the setText calls below would fire the Modify handler.
		removeListeners();
		txtLabel.setText("?");
		txtColLabel.setText("?");		
		txtExtent.setText("0");
		txtExtent.setEnabled(false);
		chkBtnExtent.setSelection(false);
		// With Extent unchecked, this only clears a pending extent error.
		validateExtent(txtExtent.getText());
		addListeners();
		ColumnMetaData colMetaData = getSelectedTreeObject();	
		if (colMetaData != null){
			colMetaData.setLabel("?");
			colMetaData.setColLabel("?");
			colMetaData.setSize(txtSize.getText());
			colMetaData.setExtentVal("0");
			colMetaData.setExtent(false);
		}
	}	
	/**
	 * Clears the error keys that depend on the data type; used when the type changes, so errors
	 * about the old type's format or values do not block the page.
	 */
	private void resetDefaultMessages() {
		removeKey("logicalFormatErrKey");
		removeKey("dateFormatErrKey");
		removeKey("integerFormatErrKey");
		removeKey("logicalInitErrKey");
		removeKey("emptyFormatErrKey");
		removeKey("formatSizeErrKey");
		removeKey("validDateKey");
		removeKey("validDateTmKey");
		removeKey("validDateTzKey");
		removeKey("charIntialValueKey");
		removeKey("dateIntialValueKey");
		removeKey("dateTmIntialValueKey");
		removeKey("dateTzIntialValueKey");
		removeKey("decimalValueKey");
		removeKey("logicalInitErrKey");
		removeKey("initValueLengthKey");
		removeKey("precisionValueErrKey");
		removeKey("sizeValidationKey");
		
	}	
	/**
	 * Clears the string-attribute error keys directly from columnErrList; used when switching to
	 * BLOB or CLOB, whose group has no string-attribute fields.
	 */
	private void resetNonLOBMessages() {
		columnErrList.remove("columnLabelSAKey");
		columnErrList.remove("columnColSAKey");
		columnErrList.remove("columnInitSAKey");
		columnErrList.remove("columnHelpSAKey");
		columnErrList.remove("columnValMsgSAKey");
		columnErrList.remove("columnFomatSAKey");
	}		
	/**
	 * This method returns the data type name without its bracketed description
	 * @param value
	 * @return
	 */
	private String getDataType(String value){
		// Cuts the text at the first bracket and trims it, so INTEGER (integer) gives INTEGER; a
		// bracket at position 0 is not cut.
		int lastPos = value.indexOf("(");
		if(lastPos > 0)
			value = value.substring(0, lastPos);		
		value = value.trim();
		return value;
	}
	
	/**
	 * Enable field after data type change
	 */
	private void enableFields(){
		// The type's size and scale state and default format are applied first, since the DECIMAL
		// scale below is derived from the format.
		String value = getDataType(cmbDataType.getItem(cmbDataType.getSelectionIndex()));
		
		enableSizeScale(value);
		setFormat();
			
		removeListeners();
		if(value.equalsIgnoreCase("DATE")||value.equalsIgnoreCase("DATETIME")||value.equalsIgnoreCase("DATETIME-TZ")){
			txtInitValue.setText("?");
		}else if(value.equalsIgnoreCase("INTEGER")||value.equalsIgnoreCase("INT64") ||
				value.equalsIgnoreCase("DECIMAL") ||
				value.equalsIgnoreCase("RECID")){
			txtInitValue.setText("0");
			// The DECIMAL scale is the number of characters after the first dot of the format, so
			// a format ending in .99 gives 2; with no dot, or a dot at the end, the scale is 2.
			if(value.equalsIgnoreCase("DECIMAL")){
						String format = txtFormat.getText();
						int dotPos = format.indexOf(".");
						if (dotPos >= 0 && dotPos+1 < format.length()) {
							String dec = format.substring(dotPos+1);
							txtPrecision.setText(String.valueOf(dec.length()));
						}
						else
							txtPrecision.setText("2");						
			}else{
					txtPrecision.setText("2");
			}
		}else if(value.equalsIgnoreCase("LOGICAL")){			
			txtInitValue.setText("no");
		}else if(value.equalsIgnoreCase("RAW")){
			// RAW columns get no initial value entry; every other type re-enables the field below
			// if an earlier RAW choice disabled it.
			txtInitValue.setEnabled(false);
		}else{			
			txtInitValue.setText("");
		}
		
		if(!value.equalsIgnoreCase("RAW") && !txtInitValue.isEnabled())
			txtInitValue.setEnabled(true);		
		
		
		addListeners();
		
		// The defaults are copied to the selected column, if any, so the model matches the fields
		// even though Modify events were off while they were set.
		ColumnMetaData colMetaData = getSelectedTreeObject();	
		if (colMetaData != null){
			colMetaData.setInitial(txtInitValue.getText());
			colMetaData.setFormat(txtFormat.getText());
			colMetaData.setDecimals(txtPrecision.getText());
		}
	}
	
	/**
	 * This method enable Size and Scale
	 * @param value
	 */
	private void enableSizeScale(String value){
		// Size is editable for CHARACTER, DECIMAL and RAW, scale only for DECIMAL, and Case
		// Sensitive only for CHARACTER; disabled size and scale fields are also emptied.
		removeListeners();
		if(value.equalsIgnoreCase("CHARACTER")||value.equalsIgnoreCase("DECIMAL")||
				value.equalsIgnoreCase("RAW")){
			txtSize.setEnabled(true);
		}else{
			txtSize.setEnabled(false);
			txtSize.setText("");
		}
		
		
		if(value.equalsIgnoreCase("DECIMAL")){
			txtPrecision.setEnabled(true);
		}else{
			txtPrecision.setEnabled(false);
			txtPrecision.setText("");
		}
		
		if(value.equalsIgnoreCase("CHARACTER")){
			chkBtnCase.setEnabled(true);
		}else{
			chkBtnCase.setEnabled(false);			
		}
		
		
		addListeners();
	}
	
	/**
	 * Sets size and scale editability for a column shown from the tree, based on type, mode and
	 * whether the column is new. In the add modes only new columns get an editable size, plus
	 * scale for DECIMAL. In EditColumn a CHARACTER or RAW size stays editable unless the table is
	 * partitioned, and DECIMAL size and scale are locked. Other types lock both fields.
	 */
	private void enableSizeScaleForModes(String value,boolean isNewColumn,String mode){		
		
		if(value.equalsIgnoreCase("CHARACTER")||value.equalsIgnoreCase("RAW")){
			if(mode.equals("AddColumn") || mode.equals("AddTable")){
				if(isNewColumn){
					txtSize.setEnabled(true);
					txtPrecision.setEnabled(false);
				}else{
					txtSize.setEnabled(false);								
				}
			}
			if(mode.equals("EditColumn")){
				txtSize.setEnabled(!isPartitionedTable);
				txtPrecision.setEnabled(false);			
			}
		}else if(value.equalsIgnoreCase("DECIMAL")){
			if(mode.equals("AddColumn") || mode.equals("AddTable")){
				if(isNewColumn){
					txtSize.setEnabled(true);
					txtPrecision.setEnabled(true);
				}else{
					txtSize.setEnabled(false);
					txtPrecision.setEnabled(false);
				}
			}
			if(mode.equals("EditColumn")){
				txtSize.setEnabled(false);
				txtPrecision.setEnabled(false);
			}
		}else{
			txtSize.setEnabled(false);
			txtPrecision.setEnabled(false);
		}	
		
	}
	
	/**
	 * Returns the metadata of the selected column, or null when nothing or the table node is
	 * selected. As a side effect it sets selectedColumnNode to the selected node even when that is
	 * the table node, which several callers rely on.
	 */
	protected ColumnMetaData getSelectedTreeObject(){		
		ColumnMetaData colMetaData = null;
		IStructuredSelection selection=(IStructuredSelection)treeViewer.getSelection();		
		Object obj = selection.getFirstElement();		
		if(obj instanceof TreeObject){			
			selectedColumnNode = (TreeObject)obj;			
			Object treeObject = selectedColumnNode.getTreeObject(); 
			if(!(treeObject instanceof TableMetaData)){				
				colMetaData = (ColumnMetaData) treeObject;
			}			
		}			
		return colMetaData;
	}
	
	/**
	 * Returns the index of the selected column node, or -1 if no column is selected
	 */
	private int getSelectedObjectIndex(){		
		IStructuredSelection selection=(IStructuredSelection)treeViewer.getSelection();		
		Object obj = selection.getFirstElement();				
		Object treeObject = null;
		int index = -1;
		if(obj instanceof TreeObject){			
			selectedColumnNode = (TreeObject)obj;			
			treeObject = selectedColumnNode.getTreeObject(); 
			if(!(treeObject instanceof TableMetaData)){
				// The index comes from the node itself; findNodeName uses it to skip the column
				// being renamed.
				index = selectedColumnNode.getSelectedObjectIndex(selectedColumnNode);
			}
		}
		return index;
	}
	
	/**
	 * Shows a blocking information box titled Column Detail.
	 */
	private void showMessage(String message){
		MessageDialog.openInformation(treeViewer.getControl().getShell(),"Column Detail",message);			
	}
	
	/**
	 * This is function is used to disable all the fields on the basis of 
	 * errors.
	 */
	public void disableAllFields(){
		txtValMsgSA.setEnabled(false);
		txtExtent.setEnabled(false);
		txtFormat.setEnabled(false);
		txtPrecision.setEnabled(false);
		txtSize.setEnabled(false);
		cmbDataType.setEnabled(false);
		txtName.setEnabled(false);
		txtValMsg.setEnabled(false);
		txtValidation.setEnabled(false);
		txtViewAs.setEnabled(false);
		txtHelpSA.setEnabled(false);
		txtHelp.setEnabled(false);
		txtDesc.setEnabled(false);
		txtOrder.setEnabled(false);
		txtInitLabelSA.setEnabled(false);
		txtInitValue.setEnabled(false);
		txtColLabelSA.setEnabled(false);
		txtColLabel.setEnabled(false);
		txtLabelSA.setEnabled(false);
		txtLabel.setEnabled(false);
		txtFormatSA.setEnabled(false);
		treeViewer.getTree().setEnabled(false);
		btnRemove.setEnabled(false);
		btnCopy.setEnabled(false);
		chkBtnCase.setEnabled(false);		
		chkBtnMandatory.setEnabled(false);
		chkBtnExtent.setEnabled(false);	
		optionalGrp.setEnabled(false);
		btnEdit.setEnabled(false);
		btnEditViewAs.setEnabled(false);
		// The error is set directly rather than through columnErrList, so a later updateStatus can
		// replace it.
		setMessage(null);
		setErrorMessage("Schema is invalid and cannot be modified");						
	}
	
	/**
	 * This method handles treeview's selection and changes field accordingly
	 */
	private void treeEventHandler(){	
		ColumnMetaData colMetaData = getSelectedTreeObject();			
		IStructuredSelection selection = (IStructuredSelection)treeViewer.getSelection();
		Object obj = selection.getFirstElement();
				
		// With nothing or the table node selected, all editing fields and Remove are disabled.
		if(colMetaData == null){
			changeEnabledStatus(false,false);
			btnRemove.setEnabled(false);
			return;
		}
			
		//If No Error remain on page		
		String dataType = null;		
		
		// Enablement and the visible group are recomputed only when no errors are pending; the
		// fields below are refilled either way.
		if(columnErrList.size() ==0){
			if(obj instanceof TreeParent){
				changeEnabledStatus(false,true);				
			}else{
				
				dataType  = colMetaData.getDataType();			
				if(dataType.equalsIgnoreCase("BLOB") || dataType.equalsIgnoreCase("CLOB")){				
					layout.topControl = cbwidgets.getCBGroup();
					composite.layout();
					cbwidgets.setOrder(colMetaData.getOrder(), dataType);				
					
				}else{
					layout.topControl = optionalGrp;
					composite.layout();
				}
				
				// In the add modes only new columns are editable, and existing ones are read-only.
				// EditColumn edits the selected column under the edit-mode rules in
				// changeEnabledStatus.
				if(mode.equals("AddColumn") || mode.equals("AddTable")){
					if(selectedColumnNode.isNewNode()){
						changeEnabledStatus(true,true);
					}else{
						changeEnabledStatus(false,false);
					}					
				}else if(mode.equals("EditColumn")){
					changeEnabledStatus(true,false);					
				}	
			}
		}	
		if(colMetaData != null){											
			String name = colMetaData.getFieldName();
			// Listeners stay off while every field is refilled from the model, so the refill
			// neither validates nor writes back.
			removeListeners();
			txtName.setText(name);
			lastColumnName = name;
			txtDesc.setText(colMetaData.getDesc());			
			
			String version = ((TableWizard)getWizard()).getProgressVersion();
			if(mode.equals("EditColumn")){
				// a one-digit major version (9.1E) is compared as 09.1E
				if(version != null && (version.indexOf('.') == 1 ? "0" + version : version).compareToIgnoreCase("10.1B") >= 0){
					// For versions at or after 10.1B (11.7 compares above it character by
					// character), an INTEGER column is offered only INTEGER and INT64, with the
					// combo enabled; any other type gets the full list, disabled.
					if(colMetaData.getDataType().equalsIgnoreCase("INTEGER")){
						String[] IntItems = {"INTEGER (integer)",
						"INT64 (Bigint)"};						
						cmbDataType.setItems(IntItems);
						cmbDataType.setEnabled(true);
					}else{
						cmbDataType.setItems(validator.getDataTypes(version));
						cmbDataType.setEnabled(false);
					}
				}				
			}																
			dataType = colMetaData.getDataType();
			if(dataType != null){
				String[] items = cmbDataType.getItems();
				int i=0;
				// The combo item that matches the stored type is found by stripping each item's
				// description; if none matches, i equals the item count, and SWT ignores an
				// out-of-range select, keeping the previous selection.
				for(; i < items.length; i++){
					items[i] = getDataType(items[i]);
					if(items[i].equalsIgnoreCase(dataType))
					break;
				}
				cmbDataType.select(i);
			}else{
				dataType = "";
			}
			
			chkBtnExtent.setSelection(colMetaData.isExtent());
			txtExtent.setText(colMetaData.getExtentVal());
			chkBtnCase.setSelection(colMetaData.isCaseSensitive());
			chkBtnMandatory.setSelection(colMetaData.isMandatory());
			
			// In EditColumn the extent is read-only, and Case Sensitive is enabled only for
			// CHARACTER columns.
			if(mode.equals("EditColumn")){				
				chkBtnExtent.setSelection(colMetaData.isExtent());
				txtExtent.setText(colMetaData.getExtentVal());				
				chkBtnExtent.setEnabled(false);
				txtExtent.setEnabled(false);
				if(dataType.equalsIgnoreCase("CHARACTER")){
					chkBtnCase.setEnabled(true);
				}else{
					chkBtnCase.setEnabled(false);
				}
				if(dataType.equalsIgnoreCase("RAW")){
					txtInitValue.setEnabled(false);
				}
			}else{
				// In the add modes Extent can be toggled only on new columns, and the extent count
				// is editable only when the new column is already an array.
				if(colMetaData.isExtent()){					
					chkBtnExtent.setSelection(colMetaData.isExtent());
					txtExtent.setText(colMetaData.getExtentVal());
					if(colMetaData.isNewColumn()){
						chkBtnExtent.setEnabled(true);
						txtExtent.setEnabled(true);
					}else{
						chkBtnExtent.setEnabled(false);
						txtExtent.setEnabled(false);
					}
						
				}else{
					chkBtnExtent.setSelection(colMetaData.isExtent());
					txtExtent.setText(colMetaData.getExtentVal());
					txtExtent.setEnabled(false);
					if(colMetaData.isNewColumn()){
						chkBtnExtent.setEnabled(true);
					}else{
						chkBtnExtent.setEnabled(false);
					}
				}
				// Case Sensitive is editable only on new CHARACTER columns.
				if(dataType.equalsIgnoreCase("CHARACTER") && colMetaData.isNewColumn()){
					chkBtnCase.setEnabled(true);
				}else{
					chkBtnCase.setEnabled(false);
				}
				if(dataType.equalsIgnoreCase("RAW")){
					txtInitValue.setEnabled(false);
				}
			}							
			txtSize.setText(String.valueOf(colMetaData.getSize()));
			txtPrecision.setText(colMetaData.getDecimals());
			txtFormat.setText(colMetaData.getFormat());
			txtFormatSA.setText(colMetaData.getFormatSA());
			txtLabel.setText(colMetaData.getLabel());
			txtLabelSA.setText(colMetaData.getLabelSA());
			txtColLabel.setText(colMetaData.getColLabel());
			txtColLabelSA.setText(colMetaData.getColLabelSA());
			txtInitValue.setText(colMetaData.getInitial());
			txtInitLabelSA.setText(colMetaData.getInitialSA());
			txtOrder.setText(colMetaData.getOrder());
			txtHelp.setText(colMetaData.getHelp());
			txtHelpSA.setText(colMetaData.getHelpSA());
			txtValidation.setText(colMetaData.getValExp());
			txtValMsg.setText(colMetaData.getValMsg());
			txtValMsgSA.setText(colMetaData.getValMsgSA());
			txtViewAs.setText(colMetaData.getViewAs());				
			// Size and scale editability is set after the refill, based on the column's type,
			// whether it is new, and the mode.
			enableSizeScaleForModes(dataType,colMetaData.isNewColumn(),mode);
			// LOB columns have their LOB widgets filled, with the area combo enabled only when the
			// table is not multi-tenant or is in a tenant area.
			if (dataType.equalsIgnoreCase("BLOB") || dataType.equalsIgnoreCase("CLOB")) {
				cbwidgets.setValuesToWidgets(colMetaData, !isMultiTenant || isTenantArea);
			}	
		}
		addListeners();
	}
	
	/**
	 * Asks the data dictionary whether the table is partitioned; an SQL error is logged and
	 * treated as not partitioned.
	 */
	private boolean isPartitionedTable() {
		try {
			return Dictionary.isTablePartitionEnabled(sessionNode.getSQLConnection(), tableName);
		} catch (SQLException e) {
			OEDetailLog.setLog("Error while retrieving partition table information", e, true, null);
			return false;
		}
	}
	
	/**
	 * Asks the data dictionary whether the selected column, or the constructor's column when
	 * nothing has been selected yet, is a partition key; an SQL error is logged and counts as no.
	 */
	private boolean isPartitionKey() {
		try {
			return Dictionary.isPartitionKey(sessionNode.getSQLConnection(), tableName, selectedColumnNode != null ? selectedColumnNode.getName() : columnName);
		} catch (SQLException e) {
			OEDetailLog.setLog("Error while retrieving partition key information", e, true, null);
			return false;
		}
	}
	
	/**
	 * This method checks the completion of page
	 */
	public boolean checkPageComplete(){		
		// Outside EditColumn, pending errors disable Add, Copy, Remove and the tree, so the
		// current column must be fixed first. Without errors Remove needs at least two columns, so
		// a table always keeps one.
		if(!mode.equals("EditColumn")){
			if(columnErrList.size() >0){
				btnAdd.setEnabled(false);
				btnCopy.setEnabled(false);			
				btnRemove.setEnabled(false);
			}else{
				btnAdd.setEnabled(true);
				btnCopy.setEnabled(true);			
				btnRemove.setEnabled(getColumnNodes().length>1);
			}			
			
			if(columnErrList.size() >0){
				if(treeViewer != null)
					treeViewer.getTree().setEnabled(false);
			}else{
				if(treeViewer != null)
					treeViewer.getTree().setEnabled(true);
			}			
			Object[] colNodes = getColumnNodes();
			if(colNodes !=null && colNodes.length == 1){				
				btnRemove.setEnabled(false);
			}
		}else if(mode.equals("EditColumn")){
			// In EditColumn only the tree is locked while errors are pending, since the buttons
			// stay disabled in that mode.
			if(columnErrList.size() >0){
				if(treeViewer != null)
					treeViewer.getTree().setEnabled(false);
			}else{
				if(treeViewer != null)
					treeViewer.getTree().setEnabled(true);
			}	
		}
		//LOBs
		if (cmbDataType != null) {
			String dType = null;
			if (cmbDataType.getSelectionIndex() != -1) {
				dType = getDataType(cmbDataType.getItem(cmbDataType.getSelectionIndex()));
				// A selected BLOB or CLOB column also needs the LOB widgets complete. Remove is
				// set by the column's newness either way, and an incomplete LOB group ends the
				// check with false.
				if(dType.equalsIgnoreCase("BLOB") || dType.equalsIgnoreCase("CLOB")){
					ColumnMetaData colMetaData = getSelectedTreeObject();
					if (colMetaData == null)
						return false;
					if(!cbwidgets.isPageComplete()){
						if(colMetaData.isNewColumn()){
							btnRemove.setEnabled(getColumnNodes().length>1);
						}else{
							btnRemove.setEnabled(false);
						}
						return false;
					}else{
						if(colMetaData.isNewColumn()){
							btnRemove.setEnabled(getColumnNodes().length>1);
						}else{
							btnRemove.setEnabled(false);
						}
					}
				}
			}
		}
		if(columnErrList.size() >0){
			return false;
		}
		
		//CLOB columns need a code page and a collation
		Object[] colNodes = getColumnNodes();
		for(int nLoop = 0; nLoop < colNodes.length; nLoop++){		
			TreeObject object = (TreeObject)colNodes[nLoop];
			ColumnMetaData colDataObject = (ColumnMetaData)object.getTreeObject();
			if(colDataObject.getDataType().equalsIgnoreCase("CLOB")){			
				// These placeholder texts mean no choice was made, so any such CLOB column,
				// selected or not, keeps the page incomplete.
				if(colDataObject.getCodePage().equals("*Select DB Code Page") || colDataObject.getCollation().equals("*Select DB Collation")){				
					return false;
				}
			}
		}
		
		// Reaching here means every check passed, so the columns are saved to the wizard model on
		// each successful check.
		saveDataToModel();
		// In EditColumn mode, the first call that gets this far returns false and sets the flag;
		// later calls return true.
		if(mode.equals("EditColumn") && !EditColumnFirstTime ){			
			EditColumnFirstTime = true;
			return false;
		}
			
		return true;
	}
	/**
	 * Returns the column nodes under the table node, or an empty array when the viewer, its input
	 * or the children are missing, so callers can loop without null checks.
	 */
	private Object[] getColumnNodes(){
		Object[] columnNode = null;
		if (treeViewer != null) {
			TreeParent root = (TreeParent)treeViewer.getInput();			
			if (root !=null){
				Object[] tableNode = root.getChildren(); 
				if(tableNode !=null){				
					TreeParent treeModel = (TreeParent)tableNode[0];				
					columnNode = treeModel.getChildren();
				}
			}
		}
		return columnNode != null ? columnNode : new TreeObject[0];
	}
	/**
	 * Replaces the wizard model's column list with the columns in tree order. It is called after
	 * adding, copying or removing a column and on every successful completeness check, so the
	 * model follows the tree.
	 */
	private void saveDataToModel(){
		TableWizard wizard =(TableWizard)getWizard();
		TableMetaData tableModel = wizard.model ;
		
		Object[] columnNode = getColumnNodes();
		if(columnNode ==null)
			return;
		
		List columnObjectList = new ArrayList();
		for(int nLoop = 0; nLoop < columnNode.length; nLoop++){
			TreeObject object = (TreeObject)columnNode[nLoop];
			ColumnMetaData colDataObject = (ColumnMetaData)object.getTreeObject();
			columnObjectList.add(colDataObject);
		}
		tableModel.setColumnData(columnObjectList);
	}
	
	/**
	 * Reports whether name clashes, ignoring case, with another column. In the add modes every
	 * column except the one at the selected index is compared. In EditColumn, keeping the selected
	 * column's original name is never a clash; otherwise only columns with a different original
	 * name are compared.
	 */
	private boolean findNodeName(String name,String mode){
		Object[] columnNode = getColumnNodes();
		if(columnNode ==null)
			return false;
		
		if(mode.equals("AddColumn") || mode.equals("AddTable")){
			int index = getSelectedObjectIndex();						
			for(int nLoop =0; nLoop < columnNode.length; nLoop++){
				TreeObject object = (TreeObject)columnNode[nLoop];
				ColumnMetaData colDataObject = (ColumnMetaData) object.getTreeObject();
				if(nLoop !=index){
					if(colDataObject.getFieldName().equalsIgnoreCase(name))
						return true;
				}
			}	
		}else if(mode.equals("EditColumn")){
				ColumnMetaData colMetaData = getSelectedTreeObject();
			if(!colMetaData.getOrgColumnName().equalsIgnoreCase(name)){
					for(int nLoop =0; nLoop<columnNode.length; nLoop++){				
						TreeObject object = (TreeObject)columnNode[nLoop];
						ColumnMetaData colDataObject = (ColumnMetaData) object.getTreeObject();
						if(!colDataObject.getOrgColumnName().equalsIgnoreCase(colMetaData.getOrgColumnName())){
							if(colDataObject.getFieldName().equalsIgnoreCase(name))
								return true;
						}
					} 
				}
		}
		return false;
	}
	/**
	 * Sets the initial state of buttons and key fields by mode. EditColumn locks Add, Remove,
	 * Copy, Extent, the data type and Case Sensitive, and applies the partition rules to name,
	 * size and scale. The add modes unlock them, with Remove enabled only when there are at least
	 * two columns.
	 */
	private void enableDisableButtons(){
		if(mode.equals("EditColumn")){
			btnAdd.setEnabled(false);
			btnRemove.setEnabled(false);
			btnCopy.setEnabled(false);
			chkBtnExtent.setEnabled(false);
			cmbDataType.setEnabled(false);
			enableFieldsOnPartition();

			chkBtnCase.setEnabled(false);
		}else if(mode.equals("AddTable") || mode.equals("AddColumn")){
			btnAdd.setEnabled(true);
			btnRemove.setEnabled(getColumnNodes().length>1);
			btnCopy.setEnabled(true);
			cmbDataType.setEnabled(true);
			txtSize.setEnabled(true);
			txtPrecision.setEnabled(true);
			txtName.setEnabled(true);

		}
	}
	
	/**
	 * A partition-key column cannot be renamed, and in a partitioned table size and scale are
	 * locked; each call queries the database for the column's key status.
	 */
	private void enableFieldsOnPartition() {
		boolean isPartitionKey = isPartitionKey();
		txtName.setEnabled(!isPartitionKey);
		txtSize.setEnabled(!isPartitionedTable);
		txtPrecision.setEnabled(!isPartitionedTable);
	}
	
	/**
	 * Adds a placeholder column to the given table node and shows its name and the first data
	 * type. In AddColumn the name is made unique against the columns already loaded; otherwise the
	 * base name is used as it is. The name is also kept as the column's default name.
	 */
	private void createNewNodeColumn(TreeParent tableTreeNode){				
		String newName = null;
		if(mode.equals("AddColumn")){
			Object[] columnNodes = tableTreeNode.getChildren();
			newName = validator.getUniqueColumnName(columnNodes, NEW_COLUMN);
		}else{
			newName = NEW_COLUMN;
		}
		
		ColumnMetaData columnMetaData = new ColumnMetaData(sessionNode.dbModel,newName);
		columnMetaData.setFieldName(newName);
		columnMetaData.setNewColumn(true);
		columnMetaData.setDefaultColName(newName);
				
		TreeObject columnTreeNode = new TreeObject(columnMetaData,columnMetaData.getFieldName(),true,"ColumnNew");
		tableTreeNode.addChildAtLastPlace(columnTreeNode);		
		
		// The fields are set with listeners off, and the type is stored on the model directly
		// below.
		removeListeners();
		txtName.setText(columnMetaData.getFieldName());
		cmbDataType.select(0);				
		addListeners();
		
		String value = getDataType(cmbDataType.getItem(cmbDataType.getSelectionIndex()));
		columnMetaData.setDataType(value);
	}
	
	/**
	 * Loads the table's existing columns from the database as children of tableTreeNode. Any error
	 * is printed and swallowed, leaving the node with whatever was added.
	 */
	private void getColumns(TreeParent tableTreeNode){		
		try{
			ResultSet rs = DataHandler.getProgressColumnResultSet(sessionNode,schemaName,tableName);
			TreeObject colNode = null;
			colModelProvider.populateColumns(sessionNode,schemaName,tableName, tableTreeNode, colNode, rs);		
		}catch (Exception e){
			e.printStackTrace();
		}	
	}
	
	/**
	 * Selects the last column in the add modes, which is the newest one, or in EditColumn the
	 * column whose name matches, ignoring case. The selection fires treeEventHandler, which fills
	 * the fields.
	 */
	private void selectNode(String mode,String name){
		Object[] columnNode = getColumnNodes();
		if(columnNode ==null)
			return;
		
		if(mode.equals("AddColumn") || mode.equals("AddTable")){
			IStructuredSelection selection = null;
			if(columnNode.length>0)
				selection = new StructuredSelection(columnNode[columnNode.length-1]);
			treeViewer.setSelection(selection);							
		}else if(mode.equals("EditColumn")){
			for(int nLoop = 0; nLoop < columnNode.length; nLoop++){
				TreeObject object = (TreeObject)columnNode[nLoop];
				ColumnMetaData colDataObject = (ColumnMetaData) object.getTreeObject();
				// If several names match, each is selected in turn and the last one stays
				// selected.
				if(name.equalsIgnoreCase(colDataObject.getFieldName())){
					IStructuredSelection selection = new StructuredSelection(columnNode[nLoop]);
					treeViewer.setSelection(selection);
				}	
			}	
		}
		
	}
	
	/**
	 * Enables or disables all editing fields according to value, with extra rules. In the add
	 * modes the data type follows isNewNode. In EditColumn with a column selected, name, size,
	 * scale and type follow the partition rules. Add, Copy and Remove are updated only for new
	 * nodes in the add modes. It also refreshes the multi-tenant flags and passes the same state
	 * to the LOB widgets.
	 */
	private void changeEnabledStatus(boolean value,boolean isNewNode){
		if(mode.equals("AddColumn") || mode.equals("AddTable")){
			if(isNewNode){
				cmbDataType.setEnabled(true);
			}else{
				cmbDataType.setEnabled(false);
			}
		}
		if(mode.equals("EditColumn") && getSelectedTreeObject() != null) {
			enableFieldsOnPartition();
			cmbDataType.setEnabled(!isPartitionedTable);
		} else {		
			txtName.setEnabled(value);
			txtSize.setEnabled(value);
			txtPrecision.setEnabled(value);			
			cmbDataType.setEnabled(value);
		}
		txtFormat.setEnabled(value);
		txtFormatSA.setEnabled(value);
		txtLabel.setEnabled(value);
		txtLabelSA.setEnabled(value);		
		txtColLabel.setEnabled(value);
		txtColLabelSA.setEnabled(value);
		txtInitValue.setEnabled(value);
		txtInitLabelSA.setEnabled(value);		
		txtOrder.setEnabled(value);
		txtDesc.setEnabled(value);
		txtHelp.setEnabled(value);		
		txtHelpSA.setEnabled(value);				
		txtViewAs.setEnabled(value);		
		txtValidation.setEnabled(value);
		txtValMsg.setEnabled(value);
		txtValMsgSA.setEnabled(value);
		chkBtnExtent.setEnabled(value);
		txtExtent.setEnabled(value);
		chkBtnMandatory.setEnabled(value);
		chkBtnCase.setEnabled(value);
		btnEditViewAs.setEnabled(value);
		btnEdit.setEnabled(value);
		// Remove also needs at least two columns, so the last column cannot be removed.
		if(isNewNode && (mode.equals("AddColumn") || mode.equals("AddTable"))){ 
			btnRemove.setEnabled(value && getColumnNodes().length>1);
			btnAdd.setEnabled(value);		
			btnCopy.setEnabled(value);
		}else if(mode.equals("AddColumn") && !isNewNode){
			btnRemove.setEnabled(false);	
		}
		
		TableWizard wizard =(TableWizard)getWizard();
		TableMetaData tableModel = wizard.model;
		if (getMode().equals("AddTable")) {
			isMultiTenant = tableModel.isMultiTenant();
			isTenantArea = tableModel.isTenantArea();
		}
		else {
			// Outside AddTable the flags are read from the database on each call and copied to the
			// wizard model.
			isMultiTenant = MTUtil.isNodeMT(sessionNode, tableName, "TABLE");
	
			isTenantArea = isMultiTenant ? MTUtil.isTenantArea(sessionNode, tableName) : false;
			tableModel.setMultiTenant(isMultiTenant);
			tableModel.setTenantArea(isTenantArea);
		}
		cbwidgets.changeEnabledStatus(value,isNewNode, !isMultiTenant || isTenantArea);
	}
	
	/**
	 * The page can advance exactly when checkPageComplete passes, which also saves the columns to
	 * the model.
	 */
	public boolean canFlipToNextPage(){		
		if(checkPageComplete()) return true;
		return false;
	} 

	/**
	 * Always returns the index page, but prepares it only when this page is complete: the first
	 * time through onEnterPage, also setting visitedIndexPgFlag, and afterwards through refreshAll
	 * so it sees the current columns.
	 */
	public IWizardPage getNextPage(){	
		TableWizard wizard =(TableWizard)getWizard();
		AddIndexPage indexPage = ((TableWizard)getWizard()).indexPage;
			
		if(canFlipToNextPage()){			
			if(!wizard.visitedIndexPgFlag){
				indexPage.onEnterPage();
				wizard.visitedIndexPgFlag = true;
			}else{
				indexPage.refreshAll();
			}
		}			
		return indexPage;
	}
	
	/**
	 * Returns the highest numeric order among the columns plus 10; empty or non-numeric orders are
	 * skipped. Orders 10, 20 and abc give 30, and with no numeric order the result is 10.
	 */
	private int getOrder(){
		int storeOrder = 0;
		Object[] columnNode = getColumnNodes();
		if(columnNode ==null)
			return storeOrder;
		
		for(int nLoop = 0; nLoop < columnNode.length; nLoop++){
			TreeObject object = (TreeObject)columnNode[nLoop];
			ColumnMetaData colDataObject = (ColumnMetaData)object.getTreeObject();
			if(!colDataObject.getOrder().equals("")){
				try{
					int value = Integer.parseInt(colDataObject.getOrder());
					if(value > storeOrder)
						storeOrder = value;			
				}catch(NumberFormatException e){				
				}				
			}
		}
		storeOrder = storeOrder + 10;
		return storeOrder;
	}
	
	/**
	 * Clears the descriptive fields before a new column is added, with listeners off; name, size,
	 * format, label, initial value, order and the extent count are left for the caller to set.
	 */
	private void blankFields(){
		removeListeners();
		cmbDataType.select(0);		
		txtPrecision.setText("");
		txtFormatSA.setText("");
		txtLabelSA.setText("");
		txtColLabel.setText("");
		txtColLabelSA.setText("");
		txtInitLabelSA.setText("");
		txtDesc.setText("");		
		txtHelp.setText("");		
		txtHelpSA.setText("");		
		txtValMsg.setText("");
		txtValMsgSA.setText("");
		txtValidation.setText("");		
		txtViewAs.setText("");
		chkBtnExtent.setSelection(false);		
		addListeners();
	}
	
	/**
	 * This method checks for type(numeric/non-numeric)
	 */
	private boolean checkNumeric(String value){
		// Returns true when value parses as an int; null counts as numeric, but the empty string
		// does not. 2147483647 passes and 2147483648 fails.
		try{
			if (value != null)
				Integer.parseInt(value);
			
		}catch(NumberFormatException e){
			return false;
		}
		return true;
	}	
	
	/**
	 * This method checks for type(numeric/non-numeric)
	 */
	private boolean checkLong(String value){
		// Same test with a long, so 2147483648 passes and 9223372036854775808 fails.
		try{
			if (value != null)
				Long.parseLong(value);			
		}catch(NumberFormatException e){
			return false;
		}
		return true;
	}	
	
	/**
	 * This methos returns field's corresponding label
	 * @param txt
	 * @return
	 */
	private String getLabel(Text txt){
		// The returned label also serves as the key into STRING_ATTR_ERRKEYS and as the field name
		// in validator messages; any other field gives an empty string.
		String  fieldStr = "";
		if(txt != null){
			//field is either of 'Label','Column Label','Initial Value','Help Label', 'Message', 'Format'
			if(txt.equals(txtLabelSA))
				fieldStr = "Label";
			else if(txt.equals(txtColLabelSA))
				fieldStr = "Column Label";
			else if(txt.equals(txtInitLabelSA))
				fieldStr = "Initial Value";
			else if(txt.equals(txtHelpSA))
				fieldStr = "Help Label";
			else if(txt.equals(txtValMsgSA))
				fieldStr = "Message";
			else if(txt.equals(txtFormatSA))
				fieldStr = "Format";
		}		
		return fieldStr;
	}
	
	
	/**
	 * This method updates the error map and messaging 
	 * @param key
	 * @param message
	 */
	public void updateStatus(String key,String message){		
		// A key with a non-empty message records an ERROR status under that key, replacing any
		// older entry with the same key; a null key or an empty message only redisplays.
		if(key != null && !"".equals(message)){
			status = new Status(IStatus.ERROR, "not_used", 0, message, null);
			columnErrList.put(key,status);
		}			
		// The first key in insertion order is shown, so the oldest unresolved error stays visible
		// until it is fixed; with no errors the current OK or INFO status is shown.
		if (columnErrList.size() >0) {			
			Iterator it = columnErrList.keySet().iterator();			
			if(it.hasNext()){				
				Object keyValue = it.next();			
				Object value = columnErrList.get(keyValue);			
				showStatus((Status)value);
			}
		}else{
			showStatus(status);
		}
	}	
	
	/**
	 * This method sets the message to the messagebox
	 * @param widget
	 */
	private void handleFocusInEvent(Widget widget){		
		// Only stores the help text in status as an INFO status; nothing is shown until
		// updateStatus runs with no error pending. Widgets without a help text get an empty
		// message.
		String msg = "";		
		if(widget == txtName){
			msg = "Enter a unique column name within this table.";
		}else if(widget == cmbDataType){
			String value = getDataType(cmbDataType.getItem(cmbDataType.getSelectionIndex()));
			if(value.equalsIgnoreCase("CLOB"))
				msg = "Choose a data type and select a Code Page and Collation.";
			else
				msg = "Choose a data type.";
		}else if(widget == txtSize){
			msg = "Enter a SQL size. This is a maximum size allowed for the field.";
		}else if(widget == txtPrecision){
			msg = "Enter the maximum number of digits to the right of the decimal point.";
		}else if(widget == txtFormat){
			msg = "Enter the display format used by the 4GL to display data.";
		}else if(widget == txtLabel){
			msg = "Enter a label that appears on screen to identify the field. The default value ? causes the name to be used for the label.";
		}else if(widget == txtColLabel){
			msg = "Enter a column label to appear when a program lists the data in columns. \nThe default value ? causes the label to be used for the column label.";
		}else if(widget == txtInitValue){
			msg = "Enter the initial value for the field based on the data type.";
			String value = getDataType(cmbDataType.getItem(cmbDataType.getSelectionIndex()));
			// For date types the help adds the keywords that validateInitialValue accepts.
			if(value.equalsIgnoreCase("DATE"))
				msg += "\nSYSDATE or TODAY can be entered for the current Date. ";
			else if(value.equalsIgnoreCase("DATETIME"))
				msg += "\nSYSTIMESTAMP or NOW can be entered for the current date and time."; 
			else if(value.equalsIgnoreCase("DATETIME-TZ"))
				msg += "\nSYSTIMESTAMP_TZ or NOW can be entered for the current date and time."; 
		}else if(widget == txtOrder){
			msg = "Enter an Order number for the field. By default, the fields are numbered in the order you enter them, by increments of ten.";
		}else if(widget == txtExtent){
			msg = "Enter the number of elements contained in the array.";
		}else if(widget == chkBtnExtent){
			msg = "Activate if you want to create an array field.";
		}else if(widget == txtDesc){
			msg = "Enter a description of the field.";
		}else if(widget == txtHelp){
			msg = "Enter a help message that appears whenever a user is prompted to input data into the field.";
		}else if(widget == txtViewAs){
			msg = "Associate a view-As phrase with the field.";
		}else if(widget == txtValidation){
			msg = "Enter the validation criteria that must be true for data the user enters for the selected field.";
		}else if(widget == txtValMsg){
			msg = "Enter the validation message for a field up to 55 characters that is displayed if the validation is false.";
		}else if(widget == chkBtnMandatory){
			msg = "Activate to make the field mandatory, preventing it from having the unknown value.";
		}else if(widget == chkBtnCase){
			msg = "Activate to define character fields as case sensitive.";
		}
		else if (widget == txtFormatSA || widget == txtLabelSA || widget == txtColLabelSA || widget == txtHelpSA || widget == txtInitLabelSA	
				|| widget == txtValMsgSA)  {
			msg = "Enter the string attributes. A text justification character T,R,L,C is allowed in any order in conjunction with a text size allocation(1-999). 'U' can be added to specify an untranslatable string. (i.e. UC20)";
		}
		else if(widget == chkBtnCase){
			msg = "Activate to define character fields as case sensitive.";
		}
		else if(widget == chkBtnCase){
			msg = "Activate to define character fields as case sensitive.";
		}
		status = new Status(IStatus.INFO, "not_used", 0, msg, null);
	}
	/**
	 * This method validates column size field
	 * @param size
	 * @return
	 */
	private boolean validateSize(String size){
		String msg = "";

		// Only CHARACTER, DECIMAL and RAW have a size to check; other types always pass.
		String value = getDataType(cmbDataType.getItem(cmbDataType.getSelectionIndex()));
		if(value.equalsIgnoreCase("CHARACTER")||value.equalsIgnoreCase("DECIMAL")||
				value.equalsIgnoreCase("RAW")){				
			//Check Size.This Null
			if(size.equals("")){		
				msg = "Enter size for this column";
				updateStatus("sizeValidationKey",msg);
				return false;
			}else{
				removeKey("sizeValidationKey");
			}				
			
			int sizeValue = new Integer(size).intValue();
			//Check Size less or Eqaul to zero			
			if(sizeValue > 31995 || sizeValue <= 0){									
				msg = "Size must be greater than zero or it must be greater or equal to the format and less than 31,995.";
				updateStatus("sizeValidationKey",msg);
				return false;
			}else{
				removeKey("sizeValidationKey");
			}
		}
		
		return true;
	}
	/**
	 * Validates the column name: not blank, a legal name and unique within the table.
	 * @param value
	 * @return
	 */
	private boolean validateColumnName(String value){
		String msg = "";
		
		// A blank name records its own error without returning; the name rules and uniqueness are
		// still checked and decide the result.
		if(value.equals("")){
			msg = "Please enter a value for the 'Column Name'.\n It may not be left blank or unknown.";			
			updateStatus("columnNameBlankKey",msg);
		}else{
			if(columnErrList.get("columnNameBlankKey") !=null)
				columnErrList.remove("columnNameBlankKey");
		}
		
		// The validator returns an empty string for a legal name, or otherwise the message to
		// show.
		msg = validator.validateName(value, "Column Name");
		if(!"".equals(msg)){		
			updateStatus("columnNameValidationKey",msg);
			return false;
		}else{
			if(columnErrList.get("columnNameValidationKey") !=null)
				columnErrList.remove("columnNameValidationKey");
		}
		
		if("".equals(msg)){
			// Uniqueness is checked last, and only for a legal name.
			if(findNodeName(value,mode)){								
				msg = "This column name already exists for this table.\n Please enter another name";
				updateStatus("columnNameUniqueKey",msg);
				return false;
			}else{
				if(columnErrList.get("columnNameUniqueKey") !=null)
					columnErrList.remove("columnNameUniqueKey");
				
			}			
		}
		return true;
	}
	
	/**
	 * This method validates the string attributes
	 * @param txtValue
	 * @return
	 */
	private boolean validateStringAttributes(Text txtValue){
		String text = txtValue.getText();
		String msg = "";		
		// The field's label selects both the wording of the validator message and the error key,
		// so each of the six fields keeps its own error.
		String fieldStr = getLabel(txtValue);
		msg = validator.sfGoodStringAttr(text, fieldStr);	
		if(!"".equals(msg)){
			updateStatus((String)STRING_ATTR_ERRKEYS.get(fieldStr) ,msg);
			return false;
		}else{
			if((String)STRING_ATTR_ERRKEYS.get(fieldStr) != null)
				columnErrList.remove((String)STRING_ATTR_ERRKEYS.get(fieldStr));
		}
		return true;
	}
	
	/**
	 * Fills the inherited STRING_ATTR_ERRKEYS map from field label to error key; it runs in both
	 * constructors before any validation, and its labels must match those returned by getLabel.
	 */
	private void populateStringAtrrMap(){
		STRING_ATTR_ERRKEYS.put("Label","columnLabelSAKey");
		STRING_ATTR_ERRKEYS.put("Column Label","columnColSAKey");
		STRING_ATTR_ERRKEYS.put("Initial Value","columnInitSAKey");
		STRING_ATTR_ERRKEYS.put("Help Label","columnHelpSAKey");
		STRING_ATTR_ERRKEYS.put("Message","columnValMsgSAKey");
		STRING_ATTR_ERRKEYS.put("Format","columnFomatSAKey");
	}
	
	/**
	 * This method validates the initial value against the selected data type
	 * @param txtValue
	 * @return
	 */
	private boolean validateInitialValue(Text txtValue){
		String msg = "";		
		String value = getDataType(cmbDataType.getItem(cmbDataType.getSelectionIndex()));
		// ? and an empty value are accepted for every type and clear all initial-value errors.
		if(!txtValue.getText().equals("?") && !txtValue.getText().equals(""))
		{							
			// INT64 must parse as a long, and INTEGER or RECID as an int.
			if(value.equalsIgnoreCase("INT64")){
				if(!checkLong(txtValue.getText())){
					msg = "The initial value only accepts a numeric value in the range -9223372036854775808 to 9223372036854775807";
					updateStatus("charIntialValueKey",msg);
					return false;
				}else{
					removeKey("charIntialValueKey");
				}
			}			
			else if(value.equalsIgnoreCase("INTEGER") ||
					value.equalsIgnoreCase("RECID")){
				if(!checkNumeric(txtValue.getText())){
					msg = "The initial value only accepts a numeric value in the range -2147483648 to 2147483647";
					updateStatus("charIntialValueKey",msg);
					return false;
				}else{
					removeKey("charIntialValueKey");
				}			
			}else if(value.equalsIgnoreCase("LOGICAL")){
				// LOGICAL accepts true, false, yes or no in any case, or either half of a format
				// such as shipped/waiting, or the whole format when it has no slash.
				String[] logicalValues = null;
				boolean isValid = false;
				if(txtValue.getText().equalsIgnoreCase("TRUE") || txtValue.getText().equalsIgnoreCase("FALSE") || 
						txtValue.getText().equalsIgnoreCase("YES") || txtValue.getText().equalsIgnoreCase("NO")){
									
					isValid = true;
				}else {
					if(txtFormat.getText().indexOf("/") != -1){
						logicalValues = txtFormat.getText().split("[/]");					
						if(txtValue.getText().equalsIgnoreCase(logicalValues[0]) || txtValue.getText().equalsIgnoreCase(logicalValues[1])){				
							isValid = true;
						}
					}else{
						if(txtValue.getText().equalsIgnoreCase(txtFormat.getText()))
							isValid = true;
					}
				}
				if(!isValid){				
					msg = "Initial value should be in the format " + txtFormat.getText()+".";							
					updateStatus("logicalInitErrKey", msg);
					return false;				
				}else{
					removeKey("logicalInitErrKey");
				}						
			}else if(value.equalsIgnoreCase("DATE")){
				// DATE accepts three groups of one to four digits separated by slash, dot or dash,
				// or the keywords SYSDATE and TODAY.
				String regExp = "^\\d{1,4}[/.-]\\d{1,4}[/.-]\\d{1,4}";
				if(!validator.validateFormat(regExp, txtValue.getText()) && !txtValue.getText().equalsIgnoreCase("SYSDATE") && !txtValue.getText().equalsIgnoreCase("TODAY")){
					msg = "Please enter value in valid format for initial value field.";
					updateStatus("dateIntialValueKey", msg);
					return false;
				}else{
					removeKey("dateIntialValueKey");
				}
			}else if(value.equalsIgnoreCase("DATETIME")){
				// DATETIME adds a time of three colon-separated groups of one or two digits,
				// optionally with up to three fraction digits and an AM or PM marker; SYSTIMESTAMP
				// and NOW are also accepted.
				String regExp = "^\\d{1,4}[/.-]\\d{1,4}[/.-]\\d{1,4}(\\s\\d{1,2}\\:\\d{1,2}\\:\\d{1,2})(($$|(.\\d{1,3}))|($$|(\\s[aApP][mM]))|($$|(.\\d{1,3}))($$|(\\s[aApP][mM])))";				
				if(!validator.validateFormat(regExp, txtValue.getText()) && !txtValue.getText().equalsIgnoreCase("SYSTIMESTAMP") && !txtValue.getText().equalsIgnoreCase("NOW")){
					msg = "Please enter value for format field in '"+txtFormat.getText()+"' format";
					updateStatus("dateTmIntialValueKey", msg);
					return false;
				}else{
					removeKey("dateTmIntialValueKey");
				}				
			}else if (value.equalsIgnoreCase("DATETIME-TZ")) {
				// DATETIME-TZ also requires a signed hh:mm offset after the time; SYSTIMESTAMP,
				// SYSTIMESTAMP_TZ and NOW are also accepted.
				String regExp = "^\\d{1,4}[/.-]\\d{1,4}[/.-]\\d{1,4}(\\s\\d{1,2}\\:\\d{1,2}\\:\\d{1,2})(([+-]\\d{2}\\:\\d{2})|((.\\d{1,3})([+-]\\d{2}\\:\\d{2}))|((.\\d{1,3})(\\s[aApP][mM]\\s)([+-]\\d{2}\\:\\d{2})))";
				
				if(!validator.validateFormat(regExp, txtValue.getText()) && !txtValue.getText().equalsIgnoreCase("SYSTIMESTAMP")
						&& !txtValue.getText().equalsIgnoreCase("SYSTIMESTAMP_TZ") && !txtValue.getText().equalsIgnoreCase("NOW")){
					msg = "Please enter value for format field in '99/99/99 HH:MM:SS+HH:mm' format";
					updateStatus("dateTzIntialValueKey", msg);
					return false;
				}else{
					removeKey("dateTzIntialValueKey");
				}				
			}
			else if(value.equalsIgnoreCase("DECIMAL")){
				String regExp = null;
				// The DECIMAL pattern is built from the size and scale fields. With size 10 and
				// scale 2 it allows up to ten digits alone, or up to eight digits, a dot and up to
				// two decimals, each with an optional sign. Scale 0 allows digits only.
				if (txtPrecision.getText().equals("0")) {
					regExp = "^[-+]{0,1}\\d{1,"+txtSize.getText()+"}";					
				} else {
					regExp = "^[-+]{0,1}\\d{1,"+txtSize.getText()+"}" + "|" + "^[-+]{0,1}\\d{1,8}[.]\\d{1,"+txtPrecision.getText()+"}";
				}
				if(!validator.validateFormat(regExp, txtValue.getText())){
					msg = "Please enter valid positive or negative decimal number";
					updateStatus("decimalValueKey", msg);
					return false;
				}else{
					removeKey("decimalValueKey");
				}
			}else if(value.equalsIgnoreCase("CHARACTER") || value.equalsIgnoreCase("RAW")){
				// CHARACTER and RAW only limit the length to the size; if the size is not a number
				// yet, any value passes.
				try{
					int size = Integer.parseInt(txtSize.getText());
					if(txtValue.getText().length() > size){
						msg = "Initial value length cannot exceed the size of the column.";						
						updateStatus("initValueLengthKey", msg);
						return false;
					}else{
						removeKey("initValueLengthKey");
						return true;
					}
				}catch(NumberFormatException e){
					return true;
				}				
			}				
		}else
		{
			removeKey("validDateKey");
			removeKey("validDateTmKey");
			removeKey("validDateTzKey");
			removeKey("charIntialValueKey");
			removeKey("dateIntialValueKey");
			removeKey("dateTmIntialValueKey");
			removeKey("dateTzIntialValueKey");
			removeKey("decimalValueKey");
			removeKey("logicalInitErrKey");
			removeKey("initValueLengthKey");		
		}
		
		return true;
	}
	
	/**
	 * Removes the selected node from the table node and the viewer, then selects a neighbour
	 * chosen by getSelectionPosition, or the last column when none fits. In AddTable mode a
	 * visited index page drops the name from its list, and the wizard model is saved from the
	 * tree.
	 */
	private void removeColumnFromTree(){
			
		IStructuredSelection selection=(IStructuredSelection)treeViewer.getSelection();		
		Object obj = selection.getFirstElement();
		String objName = null;						
		if(obj == null){
			showMessage("Please select child node");
		}else{
			if(obj instanceof TreeObject){
				TreeObject object = (TreeObject)obj;						
				TreeParent root = (TreeParent)treeViewer.getInput();				
				objName = object.getName();
				// The position is computed before removal and used after it, so index i then
				// points at the column that followed the removed one.
				int position = getSelectionPosition(object.getName());				
				object.getParent().removeChild(object);				
				treeViewer.remove(obj);									
				
				if(position >= 0){				
					selectNextNode(position,root);
				}else{
					selectNode(mode,"");
				}
				//For idx page- refresh destination list if column name changes
				if ("AddTable".equals(mode) && objName != null) {	
					TableWizard wizard =(TableWizard)getWizard();
					if (wizard.visitedIndexPgFlag) {					
						wizard.indexPage.refreshDestinationList(objName, null);					
					}
				}				
				saveDataToModel();
			}
		}
	}
	
	/**
	 * This method returns which object is to be selected on the basis of deleted node
	 * @param deletedColName
	 * @return
	 */
	private int getSelectionPosition(String deletedColName){
		// With columns A (existing), B and C (both new), removing B gives 1, which is C after
		// removal; removing C, the last, gives 1, which is B; removing A gives 0, which is B. If
		// the next column is an existing one and the removed column is first, -1 makes the caller
		// select the last column.
		int selectionPos = -1;
		TreeObject currentColNode = null;
		TreeObject nextColNode = null;
		Object[] colChildren = getColumnNodes();
		if(colChildren ==null)
			return selectionPos;
		
		for(int i=0 ; i< colChildren.length; i++){
			currentColNode = (TreeObject) colChildren[i];			
			if(currentColNode.getName().equalsIgnoreCase(deletedColName)){			
				if(i == colChildren.length-1){				
					selectionPos = (i-1) ;//preceding column
				}else{
					nextColNode = (TreeObject) colChildren[i+1];							
					if(nextColNode.isNewNode()){					
						selectionPos = i; //succeding column 
					}else{					
						if((i-1) >= 0){//preceding column
							selectionPos = i-1;
						}else{
							selectionPos = -1;
						}
					}
				}
				break;
			}		
		}
		return selectionPos;
	}
	
	/**
	 * Selects the column at the given index under the table node and scrolls it into view; the
	 * index must be valid for the list as it stands after removal.
	 */
	private void selectNextNode(int selectionPosition,TreeParent root){
		if (root !=null){
			Object[] children = root.getChildren();
			if(children !=null){
				TreeParent tableNode = (TreeParent)children[0];
				children = tableNode.getChildren();
				TreeObject colNode = (TreeObject)children[selectionPosition];								
				IStructuredSelection selection = new StructuredSelection(colNode);
				treeViewer.setSelection(selection,true);
			}
		}			
	}
	
	/**
	 * This method validates the format
	 * @param format
	 * @return
	 */
	private boolean validateFormat(String format){		
		String errMsg= null;
		String value = getDataType(cmbDataType.getItem(cmbDataType.getSelectionIndex()));		
		// An empty format records an error, but the type checks below still run; each of them
		// skips its own error when errMsg is already set.
		if(format.equals("")){
			errMsg = "Format field cannot be left blank. Please enter a format value.";
			updateStatus("emptyFormatErrKey",errMsg);
		}else{
			removeKey("emptyFormatErrKey");
		}
		
		if(value.equalsIgnoreCase("CHARACTER")){						
			//Check format for (format within bracket)
			String formatUpper = format.toUpperCase();
			String formatLength = null;
			// For CHARACTER formats such as X(n), A(n), 9(n), !(n) or N(n), the count between the
			// brackets is compared with the size, so x(20) with size 10 fails. Other formats are
			// compared by their length, so xxxxx needs a size of at least 5. A non-numeric size or
			// count passes.
			if((errMsg == null && formatUpper.startsWith("X(")) || formatUpper.startsWith("A(") || formatUpper.startsWith("9(") || formatUpper.startsWith("!(") || formatUpper.startsWith("N(")){
				if(formatUpper.indexOf(")", formatUpper.indexOf("(")) == -1){
					errMsg = "This format for the character data-type requires a closing parenthesis.";
					removeKey("formatSizeErrKey");
					updateStatus("formatKey",errMsg);
					return false;
				}else{
					removeKey("formatKey");
					formatUpper = formatUpper.trim();
					formatLength = formatUpper.substring(formatUpper.indexOf("(")+1, formatUpper.length()-1);					
				}					
			}else{
				removeKey("formatKey");
				removeKey("formatSizeErrKey");
			}
			
			try{
				if(errMsg ==null && ((formatLength !=null && Integer.parseInt(formatLength) > Integer.parseInt(txtSize.getText())) || 
						(formatLength == null && format.length() > Integer.parseInt(txtSize.getText())))){
					errMsg = "The format size cannot be greater than size field.";
					updateStatus("formatSizeErrKey",errMsg);
					return false;
				}else{
					removeKey("formatSizeErrKey");
				}
			}catch(NumberFormatException e){
				return true;
			}		
		}
		else if(value.equalsIgnoreCase("LOGICAL")){			
			// LOGICAL needs one word, or two words split by a slash. A valid format also resets
			// the initial value to its second half, or to the whole word, so yes/no gives no, and
			// stores it on the selected column.
			if(errMsg ==null && !validator.validateFormat("^\\w*|^\\w*/\\w*", format)){
				errMsg = "The format for the logical data-type is invalid. Some valid examples are yes/no, true/false, shipped/waiting.";
				updateStatus("logicalFormatErrKey",errMsg);
				return false;
			}else{
				removeKey("logicalFormatErrKey");
				removeListeners();
				if(format.indexOf("/") != -1){
					txtInitValue.setText(format.substring(format.indexOf("/")+1, format.length()));
				}else{
					txtInitValue.setText(format);
				}
				ColumnMetaData colMetaData = getSelectedTreeObject();
				colMetaData.setInitial(txtInitValue.getText().replaceAll("'", "''"));
				addListeners();
			}
		}
		else if(value.equalsIgnoreCase("DATE")||value.equalsIgnoreCase("DATETIME")
				||value.equalsIgnoreCase("DATETIME-TZ")){
			// The date kind is passed to the validator as a code: 1 for DATE, 2 for DATETIME, 3
			// for DATETIME-TZ.
			int type = 1;
			if (value.equalsIgnoreCase("DATETIME"))
				type = 2;
			else if (value.equalsIgnoreCase("DATETIME-TZ"))
				type = 3;
			if(errMsg ==null && !validator.validateDateFormat(format,null,type)){
				errMsg = "The format for the date field is invalid.";
				updateStatus("dateFormatErrKey",errMsg);
				return false;
			}else{
				removeKey("dateFormatErrKey");
			}
		}		
		else if(value.equalsIgnoreCase("INTEGER")
				|| value.equalsIgnoreCase("INT64")
				|| value.equalsIgnoreCase("DECIMAL")){
			// Numeric formats must contain at least one 9.
			if(errMsg == null && format.indexOf("9") ==-1){
				errMsg = "The format provides for no digits.";
				updateStatus("integerFormatErrKey",errMsg);
				return false;
			}else{
				removeKey("integerFormatErrKey");
			}
		}
		return true;
	}
	
	
	/**
	 * This method creats optional group
	 * @param composite
	 */
	private void createOptionalGroup(Composite composite){
		optionalGrp = new Group(composite, SWT.NONE);
		GridLayout gridLayout = new GridLayout();
		// Four columns per row: a label, the value field spanning two columns, and either a narrow
		// string-attribute field limited to six characters or an Edit button.
		gridLayout.numColumns = 4;
		optionalGrp.setLayout(gridLayout);
		optionalGrp.setText("Optional");
		
		Label lblFomat = new Label(optionalGrp, SWT.NONE);
		GridData gridData = new GridData();		
		lblFomat.setLayoutData(gridData);
		lblFomat.setText("Format:");
		
		txtFormat = new Text(optionalGrp, SWT.BORDER);		
		txtFormat.setLayoutData(new GridData(GridData.FILL, GridData.CENTER, true, false, 2, 1));
		
		txtFormatSA = new Text(optionalGrp, SWT.BORDER);
		txtFormatSA.setTextLimit(6);
		GridData gridData_2 = new GridData(35, -1);
		txtFormatSA.setLayoutData(gridData_2);
		
		Label lblLabel = new Label(optionalGrp, SWT.NONE);
		GridData gridData_3 = new GridData();		
		lblLabel.setLayoutData(gridData_3);
		lblLabel.setText("Label:");
		
		txtLabel = new Text(optionalGrp, SWT.BORDER);
		// Text limits cap the input lengths: 48 for the label and the column label, 49 for the
		// initial value, 63 for help text and 72 for the validation message.
		txtLabel.setTextLimit(48);
		GridData gridData_4 = new GridData(GridData.FILL, GridData.CENTER, true, false, 2, 1);		
		txtLabel.setLayoutData(gridData_4);
		
		txtLabelSA = new Text(optionalGrp, SWT.BORDER);
		txtLabelSA.setTextLimit(6);
		GridData gridData_5 = new GridData(35, -1);		
		txtLabelSA.setLayoutData(gridData_5);
		
		Label lblCol = new Label(optionalGrp, SWT.NONE);
		GridData gridData_6 = new GridData();		
		lblCol.setLayoutData(gridData_6);
		lblCol.setText("Col Label:");
		
		txtColLabel = new Text(optionalGrp, SWT.BORDER);
		txtColLabel.setTextLimit(48);
		GridData gridData_7 = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
		gridData_7.horizontalSpan = 2;
		txtColLabel.setLayoutData(gridData_7);
		
		txtColLabelSA = new Text(optionalGrp, SWT.BORDER);
		txtColLabelSA.setTextLimit(6);
		GridData gridData_8 = new GridData();
		gridData_8.widthHint = 35;
		txtColLabelSA.setLayoutData(gridData_8);
		
		Label lblInit = new Label(optionalGrp, SWT.NONE);
		GridData gridData_9 = new GridData();		
		lblInit.setLayoutData(gridData_9);
		lblInit.setText("Init Value:");
		
		txtInitValue = new Text(optionalGrp, SWT.BORDER);
		txtInitValue.setTextLimit(49);
		GridData gridData_10 = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
		gridData_10.horizontalSpan = 2;
		txtInitValue.setLayoutData(gridData_10);
		
		txtInitLabelSA = new Text(optionalGrp, SWT.BORDER);
		txtInitLabelSA.setTextLimit(6);
		GridData gridData_11 = new GridData();
		gridData_11.widthHint = 35;
		txtInitLabelSA.setLayoutData(gridData_11);
		
		Label lblOrder = new Label(optionalGrp, SWT.NONE);
		GridData gridData_12 = new GridData();		
		lblOrder.setLayoutData(gridData_12);
		lblOrder.setText("Order:");
		
		txtOrder = new Text(optionalGrp, SWT.BORDER);
		txtOrder.setTextLimit(5);		
		GridData gridData_14 = new GridData();
		gridData_14.widthHint = 100;
		txtOrder.setLayoutData(gridData_14);
		
		// Extent starts disabled; checking the box enables it.
		chkBtnExtent = new Button(optionalGrp, SWT.CHECK);
		GridData gridData_13 = new GridData(3, 2, false, false);
		chkBtnExtent.setLayoutData(gridData_13);
		chkBtnExtent.setText("Extent");
		
		
		txtExtent = new Text(optionalGrp, SWT.BORDER);
		txtExtent.setTextLimit(4);
		txtExtent.setEnabled(false);
		GridData gridData_34 = new GridData();
		gridData_34.widthHint = 35;		
		txtExtent.setLayoutData(gridData_34);
		
		Label lblDesc = new Label(optionalGrp, SWT.NONE);
		GridData gridData_15 = new GridData(GridData.VERTICAL_ALIGN_BEGINNING);
		gridData_15.verticalIndent = 5;		
		lblDesc.setLayoutData(gridData_15);
		lblDesc.setText("Description:");
		
		// The description is multi-line, so its length is checked by validateTextSize rather than
		// by a text limit.
		txtDesc = new Text(optionalGrp, SWT.MULTI | SWT.WRAP | SWT.V_SCROLL | SWT.BORDER);
		txtDesc.addTraverseListener(new TraverseListener(){
			public void keyTraversed(TraverseEvent e){
					//let Tab move focus out of the multi-line field
				if(e.detail == SWT.TRAVERSE_TAB_NEXT)
						e.doit = true;
				}				
		});	
		GridData gridData_16 = new GridData(SWT.FILL, SWT.FILL, true, true, 3, 1);
		gridData_16.heightHint = 64;		
		txtDesc.setLayoutData(gridData_16);
		
		Label lblHelp = new Label(optionalGrp, SWT.NONE);
		GridData gridData_17 = new GridData(GridData.VERTICAL_ALIGN_CENTER);		
		lblHelp.setLayoutData(gridData_17);
		lblHelp.setText("Help Text:");
		
		txtHelp = new Text(optionalGrp, SWT.BORDER);
		txtHelp.setTextLimit(63);
		GridData gridData_18 = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
		gridData_18.horizontalSpan = 2;		
		txtHelp.setLayoutData(gridData_18);
		
		txtHelpSA = new Text(optionalGrp, SWT.BORDER);
		txtHelpSA.setTextLimit(6);
		GridData gridData_19 = new GridData();
		gridData_19.widthHint = 35;		
		txtHelpSA.setLayoutData(gridData_19);
		
		Label lblView = new Label(optionalGrp, SWT.NONE);
		GridData gridData_20 = new GridData(GridData.VERTICAL_ALIGN_CENTER);		
		lblView.setLayoutData(gridData_20);
		lblView.setText("View As:");
		
		txtViewAs = new Text(optionalGrp, SWT.BORDER);
		GridData gridData_21 = new GridData(GridData.HORIZONTAL_ALIGN_FILL);		
		gridData_21.horizontalSpan = 2;
		txtViewAs.setLayoutData(gridData_21);
		
		btnEditViewAs = new Button(optionalGrp, SWT.PUSH);
		GridData gridData_EditViewAs = new GridData(GridData.FILL, GridData.CENTER, false,false,1, 1);
		btnEditViewAs.setLayoutData(gridData_EditViewAs);
		btnEditViewAs.setText("Edit...");
		btnEditViewAs.addSelectionListener(new SelectionListener(){		
			public void widgetDefaultSelected(SelectionEvent e){				
			}
			
			public void widgetSelected(SelectionEvent e){		
				// On OK the field receives the edited text, which fires the Modify handler that
				// stores it on the column.
				EditString editString = new EditString(optionalGrp.getShell(), "Column View-As", "Enter the view-as phrase starting with VIEW-AS",txtViewAs.getText(),1);		
				int rc = editString.open();
				if(rc ==0){								
					txtViewAs.setText(editString.getModifiedText());
				}					
			}			
		});
		
		Label lblValidation = new Label(optionalGrp, SWT.NONE);
		GridData gridData_23 = new GridData(GridData.VERTICAL_ALIGN_CENTER);		
		lblValidation.setLayoutData(gridData_23);
		lblValidation.setText("Validation:");
		
		txtValidation = new Text(optionalGrp, SWT.BORDER);
		GridData gridData_24 = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
		gridData_24.horizontalSpan = 2;
		txtValidation.setLayoutData(gridData_24);		

		btnEdit = new Button(optionalGrp, SWT.PUSH);
		GridData gridData_EditValidation = new GridData(GridData.FILL, GridData.CENTER, false,false,1, 1);
		btnEdit.setLayoutData(gridData_EditValidation);
		btnEdit.setText("Edit...");
		btnEdit.addSelectionListener(new SelectionListener(){		
			public void widgetDefaultSelected(SelectionEvent e){				
			}
			
			public void widgetSelected(SelectionEvent e){		
				// The same applies to the validation expression; its Modify handler also checks it
				// against the validation message.
				EditString editString = new EditString(optionalGrp.getShell(), "Column Validation", "Enter the validation string",txtValidation.getText(),0);		
				int rc = editString.open();
				if(rc ==0){								
					txtValidation.setText(editString.getModifiedText());
				}				
			}			
		});
		
		Label lblValidationMsg = new Label(optionalGrp, SWT.NONE);
		GridData gridData_26 = new GridData(GridData.VERTICAL_ALIGN_CENTER);		
		lblValidationMsg.setLayoutData(gridData_26);
		lblValidationMsg.setText("Val Msg:");
		
		txtValMsg = new Text(optionalGrp, SWT.BORDER);
		txtValMsg.setTextLimit(72);
		GridData gridData_27 = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
		gridData_27.horizontalSpan = 2;		
		txtValMsg.setLayoutData(gridData_27);
		
		txtValMsgSA = new Text(optionalGrp, SWT.BORDER);		
		GridData gridData_35 = new GridData();
		gridData_35.widthHint = 35;		
		txtValMsgSA.setLayoutData(gridData_35);
	}
	
	/**
	 * This method validates the columns for copy operation
	 * @param columnList
	 * @return
	 */
	private String validateCopyColumn(List columnList){
		// Renames each copied column whose name matches an existing tree node, ignoring case, to a
		// unique name, and returns a message listing the old and new names, or an empty string
		// when nothing clashed. Copying CUST when CUST already exists gives a text saying 'CUST'
		// already exists and will be renamed to the name the validator chose.
		String errorMsg = "";		
		StringBuffer modifiedListBuffer = new StringBuffer();
		StringBuffer originalListBuffer = new StringBuffer();
		TreeParent root = (TreeParent)treeViewer.getInput();		
		
		Object[] children = root.getChildren();
		TreeParent tableNode = (TreeParent)children[0];
		Object[] columObjects = tableNode.getChildren();
		
		String columnName = null;
		String newColumnName = null;
		boolean duplicateFound = false;
		ColumnMetaData columnMetaData = null;
		TreeObject columnObject = null;
		int duplicateCounter = 0;
		
		for(int nLoop=0; nLoop < columnList.size(); nLoop++){
			columnMetaData = (ColumnMetaData) columnList.get(nLoop);
			columnName = columnMetaData.getFieldName();
			for(int nCount=0; nCount < columObjects.length; nCount++){
				columnObject=  (TreeObject) columObjects[nCount];				
				if(columnName.equalsIgnoreCase(columnObject.getName())){
					duplicateFound = true;
					newColumnName = validator.getUniqueColumnName(columObjects, columnName);
					columnMetaData.setFieldName(newColumnName);
					duplicateCounter++;				
					if(nLoop == (columnList.size() -1) ){
						originalListBuffer.append("'"+columnName+"' ");
						modifiedListBuffer.append("'"+newColumnName+"' ");
					}else{
						originalListBuffer.append("'"+columnName+"', ");
						modifiedListBuffer.append("'"+newColumnName+"', ");
					}
					break;
				}
			}
		}		
		
		if(duplicateFound){
			errorMsg = "The selected column(s) " + originalListBuffer.toString() + "already exist.\n";
			if(duplicateCounter > 1){
				errorMsg += "These will be renamed to " +modifiedListBuffer.toString();
			}else{
				errorMsg += "This will be renamed to " +modifiedListBuffer.toString();
			}			
		}		
		return errorMsg;
	}
	
	/**
	 * Drops the trailing placeholder column, a new node whose name starts with New_Column, so
	 * copied columns take its place; any other last column is kept.
	 */
	private void removeDefaultColumn(){
		TreeParent root = (TreeParent)treeViewer.getInput();		
		
		TreeParent tableNode = (TreeParent)root.getChildren()[0];
		TreeObject[] columnObjects = tableNode.getChildren();
		TreeObject lastColumnTreeObj = columnObjects[columnObjects.length-1];
		String columnName = lastColumnTreeObj.getName();
		if(columnName.startsWith(NEW_COLUMN ) && lastColumnTreeObj.isNewNode()){
			tableNode.removeChild(lastColumnTreeObj);
			treeViewer.remove(lastColumnTreeObj);
		}
	}
	
	/**
	 * Shows the last copied column, held in the columnMetaData field by the copy loop, in the text
	 * fields with listeners off.
	 */
	private void setDetailForLastColumn(){
		removeListeners();
		txtName.setText(columnMetaData.getFieldName());
		txtColLabel.setText(columnMetaData.getColLabel());
		txtColLabelSA.setText(columnMetaData.getColLabelSA());
		txtPrecision.setText(columnMetaData.getDecimals());
		txtDesc.setText(columnMetaData.getDesc());
		txtHelp.setText(columnMetaData.getHelp());
		txtHelpSA.setText(columnMetaData.getHelpSA());
		txtInitValue.setText(columnMetaData.getInitial());
		txtInitLabelSA.setText(columnMetaData.getInitialSA());
		txtLabel.setText(columnMetaData.getLabel());
		txtOrder.setText(columnMetaData.getOrder());
		txtValidation.setText(columnMetaData.getValExp());
		txtValMsg.setText(columnMetaData.getValMsg());
		txtViewAs.setText(columnMetaData.getViewAs());
		addListeners();
	}

	/**
	 * Selects the last column and scrolls to it; the selection fires treeEventHandler, which
	 * refills the fields.
	 */
	private void selectLastColumnInTree(){
		TreeParent root = (TreeParent)treeViewer.getInput();		
		if(root != null){
			Object[] children = root.getChildren();
			if(children != null){
				TreeParent tableNode = (TreeParent) children[0];
				children = tableNode.getChildren();
				TreeObject columnNode = (TreeObject) children[children.length-1];
				IStructuredSelection selection = new StructuredSelection(columnNode);
				treeViewer.setSelection(selection,true);
				treeViewer.expandToLevel(3);
			}
		}	
	}
	
	/**
	 * Removes an error from columnErrList without redisplaying anything; the next updateStatus
	 * shows the change.
	 */
	public void removeKey(String key){
		if(columnErrList.get(key) !=null)
			columnErrList.remove(key);
	}
	
	public TreeViewer getTreeViewer(){
		return treeViewer;
	}

	public SessionTreeNode getSessionTreeNode() {
		return sessionNode;
	}

	public String getSchemaName() {
		return schemaName;
	}

	public TreeObject getSelectedColumnObject(){
		return selectedColumnNode;
	}

	public String getMode(){
		return mode;
	}

	public void setStatus(IStatus status){
		this.status = status;
	}
	
	public ClobBlobDataTypeWidgets getCbwidgets(){
		return cbwidgets;
	}
	
	/**
	 * An array extent must be above zero while Extent is checked; with it unchecked, any value
	 * passes and the error is cleared.
	 */
	private boolean validateExtent(String extentValue){
		if((extentValue.equals("0") || extentValue.equals("")) && chkBtnExtent.getSelection()){			
			updateStatus("invalidExtentKey", "The extent must be greater than 0.");
			return false;
		}else{
			removeKey("invalidExtentKey");
			return true;
		}
	}
	
	/**
	 * The order must be numeric and not 0; then the validator checks it against the tree and the
	 * selected node, and a failure is reported as a duplicate order.
	 */
	private boolean validateOrder(String orderValue){
		if(!validator.checkNumeric(orderValue) || orderValue.equals("0")){			
			updateStatus("invalidColumnOrderKey", "The order number entered is not valid. Please enter a unique positive order number greater than zero.");
			return false;
		}else{
			removeKey("invalidColumnOrderKey");
			if(!validator.validateOrder(txtOrder.getText(),getTreeViewer(),getSelectedColumnObject())){				
				updateStatus("dupeColumnOrderKey","The order number entered is not unique. Please enter a unique order number.");
				return false;
			}else{
				removeKey("dupeColumnOrderKey");
			}
			return true;
		}
	}
	
	/**
	 * Checks the description length against MAX_FIELD_SIZE and clears the error when it fits.
	 */
	private boolean validateTextSize(int textSize) {
		//description text is limited to MAX_FIELD_SIZE characters
		if (textSize > MAX_FIELD_SIZE) {
			updateStatus("invalidTextSizeKey", "You have exceeded the permissible size of text allowed for this field.");
			return false;
		} else {
			removeKey("invalidTextSizeKey");
			return true;
		}

	}
	
	/**
	 * Expression and message must be given together. When both are empty, both errors are cleared.
	 * A message without an expression, or an expression without a message, sets one error and
	 * returns false. Blank means empty after trimming.
	 */
	private boolean checkValidationMessage(){
		if(txtValidation.getText().equals("") && txtValMsg.getText().equals("")){
			removeKey("tableValidationKey");
			removeKey("tableMessageKey");
			return true;
		}
			
		if(txtValidation.getText().trim().equals("")){
			if(!txtValMsg.getText().equals("")){
				updateStatus("tableValidationKey", "Please enter validation expression to go along with your validation message.");
				return false;
			}
			else
				removeKey("tableValidationKey");
		}
		else
			removeKey("tableValidationKey");
		
		if(txtValMsg.getText().trim().equals("")){
			if(!txtValidation.getText().equals("")){
				updateStatus("tableMessageKey", "Please enter validation message to go along with your validation expression.");
				return false;
			}
			else
				removeKey("tableMessageKey");
		}
		else
			removeKey("tableMessageKey");		
		return true;
	}
	
	/**
	 * Derives a character format from the size and the size ratio preference: size 20 with ratio 2
	 * gives x(10), and size 5 gives x(2) by integer division. A ratio of 0 or an empty size leaves
	 * the format unchanged.
	 */
	private void calculateFormat() {
		IPreferenceStore prefs = ObdaFenPlugin.getDefault().getPreferenceStore();
		int ratio = prefs.getInt("edit_schema_size_ratio");
		if (ratio == 0)
			return;
		int format = 0;
		if (!txtSize.getText().equals("")) {
			format = (new Integer(txtSize.getText())).intValue() / ratio;
			removeListeners();
			txtFormat.setText("x(" + format + ")");
			addListeners();
		}
	}
	
	/**
	 * Moves focus to the name field once the controls exist.
	 */
	public void setNameFocus(){
		if(txtName != null){
			txtName.setFocus();
		}
	}
	
	/**
	 * Returns the control recorded by the last FocusIn event, or null before any such event.
	 */
	public Control getLastFocus() {
		return lastWidget;
	}
	
	public void setLastFocus(Control widget) {
		lastWidget = widget;
	}

}
