/*
 * Wizard page that collects a database table's properties, either to define a new table or to edit
 * an existing one, depending on whether the mode string is "AddTable" or "EditTable".
 * createControl builds the SWT controls, fills them from the wizard's model through checkMode, and
 * then registers the page itself as the listener for every input, so all Modify, Selection,
 * FocusIn and FocusOut events go through handleEvent. The field validators record or remove ERROR
 * statuses in tableErrorMap under string keys. updateStatus shows the oldest recorded error, or
 * else the current hint or warning, and the page counts as complete only while that map is empty.
 * saveDataToModel copies the fields back into the wizard's model and is called by getNextPage
 * before it hands over to the column page. The page casts getWizard() to TableWizard in
 * createControl, so it must be attached to that wizard before its controls are created.
 */
package net.sourceforge.obdafen.ext.progress.editschema.wizards;

import java.util.Arrays;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import net.sourceforge.obdafen.ext.progress.editschema.dbAdmin.ISchemaAttributeConstants;
import net.sourceforge.obdafen.ext.progress.editschema.dialogs.EditString;
import net.sourceforge.obdafen.ext.progress.editschema.model.TableMetaData;
import net.sourceforge.obdafen.ext.progress.editschema.model.TableModelProvider;
import net.sourceforge.obdafen.ext.progress.editschema.util.MTUtil;
import net.sourceforge.obdafen.ext.progress.editschema.validation.TableValidation;
import net.sourceforge.obdafen.plugin.ObdaFenPlugin;
import net.sourceforge.obdafen.sessiontree.model.SessionTreeNode;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.jface.window.Window;
import org.eclipse.jface.wizard.IWizardPage;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.KeyEvent;
import org.eclipse.swt.events.KeyListener;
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
import org.eclipse.swt.widgets.Widget;
import org.eclipse.ui.PlatformUI;

/**
 * This class is used to add table fields to this schema/meta-data.
 * 
 */ 
public class TablePage extends WizardPage implements Listener, ISchemaAttributeConstants {

	/**
	 * Text of the partitioned checkbox.
	 */
	private static final String PARTITIONED = "Partitioned";

	/**
	 * Exists only in AddTable mode and stays null in EditTable mode, which is why schemaIsInvalid
	 * checks it for null.
	 */
	private Combo cmbArea;

	private Text txtTableName, txtDescription, txtLabelSA, txtLabel, txtFile, txtValidation, txtMessage, txtMessageSA;

	/**
	 * Status shown whenever tableErrorMap is empty. Focus hints replace it with INFO, choosing the
	 * schema area replaces it with a WARNING, and validators replace it with ERROR.
	 */
	private IStatus status;

	/**
	 * Supplies the area names for the area combo and the category list for the category combo.
	 */
	private TableModelProvider dataProvider = new TableModelProvider();

	private TableValidation validator = new TableValidation();

	private Button chkBtnHidden;

	private Button chkBtnPartitioned;

	private Button chkBtnMultitenant;

	private Button chkBtnTenantArea;

	private Button chkBtnWizardOpen;

	private Label lblAreaName;

	private Button btnEdit;

	private Combo categoryCombo;

	/**
	 * Compared against "AddTable" and "EditTable" throughout. It decides the page description,
	 * which area control is built, and whether the wizard-open checkbox exists.
	 */
	private String mode;

	TableModelProvider tableModelProvider = new TableModelProvider();

	private SessionTreeNode sessionNode;

	private String schemaName;

	private String tableName;

	/**
	 * The control that most recently received FocusIn; getLastFocus returns it.
	 */
	private Control lastWidget;

	/**
	 * Used only in EditTable mode. It stays false until the first Modify or Selection event, which
	 * then marks the loaded table name and dump file as validated once.
	 */
	private boolean firstTime = false;

	private String categoryName;

	/**
	 * True when tableErrorMap was empty at the last updateStatus call, false otherwise.
	 */
	boolean tableFieldsValidation = false;

	/**
	 * Set by validateTableName only after both the syntax check and the uniqueness check pass. It
	 * gates copying the table name into the dump file field on focus out.
	 */
	boolean tableNameValidated = false;

	/**
	 * Set by validateDumpName only after the dump file name passes both its syntax check and its
	 * uniqueness check.
	 */
	boolean dumpNameValidated = false;

	/**
	 * Maps an error key to its ERROR Status. A LinkedHashMap keeps insertion order, so the oldest
	 * unresolved error is the one shown. An empty map means the page is complete.
	 */
	Map tableErrorMap = new LinkedHashMap();

	/**
	 * Area combo index saved when the tenant-area checkbox is checked. It is reselected when that
	 * checkbox or the multi-tenant checkbox is cleared.
	 */
	int previousAreaSelection = 0;

	/**
	 * Area names loaded in AddTable mode; updateArea puts them back into the combo when
	 * partitioning is turned off.
	 */
	private String[] areaNames;

	/**
	 * Disabled together with the area combo while the table is partitioned.
	 */
	private Label lblArea;

	/**
	 * Constructor for TablePage.
	 * 
	 * @param pageTitle
	 *            The title of this page
	 * @param sessionNode
	 *            The session node
	 * @param schemaName
	 *            The schema name
	 * @param tableName
	 *            The table name
	 * @param mode
	 *            Edit/Add
	 */
	public TablePage(String pageTitle, SessionTreeNode sessionNode, String schemaName, String tableName, String mode) {
		// The page title doubles as the page name that the wizard uses to identify this page.
		super(pageTitle);
		this.setTitle(pageTitle);
		// mode must not be null here, because equals is called on it. Modes other than the two
		// known strings leave the description unset.
		if (mode.equals("AddTable")) {
			this.setDescription("Enter the table information");
		}
		else if (mode.equals("EditTable")) {
			this.setDescription("Edit the table information");
		}
		this.sessionNode = sessionNode;
		this.schemaName = schemaName;
		this.tableName = tableName;
		this.mode = mode;
		// Starts from an OK status with an empty message, so the first updateStatus call clears
		// any message instead of showing one.
		status = new Status(IStatus.OK, "not_used", 0, "", null);
	}

