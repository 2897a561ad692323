/*
 * Builds the wizard page where the user picks a table, optionally a column, a trigger event and a
 * trigger procedure file that is either created through a nested file wizard or chosen from the
 * workspace. The constructors store the session context, and createControl lays out the widgets,
 * makes this page the listener for them, loads tables, columns and existing triggers from the
 * model provider, and in "Edit4GLTrigger" mode preloads and locks the trigger being edited.
 * handleEvent runs each selection, modify and focus event through validation that records pending
 * problems in triggerErrorMap under string keys and shows the first of them as the page message.
 * isPageComplete reads that map and, when nothing is pending and the choices are made, copies the
 * widget values into the TriggerModel held by the TriggerWizard.
 */
package net.sourceforge.obdafen.ext.progress.editschema.wizards;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import net.sourceforge.obdafen.ext.progress.editschema.dbAdmin.ISchemaAttributeConstants;
import net.sourceforge.obdafen.ext.progress.editschema.model.TableColumnMetaData;
import net.sourceforge.obdafen.ext.progress.editschema.model.TriggerModel;
import net.sourceforge.obdafen.ext.progress.editschema.model.TriggerModelProvider;
import net.sourceforge.obdafen.ext.progress.editschema.util.ProjectUtil;
import net.sourceforge.obdafen.plugin.ObdaFenPlugin;
import net.sourceforge.obdafen.sessiontree.model.SessionTreeNode;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.ViewerFilter;
import org.eclipse.jface.window.Window;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.FormAttachment;
import org.eclipse.swt.layout.FormData;
import org.eclipse.swt.layout.FormLayout;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.List;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Text;
import org.eclipse.swt.widgets.Widget;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.dialogs.ElementTreeSelectionDialog;
import org.eclipse.ui.model.WorkbenchContentProvider;
import org.eclipse.ui.model.WorkbenchLabelProvider;
import org.eclipse.ui.views.navigator.ResourceSorter;

/**
 * Implementing Listener lets the single handleEvent method serve every control, and
 * ISchemaAttributeConstants supplies the TRIGGER_EVENTS and COLUMN_TRIGGER_EVENTS arrays that fill
 * the event combo.
 */
public class TriggerPage extends WizardPage implements Listener, ISchemaAttributeConstants {

	private Text txtLocation;
	private Text txtProjectName;
	private List propath;
	private Text txtRelativeFile;
	private Text txtFileName;
	private Combo cmbEvent;
	private Combo cmbColumn;
	private Combo cmbTable;
	private Button btnChkColTrigger;
	private Button btnNewTrigger;
	private Button btnExistingTrigger;
	private Button btnChkCrc;
	private Button btnChkOverride;
	private Button btnBrowse;
	/**
	 * Status shown while triggerErrorMap is empty; handleFocusInEvent replaces it with a hint for
	 * the widget last focused or selected.
	 */
	private IStatus status;
	private SessionTreeNode sessionNode;
	private String schemaName;
	/**
	 * Compared with "Edit4GLTrigger" to decide whether fields are preloaded and locked and whether
	 * the duplicate-trigger check in checkTriggerEvent runs.
	 */
	private String mode;
	private String tableName;
	/**
	 * In edit mode, the text before the first "(" is read as the column name for a column trigger
	 * or as the event name otherwise.
	 */
	private String triggerDetail;
	private boolean isColumnTrigger;
	private String fileName;
	/**
	 * Trigger file attached so far; set by the edit constructor or by a browse, and copied into
	 * the model by saveValueToModel.
	 */
	private IResource resource;
	/**
	 * When non-null, the table combo offers only this table and is disabled.
	 */
	private String selectedTableName = null;
	TriggerModelProvider modelProvider = new TriggerModelProvider();
	/**
	 * Table name to its String[] of column names, filled by getTablesAndColumns.
	 */
	Map tableColumnsMap = new HashMap();
	/**
	 * Table name to a list of existing trigger entries, replaced by getExistingTriggers; entries
	 * are compared with event names for table triggers, and for column triggers the part before
	 * ":" is compared with the column name.
	 */
	Map triggerMap = new HashMap();
	java.util.List proPathList = null;
	/**
	 * Kept in provider order; setValuesToFields relies on this order matching the table combo
	 * items.
	 */
	private String[] tableNames;
	/**
	 * A LinkedHashMap keeps keys in insertion order, so updateStatus shows the oldest pending
	 * problem first; putting an existing key again replaces its status without moving it.
	 */
	Map triggerErrorMap = new LinkedHashMap();
	String crcMessage = null;

