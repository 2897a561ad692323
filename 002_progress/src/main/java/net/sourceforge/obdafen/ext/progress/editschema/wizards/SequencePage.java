/*
 * Runs a wizard page that adds or edits database sequences. A tree on the left lists the sequences
 * and a form on the right edits the one selected. Selecting a tree node copies its
 * SequenceMetaData into the form through handleTreeEvents. Edits flow back through handleEvent,
 * which validates each value and writes it into the selected node's metadata only when it passes.
 * Validation failures collect in sequenceErrorMap, and the first one found is shown. While any
 * error remains, the page stays incomplete and the tree, Add and Remove are disabled. On Finish
 * the wizard calls finishAddSequencePage to create new nodes, or finishEditSequencePage to alter
 * sequences that differ from the snapshot read in createControl. The page's listeners are removed
 * around code-driven widget changes so that those changes do not run validation.
 */
package net.sourceforge.obdafen.ext.progress.editschema.wizards;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.sourceforge.obdafen.ext.progress.editschema.dbAdmin.ISchemaAttributeConstants;
import net.sourceforge.obdafen.ext.progress.editschema.dbAdmin.SequenceManager;
import net.sourceforge.obdafen.ext.progress.editschema.model.SchemaContentProvider;
import net.sourceforge.obdafen.ext.progress.editschema.model.SchemaLabelProvider;
import net.sourceforge.obdafen.ext.progress.editschema.model.SequenceMetaData;
import net.sourceforge.obdafen.ext.progress.editschema.model.SequenceModelProvider;
import net.sourceforge.obdafen.ext.progress.editschema.model.TableMetaData;
import net.sourceforge.obdafen.ext.progress.editschema.model.TreeObject;
import net.sourceforge.obdafen.ext.progress.editschema.model.TreeParent;
import net.sourceforge.obdafen.ext.progress.editschema.util.MTUtil;
import net.sourceforge.obdafen.ext.progress.editschema.validation.SequenceValidation;
import net.sourceforge.obdafen.plugin.ObdaFenPlugin;
import net.sourceforge.obdafen.sessiontree.model.SessionTreeNode;
import net.sourceforge.squirrel_sql.fw.sql.SQLConnection;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.dialogs.IMessageProvider;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.FormAttachment;
import org.eclipse.swt.layout.FormData;
import org.eclipse.swt.layout.FormLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Text;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.ui.PlatformUI;

/**
 * 
 * Sequence Page of Edit Database Schema
 */

public class SequencePage extends WizardPage implements Listener, ISchemaAttributeConstants {
    /**
     * Mode values compared against the mode passed to the constructors. ADD_SEQUENCE creates a new
     * node at once and shows Add and Remove. EDIT_SEQUENCE hides both buttons, locks MultiTenant
     * and records the sequences as read so that changes can be detected.
     */
    private static final String ADD_SEQUENCE = "ADD_SEQUENCE";
    private static final String EDIT_SEQUENCE = "EDIT_SEQUENCE";
    private Text textUpperLimit;
    private Text textIncVal;
    private Text textInitVal;
    private Text textName;
    /**
     * Maps an error key such as "sequenceNameValidationKey" to an ERROR Status. Insertion order
     * decides which error updateStatus shows. The map is non-empty exactly when isPageComplete
     * reports false (outside the first edit-mode call).
     */
    private Map sequenceErrorMap = new LinkedHashMap();
    private SessionTreeNode sessionNode;
    private TreeViewer treeViewer;
    private String mode;
    private final SequenceValidation validator = new SequenceValidation();
    private SequenceModelProvider sequenceModelProvider = null;
    /**
     * Updated as a side effect of getSelectedTreeObject and getSelectedObjectIndex.
     * handleModifyNameTextEvent renames this node, so it must point at the node whose fields are
     * being edited.
     */
    private TreeObject selectedSequenceTreeNode;
    private Button checkCycle;
    private Button multiTenant;
    private Button buttonRemove;
    private Button buttonAdd;
    private Label labelUpperLimit;
    private String owner;
    /**
     * Filled only in edit mode. Entry i must correspond to child i of the sequence category in the
     * edited tree, because finishEditSequencePage pairs them by position.
     */
    private List currentSequenceList = new ArrayList(); // Conatins old sequence
                                                            // meta data
                                                            // objects
    private TreeParent sequenceModel = null;
    /**
     * Edit mode only: the sequence that selectDefaultSequence preselects and loads into the form.
     */
    private String sequenceName = null;
    /**
     * Set by finishEditSequencePage only when it alters a sequence whose name changed; it stays
     * null otherwise.
     */
    private String modifiedSequenceName = null;
    /**
     * Lets the first isPageComplete call in edit mode return false, so Finish starts disabled
     * before any change is made.
     */
    private boolean isFirstTime = true;
    /**
     * Chooses 64-bit (long) instead of 32-bit (int) parsing, ranges and help texts. It is set at
     * the start of createControl because the sequence model is built with it.
     */
    private boolean isSequencelarge = false;
    /**
     * Captured by the finish methods so that getAddedSequenceName can read the tree after the page
     * has finished.
     */
    private TreeParent treeParentModel;

    /**
     * Constructor for sequence page in Add Mode
     * 
     * @param sessionNode
     * @param owner
     * @param mode
     */
    public SequencePage(final SessionTreeNode sessionNode, final String owner, final String mode) {
        // Add-mode constructor. The page title and description are fixed to adding, and
        // createControl sets the wizard window title from mode.
        super("wizardPage");
        setTitle("Add Sequence");
        setDescription("Enter the sequence name");
        this.sessionNode = sessionNode;
        this.mode = mode;
        this.owner = owner;
    }

    /**
     * Constructor for sequence page in Edit/Destroy Mode
     * 
     * @param sessionNode
     * @param owner
     * @param mode
     */
    public SequencePage(final SessionTreeNode sessionNode, final String owner, final String mode,
            final String sequenceName) {
        // Edit mode gets no description. sequenceName is kept so that createControl can preselect
        // that sequence.
        super("wizardPage");
        if (mode.equals(SequencePage.ADD_SEQUENCE)) {
            setTitle("Add Sequence");
            setDescription("Enter the sequence name");
        } else {
            setTitle("Edit Sequence");
        }
        this.sessionNode = sessionNode;
        this.mode = mode;
        this.owner = owner;
        this.sequenceName = sequenceName;
    }