	/**
	 * @see IDialogPage#createControl(Composite)
	 */
	public void createControl(Composite parent) {
		// create the top level container for this page
		Composite container = new Composite(parent, SWT.NONE);
		// Links the page to its context-help entry, built from the plugin id plus the page name.
		PlatformUI.getWorkbench().getHelpSystem().setHelp(container,
				ObdaFenPlugin.PLUGIN_ID + ".TablePage");
		container.setLayout(new FormLayout());
		// Registers the container as the page's control before any children are added to it.
		setControl(container);

		// Top composite includes two controls; a label and txtTableName
		Composite compositeTop = new Composite(container, SWT.NONE);
		GridLayout compositeTopLayout = new GridLayout();
		compositeTopLayout.numColumns = 2;
		compositeTopLayout.marginHeight = 0;
		compositeTopLayout.marginWidth = 0;
		compositeTop.setLayout(compositeTopLayout);
		FormData compositeTopFormData = new FormData();
		compositeTopFormData.right = new FormAttachment(100, -7);
		compositeTopFormData.top = new FormAttachment(0, 7);
		compositeTopFormData.left = new FormAttachment(0, 7);
		compositeTop.setLayoutData(compositeTopFormData);

		Label lblTable = new Label(compositeTop, SWT.NONE);
		GridData lblTableGridData = new GridData();
		lblTable.setLayoutData(lblTableGridData);
		lblTable.setText("Table Name:");
		// Table names are capped at 32 characters.
		txtTableName = new Text(compositeTop, SWT.BORDER | 16);
		GridData txtTableNameGridData = new GridData(GridData.FILL, GridData.CENTER, true, false);
		txtTableName.setLayoutData(txtTableNameGridData);
		txtTableName.setTextLimit(32);
		txtTableName.addKeyListener(new KeyListener() {

			/*
			 * (non-Javadoc)
			 * 
			 * @see
			 * org.eclipse.swt.events.KeyListener#keyPressed(org.eclipse.swt
			 * .events.KeyEvent)
			 */
			public void keyPressed(KeyEvent e) {
				// Setting doit to false drops a typed space, so the space bar cannot insert a
				// space into the table name.
				if (e.keyCode == ' ') {
					e.doit = false;
				}

			}

			/*
			 * (non-Javadoc)
			 * 
			 * @see
			 * org.eclipse.swt.events.KeyListener#keyReleased(org.eclipse.swt
			 * .events.KeyEvent)
			 */
			public void keyReleased(KeyEvent e) {
			}

		});

		// ///////////
		// Area composite
		// ///////////

		Composite compositeArea = new Composite(container, SWT.NONE);
		GridLayout areaLayout = new GridLayout();
		areaLayout.numColumns = 3;
		areaLayout.marginHeight = 0;
		areaLayout.marginWidth = 0;
		compositeArea.setLayout(areaLayout);
		FormData areaFormData = new FormData();
		areaFormData.right = new FormAttachment(100, -7);
		// Places the area block 15 pixels below the table-name row, left-aligned with it, and
		// stretches it to 7 pixels from the right edge.
		areaFormData.top = new FormAttachment(compositeTop, 15, SWT.BOTTOM);
		areaFormData.left = new FormAttachment(compositeTop, 0, SWT.LEFT);
		compositeArea.setLayoutData(areaFormData);
		
		// Empty label that fills the first (label) column, so the checkboxes line up under the
		// area combo's column.
		new Label(compositeArea, SWT.NONE);
		chkBtnPartitioned = new Button(compositeArea, SWT.CHECK | 16);
		chkBtnPartitioned.setText(PARTITIONED);
		chkBtnPartitioned.setLayoutData(new GridData(GridData.FILL, GridData.END, true, false, 2, 1));

		// 2nd row
		new Label(compositeArea, SWT.NONE);
		chkBtnMultitenant = new Button(compositeArea, SWT.CHECK | 16);
		chkBtnMultitenant.setText("Multi-tenant");
		chkBtnMultitenant.setLayoutData(new GridData(GridData.BEGINNING, GridData.END, false, false, 1, 1));

		chkBtnTenantArea = new Button(compositeArea, SWT.CHECK | 16);
		chkBtnTenantArea.setText("Support default tenant");

		chkBtnTenantArea.setLayoutData(new GridData(GridData.BEGINNING, GridData.CENTER, false, false, 1, 1));

		// 3rd row
		lblArea = new Label(compositeArea, SWT.NONE);
		// Fixes the label width at 62 pixels and leaves the height at its default (-1), so the
		// area label keeps a set width.
		GridData lblAreaGridData = new GridData(62, -1);
		lblArea.setLayoutData(lblAreaGridData);
		lblArea.setText("Area:");
		
		GridData areaComboGridData = new GridData(GridData.FILL, GridData.CENTER, true, false, 2, 1);
		// Adding a table offers a read-only combo of area names with the first one preselected.
		// Editing shows the area as plain text in a label instead.
		if (mode.equals("AddTable")) {
			cmbArea = new Combo(compositeArea, SWT.READ_ONLY | 16);
			areaNames = dataProvider.getAreaNames(schemaName, sessionNode);
			// If the provider returns null, the combo stays empty with no selection, and
			// saveDataToModel then leaves the model's area unchanged.
			if (areaNames != null) {
				cmbArea.setItems(areaNames);
				cmbArea.select(0);
			}

			cmbArea.setLayoutData(areaComboGridData);
		}
		else if (mode.equals("EditTable")) {
			lblAreaName = new Label(compositeArea, SWT.NONE);
			lblAreaName.setLayoutData(areaComboGridData);
		}

		// /////////
		// group that contains all remaining controls
		// group.numColumns 3
		// txt fields txtFile, txtLabel, txtLablSA, txtDesc, txtVal, txtMsg,
		// txtMsgSA
		// /////////
		Group optionalGrp = new Group(container, SWT.NONE);
		FormData optionalFormData = new FormData();
		optionalFormData.right = new FormAttachment(100, -7);
		// The group stretches down to 27 pixels above the bottom, which leaves room for the
		// wizard-open checkbox that is attached below it.
		optionalFormData.bottom = new FormAttachment(100, -27);
		optionalFormData.top = new FormAttachment(compositeArea, 13, SWT.BOTTOM);
		optionalFormData.left = new FormAttachment(compositeArea, 0, SWT.LEFT);
		optionalGrp.setLayoutData(optionalFormData);
		GridLayout optionalLayout = new GridLayout();
		optionalLayout.numColumns = 3;
		optionalGrp.setLayout(optionalLayout);
		optionalGrp.setText("Other");

		Label lblFile = new Label(optionalGrp, SWT.NONE);
		lblFile.setLayoutData(new GridData());
		lblFile.setText("Dump File:");

		txtFile = new Text(optionalGrp, SWT.BORDER | 16);
		txtFile.setTextLimit(32);
		GridData txtFileGridData = new GridData(GridData.FILL, GridData.CENTER, true, false, 2, 1);
		txtFile.setLayoutData(txtFileGridData);

		Label lblLabel = new Label(optionalGrp, SWT.NONE);
		lblLabel.setLayoutData(new GridData());
		lblLabel.setText("Label:");

		txtLabel = new Text(optionalGrp, SWT.BORDER | 16);
		txtLabel.setTextLimit(30);
		GridData txtLabelGridData = new GridData(GridData.FILL, GridData.CENTER, true, false);
		// "?" is the default label; clearTable restores the same value.
		txtLabel.setText("?");
		txtLabel.setLayoutData(txtLabelGridData);

		txtLabelSA = new Text(optionalGrp, SWT.BORDER | 16);
		txtLabelSA.setToolTipText("String Attribute");
		// String-attribute fields take at most 6 characters, for example "UC20".
		txtLabelSA.setTextLimit(6);
		GridData txtLabelSAGridData = new GridData(GridData.END, GridData.CENTER, false, false);
		txtLabelSAGridData.widthHint = 35;
		txtLabelSA.setLayoutData(txtLabelSAGridData);

		Label lblDescription = new Label(optionalGrp, SWT.NONE);
		GridData lblDescriptionGridData = new GridData(GridData.BEGINNING, GridData.BEGINNING, false, false);
		lblDescriptionGridData.verticalIndent = 5;
		lblDescription.setText("Description:");
		lblDescription.setLayoutData(lblDescriptionGridData);

		txtDescription = new Text(optionalGrp, SWT.MULTI | SWT.BORDER | SWT.WRAP | SWT.V_SCROLL | SWT.LEFT);
		GridData txtDescriptionGridData = new GridData(SWT.FILL, SWT.FILL, true, true, 2, 1);
		txtDescription.setLayoutData(txtDescriptionGridData);
		// A multi-line Text normally keeps Tab as input. Setting doit to true for
		// TRAVERSE_TAB_NEXT lets Tab move focus to the next control instead.
		txtDescription.addTraverseListener(new TraverseListener() {

			/*
			 * (non-Javadoc)
			 * 
			 * @see
			 * org.eclipse.swt.events.TraverseListener#keyTraversed(org.eclipse
			 * .swt.events.TraverseEvent)
			 */
			public void keyTraversed(TraverseEvent e) {
				if (e.detail == SWT.TRAVERSE_TAB_NEXT) {
					e.doit = true;
				}
			}

		});

		Label lblValidation = new Label(optionalGrp, SWT.NONE);
		lblValidation.setText("Validation:");
		lblValidation.setLayoutData(new GridData());
		txtValidation = new Text(optionalGrp, SWT.BORDER | 16);
		GridData txtValidationGridData = new GridData(GridData.FILL, GridData.CENTER, true, false, 1, 1);
		txtValidation.setLayoutData(txtValidationGridData);
		btnEdit = new Button(optionalGrp, SWT.PUSH);
		GridData gridData_Edit = new GridData(GridData.FILL, GridData.CENTER, false, false, 1, 1);
		btnEdit.setLayoutData(gridData_Edit);
		btnEdit.setText("Edit...");
		btnEdit.addSelectionListener(new SelectionListener() {

			/*
			 * (non-Javadoc)
			 * 
			 * @see
			 * org.eclipse.swt.events.SelectionListener#widgetDefaultSelected
			 * (org.eclipse.swt.events.SelectionEvent)
			 */
			public void widgetDefaultSelected(SelectionEvent e) {
			}

			/*
			 * (non-Javadoc)
			 * 
			 * @see
			 * org.eclipse.swt.events.SelectionListener#widgetSelected(org.eclipse
			 * .swt.events.SelectionEvent)
			 */
			public void widgetSelected(SelectionEvent e) {
				// Opens the edit dialog seeded with the current expression. Only OK copies the
				// result back, and that setText fires Modify, so the validation pair is checked
				// again; Cancel leaves the field unchanged.
				EditString editString = new EditString(container.getShell(), "Table Validation",
						"Enter the validation string", txtValidation.getText(), SWT.NONE);
				int rc = editString.open();
				if (rc == Window.OK) {
					txtValidation.setText(editString.getModifiedText());
				}

			}

		});

		Label lblMessage = new Label(optionalGrp, SWT.NONE);
		lblMessage.setText("Message:");
		lblMessage.setLayoutData(new GridData());
		txtMessage = new Text(optionalGrp, SWT.BORDER | 16);
		GridData txtMessageGridData = new GridData(GridData.FILL, GridData.CENTER, true, false);
		txtMessage.setLayoutData(txtMessageGridData);

		txtMessageSA = new Text(optionalGrp, SWT.BORDER | 16);
		txtMessageSA.setToolTipText("String Attribute");
		txtMessageSA.setTextLimit(6);
		GridData txtMessageSAGridData = new GridData(GridData.END, GridData.CENTER, false, false);
		txtMessageSAGridData.widthHint = 35;
		txtMessageSA.setLayoutData(txtMessageSAGridData);

		// Create controls for category
		Label lblCategory = new Label(optionalGrp, SWT.NONE);
		lblCategory.setText("Category:");
		lblMessage.setLayoutData(new GridData());

		categoryCombo = new Combo(optionalGrp, SWT.NONE);
		// The combo is editable (SWT.NONE rather than READ_ONLY), so a new category can be typed
		// in addition to the listed ones.
		String[] categories = dataProvider.getAllCategories(sessionNode);
		categoryCombo.setItems(categories);
		GridData categoryGridData = new GridData(GridData.FILL, GridData.CENTER, true, false, 2, 1);
		categoryCombo.setLayoutData(categoryGridData);
		categoryCombo.setTextLimit(32);
		// These three empty labels fill one whole row of the three-column grid, giving a blank
		// spacer row before the Hidden checkbox.
		new Label(optionalGrp, SWT.NONE);
		new Label(optionalGrp, SWT.NONE);
		new Label(optionalGrp, SWT.NONE);
		chkBtnHidden = new Button(optionalGrp, SWT.CHECK | 16);
		chkBtnHidden.setText("Hidden");
		chkBtnHidden.setLayoutData(new GridData(GridData.BEGINNING, GridData.CENTER, false, false, 1, 1));

		// Built only when adding a table, so it is null in EditTable mode and every use of it is
		// guarded by the mode or by a null check.
		if (mode.equals("AddTable")) {
			chkBtnWizardOpen = new Button(container, SWT.CHECK | 16);
			chkBtnWizardOpen.setText("Keep wizard open after adding table");
			FormData wizardOpenFormData = new FormData();
			wizardOpenFormData.top = new FormAttachment(optionalGrp, 0);
			wizardOpenFormData.left = new FormAttachment(optionalGrp, 7, SWT.LEFT);
			chkBtnWizardOpen.setLayoutData(wizardOpenFormData);
		}
		// Fields are filled before listeners are registered, so setting the initial text in
		// EditTable mode does not trigger the validators.
		checkMode();
		addListeners();
	}