	/**
	 * Used when creating a trigger; the page starts incomplete with an empty OK status, and a null
	 * pSelectedTableName means every table of the schema is offered.
	 */
	public TriggerPage(String title, SessionTreeNode session, String pSchemaName, String pMode,
			String pSelectedTableName) {
		super(title);
		this.sessionNode = session;
		this.schemaName = pSchemaName;
		this.mode = pMode;
		this.selectedTableName = pSelectedTableName;
		this.setTitle(title);
		this.setDescription("Enter the trigger details");
		setPageComplete(false);
		this.status = new Status(IStatus.OK, "not_used", 0, "", null);
	}

	// constructor used for edit 4gl trigger
	public TriggerPage(String title, SessionTreeNode session, String pSchemaName, String pMode,
			String pTableName, String triggerDetail, boolean isColumnTrigger, IResource resource,
			String fileName) {
		// Leaves selectedTableName null so setValues lists every table; pTableName is selected
		// later by setValuesToFields.
		super(title);
		this.sessionNode = session;
		this.schemaName = pSchemaName;
		this.mode = pMode;
		this.setTitle(title);
		this.setDescription("Enter the trigger details");
		setPageComplete(false);
		status = new Status(IStatus.OK, "not_used", 0, "", null);

		this.tableName = pTableName;
		this.triggerDetail = triggerDetail;
		this.isColumnTrigger = isColumnTrigger;
		this.resource = resource;
		this.fileName = fileName;
	}

	/**
	 * Lays the controls out in a two-column grid inside a composite attached to the container
	 * edges, then wires and fills them.
	 */
	public void createControl(Composite parent) {

		PlatformUI.getWorkbench().getHelpSystem().setHelp(parent,
				ObdaFenPlugin.PLUGIN_ID + ".TriggerPage");
		Composite container = new Composite(parent, SWT.NONE);
		container.setLayout(new FormLayout());
		this.setControl(container);
		Composite composite = new Composite(container, SWT.NONE);
		FormData fd_composite = new FormData();
		fd_composite.bottom = new FormAttachment(100, 0);
		fd_composite.top = new FormAttachment(0, 5);
		fd_composite.right = new FormAttachment(100, -7);
		fd_composite.left = new FormAttachment(0, 5);
		composite.setLayoutData(fd_composite);
		GridLayout gridLayout = new GridLayout();
		gridLayout.numColumns = 2;
		composite.setLayout(gridLayout);

		Label lblTable = new Label(composite, SWT.NONE);
		GridData gridData = new GridData(75, SWT.DEFAULT);
		lblTable.setLayoutData(gridData);
		lblTable.setText("Table:");

		cmbTable = new Combo(composite, SWT.READ_ONLY);
		GridData gridData_1 = new GridData(GridData.FILL, GridData.CENTER, true, false);
		gridData_1.widthHint = 325;
		cmbTable.setLayoutData(gridData_1);

		// Empty label fills the label column so the checkbox lands in the value column; the other
		// bare labels below do the same.
		new Label(composite, SWT.NONE);
		btnChkColTrigger = new Button(composite, SWT.CHECK);
		btnChkColTrigger.setLayoutData(new GridData());
		btnChkColTrigger.setText("Column Trigger");

		Label label = new Label(composite, SWT.NONE);
		label.setLayoutData(new GridData());
		label.setText("Column:");

		cmbColumn = new Combo(composite, SWT.READ_ONLY);
		GridData gridData_2 = new GridData(GridData.FILL, GridData.CENTER, true, false);
		gridData_2.widthHint = 325;
		cmbColumn.setLayoutData(gridData_2);
		// Stays disabled until the Column Trigger box is checked and setColumns fills it.
		cmbColumn.setEnabled(false);

		Label label_2 = new Label(composite, SWT.NONE);
		label_2.setLayoutData(new GridData());
		label_2.setText("Event:");

		cmbEvent = new Combo(composite, SWT.READ_ONLY);
		GridData gridData_3 = new GridData(GridData.FILL, GridData.CENTER, true, false);
		gridData_3.widthHint = 325;
		cmbEvent.setLayoutData(gridData_3);
		new Label(composite, SWT.NONE);
		// This composite has no layout, so its two radio buttons and the browse button are placed
		// by the fixed setBounds coordinates.
		Composite composite2 = new Composite(composite, SWT.NONE);
		btnNewTrigger = new Button(composite2, SWT.RADIO);
		btnNewTrigger.setText("Create new trigger file");
		btnNewTrigger.setBounds(0, 6, 160, 18);
		btnExistingTrigger = new Button(composite2, SWT.RADIO);
		btnExistingTrigger.setText("Attach existing trigger");
		btnExistingTrigger.setBounds(0, 25, 158, 18);
		btnBrowse = new Button(composite2, SWT.NONE);
		btnBrowse.setText("Browse");
		btnBrowse.setBounds(310, 8, 93, 30);
		Label lblProject = new Label(composite, SWT.NONE);
		GridData gridData_4 = new GridData(75, SWT.DEFAULT);
		lblProject.setLayoutData(gridData_4);
		lblProject.setText("Project:");
		txtProjectName = new Text(composite, SWT.BORDER | SWT.READ_ONLY);
		GridData gridData_5 = new GridData(GridData.FILL, GridData.CENTER, true, false);
		gridData_5.widthHint = 340;
		txtProjectName.setLayoutData(gridData_5);

		Label label_4 = new Label(composite, SWT.NONE);
		label_4.setLayoutData(new GridData());
		label_4.setText("Location:");

		txtLocation = new Text(composite, SWT.BORDER | SWT.READ_ONLY);
		GridData gridData_6 = new GridData(GridData.FILL, GridData.CENTER, true, false);
		gridData_6.widthHint = 340;
		txtLocation.setLayoutData(gridData_6);

		Label label_3 = new Label(composite, SWT.NONE);
		label_3.setLayoutData(new GridData());
		label_3.setText("File Name:");

		txtFileName = new Text(composite, SWT.BORDER | SWT.READ_ONLY);
		GridData gridData_7 = new GridData(GridData.FILL, GridData.CENTER, true, false);
		gridData_7.widthHint = 340;
		txtFileName.setLayoutData(gridData_7);

		Label lblPropath = new Label(composite, SWT.NONE);
		GridData gridData_8 = new GridData(GridData.BEGINNING, GridData.BEGINNING, false, false);
		lblPropath.setLayoutData(gridData_8);
		lblPropath.setText("Propath:");

		propath = new List(composite, SWT.BORDER | SWT.V_SCROLL | SWT.H_SCROLL);
		GridData gridData_9 = new GridData(GridData.FILL, GridData.FILL, true, true);
		gridData_9.heightHint = 50;
		gridData_9.widthHint = 329;
		propath.setLayoutData(gridData_9);
		// Display-only list of the chosen project's propath entries, painted with the widget
		// background colour.
		propath.setBackground(propath.getDisplay().getSystemColor(SWT.COLOR_WIDGET_BACKGROUND));

		Label lblRelativeFile = new Label(composite, SWT.NONE);
		lblRelativeFile.setLayoutData(new GridData());
		lblRelativeFile.setText("Relative File:");

		txtRelativeFile = new Text(composite, SWT.BORDER | SWT.READ_ONLY);
		GridData gridData_77 = new GridData(GridData.FILL, GridData.CENTER, true, false);
		gridData_77.widthHint = 339;
		txtRelativeFile.setLayoutData(gridData_77);
		new Label(composite, SWT.NONE);

		btnChkOverride = new Button(composite, SWT.CHECK);
		btnChkOverride.setLayoutData(new GridData());
		btnChkOverride.setText("Override");
		new Label(composite, SWT.NONE);

		btnChkCrc = new Button(composite, SWT.CHECK);
		btnChkCrc.setText("Check CRC");
		// Enabled by the Modify handler once file name, project and relative file are all filled,
		// and disabled again by refresh.
		btnChkCrc.setEnabled(false);

		// setValues needs tableNames from getTablesAndColumns, and setValuesToFields needs
		// tableColumnsMap, the filled combos and the listeners that react to its text changes.
		addListener();
		getTablesAndColumns();
		getExistingTriggers();
		setValues();
		// this sets values to fields for edit 4gl trigger
		if (mode.equals("Edit4GLTrigger")) {
			setValuesToFields();
			disableFields();
		}
	}