    /**
     * Create the dialog page
     * 
     * @param the
     *            parent of the dialog page control
     */
    @Override
    public void createControl(final Composite parent) {
        // The page must belong to a SequenceWizard, or this cast throws.
        SequenceWizard wizard = (SequenceWizard)getWizard();
        // Queried before the model is loaded, because getSequenceModel and every later range check
        // depend on it.
        isSequencelarge = this.validator.isLargeSequenceEnabled(this.sessionNode);

        if (mode.equals(ADD_SEQUENCE)) {
            wizard.setWindowTitle("Add Sequence");
        } else {
            wizard.setWindowTitle("Edit Sequence");
        }

        PlatformUI.getWorkbench().getHelpSystem().setHelp(parent, ObdaFenPlugin.PLUGIN_ID + ".SequencePage");

        Composite container = new Composite(parent, SWT.NULL);
        container.setLayout(new FormLayout());
        super.setControl(container);
        
        sequenceModelProvider = new SequenceModelProvider();
        treeViewer = new TreeViewer(container, SWT.BORDER);
        Tree tree = treeViewer.getTree();
        FormData formData = new FormData();
        // In edit mode the tree reaches the bottom because the Add and Remove buttons are hidden.
        // In add mode it stops 30 pixels short, leaving room for them.
        if (mode.equals(EDIT_SEQUENCE))
            formData.bottom = new FormAttachment(100, 0);
        else
            formData.bottom = new FormAttachment(100, -30);
        formData.top = new FormAttachment(0, 7);
        formData.right = new FormAttachment(0, 190);
        formData.left = new FormAttachment(0, 7);
        formData.height = 200;
        tree.setLayoutData(formData);
        treeViewer.setContentProvider(new SchemaContentProvider());
        treeViewer.setLabelProvider(new SchemaLabelProvider(this.sessionNode));
        // If loading fails, the exception is printed and the tree is left without input.
        try {
            sequenceModel = sequenceModelProvider.getSequenceModel(mode, this.sessionNode, this.owner, isSequencelarge);
            treeViewer.setInput(sequenceModel);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        Label labelName = new Label(container, SWT.NONE);
        FormData formData_1 = new FormData();
        formData_1.top = new FormAttachment(0, 15);
        // The detail column is anchored 10 pixels to the right of the tree. Each following field
        // is anchored below the previous one and aligned to the name field's left edge.
        formData_1.left = new FormAttachment(tree, 10);
        formData_1.width = 70;
        labelName.setLayoutData(formData_1);
        labelName.setText("Name:");

        textName = new Text(container, SWT.BORDER);
        FormData formData_2 = new FormData();
        formData_2.top = new FormAttachment(labelName, 0, SWT.CENTER);
        formData_2.right = new FormAttachment(100, -7);
        formData_2.left = new FormAttachment(labelName, 10);
        textName.setLayoutData(formData_2);

        textInitVal = new Text(container, SWT.BORDER);
        FormData formData_4 = new FormData();
        formData_4.top = new FormAttachment(textName, 10);
        formData_4.right = new FormAttachment(100, -7);
        formData_4.left = new FormAttachment(textName, 0, SWT.LEFT);
        textInitVal.setLayoutData(formData_4);
        // Default initial value. The Add button's handler writes the same set of defaults.
        textInitVal.setText("0");
        Label labelInitValue = new Label(container, SWT.NONE);
        FormData formData_3 = new FormData();
        formData_3.top = new FormAttachment(textInitVal, 0, SWT.CENTER);
        formData_3.left = new FormAttachment(labelName, 0, SWT.LEFT);
        labelInitValue.setLayoutData(formData_3);
        labelInitValue.setText("Initial Value:");

        textIncVal = new Text(container, SWT.BORDER);
        FormData formData_6 = new FormData();
        formData_6.top = new FormAttachment(textInitVal, 10);
        formData_6.right = new FormAttachment(100, -7);
        formData_6.left = new FormAttachment(textName, 0, SWT.LEFT);
        textIncVal.setLayoutData(formData_6);
        Label labelInc = new Label(container, SWT.NONE);
        FormData formData_5 = new FormData();
        formData_5.top = new FormAttachment(textIncVal, 0, SWT.CENTER);
        formData_5.left = new FormAttachment(labelInitValue, 0, SWT.LEFT);
        labelInc.setLayoutData(formData_5);
        labelInc.setText("Increment by:");

        textUpperLimit = new Text(container, SWT.BORDER);
        FormData formData_8 = new FormData();
        formData_8.top = new FormAttachment(textIncVal, 10);
        formData_8.right = new FormAttachment(100, -7);
        formData_8.left = new FormAttachment(textName, 0, SWT.LEFT);
        textUpperLimit.setLayoutData(formData_8);
        labelUpperLimit = new Label(container, SWT.NONE);
        FormData formData_7 = new FormData();
        formData_7.top = new FormAttachment(textUpperLimit, 0, SWT.CENTER);
        formData_7.left = new FormAttachment(labelInitValue, 0, SWT.LEFT);
        labelUpperLimit.setLayoutData(formData_7);
        labelUpperLimit.setText("Upper Limit:");

        checkCycle = new Button(container, SWT.CHECK);
        FormData formData_9 = new FormData();
        formData_9.top = new FormAttachment(textUpperLimit, 10);
        formData_9.left = new FormAttachment(textUpperLimit, 0, SWT.LEFT);
        checkCycle.setLayoutData(formData_9);
        checkCycle.setText("Cycle at limit:");

        multiTenant = new Button(container, SWT.CHECK);
        FormData formData_10 = new FormData();
        formData_10.top = new FormAttachment(checkCycle, 10);
        formData_10.left = new FormAttachment(checkCycle, 0, SWT.LEFT);
        multiTenant.setLayoutData(formData_10);
        multiTenant.setText("MultiTenant:");

        // In add mode, a first new node is created and selected at once. selectFirstTreeItem
        // re-registers the listeners, so they are removed again before the defaults are typed in.
        // Otherwise each setText would fire validation against half-filled fields. MultiTenant is
        // offered only if MTUtil allows it for this session.
        if (mode.equals(ADD_SEQUENCE)) {
            String name = createNewSequenceNode();
            selectFirstTreeItem();
            removeListeners();
            textName.setText(name);
            this.textIncVal.setText("1");
            // "?" stands for an unset limit: validateSequenceLimit skips its range checks for it,
            // and the help text explains the implied bound.
            this.textUpperLimit.setText("?");
            multiTenant.setEnabled(MTUtil.canNodeMT(sessionNode));
            addListeners();
        }

        // creating the add and remove buttons
        buttonAdd = new Button(container, SWT.NONE);
        FormData formData_11 = new FormData();
        formData_11.top = new FormAttachment(treeViewer.getTree(), 5);
        formData_11.right = new FormAttachment(treeViewer.getTree(), 75, SWT.LEFT);
        formData_11.left = new FormAttachment(treeViewer.getTree(), 0, SWT.LEFT);
        buttonAdd.setLayoutData(formData_11);
        // Adds a node with a unique "New_Sequence" name, selects child 0 of the sequence category,
        // and writes the defaults with the listeners off. Because no Modify handler ran,
        // updateSequenceData then copies the defaults into the selected node's metadata, and
        // enableSequenceDetail(true) unlocks the form.
        buttonAdd.addSelectionListener(new SelectionAdapter() {
            @Override
            public void widgetSelected(final SelectionEvent e) {
                try {
                    // Add a new sequence in the tree viewer
                    String newName = createNewSequenceNode();
                    selectFirstTreeItem();
                    // Add default values to all the detail values
                    removeListeners();
                    textName.setText(newName);
                    textInitVal.setText("0");
                    textIncVal.setText("1");
                    textUpperLimit.setText("?");
                    checkCycle.setSelection(false);
                    multiTenant.setSelection(false);
                    addListeners();
                    enableSequenceDetail(true);
                    updateSequenceData();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        });
        buttonAdd.setText("Add");

        buttonRemove = new Button(container, SWT.NONE);
        FormData formData_12 = new FormData();
        formData_12.top = new FormAttachment(treeViewer.getTree(), 5);
        formData_12.right = new FormAttachment(treeViewer.getTree(), 0, SWT.RIGHT);
        formData_12.left = new FormAttachment(treeViewer.getTree(), -75, SWT.RIGHT);
        buttonRemove.setLayoutData(formData_12);
        // Removes the selected node and moves the selection to a neighbour. The next position is
        // computed before removal because getSelectionPosition looks up the node's name among the
        // current children.
        buttonRemove.addSelectionListener(new SelectionAdapter() {
            @Override
            public void widgetSelected(final SelectionEvent e) {
                IStructuredSelection selection = (IStructuredSelection)treeViewer.getSelection();
                Object obj = selection.getFirstElement();
                TreeObject treeObj = null;
                if ( (obj != null) && (obj instanceof TreeObject)) {
                    treeObj = (TreeObject)obj;
                    TreeParent parent = treeObj.getParent();
                    TreeParent root = (TreeParent)treeViewer.getInput();
                    int positionOfNextSelection = getSelectionPosition(treeObj.getName(), root);
                    parent.removeChild(treeObj);
                    treeViewer.update(parent, null);
                    // The node is removed from the model first, then the viewer is updated and
                    // fully refreshed so the tree reflects the smaller child list.
                    treeViewer.remove(parent);
                    treeViewer.refresh();
                    // Setting the selection to next element
                    if (positionOfNextSelection >= 0)
                        selectNextNode(positionOfNextSelection, root);
                    else
                        selectFirstTreeItem();

                    selection = (IStructuredSelection)treeViewer.getSelection();
                    treeObj = (TreeObject)selection.getFirstElement();
                    // In add mode, sequences that already exist are shown read-only; only new
                    // nodes stay editable.
                    if ( (!treeObj.isNewNode()) && (mode.equals(ADD_SEQUENCE)))
                        enableSequenceDetail(false);
                    // Selecting programmatically with the listeners off does not reload the form,
                    // so it is reloaded here.
                    handleTreeEvents();
                }
            }
        });
        buttonRemove.setText("Remove");

        // Edit mode registers listeners directly because it skips the add-mode setup. A second
        // model is then read through a cloned provider, and its metadata is stored by position in
        // currentSequenceList for comparison at finish.
        if (mode.equals(EDIT_SEQUENCE)) {
            addListeners();

            // Getting the old sequence list
            SequenceModelProvider modelProvider = (SequenceModelProvider)sequenceModelProvider.clone();
            TreeParent oldModel = modelProvider.getSequenceModel(mode, sessionNode, owner, isSequencelarge);
            Object[] oldChildren = oldModel.getChildren();
            TreeParent oldSequenceTreeNode = (TreeParent)oldChildren[0];
            Object[] oldSequences = oldSequenceTreeNode.getChildren();
            TreeObject oldSequenceNode = null;
            // A placeholder only; each loop pass replaces it with the metadata of child i.
            SequenceMetaData oldSequenceMetaData = new SequenceMetaData(null, null, null);
            for (int i = 0; i < oldSequences.length; i++) {
                oldSequenceNode = (TreeObject)oldSequences[i];
                oldSequenceMetaData = (SequenceMetaData)oldSequenceNode.getTreeObject();
                this.currentSequenceList.add(i, oldSequenceMetaData);
            }

            // Multi-tenancy cannot be changed while editing.
            multiTenant.setEnabled(false);

            selectDefaultSequence(sequenceName);
            buttonAdd.setVisible(false);
            buttonRemove.setVisible(false);
            // Finish stays disabled until an edit passes validation and handleEvent recomputes
            // completeness.
            setPageComplete(false);
        } else
            updateSequenceData();

        textName.setFocus();
    }

    /**
     * Returns the metadata of the first selected element. It returns null when nothing is selected
     * or when a TreeParent such as the sequence category is selected. When a sequence node is
     * selected, it also records that node in selectedSequenceTreeNode.
     */
    private SequenceMetaData getSelectedTreeObject() {

        SequenceMetaData sequenceMetaData = null;
        IStructuredSelection selection = (IStructuredSelection)treeViewer.getSelection();
        if (!selection.isEmpty()) {
            Object obj = selection.getFirstElement();
            if (!(obj instanceof TreeParent)) {
                this.selectedSequenceTreeNode = (TreeObject)obj;
                sequenceMetaData = (SequenceMetaData)selectedSequenceTreeNode.getTreeObject();
            }
        }
        return sequenceMetaData;
    }

    /**
     * Refreshes the sequence detail fields from the selected tree node
     * 
     * 
     */
    private void handleTreeEvents() {
        // Copies the selected node's metadata into the form with the listeners off, so setText
        // does not write back or validate. Null initial and increment values are shown as " ", and
        // a null final value as "?". The name field is locked for multi-tenant sequences.
        SequenceMetaData sequenceMetaData = getSelectedTreeObject();
        if (sequenceMetaData != null) {
            removeListeners();
            String name = sequenceMetaData.getSequenceName();
            textName.setText(name);
            textName.setEnabled( !sequenceMetaData.isMultiTenant());
            String initVal = sequenceMetaData.getInitialValue();
            if (initVal == null)
                initVal = " ";
            textInitVal.setText(initVal);
            String incVal = sequenceMetaData.getIncrementValue();
            if (incVal == null)
                incVal = " ";
            textIncVal.setText(incVal);
            String finalVal = sequenceMetaData.getFinalValue();
            if (finalVal == null)
                finalVal = "?";
            textUpperLimit.setText(finalVal);
            boolean cycleOK = sequenceMetaData.isCycleOK();
            checkCycle.setSelection(cycleOK);
            multiTenant.setSelection(sequenceMetaData.isMultiTenant());

            // Called directly because the listeners are off. It switches the limit label by the
            // increment's sign, stores the increment, and revalidates the limit against the values
            // just loaded.
            handleModifyIncValueEvent(textIncVal);
            addListeners();
            // New nodes in add mode, and any node in edit mode, get an editable form. In edit
            // mode, enableSequenceDetail then decides the name field from the MultiTenant box.
            if ( (!selectedSequenceTreeNode.isNewNode()) && (mode.equals(ADD_SEQUENCE)))
                enableSequenceDetail(false);
            else
                enableSequenceDetail(true);
        } else {
            // A category or empty selection disables the form. The null check matters because
            // enableSequenceDetail touches buttonRemove, which is created later in createControl
            // than the first tree selection.
            if (buttonRemove != null)
                enableSequenceDetail(false);
        }
    }

    /**
     * Registers this page as the single handler for selection, modify and focus events on every
     * input. It must be paired with removeListeners around any code-driven change to these
     * widgets.
     */
    private void addListeners() {
        treeViewer.getTree().addListener(SWT.Selection, this);
        textName.addListener(SWT.Modify, this);
        textIncVal.addListener(SWT.Modify, this);
        textInitVal.addListener(SWT.Modify, this);
        textUpperLimit.addListener(SWT.Modify, this);
        checkCycle.addListener(SWT.Selection, this);
        multiTenant.addListener(SWT.Selection, this);

        textName.addListener(SWT.FocusIn, this);
        textIncVal.addListener(SWT.FocusIn, this);
        textInitVal.addListener(SWT.FocusIn, this);
        textUpperLimit.addListener(SWT.FocusIn, this);
        checkCycle.addListener(SWT.FocusIn, this);
        multiTenant.addListener(SWT.FocusIn, this);
    }

    /**
     * Mirrors addListeners exactly. Code-driven setText or setSelection between this call and
     * addListeners runs no validation and writes nothing into the metadata.
     */
    private void removeListeners() {
        treeViewer.getTree().removeListener(SWT.Selection, this);
        textName.removeListener(SWT.Modify, this);
        textIncVal.removeListener(SWT.Modify, this);
        textInitVal.removeListener(SWT.Modify, this);
        textUpperLimit.removeListener(SWT.Modify, this);
        checkCycle.removeListener(SWT.Selection, this);
        multiTenant.removeListener(SWT.Selection, this);

        textName.removeListener(SWT.FocusIn, this);
        textIncVal.removeListener(SWT.FocusIn, this);
        textInitVal.removeListener(SWT.FocusIn, this);
        textUpperLimit.removeListener(SWT.FocusIn, this);
        checkCycle.removeListener(SWT.FocusIn, this);
        multiTenant.removeListener(SWT.FocusIn, this);
    }

    /**
     * Event handler for all events of the Wizard.
     * 
     * @param event
     */
    @Override
    public void handleEvent(final Event event) {
        // On focus, shows the field's help text and selects its whole content for overtyping.
        // Modify or Selection events go either to the tree reload or to the handler for the
        // changed field.
        if (event.type == SWT.FocusIn) {
            handleFocusEvent(event);
            if ( (event.widget) instanceof Text) {
                Text txt = (Text)(event.widget);
                txt.selectAll();
            }
        } else if ( (event.type == SWT.Modify) || (event.type == SWT.Selection)) {

            if (event.widget == treeViewer.getTree())
                handleTreeEvents();
            else {
                if (event.widget == textName)
                    handleModifyNameTextEvent( (Text)(event.widget));
                else if (event.widget == textInitVal)
                    handleModifyInitValueEvent( (Text)(event.widget));
                else if (event.widget == textIncVal)
                    handleModifyIncValueEvent( (Text)(event.widget));
                else if (event.widget == textUpperLimit)
                    handleModifyUpperLimitValueEvent( (Text)(event.widget));
                else if (event.widget == checkCycle) {
                    // The checkboxes need no validation, so their state is written straight into
                    // the selected metadata.
                    SequenceMetaData sequenceMetaData = getSelectedTreeObject();
                    sequenceMetaData.setCycleOK(checkCycle.getSelection());
                } else if (event.widget == multiTenant) {
                    SequenceMetaData sequenceMetaData = getSelectedTreeObject();
                    sequenceMetaData.setMultiTenant(multiTenant.getSelection());
                }
                // Adds no error of its own. It re-shows the first remaining error, or clears the
                // message when a handler removed the last error key without calling updateStatus.
                updateStatus(null, "", null); // just to force the update, to take
                                              // care of multiple errors
                setPageComplete(isPageComplete());
                // With no error left, the help text of the widget that fired the event is
                // restored.
                if (getErrorMessage() == null)
                    handleFocusEvent(event);
            }
        }
    }

    /**
     * Chooses help text per widget. For the limit field, the increment text is compared with "0"
     * as a string, not as a number. For example, "5" compares at or above "0" and gets the
     * upper-limit text. "-3" compares below because '-' sorts before '0', so it gets the
     * lower-limit text, and so does an empty increment.
     */
    private void handleFocusEvent(final Event event) {
        String msg = "";
        if (event.widget == textName)
            msg = "Enter a unique name for the sequence";
        else if (event.widget == textIncVal)
            msg = "Enter a positive or negative integer value with which " + "you want to change the sequence value at each increment.";
        else if (event.widget == textInitVal)
            msg = "Enter the initial value of the sequence. " + "This is a value at which a sequence begins to increase (or decrease). ";
        else if (event.widget == textUpperLimit) {
            if (isSequencelarge) {
                if (textIncVal.getText().compareToIgnoreCase("0") >= 0)
                    msg = "Enter an integer value to define the upper limit of the sequence. The ? indicates a limit of 9223372036854775807";
                else
                    msg = "Enter an integer value to define the lower limit of the sequence. The ? indicates a limit of -9223372036854775808.";

            } else {
                if (textIncVal.getText().compareToIgnoreCase("0") >= 0)
                    msg = "Enter an integer value to define the upper limit of the sequence. The ? indicates a limit of 2147483647";
                else
                    msg = "Enter an integer value to define the lower limit of the sequence. The ? indicates a limit of -2147483648";
            }
        } else if (event.widget == checkCycle)
            msg = "Select to have the sequence restart " + "after it reaches the specified limit.";
        else if (event.widget == multiTenant)
            msg = "Select this option to enable the sequence to store and \n" + "display data that is specific to the connected user.";
        // Help text never replaces an error that is being shown.
        if (getErrorMessage() == null)
            setMessage(msg);
    }

    /**
     * This method controls the functionality of clicking of finish button.
     * 
     * @return boolean if true finish button enabled else disabled.
     */
    @Override
    public boolean isPageComplete() {

        // The first call in edit mode returns false without checking errors, so Finish starts
        // disabled. Any error entry also disables Add, Remove and the tree, which keeps the faulty
        // sequence selected until it is corrected.
        if ( (isFirstTime) && (mode.equalsIgnoreCase(EDIT_SEQUENCE))) {
            isFirstTime = false;
            return false;
        }
        if (sequenceErrorMap.size() > 0) {
            this.buttonAdd.setEnabled(false);
            this.buttonRemove.setEnabled(false);
            this.treeViewer.getTree().setEnabled(false);
            return false;
        } else {
            this.buttonAdd.setEnabled(true);
            this.buttonRemove.setEnabled(true);
            this.treeViewer.getTree().setEnabled(true);
            return true;
        }
    }

    /**
     * Checks the name's syntax through the validator, then checks it case-insensitively against
     * every other sibling. For example, "SEQ1" is rejected when "seq1" exists, but retyping the
     * selected node's own name is allowed because its index is skipped. Only a name that passes
     * both checks is stored in the metadata and the node label.
     */
    private void handleModifyNameTextEvent(final Text sequenceNameText) {
        String sequenceName = sequenceNameText.getText();
        TreeParent model = (TreeParent)treeViewer.getInput();
        Object[] obj = model.getChildren();
        TreeParent sequenceTypeNode = (TreeParent)obj[0];
        Object[] sequenceTreeNodes = sequenceTypeNode.getChildren();

        // validating sequence name
        String msg = validator.validateName(this.textName.getText(), "Sequence Name");
        if ( !"".equals(msg)) {
            updateStatus("sequenceNameValidationKey", msg, this.textName);
            return;
        } else {
            if (sequenceErrorMap.get("sequenceNameValidationKey") != null)
                sequenceErrorMap.remove("sequenceNameValidationKey");
        }

        // The selected node's own index is skipped in the uniqueness check; getSelectedObjectIndex
        // returns -1 when the selection is not a sequence.
        int selectedIndex = getSelectedObjectIndex();
        TreeObject seqObject = null;
        SequenceMetaData seqDataObject = null;
        for (int i = 0; i < sequenceTreeNodes.length; i++) {
            seqObject = (TreeObject)sequenceTreeNodes[i];
            seqDataObject = (SequenceMetaData)seqObject.getTreeObject();
            if ( (i != selectedIndex))
                if ( (seqDataObject.getSequenceName()).equalsIgnoreCase(sequenceName)) {
                    msg = "Sequence with same name already exists. Please enter a " + "unique name.";
                    updateStatus("sequenceNameUniqueKey", msg, this.textName);
                    return;
                } else {
                    if (sequenceErrorMap.get("sequenceNameUniqueKey") != null)
                        sequenceErrorMap.remove("sequenceNameUniqueKey");
                }
        }
        // A name made of a single space is not written to the metadata or the tree label.
        if ( (sequenceName != null) && ! (" ".equals(sequenceName))) {
            SequenceMetaData sequenceMetaData = getSelectedTreeObject();
            sequenceMetaData.setSequenceName(sequenceName);

            this.selectedSequenceTreeNode.setName(sequenceName);
            treeViewer.refresh(true);
        }
    }

    /**
     * The validator receives the increment and limit as well, since the initial value is judged
     * against them. On failure the key is removed first, because updateStatus ignores keys already
     * present; removing it lets a new message replace the old one. On success the value is stored
     * and the limit is rechecked, since its validity depends on the initial value.
     */
    private void handleModifyInitValueEvent(final Text initValueText) {
        String initVal = initValueText.getText();
        String incVal = this.textIncVal.getText();
        String upperLimitVal = this.textUpperLimit.getText();

        // validating the initial value
        String msg = validator.validateInitValue(initVal, incVal, upperLimitVal, isSequencelarge);
        if ( !"".equals(msg)) {
            sequenceErrorMap.remove("sequenceInitValueKey");
            updateStatus("sequenceInitValueKey", msg, initValueText);
            return;
        } else {
            sequenceErrorMap.remove("sequenceInitValueKey");
            getSelectedTreeObject().setInitialValue(initVal);
            validateSequenceLimit(incVal, initVal, upperLimitVal);
        }

    }

    /**
     * Uses the same remove-then-report pattern as the initial value. A valid increment also
     * relabels the limit field by its sign: "-1" shows "Lower Limit:", while "0" or "2" shows
     * "Upper Limit:". If the text does not parse in the active range, the label is left as it was.
     * The increment is then stored and the limit rechecked.
     */
    private void handleModifyIncValueEvent(final Text incValueText) {
        String incVal = incValueText.getText();
        String initVal = this.textInitVal.getText();
        String upperLimitVal = this.textUpperLimit.getText();
        // validating the increment value
        String msg = validator.validateIncValue(incVal, initVal, upperLimitVal, isSequencelarge);
        if ( !"".equals(msg)) {
            sequenceErrorMap.remove("sequenceIncValueKey");
            updateStatus("sequenceIncValueKey", msg, incValueText);
            return;
        } else {
            sequenceErrorMap.remove("sequenceIncValueKey");

            try {
                if (isSequencelarge) {
                    if (Long.parseLong(incVal) < 0) {
                        labelUpperLimit.setText("Lower Limit:");
                    } else {
                        labelUpperLimit.setText("Upper Limit:");
                    }
                } else {
                    if (Integer.parseInt(incVal) < 0)
                        labelUpperLimit.setText("Lower Limit:");
                    else
                        labelUpperLimit.setText("Upper Limit:");
                }
            } catch (NumberFormatException nfe) {
                // do nothing
            }

            // Stored before the limit check, so the increment is kept even if the limit then
            // fails.
            getSelectedTreeObject().setIncrementValue(incVal);
            validateSequenceLimit(incVal, initVal, upperLimitVal);
        }

    }

    /**
     * Unlike the other handlers, this stores nothing directly; validateSequenceLimit saves the
     * final value only when every check passes.
     */
    private void handleModifyUpperLimitValueEvent(final Text upperLimitValueText) {
        String incVal = this.textIncVal.getText();
        String initVal = this.textInitVal.getText();
        String upperLimitVal = upperLimitValueText.getText();
        validateSequenceLimit(incVal, initVal, upperLimitVal); // this method
                                                               // will handle
                                                               // getting error
                                                               // map and
                                                               // validation of
                                                               // int or long
    }

    /**
     * This method dispays the status of the wizard page with a message
     */
    private void updateStatus(String key, String message, final Text textField) {
        // Starts from an OK status with an empty message. An error is added only when its key is
        // absent, so a caller must remove the key first to change that key's message. Afterwards
        // the first key in insertion order is displayed. For example, if a name error and then an
        // initial-value error were recorded, the name error shows until its key is removed.
        Status status = new Status(IStatus.OK, "not_used", 0, "", null);
        if (key != null && !"".equals(message)) {
            if ( !sequenceErrorMap.containsKey(key)) {
                status = new Status(IStatus.ERROR, "not_used", 0, message, null);
                if ( !sequenceErrorMap.containsValue(status))
                    sequenceErrorMap.put(key, status);
            }
        }
        if (sequenceErrorMap.size() > 0) {
            Iterator it = sequenceErrorMap.keySet().iterator();
            if (it.hasNext()) {
                key = it.next().toString();
                status = (Status)sequenceErrorMap.get(key);
                showStatus(status);
            }
        } else {
            showStatus(status);
        }
    }

    /**
     * The page never enables Next; the wizard finishes from this page.
     */
    @Override
    public boolean canFlipToNextPage() {
        return false;
    }

    /**
     * An empty message becomes null so the message area clears. ERROR, and any severity other than
     * OK, WARNING or INFO, is shown through setErrorMessage.
     */
    private void showStatus(final IStatus status) {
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
                    setMessage(message, IMessageProvider.WARNING);
                    break;
                case IStatus.INFO:
                    setErrorMessage(null);
                    setMessage(message, IMessageProvider.INFORMATION);
                    break;
                default:
                    setErrorMessage(message);
                    setMessage(null);
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The root's child 0 is the sequence category. Its first child is selected, or the category
     * itself if it has none. Listeners are suspended during setSelection and restored afterwards,
     * so on return they are registered whether or not they were before.
     */
    private void selectFirstTreeItem() {

        TreeParent root = (TreeParent)treeViewer.getInput();
        Object[] children;
        if (root != null) {
            children = root.getChildren();
            if (children != null) {
                TreeParent sequenceNode = (TreeParent)children[0];
                children = sequenceNode.getChildren();
                // with no sequence left the sequences' node is selected
                TreeObject nodeToSelect = children.length > 0 ? (TreeObject)children[0] : sequenceNode;
                IStructuredSelection selection = new StructuredSelection(nodeToSelect);
                removeListeners();
                treeViewer.setSelection(selection, true);
                addListeners();
                treeViewer.expandToLevel(2);
            }
        }
    }

    /**
     * In edit mode, the name field follows the MultiTenant box rather than the flag, so
     * multi-tenant names stay locked and the box itself stays disabled. The flag also controls
     * buttonRemove.
     */
    private void enableSequenceDetail(final boolean enableFlag) {
        if (mode.equals(EDIT_SEQUENCE))
            textName.setEnabled( !multiTenant.getSelection());
        else
            textName.setEnabled(enableFlag);
        textInitVal.setEnabled(enableFlag);
        textIncVal.setEnabled(enableFlag);
        textUpperLimit.setEnabled(enableFlag);
        checkCycle.setEnabled(enableFlag);
        buttonRemove.setEnabled(enableFlag);
        if (mode.equals(SequencePage.EDIT_SEQUENCE))
            multiTenant.setEnabled(false);

    }

    /**
     * Finds the deleted name among the current children and returns the index to select after
     * removal. If the deleted node is last, the result is i-1, so a single child gives -1. If the
     * next node is new, the result is i, which after removal is that next node. Otherwise it is
     * i-1, or -1 when i is 0. For example, with [A, B, new C], deleting B gives 1, which becomes
     * C. A name that is not found gives -1.
     */
    private int getSelectionPosition(final String deletedSequenceName, TreeParent previousRoot) {
        int selectionPos = -1;
        if (previousRoot != null) {
            Object[] treeChildren = previousRoot.getChildren();
            if (treeChildren != null) {
                TreeParent sequenceNode = (TreeParent)treeChildren[0];
                Object[] sequenceChildren = sequenceNode.getChildren();
                TreeObject currentSequenceNode = null;
                TreeObject nextSequenceNode = null;
                for (int i = 0; i < sequenceChildren.length; i++) {
                    currentSequenceNode = (TreeObject)sequenceChildren[i];
                    if (currentSequenceNode.getName().equals(deletedSequenceName)) {
                        if (i == sequenceChildren.length - 1) {
                            selectionPos = i - 1;
                            break;
                        } else {
                            nextSequenceNode = (TreeObject)sequenceChildren[i + 1];
                            if (nextSequenceNode.isNewNode()) {
                                selectionPos = i;
                                break;
                            } else {
                                if (i - 1 >= 0)
                                    selectionPos = i - 1;
                                else
                                    selectionPos = -1;
                                break;
                            }
                        }
                    }
                }
            }
        }
        previousRoot = null;
        return selectionPos;
    }

    /**
     * Setting the selection to next node after deleting a sequence in the tree
     * viewer of the sequence page
     * 
     * @param selectionPosition
     * @param root
     */
    private void selectNextNode(final int selectionPosition, TreeParent root) {
        // Indexes the children as they are after removal, so the position must come from
        // getSelectionPosition on the same tree. Listeners are off during the selection, so the
        // caller reloads the form itself.
        if (root != null) {
            Object[] children = root.getChildren();
            if (children != null) {
                TreeParent sequenceTypeNode = (TreeParent)children[0];
                children = sequenceTypeNode.getChildren();
                TreeObject sequenceNode = (TreeObject)children[selectionPosition];
                IStructuredSelection selection = new StructuredSelection(sequenceNode);
                removeListeners();
                treeViewer.setSelection(selection, true);
                treeViewer.expandToLevel(2);
                treeViewer.refresh();
                addListeners();
            }
        }
    }

    /**
     * A blank limit is an error. With all three values present, the increment is parsed as long or
     * int; if that fails, an error is recorded under the upper-limit key and the method returns. A
     * limit of "?" skips the range checks. Otherwise the increment's sign picks the check: init 0,
     * increment -1 and limit "-100" go to validateSeqLowerLimit, and increment 0 checks nothing.
     */
    private void validateSequenceLimit(final String incVal, final String initVal, final String upperLimitVal) {
        String msg = "";
        if ( (upperLimitVal == null) || (upperLimitVal.trim().equals(""))) {
            msg = "Upper limit can not be left blank.";
            updateStatus("sequenceUpperLimitValueKey", msg, this.textUpperLimit);
            return;
        } else {
            if (sequenceErrorMap.get("sequenceUpperLimitValueKey") != null)
                sequenceErrorMap.remove("sequenceUpperLimitValueKey");
        }
        if ( (incVal != null) && ! (incVal.equals("")) && (initVal != null) && ! (initVal.equals("")) && (upperLimitVal != null) && ! (upperLimitVal.equals(""))) {
            long increment = 0;
            if (isSequencelarge) {
                try {
                    increment = Long.parseLong(incVal);
                    if (sequenceErrorMap.get("sequenceUpperLimitValueKey") != null)
                        sequenceErrorMap.remove("sequenceUpperLimitValueKey");
                } catch (NumberFormatException nfe) {
                    msg = "Upper limit can only be an integer the range -9223372036854775808 to 9223372036854775807.";
                    updateStatus("sequenceUpperLimitValueKey", msg, this.textUpperLimit);
                    return;
                }
            } else {
                try {
                    increment = Integer.parseInt(incVal);
                    if (sequenceErrorMap.get("sequenceUpperLimitValueKey") != null)
                        sequenceErrorMap.remove("sequenceUpperLimitValueKey");
                } catch (NumberFormatException nfe) {
                    msg = "Upper limit can only be integer in the range -2147483648 to 2147483647.";
                    updateStatus("sequenceUpperLimitValueKey", msg, this.textUpperLimit);
                    return;
                }
            }
            // "?" needs no range check; any other value is compared with the initial value by the
            // check matching the direction.
            if ( !upperLimitVal.equals("?")) {
                if (increment > 0)
                    msg = validator.validateSeqUpperLimit(initVal, upperLimitVal, isSequencelarge);
                else if (increment < 0)
                    msg = validator.validateSeqLowerLimit(initVal, upperLimitVal, isSequencelarge);
                if ( !"".equals(msg)) {
                    updateStatus("sequenceUpperLimitValueKey", msg, this.textUpperLimit);
                    return;
                } else {
                    if (sequenceErrorMap.get("sequenceUpperLimitValueKey") != null)
                        sequenceErrorMap.remove("sequenceUpperLimitValueKey");
                }
            }
        }
        // Reached only when no check failed, so any early return leaves the stored final value
        // unchanged.
        getSelectedTreeObject().setFinalValue(upperLimitVal);
    }

    /**
     * Returns -1 when the selection is not a TreeObject or holds TableMetaData. Otherwise the
     * node's own getSelectedObjectIndex supplies the index. It also updates
     * selectedSequenceTreeNode.
     */
    private int getSelectedObjectIndex() {
        IStructuredSelection selection = (IStructuredSelection)treeViewer.getSelection();
        Object obj = selection.getFirstElement();
        Object treeObject = null;
        int index = -1;
        if (obj instanceof TreeObject) {
            this.selectedSequenceTreeNode = (TreeObject)obj;
            treeObject = this.selectedSequenceTreeNode.getTreeObject();
            if (!(treeObject instanceof TableMetaData)) {
                index = this.selectedSequenceTreeNode.getSelectedObjectIndex(this.selectedSequenceTreeNode);
            }
        }
        return index;
    }

    /**
     * Called when the user clicks the Finish button on the wizard page. Creates
     * the newly added sequences in the database.
     * 
     * @param progressDBCon
     *            Progress DB connection
     * @return Error message is validation fails else null.
     */
    public String finishAddSequencePage(final SQLConnection progressDBCon) {
        // Creates each node marked new, in tree order, through SequenceManager.createSequenceInDB.
        // It returns the first non-null error at once, so later new nodes are not attempted, and
        // it returns null when all succeed or none are new.
        String sequenceName = null;
        String initialValue = null;
        String incrementValue = null;
        String seqLimit = null;
        boolean cycleFlag = false;
        boolean multiTenantFlag = false;
        TreeParent model = (TreeParent)treeViewer.getInput();
        // Kept so getAddedSequenceName can read the same tree after finishing.
        this.treeParentModel = model;
        Object[] children = model.getChildren();
        TreeParent sequenceTreeNode = (TreeParent)children[0];
        Object[] sequences = sequenceTreeNode.getChildren();
        TreeObject sequenceTreeObj = null;
        SequenceMetaData sequenceMetaData = null;
        for (int i = 0; i < sequences.length; i++) {
            sequenceTreeObj = (TreeObject)sequences[i];
            if (sequenceTreeObj.isNewNode()) {
                sequenceMetaData = (SequenceMetaData)sequenceTreeObj.getTreeObject();
                sequenceName = sequenceMetaData.getSequenceName();
                initialValue = sequenceMetaData.getInitialValue();
                incrementValue = sequenceMetaData.getIncrementValue();
                seqLimit = sequenceMetaData.getFinalValue();
                cycleFlag = sequenceMetaData.isCycleOK();
                multiTenantFlag = sequenceMetaData.isMultiTenant();
                // Creating the sequence in the data base
                String errorMsg = SequenceManager.createSequenceInDB(progressDBCon, this.sessionNode, this.owner, sequenceName, initialValue, incrementValue, seqLimit, cycleFlag, multiTenantFlag);
                if (errorMsg != null)
                    return errorMsg;
            }
        }
        return null;

    }

    /**
     * Returns the name of the added sequence. This method should be clled only
     * if the mode of the wizard page is add.
     * 
     * @return
     */
    public String getAddedSequenceName() {
        // Returns the name of the first new node in tree order. It returns null before a finish
        // method has run or when no node is new.
        if (this.treeParentModel != null) {
            Object[] sequenceRoot = this.treeParentModel.getChildren();
            TreeParent sequenceTypeNode = (TreeParent)sequenceRoot[0];
            Object[] sequences = sequenceTypeNode.getChildren();
            TreeObject sequenceTreeObj = null;
            SequenceMetaData sequenceMetaData = null;
            for (int i = 0; i < sequences.length; i++) {
                sequenceTreeObj = (TreeObject)sequences[i];
                if (sequenceTreeObj.isNewNode()) {
                    sequenceMetaData = (SequenceMetaData)sequenceTreeObj.getTreeObject();
                    return sequenceMetaData.getSequenceName();
                }
            }
            return null;
        }
        return null;
    }

    /**
     * Read after finishEditSequencePage to learn whether a sequence was renamed.
     */
    public String getModifiedSequenceName() {
        return this.modifiedSequenceName;
    }

    public void setModifiedSequenceName(final String sequenceName) {
        this.modifiedSequenceName = sequenceName;
    }

    /**
     * Pairs tree child i with snapshot entry i and alters only sequences where a name, a trimmed
     * value or a flag differs. It returns the first error message, or null when every needed
     * alteration succeeds.
     */
    public String finishEditSequencePage(final SQLConnection progressDBCon) {
        String modifiedSequenceName = null;
        String modifiedInitVal = null;
        String modifiedIncVal = null;
        String modifiedFinalVal = null;
        boolean modifiedCycleFlag = false;
        boolean modifiedMTFlag = false;
        String oldSequenceName = null;
        String oldInitVal = null;
        String oldIncVal = null;
        String oldFinalVal = null;
        boolean oldCycleFlag = false;
        boolean oldMTFlag = false;
        long oldSequenceValue = 0;
        TreeParent modifiedModel = (TreeParent)treeViewer.getInput();
        this.treeParentModel = modifiedModel;
        Object[] modifiedChildren = modifiedModel.getChildren();
        TreeParent modifiedSequenceTreeNode = (TreeParent)modifiedChildren[0];
        Object[] modifiedSequences = modifiedSequenceTreeNode.getChildren();
        TreeObject modifiedSequenceNode = null;
        SequenceMetaData modifiedSequenceMetaData = null;
        SequenceMetaData oldSequenceMetaData = null;
        String owner = this.owner;
        String errorMsg = null;
        for (int i = 0; i < modifiedSequences.length; i++) {
            modifiedSequenceNode = (TreeObject)modifiedSequences[i];
            modifiedSequenceMetaData = (SequenceMetaData)modifiedSequenceNode.getTreeObject();
            modifiedSequenceName = modifiedSequenceMetaData.getSequenceName();
            modifiedInitVal = modifiedSequenceMetaData.getInitialValue();
            long longInitValue = 0;
            try {
                // A non-numeric initial value leaves longInitValue at 0 for the newSequenceValue
                // calculation.
                longInitValue = Long.parseLong(modifiedInitVal);
            } catch (NumberFormatException nfe) {
                // do nothing
            }
            modifiedIncVal = modifiedSequenceMetaData.getIncrementValue();
            modifiedFinalVal = modifiedSequenceMetaData.getFinalValue();
            modifiedCycleFlag = modifiedSequenceMetaData.isCycleOK();
            modifiedMTFlag = modifiedSequenceMetaData.isMultiTenant();

            // Getting the old sequence attribute values so as to find the
            // modified values
            oldSequenceMetaData = (SequenceMetaData)this.currentSequenceList.get(i);
            oldSequenceName = oldSequenceMetaData.getSequenceName();
            oldInitVal = oldSequenceMetaData.getInitialValue();
            oldIncVal = oldSequenceMetaData.getIncrementValue();
            oldFinalVal = oldSequenceMetaData.getFinalValue();
            oldCycleFlag = oldSequenceMetaData.isCycleOK();
            oldMTFlag = oldSequenceMetaData.isMultiTenant();

            oldSequenceValue = oldSequenceMetaData.getCurValue();
            // The current value is not moved below the new initial value. For example, a current
            // value of 50 with a new initial value of 10 gives 50, while a current value of 5
            // gives 10.
            long newSequenceValue = Math.max(oldSequenceValue, longInitValue);
            // Name comparison is exact, while the three values are compared after trimming, so "
            // 5" and "5" count as equal.
            if ( !oldSequenceName.equals(modifiedSequenceName) || !oldInitVal.trim().equals(modifiedInitVal.trim()) || !oldIncVal.trim().equals(modifiedIncVal.trim()) || !oldFinalVal.trim().equals(modifiedFinalVal.trim()) || (oldCycleFlag != modifiedCycleFlag) || (oldMTFlag != modifiedMTFlag)) {
                // Sequences that were multi-tenant are altered through alterSequenceAttributes,
                // which receives old and new values but no new name, MT flag or current value.
                // Others go through alterSequenceInDB with the new name, MT flag and computed
                // current value.
                if (oldMTFlag) {
                    errorMsg = SequenceManager.alterSequenceAttributes(sessionNode, progressDBCon, owner, oldSequenceName, oldInitVal, modifiedInitVal, oldIncVal, modifiedIncVal, oldFinalVal, modifiedFinalVal, oldCycleFlag, modifiedCycleFlag);
                } else {// changing NON-MT to MT/NON-MT
                    errorMsg = SequenceManager.alterSequenceInDB(sessionNode, progressDBCon, owner, oldSequenceName, modifiedSequenceName, modifiedInitVal, modifiedIncVal, modifiedFinalVal, modifiedCycleFlag, modifiedMTFlag, newSequenceValue);
                }
                if (errorMsg != null) {
                    return errorMsg;
                } else {
                    // If several sequences are renamed, the last one altered is the one recorded.
                    if ( !oldSequenceName.equals(modifiedSequenceName))
                        setModifiedSequenceName(modifiedSequenceName);
                }
            }
        }
        return null;
    }

    /**
     * Copies the initial value, increment, limit and cycle flag, but not the name or MultiTenant,
     * into the selected metadata. It is needed after the form was filled with the listeners off.
     */
    private void updateSequenceData() {
        getSelectedTreeObject().setInitialValue(this.textInitVal.getText());
        getSelectedTreeObject().setIncrementValue(this.textIncVal.getText());
        getSelectedTreeObject().setFinalValue(this.textUpperLimit.getText());
        getSelectedTreeObject().setCycleOK(this.checkCycle.getSelection());
    }

    /**
     * Matches the node name exactly and case-sensitively. Selecting from code sends no SWT
     * selection event, so handleTreeEvents is called directly to load the form. If no name
     * matches, nothing is selected and the form keeps its defaults.
     */
    private void selectDefaultSequence(final String sequenceName) {
        TreeParent model = (TreeParent)treeViewer.getInput();
        Object[] parentNodes = model.getChildren();
        TreeParent parentNode = (TreeParent)parentNodes[0];
        Object[] sequenceNodes = parentNode.getChildren();
        for (int i = 0; i < sequenceNodes.length; i++) {
            TreeObject sequence = (TreeObject)sequenceNodes[i];
            if (sequence.getName().equals(sequenceName)) {
                IStructuredSelection selection = new StructuredSelection(sequence);
                treeViewer.expandToLevel(sequence, 1);
                treeViewer.reveal(sequence);
                treeViewer.setSelection(selection);
                treeViewer.refresh();
                handleTreeEvents();
                break;
            }
        }
    }

    /**
     * Picks a "New_Sequence"-based name that is unique among the current siblings. The provider
     * then adds the node under the sequence category and updates the viewer, and the name is
     * returned for the name field.
     */
    private String createNewSequenceNode() {
        TreeParent root = (TreeParent)treeViewer.getInput();
        Object[] nodes = root.getChildren();
        TreeParent sequenceTypeNode = (TreeParent)nodes[0];
        Object[] seqNodes = sequenceTypeNode.getChildren();
        String newName = SequenceValidation.getUniqueName(seqNodes, "New_Sequence");
        sequenceModelProvider.createNextSequenceNode(this.sessionNode, sequenceTypeNode, treeViewer, newName);
        return newName;
    }


}