	/*
	 * This method can be used to show the status message while using the wizard.
	 * 
	 * @param status
	 */
	public void showStatus(IStatus status) {
		// Turns a status into the page's header message; this is the only place, apart from
		// schemaIsInvalid, where the header is written.
		String message = status.getMessage();

		// An empty message becomes null, so setMessage clears the header instead of showing a
		// blank line.
		if (message.length() == 0) {
			message = null;
		}
		
		try {
			// OK, WARNING and INFO clear any error and show the message at that level. Every other
			// severity, such as ERROR, is shown as the error message and also marks the page
			// incomplete.
			switch (status.getSeverity()) {
				case IStatus.OK:
					setErrorMessage(null);
					setMessage(message);
					break;
	
				case IStatus.WARNING:
					setErrorMessage(null);
					setMessage(message, WARNING);
					break;
	
				case IStatus.INFO:
					setErrorMessage(null);
					setMessage(message, INFORMATION);
					break;
	
				default:
					setErrorMessage(message);
					setMessage(null);
					setPageComplete(false);
					break;
			}
		}
		catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * addListeners
	 */
	private void addListeners() {

		// register modify events
		txtTableName.addListener(SWT.Modify, this);
		txtTableName.addListener(SWT.FocusOut, this);

		// These controls exist only in AddTable mode; registering them in EditTable mode would
		// dereference null.
		if (mode.equals("AddTable")) {
			cmbArea.addListener(SWT.Selection, this);
			cmbArea.addListener(SWT.FocusIn, this);
			chkBtnWizardOpen.addListener(SWT.Selection, this);
		}
		txtFile.addListener(SWT.Modify, this);
		txtLabelSA.addListener(SWT.Modify, this);
		txtMessageSA.addListener(SWT.Modify, this);
		txtLabel.addListener(SWT.Modify, this);
		txtDescription.addListener(SWT.Modify, this);
		txtValidation.addListener(SWT.Modify, this);
		txtMessage.addListener(SWT.Modify, this);
		chkBtnHidden.addListener(SWT.Selection, this);
		chkBtnPartitioned.addListener(SWT.Selection, this);
		chkBtnMultitenant.addListener(SWT.Selection, this);
		chkBtnTenantArea.addListener(SWT.Selection, this);
		// register focus in events
		txtLabelSA.addListener(SWT.FocusIn, this);
		txtMessageSA.addListener(SWT.FocusIn, this);
		// register focus out events
		txtLabelSA.addListener(SWT.FocusOut, this);
		txtMessageSA.addListener(SWT.FocusOut, this);

		txtTableName.addListener(SWT.FocusIn, this);
		txtFile.addListener(SWT.FocusIn, this);
		txtLabel.addListener(SWT.FocusIn, this);

		txtDescription.addListener(SWT.FocusOut, this);
		txtDescription.addListener(SWT.FocusIn, this);

		txtValidation.addListener(SWT.FocusIn, this);
		txtValidation.addListener(SWT.FocusOut, this);

		txtMessage.addListener(SWT.FocusIn, this);
		txtMessage.addListener(SWT.FocusOut, this);
		chkBtnHidden.addListener(SWT.FocusIn, this);
		chkBtnPartitioned.addListener(SWT.FocusIn, this);
		chkBtnMultitenant.addListener(SWT.FocusIn, this);
		chkBtnTenantArea.addListener(SWT.FocusIn, this);
		categoryCombo.addListener(SWT.FocusIn, this);
		categoryCombo.addListener(SWT.Modify, this);
	}

	/**
	 * saveDataToModel
	 */
	public void saveDataToModel() {
		// The cast assumes the page belongs to a TableWizard; the model is shared with the
		// wizard's other pages.
		TableWizard wizard = (TableWizard) getWizard();
		wizard.model.setTableName(txtTableName.getText());
		if (mode.equals("AddTable")) {

			wizard.model.setWizardOpen(chkBtnWizardOpen.getSelection());
			// With no area selected (index -1), the model keeps whatever area it already held.
			if (cmbArea.getSelectionIndex() != -1) {
				wizard.model.setAreaName(cmbArea.getItem(cmbArea.getSelectionIndex()));
			}
		}
		wizard.model.setDumpFile(txtFile.getText());
		// Single quotes are doubled so the text can sit inside a quoted string literal, for
		// example it's becomes it''s. The table name and the dump file are stored unescaped.
		wizard.model.setDescription(txtDescription.getText().replaceAll("'", "''"));
		wizard.model.setLabel(txtLabel.getText().replaceAll("'", "''"));
		wizard.model.setLabelStringAttr(txtLabelSA.getText().replaceAll("'", "''"));
		wizard.model.setValExpr(txtValidation.getText().replaceAll("'", "''"));
		wizard.model.setValMsg(txtMessage.getText().replaceAll("'", "''"));
		wizard.model.setValMsgStringAttr(txtMessageSA.getText().replaceAll("'", "''"));
		wizard.model.setHidden(chkBtnHidden.getSelection());
		wizard.model.setTablePartitioned(chkBtnPartitioned.getSelection());
		wizard.model.setMultiTenant(chkBtnMultitenant.getSelection());
		wizard.model.setTenantArea(chkBtnTenantArea.getSelection());
		
		// A null combo text is stored as an empty category; otherwise the text is trimmed.
		wizard.model.setCategory(categoryCombo.getText() == null ? "" : categoryCombo.getText().trim());
		// get All the values for preference settings and set to the model.
		IPreferenceStore preference = ObdaFenPlugin.getDefault().getPreferenceStore();
		wizard.model.setGrantAccess(preference.getBoolean("edit_schema_grant_table"));
		wizard.model.setExecuteOnCompletion(preference.getBoolean("edit_schema_commit"));
		wizard.model.setOpenScriptInEditor(preference.getBoolean("edit_schema_open_script"));

	}

	/**
	 * clear table
	 */
	public void clearTable() {
		// Each setText fires Modify, so every validator runs again against the reset values while
		// the fields are cleared.
		txtTableName.setText("");
		txtDescription.setText("");
		txtFile.setText("");
		// Restores the same "?" default that createControl sets.
		txtLabel.setText("?");
		txtLabelSA.setText("");
		txtMessage.setText("");
		txtMessageSA.setText("");
		txtValidation.setText("");
		txtTableName.setFocus();
		chkBtnHidden.setSelection(false);
		chkBtnPartitioned.setSelection(false);
		chkBtnMultitenant.setSelection(false);
		chkBtnTenantArea.setSelection(false);
		// The tenant-area option is disabled because the multi-tenant checkbox has just been
		// cleared. The area combo and the category combo keep their current values.
		chkBtnTenantArea.setEnabled(false);
	}

	/**
	 * handleEvent
	 */
	public void handleEvent(Event event) {

		// Modify and Selection both go through field validation; checkboxes and combos raise
		// Selection, while text fields raise Modify.
		if (event.type == SWT.Modify || event.type == SWT.Selection) {
			handleModify(event);
		}

		else if (event.type == SWT.FocusIn) {
			handleFocusInEvent(event.widget);
			// In EditTable mode, focusing the multi-tenant checkbox re-runs the field checks.
			// Unless all of them fail, the table name and dump file are treated as validated.
			if (event.widget == chkBtnMultitenant) {
				boolean allowMTModify = false;
				if (mode.equals("EditTable")) {
					allowMTModify = this.validateOnMTBtnModify();
					if (allowMTModify) {
						tableNameValidated = true;
						dumpNameValidated = true;
					}
				}
			}
			if (event.widget instanceof Text) {
				Text txt = (Text) event.widget;
				// Selecting the whole text on focus lets the next keystroke replace the old value.
				txt.selectAll();
			}
			lastWidget = (Control) event.widget;
		}

		else if (event.type == SWT.FocusOut) {
			// On leaving the description or validation field, non-empty text is passed through
			// validator.replace. The resulting setText fires Modify, so size and pairing checks
			// run on the replaced text.
			if (event.widget == txtDescription) {
				if (!(txtDescription.getText().equals(""))) {
					String value = validator.replace(txtDescription.getText());
					txtDescription.setText(value);
				}
			} else if (event.widget == txtValidation) {
				if (!txtValidation.getText().equals("")) {
					String value = validator.replace(txtValidation.getText());
					txtValidation.setText(value);
				}
			}

		}
		// population of dump file with tablename
		if (tableNameValidated && event.type == SWT.FocusOut && event.widget == txtTableName) {

			String enteredTableName = ((Text) event.widget).getText();
			if (txtFile.getText().trim().equalsIgnoreCase("") && !enteredTableName.equals("")) {
				txtFile.setText(enteredTableName.toLowerCase());
				dumpNameValidated = true;
			}

		}
		// Choosing the "Schema Area" entry sets a WARNING status. It appears at updateStatus only
		// while no error is recorded in the map.
		if (event.widget == cmbArea
				&& cmbArea.getItem(cmbArea.getSelectionIndex()).equals("Schema Area")) {
			status = new Status(IStatus.WARNING, "not_used", 0, "Progress Software Corporation does not recommend \n "
					+ "putting user tables into the Schema Area. \n See the System Administration Guide on how to \n create data areas.",
					null);

		}
		// Passing a null key adds no error; this call just shows the oldest error, or else the
		// current status.
		updateStatus(null, "");
		// command to display page complete when all required fields get input.
		if ((event.type == SWT.Modify) || (event.type == SWT.Selection)) {

			// The first edit in EditTable mode marks the loaded name and dump file as validated,
			// because they came from the existing table.
			if (!firstTime && mode.equals("EditTable")) {
				tableNameValidated = true;
				dumpNameValidated = true;
				firstTime = true;
			}// end of if(!firstTime)
			// Complete exactly when no error key remains; canFlipToNextPage adds the non-empty
			// name and dump file checks.
			setPageComplete((tableErrorMap.size() == 0));

		}
		
	}

	/**
	 * Event handler for the SWT.Modify and SWT.Selection events.
	 * 
	 * @param event
	 */
	private void handleModify(Event event) {
		// When a validator fails, the early return skips the handleFocusInEvent call at the end,
		// so the ERROR status it just set is not overwritten by a hint.
		if (event.widget == txtTableName) {
			if (!validateTableName((Text) event.widget)) {
				return;
			}
		} else if (event.widget == txtFile) {
			if (!validateDumpName((Text) event.widget)) {
				return;
			}
		} else if ((event.widget == txtLabelSA) || (event.widget == txtMessageSA)) {
			if (!validateStringAttributes((Text) event.widget)) {
				return;
			}

		} else if ((event.widget == txtValidation) || (event.widget == txtMessage)) {

			if (!checkValidationMessage()) {
				return;
			}
		} else if (event.widget == txtDescription) {

			if (!validateTextSize(txtDescription.getText().length())) {
				return;
			}
		} // ends if(event.widget==txtDescription)
		else if (event.widget == categoryCombo) {
			if (!validateCategoryName()) {
				return;
			}
		}
		// if the partitioned button has been clicked disable the area combo
		// and clear it
		else if (event.widget == this.chkBtnPartitioned) {
			// In AddTable mode, partitioning and multi-tenancy exclude each other. Partitioning
			// clears and locks the multi-tenant checkbox, empties the area combo and tells the
			// index page.
			if (mode.equals("AddTable")) {
				boolean partitionSelected = this.chkBtnPartitioned.getSelection();
				// Multi-tenant is re-enabled only when partitioning is off and the model reports
				// that the table can be multi-tenant.
				this.chkBtnMultitenant.setEnabled(!partitionSelected && ((TableWizard) getWizard()).model.isCanMultiTenant());
				if (partitionSelected){
					this.chkBtnMultitenant.setSelection(false);
				}
				updateArea(partitionSelected);
				AddIndexPage addIndexPage = ((TableWizard) getWizard()).getAddIndexPage();
				addIndexPage.setPartitioned(partitionSelected);
			}
		}
		else if (event.widget == this.chkBtnMultitenant) {
			if (mode.equals("AddTable")) {
				// Turning on multi-tenancy checks and enables the tenant-area option and clears
				// and disables partitioning.
				if (chkBtnMultitenant.getSelection()){
					chkBtnTenantArea.setEnabled(chkBtnMultitenant.getSelection());
					chkBtnTenantArea.setSelection(chkBtnMultitenant.getSelection());
					chkBtnPartitioned.setEnabled(false);
					chkBtnPartitioned.setSelection(false);
				}
				else{
					// Turning multi-tenancy off removes the leading blank entry, if present, that
					// unchecking the tenant-area option put into the combo.
					List<String> itemsWithBlankValue = new LinkedList<String>(Arrays.asList(cmbArea.getItems()));
					if("".equals(itemsWithBlankValue.get(0))){
						itemsWithBlankValue.remove(0);
					}
					chkBtnTenantArea.setEnabled(chkBtnMultitenant.getSelection());
					chkBtnTenantArea.setSelection(chkBtnMultitenant.getSelection());
					// Partitioning becomes available again only if the database itself is
					// partitioned.
					chkBtnPartitioned.setEnabled(((TableWizard) getWizard()).model.isDBPartitioned());
					cmbArea.setItems(itemsWithBlankValue.toArray(new String[itemsWithBlankValue.size()]));
					cmbArea.select(previousAreaSelection);
					// Re-enables the area combo, because the multi-tenant checkbox is now cleared.
					cmbArea.setEnabled(!chkBtnMultitenant.getSelection());
				}
			} else if (mode.equals("EditTable")) {
				// In EditTable mode, the tenant-area checkbox just mirrors the multi-tenant
				// checkbox.
				chkBtnTenantArea.setSelection(chkBtnMultitenant.getSelection());
			}

		}
		else if (event.widget == this.chkBtnTenantArea && mode.equals("AddTable")){
			// Checking an enabled tenant-area option remembers the current area index, enables the
			// combo, drops the blank first entry and selects the first real area.
			if (chkBtnTenantArea.getSelection() && chkBtnTenantArea.getEnabled()) {
				previousAreaSelection = cmbArea.getSelectionIndex();
				cmbArea.setEnabled(chkBtnTenantArea.getSelection());
				List<String> itemsWithBlankValue = new LinkedList<String>(Arrays.asList(cmbArea.getItems()));
				if("".equals(itemsWithBlankValue.get(0))){
					itemsWithBlankValue.remove(0);
				}
				cmbArea.setItems(itemsWithBlankValue.toArray(new String[itemsWithBlankValue.size()]));
				cmbArea.select(0);
		
			    // indexPage is null until the wizard builds it. When it exists, the index page and
			    // the column page area combos follow the multi-tenant state.
			    if(((TableWizard)this.getWizard()).indexPage != null)
			    {
			        ((TableWizard)this.getWizard()).indexPage.enableAreaCombo(chkBtnMultitenant.getSelection());
			        ((TableWizard)this.getWizard()).columnsPage.getCbwidgets().enableComboArea(chkBtnMultitenant.getSelection());
			    }
			} else {
				// Otherwise a blank entry is put at the front, the remembered index is reselected,
				// and the combo is disabled because the checkbox is clear. The other pages' area
				// combos are disabled as well.
				List<String> itemsWithBlankValue = new LinkedList<String>(Arrays.asList(cmbArea.getItems()));
				itemsWithBlankValue.add(0, "");
				cmbArea.setItems(itemsWithBlankValue.toArray(new String[itemsWithBlankValue.size()]));
				cmbArea.select(previousAreaSelection);
				cmbArea.setEnabled(chkBtnTenantArea.getSelection());
				if(((TableWizard)this.getWizard()).indexPage != null)
			    {
					((TableWizard)this.getWizard()).indexPage.enableAreaCombo(false);
					((TableWizard)this.getWizard()).columnsPage.getCbwidgets().enableComboArea(false);
			    }
				
			}
		}
		// After a valid change, the status is reset to the hint for the changed widget, which
		// replaces a leftover message from an earlier field.
		handleFocusInEvent(event.widget);
	}

	/**
	 * @param partitionSelected
	 */
	private void updateArea(boolean partitionSelected) {
		// A partitioned table gets no area. The combo and its label are disabled and hold a single
		// blank item, and turning partitioning off restores the loaded area names.
		this.cmbArea.setEnabled(!partitionSelected);
		this.lblArea.setEnabled(!partitionSelected);
		if (!partitionSelected){
			this.cmbArea.setItems(areaNames);
		}
		else{
			this.cmbArea.setItems(new String[] { "" });
		}
		// Either way the first item is selected, which is the blank entry when partitioned and the
		// first area name when not.
		this.cmbArea.select(0);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * org.eclipse.jface.wizard.IWizardPage#getNextPage
	 */
	public IWizardPage getNextPage() {
		// Saves the fields into the model every time Next is requested, so the column page always
		// sees the current values.
		saveDataToModel();
		ColumnPage page = ((TableWizard) getWizard()).columnsPage;
		// The first visit initialises the column page through onEnterPage and sets the wizard's
		// visited flag; later visits only refresh its tree.
		if (!((TableWizard) getWizard()).visitedColPgFlag) {
			page.onEnterPage();
			((TableWizard) getWizard()).visitedColPgFlag = true;
		} else {
			page.refreshTree();
		}
		return page;
	}

	/**
	 * canFlipToNextPage
	 */
	public boolean canFlipToNextPage() {
		// Any shown error message, including the invalid-schema message, blocks Next.
		if (getErrorMessage() != null) {
			return false;
		}
		// Both the table name and the dump file must hold more than whitespace, and no error may
		// be recorded. For example, a name of Cust with a blank dump file returns false.
		if (isTextNonEmpty(txtTableName) && isTextNonEmpty(txtFile) && tableErrorMap.size() == 0) {
			return true;
		}
		return false;
	}
	
	/**
	 * checkValidationMessage
	 */
	private boolean checkValidationMessage() {
		// This method should return true is uses has entered valid data in
		// both Validate and Validation Message
		if (txtValidation.getText().equals("") && txtMessage.getText().equals("")) {
			// With both fields empty there is nothing to pair, so any earlier pairing errors are
			// cleared.
			updateErrorMap("tableValidationKey");
			updateErrorMap("tableMessageKey");
			return true;
		} else if (txtValidation.getText().trim().equals("")) {
			if (!txtMessage.getText().equals("")) {
				updateStatus("tableValidationKey",
						"Please enter validation expression to go along with your validation message.");
				return false;
			}// end of if(!txtMessage.getText().equals(""))
			else {
				updateErrorMap("tableValidationKey");
			}
		}// end of if(txtValidation.getText().trim().equals(""))
		else {
			updateErrorMap("tableValidationKey");
		}
		// A blank (trimmed) message paired with an expression is an error recorded under the
		// message key. Each side's key is cleared when its own check passes.
		if (txtMessage.getText().trim().equals("")) {
			if (!txtValidation.getText().equals("")) {
				updateStatus("tableMessageKey",
						"Please enter validation message to go along with your validation expression.");
				return false;
			}// end of if(!txtValidation.getText().equals(""))
			else {
				updateErrorMap("tableMessageKey");
			}
		} else {
			updateErrorMap("tableMessageKey");
		}
		return true;
	}

	/**
	 * isTextNonEmpty
	 */
	private static boolean isTextNonEmpty(Text t) {
		// Null text or text made only of whitespace counts as empty; for example "   " returns
		// false.
		String s = t.getText();
		if (s == null || s.trim().length() <= 0) {
			return false;
		} else {
			return true;
		}
	}

	/**
	 * Method checkMode
	 */
	private void checkMode() {
		// Called from createControl, so the wizard's model must already hold the data being shown
		// or the add-mode defaults.
		if (mode != null) {
			if (mode.equals("EditTable")) {
				setValuesToFields(((TableWizard) getWizard()).model);
			} else if (mode.equals("AddTable")) {
				// In AddTable mode, a choice the model already holds is shown checked and locked.
				// For example, a table already marked partitioned gets a checked, disabled
				// partitioned box.
				chkBtnPartitioned.setSelection(((TableWizard) getWizard()).model.isTablePartitioned());
				chkBtnPartitioned.setEnabled(((TableWizard) getWizard()).model.isDBPartitioned() && ! ((TableWizard) getWizard()).model.isTablePartitioned());
				chkBtnMultitenant.setSelection(((TableWizard) getWizard()).model.isMultiTenant());
				chkBtnMultitenant.setEnabled(((TableWizard) getWizard()).model.isCanMultiTenant() && ! ((TableWizard) getWizard()).model.isMultiTenant());
				chkBtnTenantArea.setSelection(((TableWizard) getWizard()).model.isTenantArea());
				// The tenant-area option is available only when the table can be multi-tenant and
				// is already multi-tenant.
				chkBtnTenantArea.setEnabled(((TableWizard) getWizard()).model.isCanMultiTenant() && ((TableWizard) getWizard()).model.isMultiTenant());
			}
		}
	}

	/**
	 * Method setValuesToFields
	 * 
	 * @param tableData
	 */
	private void setValuesToFields(TableMetaData tableData) {
		// Fills every field from the wizard's model; the tableData argument is not read.
		txtTableName.setText((((TableWizard) getWizard()).model.getTableName()));
		// Looks up the default tenant area from the session for the table name given to the
		// constructor.
		String defaultTenantArea = MTUtil.getDefaultTenantArea(sessionNode, tableName);
		// A multi-tenant table shows its default tenant area in the area label; any other table
		// shows the model's area name.
		if (((TableWizard) getWizard()).model.isMultiTenant()){
			lblAreaName.setText(defaultTenantArea);
		}
		else{
			lblAreaName.setText(((TableWizard) getWizard()).model.getAreaName());
		}
		txtFile.setText((((TableWizard) getWizard()).model.getDumpFile()));
		txtLabel.setText((((TableWizard) getWizard()).model.getLabel()));
		txtLabelSA.setText((((TableWizard) getWizard()).model.getLabelStringAttr()));
		txtDescription.setText((((TableWizard) getWizard()).model.getDescription()));
		txtValidation.setText((((TableWizard) getWizard()).model.getValExpr()));
		txtMessage.setText((((TableWizard) getWizard()).model.getValMsg()));
		txtMessageSA.setText((((TableWizard) getWizard()).model.getValMsgStringAttr()));
		chkBtnHidden.setSelection((((TableWizard) getWizard()).model.isHidden()));
		// Partitioning cannot be changed when editing.
		chkBtnPartitioned.setEnabled(false);
		chkBtnPartitioned.setSelection(((TableWizard) getWizard()).model.isTablePartitioned());
		chkBtnMultitenant.setSelection(((TableWizard) getWizard()).model.isMultiTenant());
		// Multi-tenancy can only be turned on, and only for a non-partitioned table that can be
		// multi-tenant and is not one already.
		chkBtnMultitenant.setEnabled(!((TableWizard) getWizard()).model.isTablePartitioned() && 
				((TableWizard) getWizard()).model.isCanMultiTenant() && !((TableWizard) getWizard()).model.isMultiTenant()); 
		// The tenant-area box is checked when a default tenant area exists (a non-empty name) and
		// is never editable here.
		chkBtnTenantArea.setSelection(!"".equals(defaultTenantArea));
		chkBtnTenantArea.setEnabled(false);
		categoryCombo.setText(((TableWizard) getWizard()).model.getCategory());
	}

	/**
	 * @param key
	 *            the error key, or null to only refresh the shown status
	 * @param message
	 *            the error message
	 */
	private void updateStatus(String key, String message) {
		// A non-null key with a non-empty message records an ERROR under that key. Putting an
		// existing key replaces its status but keeps its original place in the map's order.
		if (key != null && !"".equals(message)) {
			status = new Status(IStatus.ERROR, "not_used", 0, message, null);
			tableErrorMap.put(key, status);
		}
		// Validation for Update Status(Table).
		if (tableErrorMap.size() > 0) {
			tableFieldsValidation = false;
		} else {
			tableFieldsValidation = true;
		}
		// Shows the first-inserted error. For example, if a name error is recorded before a dump
		// error, the name error stays visible until its key is removed.
		if (tableErrorMap.size() > 0) {
			Iterator it = tableErrorMap.keySet().iterator();
			if (it.hasNext()) {
				Object keyValue = it.next();
				Object value = tableErrorMap.get(keyValue);
				showStatus((Status) value);
			}
		} else
			showStatus(status);
	}

	/**
	 * @return false only if every one of the table field checks fails
	 */
	public boolean validateOnMTBtnModify() {
		
		// Runs for its effect on the error map; its result is not used in the decision below.
		checkValidationMessage();
		// The && chain short-circuits, so the checks run in order only until one passes. If the
		// table name is valid, for example, the dump name and later fields are not checked here.
		if (!validateTableName(txtTableName) && !validateDumpName(txtFile) && !validateStringAttributes(txtLabelSA)
				&& !validateStringAttributes(txtMessageSA) && !validateTextSize(txtDescription.getText().length())) {
			return false;
		}
		
		return true;
	}

	/**
	 * validateTableName
	 */
	private boolean validateTableName(Text txtValue) {
		// Returns true only when the trimmed name passes the validator's syntax check and is not
		// reported as already existing.
		String msg = "";
		// Taking the trimmed string.
		String text = txtValue.getText().trim();
		// Cleared first, so the flag stays false whenever either check fails.
		tableNameValidated = false;
		// validateName returns an empty string when the name is acceptable and an error message
		// otherwise.
		msg = validator.validateName(text, "Table Name");
		if (!"".equals(msg)) {
			updateStatus("tableNameValidationKey", msg);
			return false;
		}
		updateErrorMap("tableNameValidationKey");
		if ("".equals(msg)) {
			// Checking the uniqueness of the entered name with respect to the
			// database.
			String tableName = ((TableWizard) getWizard()).tableObject == null ? ""
					: ((TableWizard) getWizard()).tableObject.getTableName();
			// A true result here is reported as a duplicate name.
			if (validator.isUniqueName(sessionNode, schemaName, text, mode, tableName)) {
				msg = "The 'Table Name' entered already exists in this database.\n Please enter another name";
				updateStatus("tableNameUniqueKey", msg);
				return false;
			}
			updateErrorMap("tableNameUniqueKey");
			tableNameValidated = true;
		}
		return true;
	}

	/**
	 * validateDumpName
	 */
	private boolean validateDumpName(Text txtValue) {
		// Same two-stage shape as validateTableName. Here both stages return messages, and an
		// empty message means the check passed.
		String text = txtValue.getText().trim();
		dumpNameValidated = false;
		String msg = "";
		// The existing table object's dump file, or an empty string when there is none, is passed
		// with the mode to the uniqueness check.
		String dumpFile = ((TableWizard) getWizard()).tableObject == null ? ""
				: ((TableWizard) getWizard()).tableObject.getDumpFile();
		msg = validator.validateDumpName(text);
		if (!"".equals(msg)) {
			updateStatus("dumpNameValidationKey", msg);
			return false;
		}
		updateErrorMap("dumpNameValidationKey");
		if ("".equals(msg)) {
			// Checking the uniqueness of the entered name with respect to the
			// database.
			msg = validator.isDumpFileUnique(sessionNode, schemaName, text, mode, dumpFile);
			if (!"".equals(msg)) {
				updateStatus("dumpNameUniqueKey", msg);
				return false;
			}
			updateErrorMap("dumpNameUniqueKey");
			dumpNameValidated = true;
		}
		return true;
	}

	/**
	 * validateTextSize
	 */
	private boolean validateTextSize(int textSize) {
		// MAX_FIELD_SIZE comes from ISchemaAttributeConstants. A length equal to it is still
		// accepted; only a longer text is rejected.
		if (textSize > MAX_FIELD_SIZE) {
			updateStatus("invalidTextSizeKey",
					"You have exceeded the permissible size of text allowed for this field.");
			return false;
		}// end of if(textSize > MAX_FIELD_SIZE)
		else {
			updateErrorMap("invalidTextSizeKey");
		}
		return true;
	}

	/**
	 * validateStringAttributes
	 */
	private boolean validateStringAttributes(Text txtValue) {
		// The label and message attributes use separate error keys, so both errors can be recorded
		// at the same time.
		String text = txtValue.getText().trim();
		String fieldStr = "";
		String msg = "";
		if ((txtValue).equals(txtLabelSA)) {
			fieldStr = "Label";
		} else {
			fieldStr = "Message";
		}
		// sfGoodStringAttr returns an empty string for an acceptable attribute and an error
		// message otherwise.
		msg = validator.sfGoodStringAttr(text, fieldStr);
		if (!"".equals(msg)) {
			status = new Status(IStatus.ERROR, "not_used", 0, msg, null);
			if ((txtValue).equals(txtLabelSA)) {
				updateStatus("tableLabelSAKey", msg);
			} else {
				updateStatus("tableValMsgSAKey", msg);
			}
			return false;
		}
		if ((txtValue).equals(txtLabelSA)) {
			updateErrorMap("tableLabelSAKey");
		} else {
			updateErrorMap("tableValMsgSAKey");
		}
		return true;
	}

	/**
	 * Method validateCategoryName.
	 * This method checks the category name and returns true if the name is blank or
	 * contains only valid characters; returns false otherwise.
	 * Character can be letters, digits, spaces and special characters [-_].
	 * @return boolean true/false
	 */
	private boolean validateCategoryName() {
		String cat = categoryCombo.getText() == null ? "" : categoryCombo.getText().trim();
		// \w covers letters, digits and underscore, and the pattern also allows spaces and
		// hyphens. For example, "Sales-2 data" matches and "a/b" does not.
		String pattern = "(\\w|[ ]|[-])*";
		String msg = "The 'Category' contains at least one invalid character.\n  Please enter another name containing only a letter, symbol -_ or digit.";
		// A blank category is accepted straight away.
		if ("".equals(cat)) {
			return true;
		}
		if (!cat.matches(pattern)) {
			updateStatus("ValidateCategoryErrorKey", msg);
			return false;
		}
		updateErrorMap("ValidateCategoryErrorKey");
		return true;
	}

	/**
	 * handleFocusInEvent
	 */
	private void handleFocusInEvent(Widget widget) {
		// Sets the status to an INFO hint for the given widget but does not display it; the next
		// updateStatus call shows it.
		String msg = "";
		if (widget == txtTableName) {
			msg = "Enter a unique name for the table.";
		} else if (widget == txtFile) {
			msg = "Enter a unique file name used by the Data Administration tool when dumping table contents or definitions.";
		} else if (widget == cmbArea) {
			msg = "Enter the name of the storage area.";
		} else if ((widget == txtLabelSA) || (widget == txtMessageSA)) {
			msg = "Enter the string attributes. A text justification character"
					+ " T,R,L,C is allowed in any order in conjunction with a text size allocation(1-999)."
					+ " 'U' can be added to specify an untranslatable string. (i.e. UC20)";
		} else if (widget == txtLabel) {
			msg = "Enter a label for the table (Used for error messages).";
		} else if (widget == txtDescription) {
			msg = "Enter a description of the contents of the table.";
		} else if (widget == txtValidation) {
			msg = "Enter the table validations criteria that must be true to allow record deletions.";
		} else if (widget == txtMessage) {
			msg = "Enter the validation message shown when a user attempts an invalid deletion.";
		} else if (widget == chkBtnHidden) {
			if (mode.equals("AddTable")){
				msg = "Select this option to create a hidden table.";
			}
			else{
				msg = "Select this option to make the table to a hidden table.";
			}
		} else if (widget == chkBtnPartitioned) {
			// In EditTable mode the partitioned checkbox has no hint; the message stays empty, and
			// showStatus turns that into a cleared header.
			if (mode.equals("AddTable")){
				msg = "Select this option to create a Partitioned table.";
			}
		} else if (widget == chkBtnMultitenant) {
			if (mode.equals("AddTable")){
				msg = "Select this option to create a multi-tenant table.";
			}
			else{
				msg = "Select this option to change the table to a multi-tenant table.";
			}
		} else if (widget == chkBtnTenantArea) {
			msg = "Select this option to specify the storage area for the multi-tenant table.";
		} else if (widget == categoryCombo) {
			msg = "Enter the category of the table.";
		}
		// Replaces any earlier status, including the schema-area warning, so the hint wins unless
		// a later step sets another status.
		this.status = new Status(IStatus.INFO, "not_used", 0, msg, null);
	}

	/**
	 * @param key
	 *            removes the entry from the map for the specified key
	 */
	private void updateErrorMap(String key) {
		// Removing a key that is not present is a no-op.
		if (tableErrorMap.get(key) != null)
			tableErrorMap.remove(key);
	}

	/*
	 * This function is used to disable the controls when the schema is invalid.
	 */
	public void schemaIsInvalid() {
		// Locks every input, with null checks for the controls that exist only in AddTable mode.
		this.txtTableName.setEnabled(false);
		if (this.cmbArea != null){
			this.cmbArea.setEnabled(false);
		}
		this.txtFile.setEnabled(false);
		this.txtDescription.setEnabled(false);
		this.txtLabelSA.setEnabled(false);
		this.txtLabel.setEnabled(false);
		this.txtValidation.setEnabled(false);
		this.txtMessage.setEnabled(false);
		this.txtMessageSA.setEnabled(false);
		this.chkBtnHidden.setEnabled(false);
		this.chkBtnPartitioned.setEnabled(false);
		this.chkBtnMultitenant.setEnabled(false);
		this.chkBtnTenantArea.setEnabled(false);
		if (this.chkBtnWizardOpen != null){
			this.chkBtnWizardOpen.setEnabled(false);
		}
		this.btnEdit.setEnabled(false);
		// The error is set directly rather than through tableErrorMap, and canFlipToNextPage sees
		// it through getErrorMessage.
		setMessage(null);
		setErrorMessage("Schema is invalid and cannot be modified. A table property value (most probably the description field) may contain too many characters, exceeding the SQL maximum length or precision.");
	}
	/**
	 * 
	 * @return The last focused widget
	 */
	public Control getLastFocus() {
		
		// Null until some registered control has received focus.
		return lastWidget;
	}

	/**
	 * 
	 * @return the table name
	 */
	public String getTableName(){
		// Returns the table name passed to the constructor, not the current text of the table-name
		// field.
		return this.tableName;
	}
}