	// to set values to the combo controls
	private void setValues() {

		// A preselected table is the only item and cannot be changed.
		if (selectedTableName != null) {
			String[] tableNames = { selectedTableName };
			cmbTable.setItems(tableNames);
			cmbTable.select(0);
			cmbTable.setEnabled(false);

		} else {
			cmbTable.setItems(tableNames);
			cmbTable.select(0);
		}

		// The first event entry is preselected; if it is the "*Select Trigger Event" placeholder,
		// checkTriggerEvent and isPageComplete treat it as no choice.
		cmbEvent.setItems(TRIGGER_EVENTS);
		cmbEvent.select(0);
	}

	// to get all the tables and columns for provided schema
	private void getTablesAndColumns() {

		TableColumnMetaData model = null;
		// Each TableColumnMetaData yields its table name at the same index in tableNames and its
		// columns in tableColumnsMap; a repeated table name appears twice in tableNames while the
		// later columns overwrite the map entry.
		java.util.List tableColumnsList = modelProvider.getTableAndColumns(sessionNode, schemaName);
		tableNames = new String[tableColumnsList.size()];

		for (int i = 0; i < tableColumnsList.size(); i++) {
			model = (TableColumnMetaData) tableColumnsList.get(i);
			tableNames[i] = model.getTableName();
			tableColumnsMap.put(model.getTableName(), model.getColumns());
		}

	}

