/*
 * Builds a wizard page that lists a table's indexes in a tree and lets the user edit the selected
 * index's name, description, primary flag and active flag, writing each change straight into the
 * IndexMetaData held by that tree node. createControl loads the model, lays out the widgets,
 * selects the node whose name matches indexName and calls handleTreeEvents to fill the fields.
 * handleEvent routes every modify, selection and focus event, and after each edit
 * performValidation sets the error message and page completion. Listeners are detached whenever
 * fields or the tree are changed in code, so those changes do not re-enter handleEvent.
 */
package net.sourceforge.obdafen.ext.progress.editschema.wizards;

import java.sql.SQLException;
import java.util.ArrayList;

import net.sourceforge.obdafen.Messages;
import net.sourceforge.obdafen.ext.progress.editschema.dbAdmin.ISchemaAttributeConstants;
import net.sourceforge.obdafen.ext.progress.editschema.model.IndexColumnMetaData;
import net.sourceforge.obdafen.ext.progress.editschema.model.IndexMetaData;
import net.sourceforge.obdafen.ext.progress.editschema.model.IndexModelProvider;
import net.sourceforge.obdafen.ext.progress.editschema.model.ListContentProvider;
import net.sourceforge.obdafen.ext.progress.editschema.model.SchemaContentProvider;
import net.sourceforge.obdafen.ext.progress.editschema.model.SchemaLabelProvider;
import net.sourceforge.obdafen.ext.progress.editschema.model.TableMetaData;
import net.sourceforge.obdafen.ext.progress.editschema.model.TableModelProvider;
import net.sourceforge.obdafen.ext.progress.editschema.model.TreeObject;
import net.sourceforge.obdafen.ext.progress.editschema.model.TreeParent;
import net.sourceforge.obdafen.ext.progress.editschema.util.MTUtil;
import net.sourceforge.obdafen.ext.progress.editschema.validation.BaseValidation;
import net.sourceforge.obdafen.ext.progress.editschema.validation.IndexValidation;
import net.sourceforge.obdafen.ext.progress.viewschema.tablepanels.OEDetailLog;
import net.sourceforge.obdafen.plugin.ObdaFenPlugin;
import net.sourceforge.obdafen.sessiontree.model.SessionTreeNode;
import net.sourceforge.obdafen.sessiontree.model.utility.Dictionary;
import net.sourceforge.squirrel_sql.fw.util.log.ILogger;
import net.sourceforge.squirrel_sql.fw.util.log.LoggerController;

import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.ListViewer;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.TraverseEvent;
import org.eclipse.swt.events.TraverseListener;
import org.eclipse.swt.layout.FormAttachment;
import org.eclipse.swt.layout.FormData;
import org.eclipse.swt.layout.FormLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.List;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Text;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.help.IWorkbenchHelpSystem;