	// to get existing triggers on selected schema
	private void getExistingTriggers() {
		// Replaces the empty map created with the field.
		triggerMap = modelProvider.getExistingTriggers(sessionNode, schemaName);
	}

	// to add listeners to the controls
	private void addListener() {
		// Text fields get Modify events, which also fire when openWizard, refresh or
		// setValuesToFields change their text, so filling the file fields through code reruns
		// validation.
		cmbColumn.addListener(SWT.Selection, this);
		cmbTable.addListener(SWT.Selection, this);
		cmbEvent.addListener(SWT.Selection, this);
		btnNewTrigger.addListener(SWT.Selection, this);
		btnExistingTrigger.addListener(SWT.Selection, this);
		btnChkColTrigger.addListener(SWT.Selection, this);
		btnBrowse.addListener(SWT.Selection, this);
		txtProjectName.addListener(SWT.Modify, this);
		txtRelativeFile.addListener(SWT.Modify, this);
		txtFileName.addListener(SWT.Modify, this);
		btnChkCrc.addListener(SWT.Selection, this);
		cmbColumn.addListener(SWT.FocusIn, this);
		cmbTable.addListener(SWT.FocusIn, this);
		cmbEvent.addListener(SWT.FocusIn, this);
		btnNewTrigger.addListener(SWT.FocusIn, this);
		btnExistingTrigger.addListener(SWT.FocusIn, this);
		btnChkColTrigger.addListener(SWT.FocusIn, this);
		btnChkOverride.addListener(SWT.FocusIn, this);
	}

	// handles the events of the page controls
	public void handleEvent(Event event) {

		// Focus only changes the hint in status; the updateStatus call at the end shows it, but
		// only when no problem is pending.
		if (event.type == SWT.FocusIn) {
			handleFocusInEvent(event.widget);
		} else if (event.type == SWT.Selection) {

			// to set the combo columns when column trigger checkbox is selected
			// or table is changed
			if (event.widget == btnChkColTrigger || event.widget == cmbTable) {
				// Column list and the model's column-trigger flag are refreshed before validation
				// so checkTriggerEvent sees the current column and event lists.
				setColumns();
				getTriggerModel().setColumnTrigger(btnChkColTrigger.getSelection());
			}

			// this is to open the file wizard when browse is clicked
			if (event.widget == btnBrowse) {
				// The file dialog opens before validation, so the checks below already see the
				// fields it filled.
				openWizard();
			}

			// checkTriggerEvent has already shown its error, so the method returns without asking
			// the container to refresh its buttons.
			if (!checkTriggerEvent()) {
				return;
			}

			if (event.widget == cmbColumn) {
				getTriggerModel().setColumnName(cmbColumn.getItem(cmbColumn.getSelectionIndex()));
			}

			// An INFO entry in triggerErrorMap still blocks the page, because isPageComplete only
			// checks whether the map is empty.
			if (!btnExistingTrigger.getSelection() && !btnNewTrigger.getSelection()) {
				updateStatus("triggerFileSelectionKey",
						"Please either attach an existing trigger file or create new trigger file.",
						IStatus.INFO);
				return;
			} else {
				updateErrorMap("triggerFileSelectionKey");
				if (txtFileName.getText().equals("") || txtProjectName.getText().equals("")
						|| txtRelativeFile.getText().equals("")) {

					// Stores the table name into the model while the file fields are still empty.
					getTriggerModel().setTableName(cmbTable.getItem(cmbTable.getSelectionIndex()));
					updateStatus("browseSelectionKey",
							"Please click browse button to attach an existing trigger file or create new trigger file.",
							IStatus.INFO);
					return;
				} else {
					updateErrorMap("browseSelectionKey");
				}

			}

			// A radio button sends Selection both when it gains and when it loses selection; the
			// one losing it clears the file fields chosen under the other option.
			if (event.widget == btnNewTrigger) {
				if (!btnNewTrigger.getSelection()) {
					refresh();
				}

			} else if (event.widget == btnExistingTrigger) {
				if (!btnExistingTrigger.getSelection()) {
					refresh();
				}

			}

			// Makes the hint for the selected widget the status shown below when nothing is
			// pending.
			handleFocusInEvent(event.widget);

		}

		else if (event.type == SWT.Modify) {
			// Any of the three file fields being empty keeps browseSelectionKey pending; once all
			// are filled, Check CRC becomes available.
			if (txtFileName.getText().equals("") || txtProjectName.getText().equals("")
					|| txtRelativeFile.getText().equals("")) {

				updateStatus("browseSelectionKey",
						"Please click browse button to attach an existing trigger file or create new trigger file.",
						IStatus.INFO);
				return;
			} else {
				btnChkCrc.setEnabled(true);

				updateErrorMap("browseSelectionKey");

			}
		}
		// Shows the first pending problem or else the current hint, then makes the container query
		// isPageComplete again.
		updateStatus(null, "", IStatus.OK);
		this.getWizard().getContainer().updateButtons();
	}

	// to set the combo columns when column trigger checkbox is selected or
	// table is changed
	private void setColumns() {

		// For example, checking Column Trigger on a table with columns {"a","b"} enables the
		// column combo, selects "a", limits events to COLUMN_TRIGGER_EVENTS and locks the event
		// combo; unchecking clears the columns and restores TRIGGER_EVENTS only if the event combo
		// was locked, so an event picked for a table trigger survives a table change.
		String tableName = cmbTable.getItem(cmbTable.getSelectionIndex());

		if (btnChkColTrigger.getSelection()) {
			if (tableColumnsMap.get(tableName) != null) {
				cmbColumn.setEnabled(true);
				cmbColumn.setItems((String[]) tableColumnsMap.get(tableName));
				cmbColumn.select(0);
				getTriggerModel().setColumnName(cmbColumn.getItem(cmbColumn.getSelectionIndex()));
				cmbEvent.setItems(COLUMN_TRIGGER_EVENTS);
				cmbEvent.setEnabled(false);
				cmbEvent.select(0);
			}
		} else {
			cmbColumn.removeAll();
			cmbColumn.setEnabled(false);
			if (!cmbEvent.isEnabled()) {
				cmbEvent.setItems(TRIGGER_EVENTS);
				cmbEvent.select(0);
				cmbEvent.setEnabled(true);
			}
		}
	}

	// to refresh the fields
	private void refresh() {
		// Clears every file-related field and CRC state; changing these texts fires Modify events
		// that run handleEvent again and record browseSelectionKey.
		txtProjectName.setText("");
		txtFileName.setText("");
		txtLocation.setText("");
		txtRelativeFile.setText("");
		propath.setItems(new String[0]);
		btnChkOverride.setSelection(false);
		btnChkCrc.setSelection(false);
		btnChkCrc.setEnabled(false);
		// Removes any pending entry stored under crcValueKey.
		updateErrorMap("crcValueKey");
	}

	/**
	 * Opens either the nested file-creation wizard or a workspace file chooser, depending on which
	 * radio button is selected, and copies the chosen file into the fields and the model.
	 */
	private void openWizard() {
		IWorkbenchWindow window = null;
		IFile fileResource = null;
		FileCreatorWizard wizard = null;
		IStructuredSelection select = null;
		window = ObdaFenPlugin.getDefault().getWorkbench().getActiveWorkbenchWindow();

		// to start new file wizard for creating new trigger file
		if (btnNewTrigger.getSelection()) {
			checkSelectedOption();
			try {
				// The nested wizard shares this page's TriggerModel; after OK, the file name and
				// project it wrote there are read back, and only names ending in ".p" are applied.
				wizard = new FileCreatorWizard(getTriggerModel());
				select = new StructuredSelection(ResourcesPlugin.getWorkspace().getRoot());
				wizard.init(window.getWorkbench(), select);
				WizardDialog dialog = new WizardDialog(getShell(), wizard);
				dialog.create();
				int buttonId = dialog.open();
				if (buttonId == Window.OK) {
					String fileName = getTriggerModel().getFileName();
					if (fileName != null && fileName.endsWith(".p")) {
						IWorkspaceRoot root = ResourcesPlugin.getWorkspace().getRoot();
						// The model's project value is looked up as a workspace path and the file
						// is resolved inside it, so project "p" and file "t.p" give the file
						// p/t.p.
						IContainer containerResource = (IContainer) root.findMember(new Path(
								getTriggerModel().getProject()));
						fileResource = containerResource.getFile(new Path(fileName));
						getTriggerModel().setResource(containerResource);
						getTriggerModel().setFile(fileResource);
						// set the file resource
						setResource(fileResource);
						txtFileName.setText(fileName);
						txtProjectName.setText(containerResource.getProject().getName());
						// Shows the path relative to a propath entry when one applies, otherwise
						// the project-relative path.
						txtRelativeFile.setText(getRelativePath(fileResource).toOSString());
						txtLocation.setText(fileResource.getLocation().toOSString());
						String[] propathEntries = getPropathForProject(containerResource
								.getProject());
						if (propathEntries != null) {
							propath.setItems(propathEntries);
						}
						// Writes the container's project name back into the model.
						setProjectName(containerResource.getProject().getName());
					}
				}
			} catch (Exception excep) {
				// An exception from the nested wizard or the resource lookups is printed, and any
				// fields already set stay as they are.
				excep.printStackTrace();
			}
		} else if (btnExistingTrigger.getSelection()) { // to start the trigger
																										// selection dialog
			ElementTreeSelectionDialog dialog = new ElementTreeSelectionDialog(getShell(),
					new WorkbenchLabelProvider(), new WorkbenchContentProvider());
			dialog.setAllowMultiple(false);
			dialog.setTitle("Trigger Selection");
			dialog.setMessage("&Choose trigger file to be selected");
			ViewerFilter filter = new ResourceFilter();
			dialog.setInput(ResourcesPlugin.getWorkspace().getRoot());
			dialog.addFilter(filter);
			dialog.setSorter(new ResourceSorter(ResourceSorter.NAME));
			int buttonId = dialog.open();
			// a folder or project chosen is no trigger file
			if (buttonId == Window.OK && dialog.getFirstResult() instanceof IFile) {
				// Clears project, file name and relative file first; if the chosen file does not
				// end in ".p", the model and resource still take it but these fields stay empty,
				// so handleEvent keeps the browse prompt pending.
				resetValueAction();
				IResource resource = (IResource) dialog.getFirstResult();
				getTriggerModel().setResource(resource);
				getTriggerModel().setFile((IFile) resource);
				// set the file resource
				setResource(resource);
				if (resource != null && resource.getName().endsWith(".p")) {
					txtLocation.setText(resource.getLocation().toOSString());
					txtProjectName.setText(resource.getProject().getName());
					txtFileName.setText(resource.getName());
					txtRelativeFile.setText(getRelativePath(resource).toOSString());
					setProjectName(resource.getProject().getName());
					propath.setItems(getPropathForProject(resource.getProject()));
				}
			}
		}

	}