public class EditIndexPage extends WizardPage implements Listener,
        ISchemaAttributeConstants {
    public static final ILogger LOGGER = LoggerController
            .createLogger(AddIndexWizard.class);

	private Combo cmbArea;

	private Text descriptionText;

	private Text nameText;

	private Text tableText;

	private Button global;

	private Button local;

	private Label scopeLabel;

	/**
	 * Computed once in the constructor and passed to getAreaNames when the area combo is first
	 * filled.
	 */
	private boolean isPartitionedTable;

	private TreeViewer dbStructureTreeViewer;

	private SessionTreeNode sessionNode;

	private ListViewer listViewerDest;

	/**
	 * Empty initial input for the column list viewer; handleTreeEvents replaces it with the
	 * selected index's columns.
	 */
	private ArrayList destColumnList = new ArrayList();

	private BaseValidation validator = new IndexValidation();

	private String tableName;

	private String mode;

	private TableModelProvider dataProvider = new TableModelProvider();

	private String schemaName;

	private String indexName;

	public EditIndexPage(SessionTreeNode sessionNode, String schemaName,
	        String tableName, String indexName, String mode, TreeViewer dbStructureTreeViewer) {
		super("wizardPage");
		setTitle("Edit Index");
		setDescription("Enter the Index name");
		this.dbStructureTreeViewer = dbStructureTreeViewer;
		this.sessionNode = sessionNode;
		this.schemaName = schemaName;
		this.tableName = tableName;
		this.indexName = indexName;
		this.mode = mode;
		// Must stay after the sessionNode and tableName assignments, because isPartitionedTable
		// reads both fields.
		this.isPartitionedTable = isPartitionedTable();
	}

	private Button checkWordIndex = null;

	private Button checkActive = null;

	private Button checkPrimary = null;

	private Button checkUnique = null;

	private TreeViewer treeViewer = null;

	/**
	 * Holds the result of the first getIndexPageModel call; the tree viewer's input comes from a
	 * second, separate call in createControl.
	 */
	private TreeParent currentModel = null;

	private Composite container;

	/**
	 * Set as a side effect of getSelectedTreeObject whenever the first selected element is a
	 * TreeParent, including a table node; handleTreeEvents and the name handler read it
	 * afterwards.
	 */
	TreeParent selectedIndexTreeNode = null;

	private String[] areaNames;

	public void createControl(Composite parent) {
		EditIndexWizard wizard = (EditIndexWizard) getWizard();

		wizard.setWindowTitle("Edit Index");

		IWorkbench workbench = PlatformUI.getWorkbench();
		IWorkbenchHelpSystem help = workbench.getHelpSystem();

		help.setHelp(parent, ObdaFenPlugin.PLUGIN_ID + ".EditIndexPage");

		container = new Composite(parent, SWT.NULL);
		FormLayout layout = new FormLayout();
		container.setLayout(layout);
		setControl(container);

		// Get the Model

		IndexModelProvider indexModelProvider = new IndexModelProvider();

		this.setTableName(tableName);

		try {
			// A failure is only logged, so currentModel stays null and the layout below still
			// runs.
			setCurrentModel(indexModelProvider.getIndexPageModel(mode,
			                                                     sessionNode,
			                                                     schemaName,
			                                                     tableName,
			                                                     dbStructureTreeViewer,
			                                                     indexName,
			                                                     null));
		}
		catch (Exception ex) {
		    LOGGER.error(ex.getMessage());
		}

		// Place the TreeViewer

		treeViewer = new TreeViewer(container, SWT.BORDER);
		Tree tree = treeViewer.getTree();
		FormData formData1 = new FormData();
		formData1.bottom = new FormAttachment(100, 0);		
		// The tree fills the full height between 5 and 180 pixels from the left edge; the labels
		// start at 190, leaving a 10 pixel gap.
		formData1.right = new FormAttachment(0, 180);
		formData1.top = new FormAttachment(0, 0);
		formData1.left = new FormAttachment(0, 5);
		tree.setLayoutData(formData1);

		// Set content and label providers

		treeViewer.setContentProvider(new SchemaContentProvider());
		treeViewer.setLabelProvider(new SchemaLabelProvider());

		// Set tree model

		try {
			TreeParent model = indexModelProvider.getIndexPageModel(mode,
			                                                        sessionNode,
			                                                        schemaName,
			                                                        tableName,
			                                                        dbStructureTreeViewer,
			                                                        indexName,
			                                                        null);
			// If the call above throws, the viewer keeps no input, getInput returns null after the
			// layout, and the page is disabled with an error message.
			treeViewer.setInput(model);
		}
		catch (Exception ex) {
            LOGGER.error(ex.getMessage());
		}

		Label tableLabel = new Label(container, SWT.NONE);
		FormData formData = new FormData();
		formData.top = new FormAttachment(0, 10);
		formData.left = new FormAttachment(0, 190);
		tableLabel.setLayoutData(formData);
		tableLabel.setText("Table:");

		Label nameLabel = new Label(container, SWT.NONE);
		formData = new FormData();
		formData.top = new FormAttachment(tableLabel, 12, SWT.BOTTOM);
		formData.left = new FormAttachment(tableLabel, 0, SWT.LEFT);
		nameLabel.setLayoutData(formData);
		nameLabel.setText("Name:");
		
        scopeLabel = new Label(container, SWT.NONE);
		formData = new FormData();
		formData.top = new FormAttachment(nameLabel, 12, SWT.BOTTOM);
		formData.left = new FormAttachment(nameLabel, 0, SWT.LEFT);
        scopeLabel.setLayoutData(formData);
        scopeLabel.setText(Messages.getString("Scope"));		

		Label areaLabel = new Label(container, SWT.NONE);
		formData = new FormData();
		formData.top = new FormAttachment(scopeLabel, 12, SWT.BOTTOM);
		formData.left = new FormAttachment(scopeLabel, 0, SWT.LEFT);
		areaLabel.setLayoutData(formData);
		areaLabel.setText("Area:");

		Label descLabel = new Label(container, SWT.NONE);
		formData = new FormData();
		formData.top = new FormAttachment(areaLabel, 12, SWT.BOTTOM);
		formData.left = new FormAttachment(areaLabel, 0, SWT.LEFT);
		descLabel.setLayoutData(formData);
		descLabel.setText("Description:");

		tableText = new Text(container, SWT.BORDER);
		tableText.setEnabled(false);		
		formData = new FormData();
		formData.right = new FormAttachment(100, -5);
		formData.top = new FormAttachment(tableLabel, 0, SWT.TOP);
		// Every input is anchored 10 pixels right of the Description label, the widest label, so
		// all inputs share one left edge.
		formData.left = new FormAttachment(descLabel, 10);
		tableText.setLayoutData(formData);
		tableText.setText(getTableName());
		
		nameText = new Text(container, SWT.BORDER);		
		formData = new FormData();
		formData.right = new FormAttachment(100, -5);
		formData.top = new FormAttachment(nameLabel, 0, SWT.TOP);
		formData.left = new FormAttachment(descLabel, 10);
		nameText.setLayoutData(formData);
		
		global = new Button(container, SWT.RADIO);
		formData = new FormData();
		formData.top = new FormAttachment(scopeLabel, 0, SWT.TOP);
		formData.left = new FormAttachment(descLabel, 10);
		global.setLayoutData(formData);
		global.setText(Messages.getString("Global"));
		
		local = new Button(container, SWT.RADIO);
		formData = new FormData();
		formData.top = new FormAttachment(scopeLabel, 0, SWT.TOP);
		// Offset 70 from the same anchor places the Local radio beside the Global radio on the
		// scope row.
		formData.left = new FormAttachment(descLabel, 70);
		local.setLayoutData(formData);
		local.setText(Messages.getString("Local"));		

		cmbArea = new Combo(container, SWT.READ_ONLY | SWT.RADIO);
		formData = new FormData();
		formData.right = new FormAttachment(100, -5);
		formData.top = new FormAttachment(areaLabel, 0, SWT.TOP);
		formData.left = new FormAttachment(descLabel, 10);
		cmbArea.setLayoutData(formData);
		
		// The combo starts disabled with every area name for schema "PUB"; handleTreeEvents later
		// replaces these items with at most one entry.
		areaNames = dataProvider.getAreaNames("PUB", sessionNode,
                                              isPartitionedTable);		
		cmbArea.setItems(areaNames);
		cmbArea.setEnabled(false);

		descriptionText = new Text(container, SWT.V_SCROLL | SWT.H_SCROLL | SWT.BORDER);
		// Setting doit to true lets a Tab-next traversal leave the description field and move
		// focus on.
		descriptionText.addTraverseListener(new TraverseListener() {
			public void keyTraversed(TraverseEvent e) {
				if (e.detail == SWT.TRAVERSE_TAB_NEXT) {					
					e.doit = true;
				}
			}
		});

		formData = new FormData();
		// The bottom edge sits 200 pixels above the container's bottom, which leaves room for the
		// type checkboxes and the column list below.
		formData.bottom = new FormAttachment(100, -200);
		formData.right = new FormAttachment(nameText, 0, SWT.RIGHT);
		formData.top = new FormAttachment(descLabel, 0, SWT.TOP);
		formData.left = new FormAttachment(descLabel, 10);
		formData.height = 70;
		descriptionText.setLayoutData(formData);

		Label typeLabel = new Label(container, SWT.NONE);
		formData = new FormData();
		formData.top = new FormAttachment(descriptionText, 10);
		formData.left = new FormAttachment(descLabel, 0, SWT.LEFT);
		typeLabel.setLayoutData(formData);
		typeLabel.setText("Type:");

		checkPrimary = new Button(container, SWT.CHECK);
		formData = new FormData();
		formData.top = new FormAttachment(descriptionText, 10);
		formData.left = new FormAttachment(descriptionText, 0, SWT.LEFT);
		checkPrimary.setLayoutData(formData);
		checkPrimary.setText("Primary");

		checkActive = new Button(container, SWT.CHECK);
		formData = new FormData();
		formData.top = new FormAttachment(descriptionText, 10);
		formData.left = new FormAttachment(checkPrimary, 10, SWT.RIGHT);
		checkActive.setLayoutData(formData);
		checkActive.setText("Active");

		checkUnique = new Button(container, SWT.CHECK);
		formData = new FormData();
		formData.top = new FormAttachment(descriptionText, 10);
		formData.left = new FormAttachment(checkActive, 10, SWT.RIGHT);
		checkUnique.setLayoutData(formData);
		checkUnique.setText("Unique");
		checkUnique.setEnabled(false);

		listViewerDest = new ListViewer(container, SWT.H_SCROLL
		        | SWT.V_SCROLL | SWT.BORDER);
		List list = listViewerDest.getList();
		list.setEnabled(false);

		formData = new FormData();
		formData.bottom = new FormAttachment(100, 0);
		formData.top = new FormAttachment(checkPrimary, 20);
		formData.left = new FormAttachment(checkPrimary, 0, SWT.LEFT);
		formData.width = 200;
		list.setLayoutData(formData);

		listViewerDest.setContentProvider(new ListContentProvider());
		listViewerDest.setInput(destColumnList);

		checkWordIndex = new Button(container, SWT.CHECK);
		checkWordIndex.setEnabled(false);

		formData = new FormData();
		formData.top = new FormAttachment(descriptionText, 10);
		formData.left = new FormAttachment(checkUnique, 10, SWT.RIGHT);
		checkWordIndex.setLayoutData(formData);
		checkWordIndex.setText("Word Index");

		// Listeners are attached only after every widget exists, because handleEvent and
		// addListeners refer to all of them.
		addListeners();

		// Select the edited index in the Tree View
		
		TreeParent model = (TreeParent) treeViewer.getInput();
        if (model != null) {
    		Object[] parentNodes = model.getChildren();
    		TreeParent parentNode = null;
    		parentNode = (TreeParent) parentNodes[0];
    		Object[] indices = parentNode.getChildren();
    		TreeParent index = null;
    		for (int i = 0; i < indices.length; i++) {
    			index = (TreeParent) indices[i];
    			String indexNodeName = index.getName();
    			// The match is case sensitive; if no node matches, nothing is selected and
    			// handleTreeEvents disables the editing widgets.
    			if (indexNodeName.equals(indexName)) {
    				IStructuredSelection selection = new StructuredSelection(index);
    				treeViewer.setSelection(selection);
    				treeViewer.expandToLevel(index, 1);
    				break;
    			}
    		}
    		// Fills the fields from the selection made above and runs a first validation.
    		handleTreeEvents();
        }
				

		nameText.forceFocus();
		// A null input means the model could not be loaded, so editing is blocked and the reason
		// is shown.
		if (model == null) {
			disableWidgets();
			setErrorMessage("Schema is invalid and cannot be modified. An index property value (most probably the description field) " +
			"may contain too many characters, exceeding the SQL maximum length or precision.");
		}
		// This overrides any completion set by the validation inside handleTreeEvents, so Finish
		// stays disabled until the first user edit triggers a new validation.
		setPageComplete(false);
	}

	/**
	 * Add Event Listeners on the Controls
	 */
	private void addListeners() {
		// The page itself handles every event; handleEvent tells the sources apart by
		// event.widget.
		treeViewer.getTree().addListener(SWT.Selection, this);
		nameText.addListener(SWT.Modify, this);
		nameText.addListener(SWT.FocusIn, this);
        descriptionText.addListener(SWT.Modify, this);
        descriptionText.addListener(SWT.FocusIn, this);
		checkPrimary.addListener(SWT.Selection, this);
		checkPrimary.addListener(SWT.FocusIn, this);
		checkActive.addListener(SWT.Selection, this);
		checkActive.addListener(SWT.FocusIn, this);
	}

	/**
	 * Remove Event Listeners on the Controls
	 */
	private void removeListeners() {
		// Mirrors addListeners exactly; any listener added there must also be removed here, or
		// programmatic updates would fire it.
		treeViewer.getTree().removeListener(SWT.Selection, this);
		nameText.removeListener(SWT.Modify, this);
		nameText.removeListener(SWT.FocusIn, this);
        descriptionText.removeListener(SWT.Modify, this);
        descriptionText.removeListener(SWT.FocusIn, this);
		checkPrimary.removeListener(SWT.Selection, this);
		checkPrimary.removeListener(SWT.FocusIn, this);
		checkActive.removeListener(SWT.Selection, this);
		checkActive.removeListener(SWT.FocusIn, this);
	}

	/**
	 * Validate the User Input
	 */
	private boolean performValidation() {

		String msg = "";

		// Validate the index name

		msg = validator.validateName(nameText.getText(), "Index Name");

		// The validator signals success with an empty message; any other text is shown as the
		// error.
		if (!"".equals(msg)) {
			setErrorMessage(msg);
			setPageComplete(false);
			return false;
		}

		// Shadows the indexName field; this is the text now being edited, not the name the page
		// was opened with.
		String indexName = nameText.getText();
		TreeParent model = (TreeParent) treeViewer.getInput();

		Object[] tableNodes = model.getChildren();
		TreeParent tableNode = null;
		tableNode = (TreeParent) tableNodes[0];

		Object[] indexNodes = tableNode.getChildren();
		TreeParent indexNode = null;

		String name = null;

		// The edited node is renamed as the user types, so one case-insensitive match is its own
		// name. A second match is a true duplicate: renaming "custnum" to "Name" while an index
		// "name" exists gives two matches and the error.
		boolean foundOnce = false;

		for (int i = 0; i < indexNodes.length; i++) {
			indexNode = (TreeParent) indexNodes[i];

			name = indexNode.getName();

			if (indexName.equalsIgnoreCase(name) && foundOnce) {
				msg = "Index with same name exists in the Table. Please enter a unique name.";

				setErrorMessage(msg);
				setPageComplete(false);
				return false;
			}
			if (indexName.equalsIgnoreCase(name) && !foundOnce) {
				foundOnce = true;
			}

		}

		// Only a single space is excluded here; an empty or other blank name would already have
		// been handled by validateName.
		if ((indexName != null) && (!" ".equals(indexName))) {

			IndexValidation indexVld = new IndexValidation();
			if (indexVld.isKeyWord(indexName)) {
				msg = "Reserved Words are not allowed. Enter a new index name.";
				setErrorMessage(msg);
				setPageComplete(false);
				return false;
			}
		}
		
		// MAX_FIELD_SIZE comes from ISchemaAttributeConstants; descriptions longer than that fail
		// validation.
		if(descriptionText.getText().length()>MAX_FIELD_SIZE) {
			msg = "The Description field has exceeded the permissible maximum size of text allowed.";
			setErrorMessage(msg);
			setPageComplete(false);
			return false;			
		}		

		// Reached only when every check passes; clearing the error lets handleFocusEvent show
		// hints again.
		setErrorMessage(null);
		setPageComplete(true);
		return true;
	}

	public TreeViewer getTreeViewer() {
		return treeViewer;
	}

	public String getTableName() {
		return tableName;
	}

	public void setTableName(String tableName) {
		this.tableName = tableName;
	}

	/**
	 * Method returns the Selected Tree Object
	 */
	private IndexMetaData getSelectedTreeObject() {

		IndexMetaData indexMetaData = null;

		// Returns null when nothing is selected, when the first element is not a TreeParent, or
		// when it wraps TableMetaData. Any other TreeParent is assumed to wrap IndexMetaData.
		IStructuredSelection selection = (IStructuredSelection) treeViewer
		        .getSelection();

		if (!selection.isEmpty()) {
			Object obj = selection.getFirstElement();

			if (obj instanceof TreeParent) {
				selectedIndexTreeNode = (TreeParent) obj;
				Object treeObject = selectedIndexTreeNode.getTreeObject();

				// Selecting the table node yields no metadata, and handleTreeEvents then disables
				// the editing widgets.
				if (treeObject instanceof TableMetaData) {
					indexMetaData = null;
				} else {
					indexMetaData = (IndexMetaData) treeObject;
				}
			}
		}

		return indexMetaData;
	}

	/**
	 * Handle Tree Selection Events
	 */
	private void handleTreeEvents() {

		IndexMetaData indexMetaData = getSelectedTreeObject();

		if (indexMetaData != null) {
			// Detached so the setText and setSelection calls below do not fire modify events that
			// would write back into the metadata.
			removeListeners();

			// Name

			String name = indexMetaData.getIndexName();
			nameText.setText(name);
			nameText.setEnabled(true);
			
			// Description

			String desc = indexMetaData.getDesc();
			descriptionText.setText(desc);
			
			global.setSelection(indexMetaData.isGlobal());
			boolean isLocal = indexMetaData.isLocal();
			local.setSelection(isLocal);
			// Scope is display only; both radios show the stored values but cannot be changed.
			global.setEnabled(false);
			local.setEnabled(false);

			// Area

			String area = indexMetaData.getAreaName();
			descriptionText.setEnabled(true);
            boolean isTableMultiTenant = MTUtil.isNodeMT(sessionNode, 
                                                         getTableName(),
                                                         "TABLE");
            boolean isTenantArea = MTUtil.isTenantArea(sessionNode,
                                                       getTableName());

            // The combo is emptied for a local index, or for a multi-tenant table whose area is
            // not a tenant area; otherwise it holds only the index's current area.
            if (isLocal || (isTableMultiTenant && !isTenantArea)) {
                cmbArea.setItems(new String[0]);
            }
            else {
                final String[] areas = { area };
                cmbArea.setItems(areas);
            }
            cmbArea.select(0);

			// Active

			checkActive.setSelection(indexMetaData.isActive());
			// Active can only be switched off here: the box is enabled only while the index is
			// active, matching the confirmation dialog in handleEvent.
			if(indexMetaData.isActive())
			    checkActive.setEnabled(true);
			else
			    checkActive.setEnabled(false);

			// Primary

			checkPrimary.setSelection(indexMetaData.isPrime());
			// Primary can only be set, never cleared: the box is enabled only for an index that is
			// neither primary nor a word index.
			if (!checkPrimary.getSelection() && !indexMetaData.isWordidx()) { 
				checkPrimary.setEnabled(true);
			} else {
				checkPrimary.setEnabled(false);
			}

			// Unique

			checkUnique.setSelection(indexMetaData.isUnique());

			// WordIndex

			checkWordIndex.setSelection(indexMetaData.isWordidx());

			// Each child node wraps IndexColumnMetaData and is shown as its name followed by its
			// sort type in parentheses.
			ArrayList columnList = new ArrayList();
			Object[] indexList = selectedIndexTreeNode.getChildren();

			IndexColumnMetaData indexColumnMetaData = null;
			TreeObject indexColTreeObj = null;

			for (int j = 0; j < indexList.length; j++) {
				indexColTreeObj = (TreeObject) indexList[j];
				indexColumnMetaData = (IndexColumnMetaData) indexColTreeObj
				        .getTreeObject();

				columnList.add(indexColumnMetaData.getName() + " ( "
				        + indexColumnMetaData.getSortType() + " )");
			}

			listViewerDest.setInput(columnList);

			// Runs with listeners still detached, then reattaches them so later user edits are
			// handled.
			performValidation();

			addListeners();
		} else {
			// A table node or an empty selection leaves nothing to edit.
			disableWidgets();
		}
	}

	/**
	 * Overriden method, this is used to check whether the "Next" button needs
	 * to be enabled
	 */
	public boolean canFlipToNextPage() {
		// The page is the wizard's only step, so Next is never enabled.
		return false;
	}

	/**
	 * This method returns the tree model
	 * 
	 * @return
	 */
	public TreeParent getCurrentModel() {
		return currentModel;
	}

	/**
	 * Sets the tree model
	 * 
	 * @param currentModel
	 */
	public void setCurrentModel(TreeParent currentModel) {
		this.currentModel = currentModel;
	}

	/**
	 * Method disables the editing widgets
	 */
	public void disableWidgets() {
		nameText.setEnabled(false);
        descriptionText.setEnabled(false);
		cmbArea.setEnabled(false);
		checkActive.setEnabled(false);
		checkPrimary.setEnabled(false);
		checkUnique.setEnabled(false);
		checkWordIndex.setEnabled(false);
		listViewerDest.getList().setEnabled(false);
	}

	/**
	 * Method enables the editable widgets
	 */
	public void enableWidgets() {
		nameText.setEnabled(true);
        descriptionText.setEnabled(true);
		// The area combo, the unique and word-index boxes and the column list stay disabled even
		// here; only name, description, active and primary can be edited.
		cmbArea.setEnabled(false);
		checkActive.setEnabled(true);
		checkPrimary.setEnabled(true);
		checkUnique.setEnabled(false);
		checkWordIndex.setEnabled(false);
		listViewerDest.getList().setEnabled(false);
	}

	/**
	 * Handler for handling widets' events
	 */
	public void handleEvent(Event event) {
		// Focus shows a hint for the widget and selects any text, so typing replaces the current
		// value.
		if (event.type == SWT.FocusIn) {
			handleFocusEvent(event);
			if (event.widget instanceof Text) {
				Text txt = (Text) event.widget;
				txt.selectAll();
			}

		} else if (event.type == SWT.Modify || event.type == SWT.Selection) {
			// Fetched before dispatch; it is null when the selection is the table node or empty.
			IndexMetaData indexMetaData = getSelectedTreeObject();

			if (event.widget == treeViewer.getTree()) {
				handleTreeEvents();
			} else if (event.widget == nameText) {
		        if (indexMetaData != null) {
		        	// The new name is written into both the metadata and the node label, and the
		        	// tree is refreshed with listeners detached so the refresh does not trigger
		        	// another selection event.
		        	indexMetaData.setIndexName((nameText.getText()));
						selectedIndexTreeNode.setName(nameText.getText());
						removeListeners();
						treeViewer.update(selectedIndexTreeNode, null);
						treeViewer.refresh(true);
						addListeners();
				}
			} else if (event.widget == descriptionText) {				
				indexMetaData.setDesc(descriptionText.getText());
			} else if (event.widget == checkPrimary) {
				// Making one index primary clears the prime flag on every index of the table
				// first, so at most one stays primary; the box is then disabled so it cannot be
				// unchecked.
				if (checkPrimary.getSelection()) {
					checkPrimary.setEnabled(false);

					TreeParent root = (TreeParent) treeViewer.getInput();
					Object[] children = root.getChildren();
					TreeParent tableNode = (TreeParent) children[0];

					children = tableNode.getChildren();

					TreeParent indexNode = null;
					IndexMetaData indexMetaDataPrime = null;

					boolean prime = false;

					for (int i = 0; i < children.length; i++) {
						indexNode = (TreeParent) children[i];
						indexMetaDataPrime = (IndexMetaData) indexNode
						        .getTreeObject();

						prime = indexMetaDataPrime.isPrime();

						if (prime) {
							indexMetaDataPrime.setPrime(false);
						}
					}
				}

				if (indexMetaData != null) {
					// Records the checkbox state on the edited index after the flags on the other
					// indexes have been cleared.
					indexMetaData.setPrime(checkPrimary.getSelection());
				}
			} else if (event.widget == checkActive) {
				// Only unchecking asks for confirmation. Cancelling restores the check with
				// listeners detached, and confirming disables the box so the index cannot be
				// reactivated here.
				if (!checkActive.getSelection()) {
					boolean result = MessageDialog
			                .openConfirm(
			                             treeViewer.getControl().getShell(),
			                             "Active flag confirmation",
			                             "If you make this index inactive, the only way to reactivate it is to run proutil.\nAre you sure you want to deactivate it?");
					if (!result) {
						removeListeners();
						checkActive.setSelection(true);
						addListeners();
					} else {
						checkActive.setEnabled(false);
					}

					// Inside the uncheck branch, so the metadata changes only when a deactivation
					// attempt was made, and it stores the confirmed or restored state.
					if (indexMetaData != null) {
						indexMetaData.setActive(checkActive.getSelection());
					}
				}
			}

			// While input is invalid, the tree is disabled so the user cannot switch to another
			// index until the current one passes validation.
			if (!performValidation()) {
				treeViewer.getTree().setEnabled(false);
			} else
				treeViewer.getTree().setEnabled(true);
		}		
	}
	
	private boolean isPartitionedTable() {
		try {
			// Asks the dictionary whether the table has partitioning enabled, using the session's
			// SQL connection.
			return Dictionary
			        .isTablePartitionEnabled(sessionNode.getSQLConnection(),
			                                 tableName);
		} catch (SQLException e) {
			// A lookup failure is logged through OEDetailLog and treated as a non-partitioned
			// table.
			OEDetailLog.setLog(Messages.getString("errorFetchingTPInfo"), e, true,
			                   null);
			return false;
		}
	}

	/**
	 * Private method to handle focus events on widgets
	 * 
	 * @param event
	 */
	private void handleFocusEvent(Event event) {
		String msg = "";
		if (event.widget == nameText) {
			msg = "Enter a unique name for the index.";
		}
		// A plain if rather than else-if; it behaves the same because a widget cannot be both the
		// name and the description field.
		if (event.widget == descriptionText) {
			msg = "Enter a description for the index.";
		} else if (event.widget == checkPrimary) {
			msg = "Select to make this index the primary index. This is usually the most often used index.";
		} else if (event.widget == checkActive) {
			msg = "Select to make this index initially active. If you deactivate this index, it may only be reactivated using the PROUTIL external command.";
		} else if (event.widget == checkUnique) {
			msg = "Select to make this index unique.";
		} else if (event.widget == checkWordIndex) {
			msg = "Select to make this index a word index. This provides for searching of specific words or phrases of all words in a text field.";
		} else if (event.widget == listViewerDest.getList()) {
			msg = "Select from the available columns.";
		}

		// Hints appear only while no error is shown, so a focus change never hides a validation
		// message.
		if (getErrorMessage() == null) {
			setMessage(msg);
		}
	}
}