	// to update wizard next and finish buttons
	public boolean isPageComplete() {
		// Called by the container whenever buttons are updated; when it returns true it also
		// copies the widgets into the model, so the model follows the page each time it is asked.
		boolean isOk = true;

		if (triggerErrorMap.size() > 0) {
			isOk = false;
		} else if (cmbEvent.getItem(cmbEvent.getSelectionIndex()).equals("*Select Trigger Event")
				|| !(btnExistingTrigger.getSelection() || btnNewTrigger.getSelection())) {
			isOk = false;
		} else {
			saveValueToModel();
		}

		return isOk;
	}

	/**
	 * Updates the status to be shown.
	 * 
	 * @param key
	 * @param message
	 * @param qualifier
	 */
	private void updateStatus(String key, String message, int qualifier) {
		// A null key, an empty message or OK severity adds nothing and only redisplays; then the
		// first entry in insertion order is shown, so with eventSelectionKey and
		// browseSelectionKey pending the event message stays until it is removed.
		if (!(key == null || message == "" || qualifier == IStatus.OK)) {
			status = new Status(qualifier, "not_used", 0, message, null);
			triggerErrorMap.put(key, status);
		}

		if (triggerErrorMap.size() > 0) {
			Iterator it = triggerErrorMap.keySet().iterator();
			while (it.hasNext()) {
				Object keyValue = it.next();
				Object value = triggerErrorMap.get(keyValue);
				showStatus((Status) value);
				break;
			}
		} else {
			showStatus(status);
		}

	}

	// to update error in case of corresponding fix
	private void updateErrorMap(String key) {
		// Removing a key that is not pending does nothing.
		if (triggerErrorMap.get(key) != null) {
			triggerErrorMap.remove(key);
		}
	}

	// a centralized way for setting the status
	public void showStatus(IStatus status) {
		// An empty message becomes null so the page clears its message line instead of showing
		// blank text.
		String message = status.getMessage();
		if (message.length() == 0)
			message = null;
		try {
			switch (status.getSeverity()) {
			case IStatus.OK:
				setErrorMessage(null);
				setMessage(message);
				break;
			case IStatus.WARNING:
				setErrorMessage(null);
				setMessage(message, IStatus.WARNING);
				break;
			case IStatus.INFO:
				setErrorMessage(null);
				setMessage(message, IStatus.INFO);
				break;
			// Any other severity, such as ERROR, goes to the error line and marks the page
			// incomplete.
			default:
				setErrorMessage(message);
				setMessage(null);
				setPageComplete(false);
				break;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// to handle the focus in event
	private void handleFocusInEvent(Widget w) {
		// Widgets without a hint get an empty message, which showStatus turns into a cleared
		// message line; the status is only stored here and shown later by updateStatus.
		String msg = "";
		if (w == cmbTable) {
			msg = "Select name of the table on which the trigger is to be created.";
		}

		else if (w == btnChkColTrigger) {
			msg = "Check if column trigger is to be created.";
		}

		else if (w == cmbColumn) {
			msg = "Select column on which the trigger is to be created.";
		}

		else if (w == btnNewTrigger) {
			msg = "Create new trigger file.";
		}

		else if (w == btnExistingTrigger) {
			msg = "Attach existing trigger file";
		}

		else if (w == btnChkCrc) {
			msg = "Check CRC";
		}

		else if (w == btnChkOverride) {
			msg = "Check the override option.";
		}
		status = new Status(IStatus.INFO, "not_used", 0, msg, null);
	}

	// in case of edit 4gl trigger this set corresponding values to fields
	private void setValuesToFields() {
		// Loads the stored details of the trigger being edited and puts them into the combos, text
		// fields and checkboxes.
		String event = null;
		String columnName = null;
		int i = 0;
		TriggerModel model = null;
		if (isColumnTrigger) {
			// For example, a triggerDetail of "abc(def)" gives the name "abc".
			columnName = triggerDetail.substring(0, triggerDetail.indexOf("("));
			model = modelProvider.getTriggerDetails(sessionNode, schemaName, tableName, null,
					columnName, true);
			btnChkColTrigger.setSelection(true);
			String[] columns = (String[]) tableColumnsMap.get(tableName);
			cmbColumn.setItems(columns);
			// i stops at the index of the stored column in the combo items.
			for (; i < columns.length; i++) {
				if (columns[i].equals(model.getColumnName())) {
					break;
				}
			}
			cmbColumn.select(i);
		} else {
			event = triggerDetail.substring(0, triggerDetail.indexOf("("));
			model = modelProvider.getTriggerDetails(sessionNode, schemaName, tableName, event,
					null, false);
		}

		if (!isColumnTrigger) {
			// Finds the stored event's index in TRIGGER_EVENTS, the array the event combo was
			// filled with by setValues.
			for (i = 0; i < TRIGGER_EVENTS.length; i++) {
				if (TRIGGER_EVENTS[i].equals(model.getTriggerEvent())) {
					break;
				}
			}
			cmbEvent.select(i);
		} else {
			cmbEvent.setItems(COLUMN_TRIGGER_EVENTS);
			cmbEvent.select(0);
		}

		// tableNames gives the combo index because setValues filled the table combo from it in
		// this mode.
		for (i = 0; i < tableNames.length; i++) {
			if (tableNames[i].equals(tableName)) {
				break;
			}
		}
		cmbTable.select(i);

		// Edit mode requires the resource passed to the constructor; its project provides the
		// name, propath and relative path shown.
		IProject project = resource.getProject();
		txtLocation.setText(resource.getLocation().toOSString());
		String fileName = resource.getName();
		txtProjectName.setText(project.getName());
		txtRelativeFile.setText(getRelativePath(resource).toOSString());
		txtFileName.setText(fileName);
		btnChkOverride.setSelection(model.isOverride());
		// The loaded model's flag overwrites the checkbox state set earlier in this method.
		btnChkColTrigger.setSelection(model.isColumnTrigger());
		btnChkCrc.setSelection(model.isCheckCrc());
		setProjectName(project.getName());
		setResource(resource);
		propath.setItems(getPropathForProject(project));

	}

	// disables the table, column trigger, event and new trigger fields and
	// selects the existing trigger option. This is used in case of edit 4gl trigger
	private void disableFields() {
		// After this only the existing-trigger option, browse, override and CRC remain editable.
		cmbTable.setEnabled(false);
		btnChkColTrigger.setEnabled(false);
		cmbEvent.setEnabled(false);
		btnNewTrigger.setSelection(false);
		btnNewTrigger.setEnabled(false);
		btnExistingTrigger.setSelection(true);
		btnExistingTrigger.setEnabled(true);
		btnBrowse.setEnabled(true);
	}

	/**
	 * Checks that a real event is chosen and, outside edit mode, that no trigger for this event or
	 * column already exists; on failure it records an ERROR, disables browse and returns false.
	 */
	private boolean checkTriggerEvent() {
		String event = null;
		String selectedColumn = null;
		String msg = null;
		TriggerModel model = getTriggerModel();
		event = cmbEvent.getItem(cmbEvent.getSelectionIndex());
		String tableName = cmbTable.getItem(cmbTable.getSelectionIndex());
		boolean triggerExists = false;

		// Clears the file-selection keys so handleEvent records them again only if they still
		// apply after this check.
		updateErrorMap("triggerFileSelectionKey");
		updateErrorMap("browseSelectionKey");

		if (event.equals("*Select Trigger Event")) {
			updateStatus("eventSelectionKey", "Please select the event for trigger",
					IStatus.ERROR);
			btnBrowse.setEnabled(false);
			return false;
		} else {
			updateErrorMap("eventSelectionKey");

		}
		// The chosen event is stored in the model before the duplicate check runs.
		model.setTriggerEvent(event);
		btnBrowse.setEnabled(true);

		java.util.List eventList = null;
		// Duplicate detection is skipped in edit mode and for tables with no recorded triggers.
		if (!mode.equals("Edit4GLTrigger") && triggerMap.get(tableName) != null) {
			eventList = (ArrayList) triggerMap.get(tableName);
			if (!btnChkColTrigger.getSelection()) {
				for (int i = 0; i < eventList.size(); i++) {
					if (((String) eventList.get(i)).equals(event)) {
						msg = "This trigger already exists on the table.";
						triggerExists = true;
						break;
					}
				}
			} else {
				selectedColumn = cmbColumn.getItem(cmbColumn.getSelectionIndex());
				if (tableColumnsMap.get(tableName) != null) {
					String columnNm = null;
					for (int i = 0; i < eventList.size(); i++) {
						columnNm = (String) eventList.get(i);
						// Only entries containing ":" take part in the column check; "abc : xyz"
						// is trimmed to "abc" and compared with the selected column.
						if (columnNm.indexOf(":") != -1) {
							columnNm = columnNm.substring(0, columnNm.indexOf(":")).trim();
							if (selectedColumn.equals(columnNm)) {
								msg = "Trigger already exists on this column";
								triggerExists = true;
								break;
							}
						}
					}
				}
			}
		}

		// A duplicate keeps browse disabled; otherwise the previous duplicate error is removed.
		if (triggerExists) {
			updateStatus("existingEventSelectionKey", msg, IStatus.ERROR);
			btnBrowse.setEnabled(false);
			return false;
		} else {
			updateErrorMap("existingEventSelectionKey");
		}
		btnBrowse.setEnabled(true);
		return true;
	}

	// populates the model values
	public void saveValueToModel() {

		// The column name is copied only for column triggers, procName comes from the relative
		// file text, and resource is whatever the last browse or edit-mode setup stored.
		TriggerModel modelObj = getTriggerModel();
		modelObj.setTableName(cmbTable.getItem(cmbTable.getSelectionIndex()));
		modelObj.setColumnTrigger(btnChkColTrigger.getSelection());
		if (btnChkColTrigger.getSelection()) {
			modelObj.setColumnName(cmbColumn.getItem(cmbColumn.getSelectionIndex()));
		}
		modelObj.setTriggerEvent(cmbEvent.getItem(cmbEvent.getSelectionIndex()));
		modelObj.setFileName(txtFileName.getText());
		modelObj.setCheckCrc(btnChkCrc.getSelection());
		modelObj.setOverride(btnChkOverride.getSelection());
		modelObj.setProcName(txtRelativeFile.getText());
		modelObj.setNewTrigger(btnNewTrigger.getSelection());
		modelObj.setResource(resource);
	}

	// to reset the values fields
	private void resetValueAction() {
		// Leaves location and propath untouched; openWizard overwrites them only when the chosen
		// file ends in ".p".
		txtProjectName.setText("");
		txtFileName.setText("");
		txtRelativeFile.setText("");
	}

	private void setResource(IResource resource) {
		this.resource = resource;
	}

	public IResource getResource() {
		return this.resource;
	}

	private void setProjectName(String projectName) {
		getTriggerModel().setProject(projectName);
	}

	/**
	 * The page must belong to a TriggerWizard; its modelObject is the one model shared by this
	 * page, the wizard and FileCreatorWizard.
	 */
	private TriggerModel getTriggerModel() {
		return ((TriggerWizard) getWizard()).modelObject;
	}

	/**
	 * Returns relativeFile path.
	 * @return IPath
	 */
	private IPath getRelativePath(IResource resource) {
		// Falls back to the project-relative path when ProjectUtil finds no propath-relative one.
		IPath relPath = ProjectUtil.getRelativeFromPropath(resource);
		if (relPath == null) {
			relPath = resource.getProjectRelativePath();
		}
		return relPath;
	}

	// resets the CRC check when both the existing and new trigger options are selected
	private void checkSelectedOption() {
		// Acts only when both radio buttons report selected, clearing the CRC choice and its
		// pending entry.
		if (btnExistingTrigger.getSelection() && btnNewTrigger.getSelection()) {
			btnChkCrc.setSelection(false);
			updateErrorMap("crcValueKey");
		}

		if (btnNewTrigger.getSelection() && btnExistingTrigger.getSelection()) {
			btnChkCrc.setSelection(false);
			updateErrorMap("crcValueKey");
		}
	}

	// to get the propath for project
	private String[] getPropathForProject(IProject project) {
		// Converts each propath entry to an OS-specific string, keeping the order ProjectUtil
		// returns.
		IPath[] propathEntries = ProjectUtil.getPropathForProject(project);

		String[] entries = new String[propathEntries.length];
		for (int i = 0; i < propathEntries.length; i++) {
			entries[i] = propathEntries[i].toOSString();
		}

		return entries;
	}

}
