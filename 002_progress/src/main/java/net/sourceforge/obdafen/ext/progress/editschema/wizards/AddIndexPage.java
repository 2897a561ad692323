/*
 * Lets the user define new indexes for one table and then creates them in the database through
 * IndexManager. It works either inside a table-creation wizard (mode "AddTable") or for an
 * existing table (mode "ADD_INDEX"). The page's tree has a root whose first child is the table
 * node, and that node's children are the index nodes. Selecting an index node loads its
 * IndexMetaData into the form, and form edits write back into that metadata and into the node's
 * column children. Columns move between a source list of plain names and a destination list of
 * "NAME (ASC)" strings, which the code parses back at the "(". Validation errors live in an
 * insertion-ordered map, and while it holds any entry the page stays incomplete.
 */
package net.sourceforge.obdafen.ext.progress.editschema.wizards;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import net.sourceforge.obdafen.Messages;
import net.sourceforge.obdafen.dbviewer.model.IndexColumnNode;
import net.sourceforge.obdafen.dbviewer.model.TableNode;
import net.sourceforge.obdafen.ext.progress.editschema.dbAdmin.ISchemaAttributeConstants;
import net.sourceforge.obdafen.ext.progress.editschema.dbAdmin.IndexManager;
import net.sourceforge.obdafen.ext.progress.editschema.model.ColumnMetaData;
import net.sourceforge.obdafen.ext.progress.editschema.model.ColumnModelProvider;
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
import net.sourceforge.obdafen.ext.progress.editschema.util.DataHandler;
import net.sourceforge.obdafen.ext.progress.editschema.util.MTUtil;
import net.sourceforge.obdafen.ext.progress.editschema.util.ResourceHandler;
import net.sourceforge.obdafen.ext.progress.editschema.validation.BaseValidation;
import net.sourceforge.obdafen.ext.progress.editschema.validation.IndexValidation;
import net.sourceforge.obdafen.ext.progress.viewschema.tablepanels.OEDetailLog;
import net.sourceforge.obdafen.plugin.ObdaFenPlugin;
import net.sourceforge.obdafen.sessiontree.model.SessionTreeNode;
import net.sourceforge.obdafen.sessiontree.model.utility.Dictionary;
import net.sourceforge.squirrel_sql.fw.sql.SQLConnection;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.viewers.DoubleClickEvent;
import org.eclipse.jface.viewers.IDoubleClickListener;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.ListViewer;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.jface.wizard.IWizard;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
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
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Text;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.ui.PlatformUI;

/**
 * Implementing SWT Listener lets one handleEvent serve focus, modify and selection events for many
 * controls. ISchemaAttributeConstants supplies constants such as MAX_FIELD_SIZE.
 */
public class AddIndexPage extends WizardPage implements Listener, ISchemaAttributeConstants
{
    private Button buttonAdd;

    private Button buttonDown;

    private Button buttonMoveBack;

    private Button buttonMoveForth;

    private Button buttonRemove;

    private Button buttonUp;

    private Button checkActive;

    private Button checkPrimary;

    private Button checkUnique;

    private Button checkWordIndex;

    /**
     * Scope radio buttons. They are only enabled for partitioned tables, and the chosen scope is
     * stored on the selected index through setLocal and setGlobal.
     */
    private Button global;

    private Button local;

    private Label scopeLabel;

    /**
     * Tree of the main database structure view. It is not shown on this page; it is only passed on
     * to the index model provider when the page's own tree model is built.
     */
    private TreeViewer dbStructureTreeViewer;

    /**
     * The page's own tree. Its input is a TreeParent root whose first child is the table node, and
     * getIndexes, isPrimarySpecified, finishIndexPage and others all reach the index nodes through
     * children[0].
     */
    private TreeViewer treeViewer;

    private Tree tree;

    private Text tableText;

    private Text nameText;

    private Text descriptionText;

    private Combo cmbArea;

    private Button flagAsc;

    private Button flagDesc;

    /**
     * Destination list of the selected index's fields. Its input is an ArrayList of display
     * strings such as "CUSTNUM (ASC)", and several methods cast the input straight to ArrayList.
     */
    private ListViewer listViewerDest;

    private ListViewer listViewerSource;

    /**
     * Usually the same list object as listViewerDest's input, because several handlers reassign it
     * from getInput before using it. Entries carry the sort suffix, which is why duplicate checks
     * look for both " (ASC)" and " (DESC)".
     */
    private ArrayList destColumnList = new ArrayList();

    private List sourceColumnList = new ArrayList();

    /**
     * Maps a column name to its data type string. The word-index checks look up entries here, so a
     * column that reaches the destination list without an entry has no type to compare.
     * DataHandler fills it in ADD_INDEX mode, and setDetail fills it for the table wizard.
     */
    private Map columnDataTypesMap = new HashMap();

    private final ColumnModelProvider columnModelProvider = new ColumnModelProvider();

    private TableModelProvider dataProvider = new TableModelProvider();

    /**
     * Checks the index name's format; validateIndexName treats any non-empty returned string as an
     * error message.
     */
    private BaseValidation validator = new IndexValidation();

    /**
     * Keys are validation rule names and values are Status objects. A LinkedHashMap keeps
     * insertion order, so updateStatus always shows the oldest pending error, and isPageComplete
     * refuses completion while the map is non-empty.
     */
    private Map indexErrorMap = new LinkedHashMap();

    private final IndexModelProvider indexModelProvider = new IndexModelProvider();

    /**
     * Separate validator instance, used only for the reserved-word check in validateIndexName.
     */
    final IndexValidation indexVld = new IndexValidation();

    /**
     * Compared against "AddTable" and "ADD_INDEX" to choose where the tree model, column names and
     * default area come from.
     */
    private String mode;

    /**
     * The table wizard's model. It stays null in ADD_INDEX mode unless a TableWizard is the owning
     * wizard, and finishIndexPage then queries multi-tenancy from the database instead.
     */
    private TableMetaData modelObject;

    /**
     * Set as a side effect of getSelectedTreeObject whenever the tree's first selected element is
     * a TreeParent. Column moves, sort changes and name edits all act on this node, so it must be
     * refreshed by calling getSelectedTreeObject before they run.
     */
    TreeParent selectedIndexTreeNode = null;

    private SessionTreeNode sessionNode;

    private Status status;

    private String tableName;

    private String schemaName;

    /**
     * Name of an existing index whose primary flag validateCheckPrimary cleared when Primary was
     * checked on another index. Unchecking Primary later restores the flag on the index with this
     * name.
     */
    private String lastPrimaryIndexName;

    /**
     * Last control that received FocusIn through handleEvent. It is returned by getLastFocus and
     * stays null until a control gains focus.
     */
    private Control lastWidget;

    /**
     * Tracks whether addListeners has registered the page on its controls, so that addListeners
     * and removeListeners each act only once per state change.
     */
    private boolean isAddedListener = false;

    /**
     * Table node cached by finishIndexPage. getNewIndexes reads it, so it returns an empty list
     * until finishIndexPage has run.
     */
    private TreeParent treeParentModel;

    /**
     * Percentage position used as the anchor of right and bottom form attachments. Offsets are
     * negative pixel values measured back from 97% of the container, for example the tree's bottom
     * is 45 pixels above it.
     */
    private static final int FORM_NUMERATOR = 97;
    /**
     * Used only by setDefaultArea in ADD_INDEX mode to load the table's own details, including its
     * area, into modelTable.
     */
    private TableModelProvider tableModelProvider = new TableModelProvider();
    private TableMetaData modelTable = new TableMetaData();
    
    /**
     * Previously selected element position in Area combo.
     */
    int previousAreaSelection = 0;

    /**
     * If a table is partitioned, this holds <code>true</code> value.
     */
    private boolean isPartitionedTable;
    
    /**
     * Partition key fields of the current table.
     */
    private ArrayList partitionFieldsList = new ArrayList();

    /**
     * Add Index Page Constructor
     * 
     * @param sessionNode
     * @param schemaName
     * @param tableName
     * @param dbStructureTreeViewer
     * @param mode
     */
    public AddIndexPage(SessionTreeNode sessionNode, String schemaName, String tableName, TreeViewer dbStructureTreeViewer, String mode)
    {
        // Both partition lookups below run here, before any widget exists. They query the database
        // with sessionNode and tableName, so those must be set when the page is constructed.
        super("wizardPage");
        setTitle(ResourceHandler.getResourceString("addIndexPage.Title"));
        setDescription("Enter the Index name");
        this.dbStructureTreeViewer = dbStructureTreeViewer;
        this.sessionNode = sessionNode;
        this.schemaName = schemaName;
        this.tableName = tableName;
        this.mode = mode;
        
        // Cached once at construction. setPartitioned is the only way to change it afterwards, and
        // it also reloads the area list.
        this.isPartitionedTable = isPartitionedTable();
        this.partitionFieldsList = getPartitionFields();
    }

    /**
     * A single shared instance so that addListeners and removeListeners can attach and detach
     * exactly this listener on the tree viewer.
     */
    ISelectionChangedListener tvSelectionChanged = new ISelectionChangedListener()
    {
        public void selectionChanged(SelectionChangedEvent e)
        {
            handleTreeEvents();
        }

    };

    /**
     * This method adds Listenesr to Controls
     */
    private void addListeners()
    {
        // Returning when already attached keeps the page from being registered a second time on
        // the same controls.
        if (isAddedListener)
            return;

        // Only FocusIn, Modify and Selection are registered. Primary, Active and Unique changes
        // are handled by their own SelectionAdapters, which stay attached even while these
        // listeners are removed.
        nameText.addListener(SWT.Modify, this);
        nameText.addListener(SWT.FocusIn, this);
        cmbArea.addListener(SWT.FocusIn, this);
        descriptionText.addListener(SWT.Modify, this);
        descriptionText.addListener(SWT.FocusIn, this);
        checkPrimary.addListener(SWT.FocusIn, this);
        checkActive.addListener(SWT.Selection, this);
        checkActive.addListener(SWT.FocusIn, this);
        checkUnique.addListener(SWT.FocusIn, this);
        checkWordIndex.addListener(SWT.Selection, this);
        checkWordIndex.addListener(SWT.FocusIn, this);
        listViewerSource.getList().addListener(SWT.FocusIn, this);
        listViewerDest.getList().addListener(SWT.FocusIn, this);
        treeViewer.addSelectionChangedListener(tvSelectionChanged);
        global.addListener(SWT.Selection, this);
        local.addListener(SWT.Selection, this);
        global.addListener(SWT.FocusIn, this);
        local.addListener(SWT.FocusIn, this);

        isAddedListener = true;
    }

    /**
     * This method removes Listenesr from Controls
     */
    private void removeListeners()
    {
        // Detaching before programmatic setText or setSelection calls keeps those calls from
        // running validateIndexName, handleTreeEvents and the other handlers as if the user had
        // made the change.
        if (!isAddedListener)
            return;

        nameText.removeListener(SWT.Modify, this);
        nameText.removeListener(SWT.FocusIn, this);
        cmbArea.removeListener(SWT.FocusIn, this);
        descriptionText.removeListener(SWT.Modify, this);
        descriptionText.removeListener(SWT.FocusIn, this);
        checkPrimary.removeListener(SWT.FocusIn, this);
        checkActive.removeListener(SWT.Selection, this);
        checkActive.removeListener(SWT.FocusIn, this);
        checkUnique.removeListener(SWT.FocusIn, this);
        checkWordIndex.removeListener(SWT.Selection, this);
        checkWordIndex.removeListener(SWT.FocusIn, this);
        listViewerSource.getList().removeListener(SWT.FocusIn, this);
        listViewerDest.getList().removeListener(SWT.FocusIn, this);
        treeViewer.removeSelectionChangedListener(tvSelectionChanged);
        global.removeListener(SWT.Selection, this);
        local.removeListener(SWT.Selection, this);
        global.removeListener(SWT.FocusIn, this);
        local.removeListener(SWT.FocusIn, this);

        isAddedListener = false;
    }

    /**
     * Creates Content Area
     */
    public void createControl(Composite parent)
    {

        // The window title is only set when the owner is an AddIndexWizard; a TableWizard keeps
        // its own title.
        final IWizard wizard = getWizard();
        if (wizard instanceof AddIndexWizard)
        {
            ((AddIndexWizard) wizard).setWindowTitle("Add Index");
        }
        Composite container = new Composite(parent, SWT.NONE);
        PlatformUI.getWorkbench().getHelpSystem().setHelp(container, ObdaFenPlugin.PLUGIN_ID + ".AddIndexPage");
        container.setLayout(new FormLayout());
        setControl(container);

        treeViewer = new TreeViewer(container, SWT.BORDER);
        // Attached directly, before addListeners has set the flag, so tree selection changes
        // during construction already reach handleTreeEvents. That is why handleTreeEvents checks
        // nameText for null.
        treeViewer.addSelectionChangedListener(tvSelectionChanged);

        tree = treeViewer.getTree();

        FormData formData = new FormData();
        formData.bottom = new FormAttachment(FORM_NUMERATOR, -45);
        formData.right = new FormAttachment(0, 182);
        formData.top = new FormAttachment(0, 7);
        formData.left = new FormAttachment(0, 7);
        tree.setLayoutData(formData);

        treeViewer.setContentProvider(new SchemaContentProvider());
        treeViewer.setLabelProvider(new SchemaLabelProvider());
        TreeParent root = null;
        // In AddTable mode the tree starts with a placeholder root, and onEnterPage later replaces
        // it with the model built from the table wizard. In other modes a provider exception
        // leaves root null, which puts the page into its read-only error state near the end of
        // this method.
        if (mode.equals("AddTable"))
            root = new TreeParent("Root", "Root", true, "IndexAddRoot");
        else
            try
            {
                root = indexModelProvider.getIndexPageModel(mode, sessionNode, schemaName, tableName, dbStructureTreeViewer, null, modelObject);
            }
            catch (Exception ex)
            {
                ex.printStackTrace();
            }
        treeViewer.setInput(root);
        treeViewer.expandToLevel(2);

        buttonAdd = new Button(container, SWT.NONE);
        // Starts disabled; isPageComplete enables it once every new index has at least one field.
        buttonAdd.setEnabled(false);
        buttonAdd.addSelectionListener(new SelectionAdapter()
        {
            public void widgetSelected(SelectionEvent e)
            {
                addNewIndex();
            }
        });

        FormData formData_19 = new FormData();
        formData_19.right = new FormAttachment(tree, 65, SWT.LEFT);
        formData_19.top = new FormAttachment(tree, 5);
        formData_19.left = new FormAttachment(tree, 0, SWT.LEFT);
        buttonAdd.setLayoutData(formData_19);
        buttonAdd.setText("Add");

        buttonRemove = new Button(container, SWT.NONE);
        FormData formData_20 = new FormData();
        formData_20.top = new FormAttachment(tree, 5);
        formData_20.left = new FormAttachment(buttonAdd, 5);
        formData_20.width = 80;
        buttonRemove.setLayoutData(formData_20);
        buttonRemove.setText("Remove");
        buttonRemove.addSelectionListener(new SelectionAdapter()
        {
            public void widgetSelected(SelectionEvent e)
            {
                removeNewIndex();
            }
        });
        Label tableLabel = new Label(container, SWT.NONE);
        FormData tableFormData = new FormData();
        tableFormData.top = new FormAttachment(0, 7);
        tableFormData.left = new FormAttachment(tree, 10);
        tableLabel.setLayoutData(tableFormData);
        tableLabel.setText("Table:");

        Label nameLabel = new Label(container, SWT.NONE);
        FormData formData_2 = new FormData();
        formData_2.top = new FormAttachment(tableLabel, 12, SWT.BOTTOM);
        formData_2.left = new FormAttachment(tableLabel, 0, SWT.LEFT);
        nameLabel.setLayoutData(formData_2);
        nameLabel.setText("Name:");
        
        scopeLabel = new Label(container, SWT.NONE);
        FormData formData_01 = new FormData();
        formData_01.top = new FormAttachment(nameLabel, 12, SWT.BOTTOM);
        formData_01.left = new FormAttachment(nameLabel, 0, SWT.LEFT);
        scopeLabel.setLayoutData(formData_01);
        scopeLabel.setText(Messages.getString("Scope"));

        areaLabel = new Label(container, SWT.NONE);
        FormData formData_3 = new FormData();
        formData_3.top = new FormAttachment(scopeLabel, 12, SWT.BOTTOM);
        formData_3.left = new FormAttachment(scopeLabel, 0, SWT.LEFT);
        areaLabel.setLayoutData(formData_3);
        areaLabel.setText("Area:");

        Label descLabel = new Label(container, SWT.NONE);
        FormData formData_7 = new FormData();
        formData_7.top = new FormAttachment(areaLabel, 12, SWT.BOTTOM);
        formData_7.left = new FormAttachment(areaLabel, 0, SWT.LEFT);
        descLabel.setLayoutData(formData_7);
        descLabel.setText("Description:");

        // Text for Table
        tableText = new Text(container, SWT.BORDER);
        tableText.setEnabled(false);
        FormData formData_4 = new FormData();
        formData_4.right = new FormAttachment(FORM_NUMERATOR, -7);
        formData_4.top = new FormAttachment(tableLabel, 0, SWT.TOP);
        formData_4.left = new FormAttachment(descLabel, 10);
        tableText.setLayoutData(formData_4);
        // In AddTable mode the table name is filled in later by setDetail from the wizard model.
        if (mode.equals("ADD_INDEX"))
        {
            tableText.setText(getTableName());
        }

        nameText = new Text(container, SWT.BORDER);
        FormData formData_5 = new FormData();
        formData_5.right = new FormAttachment(FORM_NUMERATOR, -7);
        formData_5.top = new FormAttachment(nameLabel, 0, SWT.TOP);
        formData_5.left = new FormAttachment(descLabel, 10);
        nameText.setLayoutData(formData_5);
        
        global = new Button(container, SWT.RADIO);
        FormData formData_02 = new FormData();
        formData_02.top = new FormAttachment(scopeLabel, 0, SWT.TOP);
        formData_02.left = new FormAttachment(descLabel, 10);
        global.setLayoutData(formData_02);
        global.setText(Messages.getString("Global"));
        
        
        local = new Button(container, SWT.RADIO);
        FormData formData_03 = new FormData();
        formData_03.top = new FormAttachment(scopeLabel, 0, SWT.TOP);
        formData_03.left = new FormAttachment(descLabel, 70);
        local.setLayoutData(formData_03);
        local.setText(Messages.getString("Local"));
        
        cmbArea = new Combo(container, 24);
        FormData formData_6 = new FormData();
        formData_6.right = new FormAttachment(FORM_NUMERATOR, -7);
        formData_6.top = new FormAttachment(areaLabel, 0, SWT.TOP);
        formData_6.left = new FormAttachment(descLabel, 10);
        cmbArea.setLayoutData(formData_6);

        // Area list for the "PUB" schema, fetched with the partition flag. The array is kept so
        // that handleTreeEvents and setArea can restore the full list after it has been replaced
        // by a single blank entry for local indexes.
        areaNames = dataProvider.getAreaNames("PUB",sessionNode, isPartitionedTable); //$NON-NLS-1$
        cmbArea.setItems(areaNames);
        cmbArea.addSelectionListener(new SelectionAdapter()
        {
            public void widgetSelected(SelectionEvent e)
            {

                IndexMetaData indexMetaData = getSelectedTreeObject();
                if (indexMetaData != null)
                {
                    // Writes the chosen area straight into the selected index. Nothing is stored
                    // when a table node or no node is selected.
                    final String areaName = cmbArea.getItem(cmbArea.getSelectionIndex());
                    if (areaName != null)
                    {
                        indexMetaData.setAreaName(areaName);
                    }
                }
            }
        });
        cmbArea.select(0);

        // Text for Description
        descriptionText = new Text(container, SWT.WRAP | SWT.V_SCROLL | SWT.BORDER);
        // Each keystroke copies the description into the selected index and rechecks its length.
        // The size rule adds or clears the invalidTextSizeKey error, so the page cannot complete
        // while the text is too long.
        descriptionText.addModifyListener(new ModifyListener()
        {
            public void modifyText(final ModifyEvent e)
            {
                IndexMetaData indexMetaData = getSelectedTreeObject();
                if (indexMetaData != null)
                {
                    indexMetaData.setDesc(descriptionText.getText());
                }
                validateTextSize(descriptionText.getText().length());
            }
        });

        descriptionText.addTraverseListener(new TraverseListener()
        {
            public void keyTraversed(final TraverseEvent e)
            {
                // A wrapping multi-line Text would otherwise keep the Tab key; setting doit lets
                // Tab move focus to the next control in the tab list.
                if (e.detail == SWT.TRAVERSE_TAB_NEXT)
                {
                    e.doit = true;
                }
            }
        });

        FormData formData_8 = new FormData();
        formData_8.bottom = new FormAttachment(FORM_NUMERATOR, -300);
        formData_8.right = new FormAttachment(FORM_NUMERATOR, -7);
        formData_8.top = new FormAttachment(descLabel, 0, SWT.TOP);
        formData_8.left = new FormAttachment(descLabel, 10);
        formData_8.height = 60;
        descriptionText.setLayoutData(formData_8);

        Label typeLabel = new Label(container, SWT.NONE);
        FormData formData_25 = new FormData();
        formData_25.top = new FormAttachment(descriptionText, 10);
        formData_25.left = new FormAttachment(descLabel, 0, SWT.LEFT);
        typeLabel.setLayoutData(formData_25);
        typeLabel.setText("Type:");

        checkPrimary = new Button(container, SWT.CHECK);
        FormData formData_9 = new FormData();
        formData_9.top = new FormAttachment(descriptionText, 10);
        formData_9.left = new FormAttachment(descriptionText, 0, SWT.LEFT);
        checkPrimary.setLayoutData(formData_9);
        checkPrimary.setText("Primary");
        checkPrimary.addSelectionListener(new SelectionAdapter()
        {
            public void widgetSelected(SelectionEvent e)
            {

                IndexMetaData indexMetaData = null;

                // A primary index cannot be a word index here, so checking Primary clears and
                // locks Word Index. validateCheckPrimary then moves the primary flag off another
                // index, or restores it when unchecked, before the selected index's own flag is
                // stored.
                if (checkPrimary.getSelection())
                {
                    checkWordIndex.setSelection(false);
                    checkWordIndex.setEnabled(false);
                    validateCheckPrimary(true);
                }
                else
                {
                    checkWordIndex.setEnabled(true);
                    validateCheckPrimary(false);
                }
                indexMetaData = getSelectedTreeObject();
                if (indexMetaData != null)
                {
                    indexMetaData.setPrime(checkPrimary.getSelection());
                }

            }
        });

        checkActive = new Button(container, SWT.CHECK);
        FormData formData_10 = new FormData();
        formData_10.top = new FormAttachment(descriptionText, 10);
        formData_10.left = new FormAttachment(checkPrimary, 10, SWT.RIGHT);
        checkActive.setLayoutData(formData_10);
        checkActive.setText("Active");
        // New indexes start active, matching the setActive(true) call further down for the
        // initially selected index.
        checkActive.setSelection(true);
        checkActive.addSelectionListener(new SelectionAdapter()
        {
            public void widgetSelected(SelectionEvent e)
            {

                IndexMetaData indexMetaData = getSelectedTreeObject();
                if (indexMetaData != null)
                {
                    indexMetaData.setActive(checkActive.getSelection());
                }
            }
        });

        checkUnique = new Button(container, SWT.CHECK);
        checkUnique.addSelectionListener(new SelectionAdapter()
        {
            public void widgetSelected(SelectionEvent e)
            {
                IndexMetaData indexMetaData = getSelectedTreeObject();
                if (indexMetaData != null)
                {
                    indexMetaData.setUnique(checkUnique.getSelection());
                }

            }
        });
        FormData formData_11 = new FormData();
        formData_11.top = new FormAttachment(descriptionText, 10);
        formData_11.left = new FormAttachment(checkActive, 10, SWT.RIGHT);
        checkUnique.setLayoutData(formData_11);
        checkUnique.setText("Unique");

        // Word Index has no SelectionAdapter; its changes reach handleWordIndexEvent through
        // handleEvent, so they are ignored while listeners are detached.
        checkWordIndex = new Button(container, SWT.CHECK);
        FormData formData_23 = new FormData();
        formData_23.top = new FormAttachment(descriptionText, 10);
        formData_23.left = new FormAttachment(checkUnique, 10, SWT.RIGHT);
        checkWordIndex.setLayoutData(formData_23);
        checkWordIndex.setText("Word Index");

        Label labelSource = new Label(container, SWT.SHADOW_IN);
        FormData formData_24 = new FormData();
        formData_24.top = new FormAttachment(typeLabel, 20);
        formData_24.left = new FormAttachment(tableLabel, 0, SWT.LEFT);
        labelSource.setLayoutData(formData_24);
        labelSource.setText("Select fields to add to index:");

        listViewerSource = new ListViewer(container, SWT.V_SCROLL | SWT.H_SCROLL | SWT.BORDER);
        org.eclipse.swt.widgets.List list_1 = listViewerSource.getList();
        FormData formData_13 = new FormData();
        formData_13.bottom = new FormAttachment(FORM_NUMERATOR, -25);
        formData_13.width = 150;
        formData_13.top = new FormAttachment(labelSource, 5);
        formData_13.left = new FormAttachment(labelSource, 0, SWT.LEFT);
        list_1.setLayoutData(formData_13);
        listViewerSource.addSelectionChangedListener(new ISelectionChangedListener()
        {
            public void selectionChanged(SelectionChangedEvent e)
            {

                StructuredSelection selection = (StructuredSelection) e.getSelection();
                String columnName = (String) selection.getFirstElement();

                destColumnList = (ArrayList) listViewerDest.getInput();
                String tempName1 = columnName + " (ASC)";
                String tempName2 = columnName + " (DESC)";
                // The column may already be in the index with either sort suffix; in that case the
                // move button is disabled so the column cannot be added twice.
                if (destColumnList.contains(tempName1) || destColumnList.contains(tempName2))
                {
                    buttonMoveForth.setEnabled(false);
                }
                else
                {
                    buttonMoveForth.setEnabled(true);
                }
            }
        });

        listViewerSource.addDoubleClickListener(new IDoubleClickListener()
        {
            public void doubleClick(DoubleClickEvent e)
            {
                // A double-click acts like the move button. updateStatus with a null key adds
                // nothing and only refreshes the banner, control states and completeness from the
                // error map.
                handleButtonMoveForthEvent();
                validateFieldsOrder();
                updateStatus(null, "");
                
                if (listViewerSource.getList().getItemCount() == 0)
                {
                    buttonMoveForth.setEnabled(false);
                }
            }
        });

        listViewerSource.setContentProvider(new ListContentProvider());

        if (mode.equals("ADD_INDEX"))
        {
            List model = new ArrayList();
            try
            {
                // Any exception from the provider is swallowed, leaving the source list empty
                // rather than aborting page creation.
                model = columnModelProvider.getColumnNameList(sessionNode, schemaName, tableName);
            }
            catch (Exception e1)
            {
            }
            listViewerSource.setInput(model);
            columnDataTypesMap = DataHandler.getColumnTypeMapForTable(sessionNode, schemaName, tableName);
        }

        listViewerSource.getList().select(0);

        buttonMoveForth = new Button(container, SWT.ARROW | SWT.RIGHT);
        buttonMoveForth.addSelectionListener(new SelectionAdapter()
        {
            public void widgetSelected(SelectionEvent e)
            {
                // handleButtonMoveForthEvent moves the selection to a neighbouring source item, so
                // the button state is recomputed for that new selection. An empty source list
                // disables the button.
                handleButtonMoveForthEvent();
                IStructuredSelection selection = (IStructuredSelection) listViewerSource.getSelection();
                
                selection = (IStructuredSelection) listViewerSource.getSelection();
                
                String column = (String) selection.getFirstElement();
                if (column == null)
                {
                    if (listViewerSource.getList().getItemCount() == 0)
                        buttonMoveForth.setEnabled(false);
                }
                else if (destColumnList.contains(column + " (ASC)") || destColumnList.contains(column + " (DESC)"))
                {
                    buttonMoveForth.setEnabled(false);
                }
                else
                {
                    buttonMoveForth.setEnabled(true);
                }

            }
        });
        FormData formData_15 = new FormData();
        formData_15.top = new FormAttachment(FORM_NUMERATOR, -179);
        formData_15.left = new FormAttachment(listViewerSource.getList(), 10);
        formData_15.width = 30;
        formData_15.height = 22;
        buttonMoveForth.setLayoutData(formData_15);
        buttonMoveForth.setText("Add >");

        buttonMoveBack = new Button(container, SWT.ARROW | SWT.LEFT);
        FormData formData_16 = new FormData();
        formData_16.top = new FormAttachment(FORM_NUMERATOR, -129);
        formData_16.left = new FormAttachment(listViewerSource.getList(), 10);
        formData_16.width = 30;
        formData_16.height = 22;
        buttonMoveBack.setLayoutData(formData_16);
        buttonMoveBack.setText("< Remove");
        buttonMoveBack.addSelectionListener(new SelectionAdapter()
        {
            public void widgetSelected(SelectionEvent e)
            {
                handleButtonMoveBackEvent();
            }
        });

        listViewerDest = new ListViewer(container, SWT.V_SCROLL | SWT.H_SCROLL | SWT.BORDER);
        org.eclipse.swt.widgets.List list = listViewerDest.getList();
        FormData formData_14 = new FormData();
        formData_14.bottom = new FormAttachment(FORM_NUMERATOR, -25);
        formData_14.width = formData_13.width;
        formData_14.top = new FormAttachment(labelSource, 5);
        formData_14.left = new FormAttachment(buttonMoveBack, 10);
        list.setLayoutData(formData_14);
        listViewerDest.setContentProvider(new ListContentProvider());
        // Starts out sharing the destColumnList object, so additions made through either reference
        // show up in the viewer.
        listViewerDest.setInput(destColumnList);
        listViewerDest.addDoubleClickListener(new IDoubleClickListener()
        {
            public void doubleClick(DoubleClickEvent event)
            {
                handleButtonMoveBackEvent();
                updateStatus(null, "");
                validateFieldsOrder();
            }
        });

        listViewerDest.addSelectionChangedListener(new ISelectionChangedListener()
        {
            public void selectionChanged(SelectionChangedEvent e)
            {

                // Up and Down follow the list size, and the Asc/Desc radios are set from the
                // selected entry's sort suffix.
                validateUpDownButtons();
                
                // Get Selected Object, and set the Asc/Desc flags from
                // obtained object
                IStructuredSelection selection = (IStructuredSelection) listViewerDest.getSelection();
                setSortTypeFlag(selection);
            }
        });

        Label label_4 = new Label(container, SWT.SHADOW_IN);
        FormData formData_26 = new FormData();
        formData_26.top = new FormAttachment(labelSource, 0, SWT.TOP);
        formData_26.left = new FormAttachment(listViewerDest.getList(), 0, SWT.LEFT);
        label_4.setLayoutData(formData_26);
        label_4.setText("Fields of new index:");

        buttonDown = new Button(container, SWT.ARROW | SWT.DOWN);
        FormData formData_22 = new FormData();
        formData_22.top = new FormAttachment(FORM_NUMERATOR, -129);
        formData_22.left = new FormAttachment(listViewerDest.getList(), 10);
        formData_22.width = 25;
        formData_22.height = 22;
        buttonDown.setLayoutData(formData_22);
        buttonDown.setText("Down");
        buttonDown.setEnabled(false);
        buttonDown.addSelectionListener(new SelectionAdapter()
        {
            public void widgetSelected(SelectionEvent e)
            {
                moveIndexDown();
                validateFieldsOrder();
            }
        });

        // GridLayout
        Composite composite2 = new Composite(container, SWT.NONE);
        GridLayout layout = new GridLayout();
        layout.numColumns = 2;
        layout.marginHeight = 0;
        layout.marginWidth = 0;
        composite2.setLayout(layout);

        FormData formData_18 = new FormData();
        formData_18.top = new FormAttachment(listViewerDest.getList(), 5);
        formData_18.left = new FormAttachment(listViewerDest.getList(), 0, SWT.LEFT);
        formData_18.right = new FormAttachment(FORM_NUMERATOR, 0);
        composite2.setLayoutData(formData_18);

        flagAsc = new Button(composite2, SWT.RADIO);
        flagAsc.setText("Ascending");
        flagAsc.addSelectionListener(new SelectionAdapter()
        {
            public void widgetSelected(SelectionEvent e)
            {
                setFlagAscending();
            }
        });
        flagAsc.setSelection(true);
        GridData grid = new GridData(GridData.BEGINNING);
        grid.minimumHeight = 10;
        flagAsc.setLayoutData(grid);

        flagDesc = new Button(composite2, SWT.RADIO);
        flagDesc.setText("Descending");
        flagDesc.setLayoutData(new GridData(GridData.BEGINNING));
        flagDesc.addSelectionListener(new SelectionAdapter()
        {
            public void widgetSelected(SelectionEvent e)
            {
                setFlagDescending();
            }
        });
        // end Gridlayout

        buttonUp = new Button(container, SWT.ARROW);
        FormData formData_21 = new FormData();
        formData_21.top = new FormAttachment(FORM_NUMERATOR, -179);
        formData_21.left = new FormAttachment(listViewerDest.getList(), 10);
        formData_21.height = 22;
        formData_21.width = 25;
        buttonUp.setLayoutData(formData_21);
        buttonUp.setText("Up");
        buttonUp.addSelectionListener(new SelectionAdapter()
        {
            public void widgetSelected(SelectionEvent e)
            {
                moveIndexUp();
                validateFieldsOrder();
            }
        });
        buttonUp.setEnabled(false);

        if (getWizard() instanceof TableWizard)
        {
            // Multi-tenancy comes from the table wizard's model when available; otherwise it is
            // queried. Tenant-area status is only looked up for a multi-tenant table and is false
            // otherwise.
            isMultiTenant = ((TableWizard) getWizard()).model.isMultiTenant();
            isTenantArea = ((TableWizard) getWizard()).model.isTenantArea();
        }
        else
        {
            isMultiTenant = MTUtil.isNodeMT(sessionNode, tableName, "TABLE");
            isTenantArea = isMultiTenant ? MTUtil.isTenantArea(sessionNode, tableName) : false;
        }

        // Only an existing table with a loaded model gets its first index selected and given a
        // unique default name.
        if (mode.equals("ADD_INDEX") && root != null)
        {
            setFirstTreeItemSelected();
            setDefaultName();
        }
        IndexMetaData indexMetaData = getSelectedTreeObject();
        // Pushes the combo's current area and the active default into the selected index, because
        // the widget defaults set above were made without any index-level listener firing.
        final String areaName = cmbArea.getItem(cmbArea.getSelectionIndex());
        if (areaName != null && indexMetaData != null)
        {
            indexMetaData.setAreaName(areaName);
        }
        if (indexMetaData != null)
        {
            indexMetaData.setActive(true);

        }
        addListeners();

        // Primary is pre-checked only when no index other than one named "default" (in any case)
        // is already primary.
        if (!isPrimarySpecified())
        {

            checkPrimary.setSelection(true);
        }
        else
        {
            checkPrimary.setSelection(false);
        }
        indexMetaData = getSelectedTreeObject();
        if (indexMetaData != null)
        {
            indexMetaData.setPrime(checkPrimary.getSelection());

        }
        nameText.forceFocus();
        nameText.selectAll();
        setDefaultArea();
        // A null root means the index model could not be built. All inputs are disabled, the shell
        // is enlarged so the long error message fits, and the page cannot be used to create
        // indexes.
        if (root == null)
        {
            disableWidgets();
            setErrorMessage("Schema is invalid and cannot be modified. An index "
                    + "property value (most probably the description field) may contain too many "
                    + "characters, exceeding the SQL maximum length or precision.");
            parent.getShell().setSize(650, 600);
        }
        container.pack();
        // Setting the Tab Order
        container.setTabList(new Control[] { nameText,cmbArea, descriptionText, checkPrimary, checkActive, checkUnique, checkWordIndex, listViewerSource.getList(),
                buttonMoveForth, buttonMoveBack, listViewerDest.getList(), buttonUp, buttonDown, composite2, treeViewer.getTree(), buttonAdd, buttonRemove });
        // Applies the partition-dependent defaults: scope, area and field-order validation.
        updatedFields();
    }

    /**
     * Used for existing indexes, which are shown read-only, and for the invalid-schema state. The
     * tree, tableText and Add are left as they are, so the user can still move between indexes.
     */
    public void disableWidgets()
    {
        nameText.setEnabled(false);
        descriptionText.setEnabled(false);
        cmbArea.setEnabled(false);
        local.setEnabled(false);
        global.setEnabled(false);
        scopeLabel.setEnabled(false);
        checkActive.setEnabled(false);
        checkPrimary.setEnabled(false);
        checkUnique.setEnabled(false);
        checkWordIndex.setEnabled(false);
        listViewerDest.getList().setEnabled(false);
        listViewerSource.getList().setEnabled(false);
        buttonRemove.setEnabled(false);
        buttonMoveBack.setEnabled(false);
        buttonMoveForth.setEnabled(false);
        buttonUp.setEnabled(false);
        buttonDown.setEnabled(false);
        flagAsc.setEnabled(false);
        flagDesc.setEnabled(false);
    }

    /**
     * Re-enables the form for a new index, taking scope and multi-tenancy into account.
     */
    private void enableWidgets()
    {
        nameText.setEnabled(true);
        descriptionText.setEnabled(true);

        // For a non-multi-tenant table the area combo is enabled only for a global index. For a
        // multi-tenant table that is not a tenant area, a blank entry is put first and selected,
        // and the combo stays disabled. Example: items [A, B] become ["", A, B] with "" selected.
        // The blank-entry step requires the combo to hold at least one item.
        if( !isMultiTenant && !local.getSelection() )
            cmbArea.setEnabled(true);
        else if (isMultiTenant)
        {
            if( !isTenantArea )
            {
                List<String> itemsWithBlankValue = new LinkedList<String>(Arrays.asList(cmbArea.getItems()));
                if(!"".equals(itemsWithBlankValue.get(0)) )
                    itemsWithBlankValue.add(0,"");
                cmbArea.setItems(itemsWithBlankValue.toArray(new String[itemsWithBlankValue.size()]));
                cmbArea.select(0);
            }
            cmbArea.setEnabled(isTenantArea);
        }

        checkActive.setEnabled(true);
        checkPrimary.setEnabled(true);
        checkUnique.setEnabled(true);
        // Scope choice applies only to partitioned tables. Word Index is offered only when the
        // Local scope is not selected, because a local index cannot be a word index.
        local.setEnabled(isPartitionedTable);
        global.setEnabled(isPartitionedTable);
        scopeLabel.setEnabled(isPartitionedTable);
        checkWordIndex.setEnabled(!local.getSelection());
        listViewerDest.getList().setEnabled(true);
        listViewerSource.getList().setEnabled(true);
        // At least one index must remain, so Remove needs two or more index nodes. The move
        // buttons follow whether their source list has anything to move.
        buttonRemove.setEnabled(getIndexes().length > 1);
        buttonMoveBack.setEnabled((((ArrayList) listViewerDest.getInput()).size() > 0) ? true : false);
        buttonMoveForth.setEnabled((((ArrayList) listViewerSource.getInput()).size() > 0) ? true : false);
        buttonUp.setEnabled(false);
        buttonDown.setEnabled(false);
        flagAsc.setEnabled(true);
        flagDesc.setEnabled(true);

    }

    /**
     * Return the List of new Indexes being added
     * 
     * @return
     */
    public ArrayList getNewIndexes()
    {
        // Collects the names of index nodes flagged as new under the table node cached by
        // finishIndexPage. Non-TreeObject children are skipped, and the list is empty when nothing
        // is cached.
        ArrayList list = new ArrayList();
        if (treeParentModel != null)
        {

            Object[] indexes = treeParentModel.getChildren();

            for (int i = 0; i < indexes.length; i++)
            {
                if (indexes[i] instanceof TreeObject)
                {
                    TreeObject indexNode = (TreeObject) indexes[i];
                    if (indexNode.isNewNode())
                    {
                        list.add(indexNode.getName());
                    }
                }
            }
            return list;
        }
        else
            return list;
    }

    /**
     * Return the List of Indexes on current Table
     * 
     * @return
     */
    public Object[] getIndexes()
    {
        // Returns the children of the first child of the tree root, or an empty array when there
        // is no viewer, no input or no children array.
        Object[] indexes = null;
        TreeParent root;

        if (treeViewer != null)
        {
            root = (TreeParent) treeViewer.getInput();
            if (root != null)
            {
                Object[] tableNode = root.getChildren();
                if (tableNode != null)
                {
                    TreeParent treeModel = (TreeParent) tableNode[0];
                    indexes = treeModel.getChildren();
                }
            }

        }
        return (indexes != null) ? indexes : new TreeObject[] {};
    }

    /**
     * This method creates new indexes on database
     * 
     * @param progressDBCon
     * @param tableWizard
     * @param addIndexWizard
     * @return
     */
    public boolean finishIndexPage(SQLConnection progressDBCon, TableWizard tableWizard, AddIndexWizard addIndexWizard)
    {
        String tableName = null, indexName = null, areaName = null, desc = null;
        boolean isPrimary = false, isActive = false, isUnique = false, isWordIndex = false;
        boolean finishFlag = true;
        boolean isLocalIndex = false;
        ArrayList columnList = null;
        ArrayList sortList = null;
        TreeParent indexNode = null;
        TreeObject indexColumnTreeObj = null;
        IndexMetaData indexMetaData = null;
        String owner = null;

        // The primary check ignores an index named "default" in any case. With no other primary,
        // finishing stops before anything is written to the database.
        if (!isPrimarySpecified())
        {
            showMessage("You must specify at least one primary index.");
            return false;
        }

        // Lacking an active index only needs confirmation: Yes continues and No cancels the
        // finish.
        if (!isActiveSpecified())
        {
            if (MessageDialog.openQuestion(treeViewer.getControl().getShell(), "Add Index Verification",
                    "You have not specified any active indexes for this table. " + "Are you sure you want to continue?"))
            {

            }
            else
            {
                return false;
            }
        }

        TreeParent model = (TreeParent) treeViewer.getInput();
        Object[] children = model.getChildren();
        TreeParent tableTreeNode = (TreeParent) children[0];
        // Caches the table node so getNewIndexes can report the new index names after finishing.
        treeParentModel = tableTreeNode;
        owner = schemaName;

        Object[] indexes = tableTreeNode.getChildren();

        tableName = getTableName();
        for (int i = 0; i < indexes.length; i++)
        {
            indexNode = (TreeParent) indexes[i];

            // Only nodes flagged as new are created; indexes that already exist on the table are
            // skipped.
            if (indexNode.isNewNode())
            {
                indexMetaData = (IndexMetaData) indexNode.getTreeObject();
                indexName = indexMetaData.getIndexName();
                areaName = indexMetaData.getAreaName();
                desc = indexMetaData.getDesc();
                isPrimary = indexMetaData.isPrime();
                isActive = indexMetaData.isActive();
                isUnique = indexMetaData.isUnique();
                isWordIndex = indexMetaData.isWordidx();
                isLocalIndex = indexMetaData.isLocal(); 
                Object[] indexColumnDetails = indexNode.getChildren();
                IndexColumnMetaData indexColumnMetaData = null;
                columnList = new ArrayList();
                sortList = new ArrayList();
                String columnName = null;
                String sortType = null;
                // Field order and sort types come from the index node's children in tree order,
                // which saveColumnListForIndex rebuilds from the destination list after each Up or
                // Down move.
                for (int j = 0; j < indexColumnDetails.length; j++)
                {
                    indexColumnTreeObj = (TreeObject) indexColumnDetails[j];
                    indexColumnMetaData = (IndexColumnMetaData) indexColumnTreeObj.getTreeObject();
                    columnName = indexColumnMetaData.getName();
                    sortType = indexColumnMetaData.getSortType();
                    columnList.add(columnName);
                    sortList.add(sortType);
                }

                // Indexes earlier in the loop have already been sent to the database by this
                // point. Returning here leaves them created and keeps the page open for the index
                // without fields.
                if (columnList.isEmpty())
                {
                    String msg = "You must specify at least one field for the index " + indexName;
                    showMessage(msg);
                    this.getContainer().getCurrentPage().setVisible(true);
                    this.getContainer().getCurrentPage().getControl().setFocus();
                    return false;
                }
                
                boolean isMultiTenantTable = modelObject == null ? MTUtil.isNodeMT(sessionNode, tableName, "TABLE") : modelObject.isMultiTenant();

                // An area is required unless the table is multi-tenant or the index is local.
                // Example: a global index on an ordinary table with a blank area stops the finish
                // with "Select the area for the Index ...".
                if ((areaName == null || "".equals(areaName.trim())) && !isMultiTenantTable && !isLocalIndex)
                {
                    final String msg = "Select the area for the Index " + indexName;
                    showMessage(msg);
                    this.getContainer().getCurrentPage().setVisible(true);
                    this.getContainer().getCurrentPage().getControl().setFocus();
                    return false;
                }
                
                final String errorMsg = IndexManager.createIndexInDB(progressDBCon, sessionNode, owner, tableName,
                        indexName, columnList, sortList, areaName, desc, isPrimary, isActive, isUnique, isWordIndex,
                        tableWizard, addIndexWizard, isMultiTenantTable, indexMetaData.isLocal(), isPartitionedTable);
                
                // A non-null string means creation failed. The message is shown and the result
                // becomes false, but the loop still goes on to the remaining new indexes.
                if (errorMsg != null)
                {
                    showMessage(errorMsg);
                    finishFlag = false;
                }
            }
        }

        return finishFlag;
    }
    
    /**
     * This method enables/disables UI fields based on the 
     * partition status of a table.
     * 
     */
    public void updatedFields()
    {
        // Partitioned tables get Local selected by default, ordinary tables get Global, and the
        // scope radios are only enabled when the table is partitioned.
        scopeLabel.setEnabled(isPartitionedTable);
        global.setEnabled(isPartitionedTable);
        local.setEnabled(isPartitionedTable);
        // Global is selected by default unless the table is partitioned
        global.setSelection(!isPartitionedTable);
        local.setSelection(isPartitionedTable);
        enableLocalAttributes(local.getSelection());
        
        final IndexMetaData indexMetaData = getSelectedTreeObject();
        if (indexMetaData != null)
        {
            indexMetaData.setLocal(isPartitionedTable);
            indexMetaData.setGlobal(!isPartitionedTable);
        }
        
        // Area name attribute need to be set empty.
        if (isPartitionedTable)
        {
            cmbArea.setItems(new String[] { "" });
            cmbArea.select(0);
            if (indexMetaData != null)
                indexMetaData.setAreaName("");
        }
        
        // check the partition fields, especially for global index creation
        validateFieldsOrder();
    }

    /**
     * This method sets the status of the local attribute fields.
     * 
     * @param isLocal
     */
    private void enableLocalAttributes(boolean isLocal)
    {
        checkWordIndex.setEnabled(!isLocal);
        cmbArea.setEnabled(!isLocal);
        areaLabel.setEnabled(!isLocal);
    }
    
    /**
     * This method compares the partition fields to the fields added to the
     * destination list, so that a new index can be created only if the
     * partition fields are aligned to the corresponding fields at the start 
     * of the new index.
     * 
     */
    private void validateFieldsOrder()
    {   
        // Both order-related keys are cleared first, so each call reports only the state of the
        // current list. A global index needs no particular field order and returns right after
        // clearing.
        String msg = "";
        // reset this flag to enable the Finish button
        updateErrorMap("validateMinFieldsRequired");
        updateErrorMap("validateFieldsOrder");
        
        if (global.getSelection())
        {
            return;
        }
        
        final ArrayList list = (ArrayList) listViewerDest.getInput();

        // Local indexes must begin with every partition key field. Example: with partition fields
        // [REGION, YEAR] and only "REGION (ASC)" in the list, the list is too short and
        // validateMinFieldsRequired is recorded.
        if (list.size() < partitionFieldsList.size())
        {
            updateStatus("validateMinFieldsRequired", 
                    Messages.getString("validateMinFieldsRequired"));    //$NON-NLS-1$ //$NON-NLS-2$
            return;
        }
        
        // Compares each leading position with the partition field at that position. Example:
        // partition fields [REGION, YEAR] and list ["REGION (ASC)", "NAME (ASC)"]: at i=1 "NAME"
        // differs from "YEAR", so the message names position 2.
        for (int i = 0; i < partitionFieldsList.size() && i != list.size(); i++)
        {
            // Splitting on whitespace keeps only the column name, so both "NAME (ASC)" and a
            // trailing-space form such as "NAME (ASC) " give "NAME".
            String columnName = ((String) list.get(i)).split("\\s+")[0]; //$NON-NLS-1$
            if (!partitionFieldsList.get(i).equals(columnName))
            {
                msg = "The field '" + columnName + "' is not aligned at position " + (i+1) + " of the partition policy of the current table. \n" +
                		"You must select the fields in the same order as defined in the partition policy details.";
                updateStatus("validateFieldsOrder", msg);
                return;
            }
        }

        // Recomputes completeness through the overridden isPageComplete, which also sets the Add
        // button's state.
        setPageComplete(isPageComplete());
    }
    
    /**
     * This method checks whether the current table is partitioned or not.
     * 
     * @return <code>true</code> if the current table is partitioned, 
     *         else <code>false</code>.
     */
    private boolean isPartitionedTable()
    {
        boolean partitioned = false;
        
        try
        {
            // A SQLException is logged, and the table is then treated as not partitioned.
            partitioned = Dictionary.isTablePartitionEnabled(sessionNode.getSQLConnection(), tableName);
        }
        catch (SQLException e)
        {
            OEDetailLog.setLog(Messages.getString("errorFetchingTPInfo"), e, true, null); //$NON-NLS-1$
        }
        
        return partitioned;
    }
    
    /**
     * This method returns whether the current table is partitioned or not.
     */
    public boolean isTablePartitionEnabled()
    {
        return isPartitionedTable; 
    }
    
    /**
     * This method sets the table's partitioned status in this page.
     * 
     * @param isPartitionedTable
     */
    public void setPartitioned(boolean isPartitionedTable)
    {
        // Requires createControl to have run, because the area combo is reloaded and updatedFields
        // reapplies scope defaults to the widgets and the selected index.
        this.isPartitionedTable = isPartitionedTable;
        areaNames = dataProvider.getAreaNames("PUB",sessionNode, isPartitionedTable);     //$NON-NLS-1$
        cmbArea.setItems(areaNames);
        cmbArea.select(0);
        updatedFields();
    }
    
    /**
     * Return the Default new Index name
     * 
     * @param tableNode
     * @param includesNewIndex
     * @return
     */
    private String getNewIndexName(TreeParent tableNode, boolean includesNewIndex)
    {
        String newName;
        Object[] indexNodes = tableNode.getChildren();

        // The base name "New_Index" and the includesNewIndex flag are passed to
        // IndexValidation.getUniqueName, which chooses the final name from the existing index
        // nodes.
        newName = IndexValidation.getUniqueName(indexNodes, "New_Index", includesNewIndex);
        return newName;
    }

    /**
     * Returns the index of the selected tree node, or null if no index node is selected.
     */
    protected IndexMetaData getSelectedTreeObject()
    {
        IndexMetaData indexMetaData = null;
        IStructuredSelection selection = (IStructuredSelection) treeViewer.getSelection();
        if (!selection.isEmpty())
        {
            Object obj = selection.getFirstElement();
            if (obj instanceof TreeParent)
            {
                // The field is updated even when the table node is selected, in which case null is
                // returned but selectedIndexTreeNode then points at the table node. A selected
                // column node is not a TreeParent, so it leaves the field unchanged and also
                // returns null.
                selectedIndexTreeNode = (TreeParent) obj;
                Object treeObject = selectedIndexTreeNode.getTreeObject();
                if (treeObject instanceof TableNode || treeObject instanceof TableMetaData)
                    return null;
                // Any other TreeParent payload is cast to IndexMetaData, so index nodes must carry
                // IndexMetaData.
                indexMetaData = (IndexMetaData) treeObject;
            }
        }
        return indexMetaData;
    }

    /**
     * Return the Selection Position
     * 
     * @param deletedIndexName
     * @param previousRoot
     * @return
     */
    private int getSelectionPosition(String deletedIndexName, TreeParent previousRoot)
    {
        // Chooses which index to select after the named index is removed. It is computed on the
        // tree before removal, so a returned i points, after removal, to the node that followed
        // the deleted one. Example: [OLD, N1, N2] with N2 new: deleting N1 gives 1, which is N2
        // after removal; deleting N2 gives 1, which is N1. A result of -1 tells the caller to
        // select the first index.
        TreeParent currentIndexNode = null;
        TreeParent nextIndexNode = null;
        int selectionPos = -1;

        if (previousRoot != null)
        {

            Object[] treeChildren = previousRoot.getChildren();
            if (treeChildren != null)
            {

                TreeParent tableNode = (TreeParent) treeChildren[0];
                Object[] indexChildren = tableNode.getChildren();

                for (int i = 0; i < indexChildren.length; i++)
                {
                    currentIndexNode = (TreeParent) indexChildren[i];
                    if (currentIndexNode.getName().equals(deletedIndexName))
                    {

                        // Deleting the last of several indexes selects the one before it.
                        if (i == indexChildren.length - 1 && i - 1 >= 0)
                        { // Last Node was deleted
                            selectionPos = i - 1;
                            break;
                        }

                        // A new successor slides into the deleted slot, so keeping index i selects
                        // it.
                        nextIndexNode = (TreeParent) indexChildren[i + 1];
                        if (nextIndexNode.isNewNode())
                        {
                            selectionPos = i;
                            break;
                        }

                        // Otherwise the preceding index is chosen. A first index whose successor
                        // is not new gives -1.
                        if (i - 1 >= 0)
                        {
                            selectionPos = i - 1;
                            break;
                        }

                        selectionPos = -1;
                        break;

                    }

                }
            }
        }

        previousRoot = null;

        return selectionPos;
    }

    public String getTableName()
    {
        return tableName;
    }

    public TreeViewer getTreeViewer()
    {
        return treeViewer;
    }

    /**
     * This method handle the events when 'Move <-' button is pressed.
     */
    private void handleButtonMoveBackEvent()
    {
        String columnName = null;
        ArrayList colList;
        int pos;

        // Removes the selected destination entry, returns its column to the source list and drops
        // the matching column node from the selected index. The entry at the same position is then
        // selected, or the one before it when the last entry was removed.
        validateUpDownButtons();

        removeListeners();

        IStructuredSelection selection = (IStructuredSelection) listViewerDest.getSelection();
        String columnNode = (String) selection.getFirstElement();

        if (columnNode != null)
        {
            sourceColumnList = (ArrayList) listViewerSource.getInput();
            // Text before "(" is the column name. Example: "CUSTNUM (DESC)" gives "CUSTNUM".
            columnName = columnNode.substring(0, columnNode.indexOf("(")).trim();
            if (!sourceColumnList.contains(columnName))
            {
                sourceColumnList.add(columnName);
                listViewerSource.add(columnName);
            }

            colList = (ArrayList) listViewerDest.getInput();
            // The list is about to become empty, so moving columns forward is allowed again.
            if (colList.size() == 1)
            {
                buttonMoveForth.setEnabled(true);
            }

            pos = colList.indexOf(columnNode);

            colList.remove(columnNode);
            listViewerDest.remove(columnNode);
            // After removal, the old position selects the entry that slid up. Example: removing "C
            // (ASC)" at position 2 from three entries leaves two, so position 1 is selected.
            if (pos < listViewerDest.getList().getItemCount())
            {
                listViewerDest.getList().select(pos);
            }
            else
            {
                listViewerDest.getList().select(pos - 1);
            }

            treeViewer.update(selectedIndexTreeNode, null);
            treeViewer.refresh(selectedIndexTreeNode);
            // Despite its name, moveColToSourceList removes the column node from the selected
            // index in the tree.
            moveColToSourceList(columnName);

            // Validation runs with listeners detached; the word-index rules are rechecked against
            // the shorter list, then partition order.
            removeListeners();
            validateFieldsForWordIndex();
            validateWordIndexForButtonMoveBack();
            validateFieldsOrder();
            
            List destList = (List) listViewerDest.getInput();

            final IndexMetaData indexMetaData = getSelectedTreeObject();

            if (indexMetaData != null)
            {
                // hasComponents records whether the index has any field, and isPageComplete reads
                // that flag for every new index.
                if (destList.size() == 0)
                {
                    indexMetaData.setHasComponents(false);
                }
                else if (destList.size() > 0)
                {
                    indexMetaData.setHasComponents(true);
                }
                setPageComplete(isPageComplete());
                
            
            }
            // keeping source list refreshed
            refreshSourceList(listViewerDest.getList());
            listViewerSource.getList().select(listViewerSource.getList().indexOf(columnName.split(" ")[0]));
            
        }

        if (destColumnList.size() == 0)
        {
            buttonMoveBack.setEnabled(false);
        }

        selection = (IStructuredSelection) listViewerSource.getSelection();
        String column = (String) selection.getFirstElement();
        // The move-forward button is enabled only if the source selection is not already in the
        // index with either sort suffix.
        if (destColumnList.contains(column + " (ASC)") || destColumnList.contains(column + " (DESC)"))
        {
            buttonMoveForth.setEnabled(false);
        }
        else
        {
            buttonMoveForth.setEnabled(true);
        }

        addListeners();
    }

    /**
     * Removes the column node with the given name from the selected index node.
     * 
     * @param columnName
     */
    private void moveColToSourceList(final String columnName)
    {
        TreeObject columnTreeNode;
        String treeColName = columnName;
        // Removes only the first child whose name matches exactly.
        TreeObject[] columnNodes = selectedIndexTreeNode.getChildren();
        columnTreeNode = null;
        for (int i = 0; i < columnNodes.length; i++)
        {
            columnTreeNode = columnNodes[i];
            if (columnTreeNode.getName().equals(treeColName))
            {
                selectedIndexTreeNode.removeChild(columnTreeNode);
                treeViewer.remove(columnTreeNode);
                break;
            }
        }
    }

    /**
     * Rebuilds the column nodes of the selected index from the destination list.
     */
    private void saveColumnListForIndex()
    {
        // Drops every column node of the selected index and rebuilds the nodes in destination-list
        // order. finishIndexPage reads fields in tree child order, so this keeps the created
        // index's field order equal to what the list shows.
        TreeObject[] treeObjects = selectedIndexTreeNode.getChildren();

        TreeObject treeObject = null;
        for (int j = 0; j < treeObjects.length; j++)
        {
            treeObject = treeObjects[j];
            selectedIndexTreeNode.removeChild(treeObject);
        }
        treeViewer.update(selectedIndexTreeNode, null);

        final List colList = (ArrayList) listViewerDest.getInput();
        String columnName, columnNode, sort;
        IndexColumnMetaData indexColumnMetaData;
        TreeObject treeObj;

        for (int i = 0; i < colList.size(); i++)
        {
            columnNode = colList.get(i).toString();
            columnName = columnNode.substring(0, columnNode.indexOf("(")).trim();
            // The sort type is the text between the parentheses. Example: "CUSTNUM (DESC) " gives
            // "DESC".
            sort = columnNode.substring(columnNode.indexOf("(") + 1, columnNode.indexOf(")")).trim();
            indexColumnMetaData = new IndexColumnMetaData(columnName, sort);
            treeObj = new TreeObject(indexColumnMetaData, columnName, "IndexMetaData");
            selectedIndexTreeNode.addChild(treeObj);
        }
        treeViewer.update(selectedIndexTreeNode, null);
        treeViewer.refresh(selectedIndexTreeNode);
    }

    /**
     * This method handle the events when 'Move ->' button is pressed.
     */
    private void handleButtonMoveForthEvent()
    {

        String columnName;

        removeListeners();

        IStructuredSelection selection = (IStructuredSelection) listViewerSource.getSelection();
        columnName = (String) selection.getFirstElement();
        
        if (columnName != null)
        {
            // Taken from the viewer so that moveColToDestList appends to the list the viewer
            // actually shows.
            destColumnList = (ArrayList) listViewerDest.getInput();
            String tempName1 = columnName + " (ASC)";
            String tempName2 = columnName + " (DESC)";
            // A column already present with either sort suffix is not added again, but the button
            // and validation updates below still run.
            if (!destColumnList.contains(tempName1) && !destColumnList.contains(tempName2))
            {
                moveColToDestList(columnName);
                removeListeners();

                // Checks the new column against word-index rules, then the whole list's word-index
                // rules, then partition order.
                validateWordIndexForButtonMoveForth(columnName);
                validateFieldsForWordIndex();
                
            }

            if (destColumnList.size() > 0)
            {
                buttonMoveBack.setEnabled(true);
            }

            validateUpDownButtons();
            
            validateFieldsOrder();
            
            List destList = (List) listViewerDest.getInput();

            final IndexMetaData indexMetaData = getSelectedTreeObject();

            if (indexMetaData != null)
            {
                if (destList.size() == 0)
                {
                    indexMetaData.setHasComponents(false);
                }
                else if (destList.size() > 0)
                {
                    indexMetaData.setHasComponents(true);
                }
            }
            setPageComplete(isPageComplete());
            addListeners();

            org.eclipse.swt.widgets.List list = listViewerSource.getList();
            // The position is captured before refreshSourceList removes the moved column. The same
            // position then selects the next item, or the previous one when the moved item was
            // last. Example: moving C from [A, B, C] at position 2 leaves two items, so position 1
            // (B) is selected.
            int pos = list.indexOf(columnName);
            refreshSourceList(listViewerDest.getList());
            if (pos < list.getItemCount())
            {
                listViewerSource.getList().select(pos);
            }
            else
            {
                listViewerSource.getList().select(pos - 1);
            }
        }
    }

    /**
     * True when any index under the table node is flagged new. removeNewIndex uses it to decide
     * whether Add can be enabled.
     */
    private boolean isNewIndexAvailable()
    {
        TreeParent tableNode;
        TreeParent indexNode;
        Object[] tableNodes;
        Object[] indexNodes = null;
        TreeParent model = (TreeParent) treeViewer.getInput();
        if (model != null)
        {
            tableNodes = model.getChildren();
            if (tableNodes != null && tableNodes.length > 0)
            {
                tableNode = (TreeParent) tableNodes[0];
                indexNodes = tableNode.getChildren();
                for (int i = 0; i < indexNodes.length; i++)
                {
                    indexNode = (TreeParent) indexNodes[i];
                    if (indexNode.isNewNode())
                    {
                        return true;
                    }
                }
                return false;
            }
        }

        return false;
    }

    /**
     * Looks for a primary index whose name is not "default" in any case. Children whose payload is
     * not IndexMetaData are skipped.
     */
    private boolean isPrimarySpecified()
    {
        TreeParent indexNode;
        TreeParent tableNode;
        IndexMetaData indexMetaData;
        Object[] tableNodes;
        Object[] indexNodes = null;
        TreeParent model = (TreeParent) treeViewer.getInput();
        if (model != null)
        {
            tableNodes = model.getChildren();
            if (tableNodes != null && tableNodes.length > 0)
            {
                tableNode = (TreeParent) tableNodes[0];
                indexNodes = tableNode.getChildren();
                for (int i = 0; i < indexNodes.length; i++)
                {
                    indexNode = (TreeParent) indexNodes[i];
                    Object treeObject = indexNode.getTreeObject();
                    if (treeObject instanceof IndexMetaData)
                    {
                        indexMetaData = (IndexMetaData) treeObject;
                        if (indexMetaData.isPrime() && !indexMetaData.getIndexName().equalsIgnoreCase("default")){
                            return true;
                        }
                    }
                }
                return false;
            }
        }

        return false;
    }

    /**
     * Same scan as isPrimarySpecified, but for the active flag.
     */
    private boolean isActiveSpecified()
    {
        TreeParent indexNode;
        TreeParent tableNode;
        IndexMetaData indexMetaData;
        Object[] tableNodes;
        Object[] indexNodes = null;
        TreeParent model = (TreeParent) treeViewer.getInput();
        if (model != null)
        {
            tableNodes = model.getChildren();
            if (tableNodes != null && tableNodes.length > 0)
            {
                tableNode = (TreeParent) tableNodes[0];
                indexNodes = tableNode.getChildren();
                for (int i = 0; i < indexNodes.length; i++)
                {
                    indexNode = (TreeParent) indexNodes[i];
                    Object treeObject = indexNode.getTreeObject();
                    if (treeObject instanceof IndexMetaData)
                    {
                        indexMetaData = (IndexMetaData) treeObject;
                        if (indexMetaData.isActive() && !indexMetaData.getIndexName().equalsIgnoreCase("default"))
                        {
                            return true;
                        }
                    }
                }
                return false;
            }
        }

        return false;
    }

    /**
     * Handles focus, modify and selection events of the page controls.
     */
    public void handleEvent(final Event event)
    {
        
        // Focus shows the control's help text, selects all text in Text fields and remembers the
        // control for getLastFocus.
        if (event.type == SWT.FocusIn)
        {
            handleFocusEvent(event);
            if (event.widget instanceof Text)
            {
                Text txt = (Text) event.widget;
                txt.selectAll();
            }
            lastWidget = (Control) event.widget;
        }
        else if (event.type == SWT.Modify
                || event.type == SWT.Selection)
        {
            // Name edits are validated, Word Index and the Local radio have their own handlers,
            // and the banner and completeness are always refreshed afterwards. Selecting Global
            // sends a deselection event to the Local radio, so handleLocalSelectionEvent runs for
            // both scope changes.
            if (event.widget == nameText)
            {
                validateIndexName((Text) event.widget);
            }
            else if (event.widget == checkWordIndex)
            {
                handleWordIndexEvent();
            }
            else if (event.widget == local)
            {
                handleLocalSelectionEvent();
            }
            updateStatus(null, "");
            handleFocusEvent(event);
        }
    }

    /**
     * Shows the help message of the focused control.
     * 
     * @param event
     */
    private void handleFocusEvent(final Event event)
    {

        String msg = "";
        if (event.widget == nameText)
        {
            msg = "Enter a unique name for the index";
        }
        else if (event.widget == cmbArea)
        {
            msg = "Enter the name of the storage area.";
        }
        else if (event.widget == descriptionText)
        {
            msg = "Enter a description for the index.";
        }
        else if (event.widget == checkPrimary)
        {
            msg = "Select to make this index the primary index. This is usually the " + "most often used index.";
        }
        else if (event.widget == checkActive)
        {
            msg = "Select to make this index initially active. If you deactivate this " + "index, it may only be reactivated using the PROUTIL external command.";
        }
        else if (event.widget == checkUnique)
        {
            msg = "Select to make this index unique.";
        }
        else if (event.widget == checkWordIndex)
        {
            msg = "Select to make this index a word index. This provides for " + "searching of specific words or phrases of all words in a text field.";
        }
        else if (event.widget == listViewerSource.getList())
        {
            msg = "Select from the available columns.";
        }
        else if (event.widget == listViewerDest.getList())
        {
            msg = "Selected columns comprising the index.";
        }
        else if (event.widget == buttonMoveForth)
        {
            msg = "Move columns to be included in the index";
        }
        else if (event.widget == buttonMoveBack)
        {
            msg = "Remove columns from the index";
        }
        else if (event.widget == global)
        {
            msg = "Creates a global index.";
        }
        else if (event.widget == local)
        {
            msg = "Creates a local index with index areas that are specified " +
            "while defining the partition policy details.";
        }

        // Help text is shown only when no error is displayed, so a pending error message is not
        // replaced.
        if (this.getErrorMessage() == null)
        {
            setMessage(msg);
        }
    }

    /**
     * Validates the description field
     * 
     * @param textSize
     * @return
     */
    private boolean validateTextSize(int textSize)
    {
        String msg = "";

        // MAX_FIELD_SIZE comes from ISchemaAttributeConstants. Exceeding it records
        // invalidTextSizeKey, and staying within it clears that key.
        if (textSize > MAX_FIELD_SIZE)
        {
            msg = "The Description field has exceeded the permissible maximum size of text allowed.";
            updateStatus("invalidTextSizeKey", msg);
            return false;
        }
        else
        {
            updateErrorMap("invalidTextSizeKey");
        }

        return true;
    }

    /**
     * This method validates the entered name for proper format
     * 
     * @param txtValue
     */
    private void validateIndexName(Text txtValue)
    {
        
        // Checks in order: format, uniqueness, reserved word, then that an index is selected. The
        // first failure records its key and stops. Only when every check passes is the name
        // written into the index and its tree node, on each keystroke.
        String indexName = txtValue.getText();
        String msg = validator.validateName(nameText.getText(), "Index Name");
        if (!"".equals(msg))
        {
            updateStatus("indexNameValidationKey", msg);
            return;
        }
        else
        {
            if (indexErrorMap.get("indexNameValidationKey") != null)
                indexErrorMap.remove("indexNameValidationKey");
        }
        final TreeParent model = (TreeParent) treeViewer.getInput();
        Object[] tableNodes;
        Object[] indexNodes = null;

        if (model != null)
        {
            tableNodes = model.getChildren();
            if (tableNodes != null && tableNodes.length > 0)
            {
                final TreeParent tableNode = (TreeParent) tableNodes[0];
                indexNodes = tableNode.getChildren();
            }
            else
                return;
        }

        TreeParent indexNode = null;
        String name = null;

        final IndexMetaData indexMetaData = getSelectedTreeObject();
        String selectedName = "";
        if (indexMetaData != null)
            selectedName = indexMetaData.getIndexName();

        for (int i = 0; i < indexNodes.length; i++)
        {
            indexNode = (TreeParent) indexNodes[i];
            name = indexNode.getName();

            // The selected index's own name is skipped, so retyping the same name in a different
            // case is allowed. Example: with CUSTNUM and the selected NEW_INDEX, typing "custnum"
            // matches another index and fails, while "new_index" passes.
            if (!selectedName.equalsIgnoreCase(name))
            {
                if (indexName.equalsIgnoreCase(name))
                {
                    msg = ResourceHandler.getResourceString("addIndexPage.UniqueIndexNameErrorMsg");
                    nameText.setFocus();
                    updateStatus("indexNameUniqueKey", msg);
                    return;
                }
            }

            // The uniqueness key is cleared for each index that does not clash; a clash returns
            // before that, so the key stays set.
            if (indexErrorMap.get("indexNameUniqueKey") != null)
            {
                indexErrorMap.remove("indexNameUniqueKey");
            }
        }

        // An empty name skips the reserved-word check and the write-back, so the index keeps its
        // previous name.
        if (indexName != null && !"".equals(indexName))
        {
            if (indexVld.isKeyWord(indexName))
            {
                msg = ResourceHandler.getResourceString("addIndexPage.ReservedWordErrorMsg");
                updateStatus("indexReservedWordKey", msg);
                return;
            }
            else if (indexErrorMap.get("indexReservedWordKey") != null)
            {
                indexErrorMap.remove("indexReservedWordKey");
            }
            if (indexMetaData == null)
            {

                msg = ResourceHandler.getResourceString("addIndexPage.IndexFieldErrorMsg");
                updateStatus("indexSelectionChkKey", msg);
                return;
            }

            updateErrorMap("indexSelectionChkKey");

            indexMetaData.setIndexName(indexName);
            selectedIndexTreeNode.setName(indexName);
            treeViewer.refresh(true);

        }
    }

    /**
     * This method reflects the changes in the table on selection of a index in
     * tree.
     */
    private void handleTreeEvents()
    {
        // Loads the selected index into the form with listeners detached, so setText and
        // setSelection do not fire validation or write-backs. Existing indexes become read-only
        // and new ones editable. With no index selected, the form is disabled and the page marked
        // incomplete.
        IndexMetaData indexMetaData = getSelectedTreeObject();

        if (indexMetaData != null)
        {
            removeListeners();
            final String name = indexMetaData.getIndexName();
            nameText.setText(name);
            String desc = indexMetaData.getDesc();

            if (desc == null)
            {
                // A missing description is shown as a single space, not an empty field.
                desc = " ";
            }
            descriptionText.setText(desc);
            String area = indexMetaData.getAreaName();
            final boolean isLocalIndex = indexMetaData.isLocal();
            
            local.setSelection(isLocalIndex);
            global.setSelection(indexMetaData.isGlobal());
            
            cmbArea.setEnabled( !isLocalIndex );
            
            // Looks up the stored area in the full area list. An area not in the list leaves i
            // equal to the list length, which Combo.select ignores.
            if (area != null && !"".equals(area) )
            {
                int i;
                final String[] items = areaNames;

                for (i = 0; i < items.length; i++)
                    if (items[i].equals(area))
                        break;
                cmbArea.setItems(areaNames);
                cmbArea.select(i);
            }
            else
            {
                // Without a stored area: a local index gets a single blank entry, a new index has
                // any leading blank removed, and an existing index gets a leading blank so it can
                // show having no area.
                if (local.getSelection())
                {
                    cmbArea.setItems(new String[] { "" });
                    cmbArea.select(0);
                }
                else if (selectedIndexTreeNode.isNewNode())
                {
                    List<String> itemsWithBlankValue = new LinkedList<String>(Arrays.asList(cmbArea.getItems()));
                    if ("".equals(itemsWithBlankValue.get(0)))
                        itemsWithBlankValue.remove(0);
                    cmbArea.setItems(itemsWithBlankValue.toArray(new String[itemsWithBlankValue.size()]));
                    cmbArea.select(0);
                }
                else
                {
                    List<String> itemsWithBlankValue = new LinkedList<String>(Arrays.asList(cmbArea.getItems()));
                    if (!"".equals(itemsWithBlankValue.get(0)))
                        itemsWithBlankValue.add(0, "");
                    cmbArea.setItems(itemsWithBlankValue.toArray(new String[itemsWithBlankValue.size()]));
                    cmbArea.select(0);
                }
                area = "Schema Area";                
            }

            checkActive.setSelection(indexMetaData.isActive());
            checkPrimary.setSelection(indexMetaData.isPrime());
            checkUnique.setSelection(indexMetaData.isUnique());
            checkWordIndex.setSelection(indexMetaData.isWordidx());

            final ArrayList columnList = new ArrayList();
            final Object[] indexColumnList = selectedIndexTreeNode.getChildren();
            IndexColumnMetaData indexColumnMetaData;
            TreeObject indexColTreeObj;
            final Map sortTypeMap = new HashMap();

            // Rebuilds the destination display strings from the index's column nodes. Example:
            // column CUSTNUM with sort ASC becomes "CUSTNUM (ASC)".
            for (int j = 0; j < indexColumnList.length; j++)
            {
                indexColTreeObj = (TreeObject) indexColumnList[j];
                indexColumnMetaData = (IndexColumnMetaData) indexColTreeObj.getTreeObject();
                columnList.add(indexColumnMetaData.getName() + " " + "(" + indexColumnMetaData.getSortType() + ")");
                sortTypeMap.put(indexColumnMetaData.getName(), indexColumnMetaData.getSortType());
            }

            listViewerDest.setInput(columnList);
            listViewerDest.getList().setFocus();

            if (!selectedIndexTreeNode.isNewNode())
            {
                disableWidgets();
                buttonRemove.setEnabled(false);
            }
            else
            {
                // automatically add up all partition fields into newly
                // creating index if the table is partitioned.
                if (isPartitionedTable)
                {
                    // For a new index on a partitioned table, each partition field not yet present
                    // is appended in partition order. The steps are the same as a manual move
                    // forward, and the sort is taken from the Asc/Desc radio at that moment.
                    destColumnList = (ArrayList) listViewerDest.getInput();
                    for (int i = 0; i < partitionFieldsList.size(); i++)
                    {
                        String columnName = (String) partitionFieldsList.get(i);
                        String tempName1 = columnName + " (ASC)";
                        String tempName2 = columnName + " (DESC)";
                        if (!destColumnList.contains(tempName1) && !destColumnList.contains(tempName2))
                        {
                            moveColToDestList(columnName);
                            removeListeners();

                            validateWordIndexForButtonMoveForth(columnName);
                            validateFieldsForWordIndex();
                            
                        }

                        if (destColumnList.size() > 0)
                        {
                            buttonMoveBack.setEnabled(true);
                        }

                        validateUpDownButtons();
                        
                        List destList = (List) listViewerDest.getInput();

                        if (indexMetaData != null)
                        {
                            if (destList.size() == 0)
                            {
                                indexMetaData.setHasComponents(false);
                            }
                            else if (destList.size() > 0)
                            {
                                indexMetaData.setHasComponents(true);
                            }
                        }
                        setPageComplete(isPageComplete());
                        addListeners();

                        org.eclipse.swt.widgets.List list = listViewerSource.getList();
                        int pos = list.indexOf(columnName);
                        
                        refreshSourceList(listViewerDest.getList());
                        
                        if (pos < list.getItemCount())
                        {
                            listViewerSource.getList().select(pos);
                        }
                        else
                        {
                            listViewerSource.getList().select(pos - 1);
                        }                   
                    }
                    // to show partition keys in Fields of new index, first reset the list
                    // and update it again
                    listViewerDest.setInput(destColumnList);
                    listViewerDest.getList().setFocus();
                }
                enableWidgets();
                buttonRemove.setEnabled((getIndexes().length > 1));
            }

            // The source list is rebuilt without the columns already in this index.
            setListViewerSource(getWizard());
            addListeners();
        }

        else
        {
            // nameText is null while the tree gets its first input during createControl, before
            // the form widgets exist.
            if (nameText != null)
            {
                buttonAdd.setEnabled(false);
                buttonRemove.setEnabled(getIndexes().length > 1);
                disableWidgets();
            }
            setPageComplete(false);
        }

    }

    /**
     * Invoked to set the source listr values
     * 
     * @param wizard
     */
    private void setListViewerSource(IWizard wizard)
    {
        // Table-wizard pages take column names from the wizard's model; otherwise they are read
        // from the database.
        if (wizard instanceof TableWizard)
        {
            setListViewerSourceInput((TableWizard) wizard);
        }
        else
        {
            setListViewerSourceInput();
        }
    }

    /**
     * Sets the list viewer input values
     * 
     * @param wizard
     */
    private void setListViewerSourceInput(TableWizard wizard)
    {
        List colList;
        List columnNamesList = new ArrayList();
        ColumnMetaData columnMetaData = null;
        String columnName = null;
        String columnType = null;
        // Also stores the wizard's model as modelObject.
        modelObject = wizard.model;
        colList = modelObject.getColumnData();

        for (int i = 0; i < colList.size(); i++)
        {
            columnMetaData = (ColumnMetaData) colList.get(i);
            columnName = columnMetaData.getFieldName();
            columnType = columnMetaData.getDataType();
            // CLOB, BLOB, lvarbinary and lvarchar columns are left out of the choices for index
            // fields.
            if (!(columnType.equalsIgnoreCase("CLOB") || columnType.equalsIgnoreCase("BLOB") || columnType.equalsIgnoreCase("lvarbinary") || columnType.equalsIgnoreCase("lvarchar")))
                columnNamesList.add((columnName));
        }

        if (listViewerDest != null)
        {
            if (listViewerDest.getList().getItemCount() > 0)
            {
                for (int i = 0; i < listViewerDest.getList().getItemCount(); i++)
                {
                    // Columns already in the destination list are removed by the text before the
                    // first space. Example: "CUSTNUM (ASC)" removes "CUSTNUM".
                    columnNamesList.remove(((String) listViewerDest.getElementAt(i)).split(" ")[0]);
                }
            }
        }

        listViewerSource.setInput(columnNamesList);
    }

    /**
     * Sets the list viewer input values from the table columns in the database
     */
    private void setListViewerSourceInput()
    {

        final List columnNamesList = new ArrayList();
        String columnName = null;
        List colList = null;

        try
        {
            colList = columnModelProvider.getColumnNameList(sessionNode, schemaName, tableName);
        }
        catch (SQLException e)
        {
            // On a database error, the message is shown in the error banner and the source list
            // keeps its previous input.
            e.printStackTrace();
            setErrorMessage(e.getMessage());
            return;
        }

        for (int i = 0; i < colList.size(); i++)
        {
            columnName = (String) colList.get(i);
            columnNamesList.add((columnName));
        }

        if (listViewerDest != null)
        {
            if (listViewerDest.getList().getItemCount() > 0)
            {
                for (int i = 0; i < listViewerDest.getList().getItemCount(); i++)
                {
                    columnNamesList.remove(((String) listViewerDest.getElementAt(i)).split(" ")[0]);
                }
            }
        }

        listViewerSource.setInput(columnNamesList);
    }

    /**
     * Invoked on Word Index Selection/Deselection event
     */
    private void handleWordIndexEvent()
    {
        // Rechecks the word-index rules for the current fields, stores the flag, then reruns the
        // scope check because a local index cannot be a word index.
        final IndexMetaData indexMetaData = getSelectedTreeObject();
        if (indexMetaData == null)
        {
            showMessage("Please select an Index.");
            return;
        }

        validateFieldsForWordIndex();
        validateWordIndexForButtonMoveBack();

        indexMetaData.setWordidx(checkWordIndex.getSelection());
        
        handleLocalSelectionEvent();
    }

    /**
     * Invoked on selection event of Local/Global radio button.
     */
    private void handleLocalSelectionEvent()
    {
        final boolean isLocal = local.getSelection();
        
        // On a conflict, wordIndexLocalKey is recorded and the index's scope, area and widgets are
        // left as they were.
        if (!validateLocalSelection(isLocal))
            return;
        
        final IndexMetaData indexMetaData = getSelectedTreeObject();
        if (indexMetaData != null)
        {
            indexMetaData.setLocal(isLocal);
            indexMetaData.setGlobal(!isLocal);
        }
        
        enableLocalAttributes(isLocal);
        setArea(isLocal);
        
        validateFieldsOrder();
    }
    
    /**
     * This method sets the area items of the selected index depending on its scope.
     * 
     * @param isLocal
     */
    private void setArea(boolean isLocal)
    {
        // A local index offers only a blank area. A global one gets the full list back, and the
        // first entry is selected and stored on the index.
        if (isLocal)
        {
            cmbArea.setItems(new String[] { "" }); 
        }
        else
        {
            cmbArea.setItems(areaNames);
        }
        cmbArea.select(0);
        
        final IndexMetaData indexMetaData = getSelectedTreeObject();
        final String areaName = cmbArea.getItem(cmbArea.getSelectionIndex());
        if (areaName != null && indexMetaData != null)
        {
            indexMetaData.setAreaName(areaName);
        }
    }
    
    /**
     * This method validates the local selection of the index.
     * 'Local index' cannot be word index.
     * 
     * @param isLocal
     * @return <code>true</code> when the index can be local-indexed else
     *         returns <code>false</code>.
     */
    private boolean validateLocalSelection(boolean isLocal)
    {
        // Local scope together with Word Index records wordIndexLocalKey. Any other combination
        // clears that key and allows the change.
        if (isLocal && checkWordIndex.getSelection())
        {
            updateStatus("wordIndexLocalKey", Messages.getString("wordIndexLocalKey")); //$NON-NLS-1$  //$NON-NLS-2$
            return false;
        }
        
        updateErrorMap("wordIndexLocalKey");//$NON-NLS-1$
        return true;
    }

    /**
     * Overrides the wizard's completeness test, and setPageComplete(isPageComplete()) calls
     * elsewhere make the wizard refresh its buttons. Any pending validation error makes the page
     * incomplete. Otherwise every new index must have at least one field, and the result also
     * decides whether Add is enabled.
     */
    public boolean isPageComplete()
    {
        TreeParent indexNode;
        TreeParent tableNode;
        IndexMetaData indexMetaData;
        Object[] tableNodes;
        Object[] indexNodes = null;
        Object  treeObject = null;
        
        if( indexErrorMap.size()>0)
            return false;
        
        TreeParent model = (TreeParent) treeViewer.getInput();
        if (model != null)
        {
            tableNodes = model.getChildren();
            if (tableNodes != null && tableNodes.length > 0)
            {
                tableNode = (TreeParent) tableNodes[0];
                indexNodes = tableNode.getChildren();
                for (int i = 0; i < indexNodes.length; i++)
                {
                    indexNode = (TreeParent) indexNodes[i];
                    if (indexNode.isNewNode())
                    {
                        treeObject = indexNode.getTreeObject();
                        if (treeObject instanceof IndexMetaData)
                        {
                            indexMetaData = (IndexMetaData) treeObject;
                            if (!indexMetaData.isHasComponents())
                            {
                                buttonAdd.setEnabled(false);
                                return false;
                            }

                        }
                    }
                }
            }
        }
        buttonAdd.setEnabled(true);
        return true;
    }

    /**
     * Updates the sort type on the first column node with that name, then refreshes the index
     * node's label.
     */
    private void modifySortTypeOfSelectedColumn(String colName, String sortType)
    {
        TreeObject columnChild;
        TreeObject columnChildren[] = selectedIndexTreeNode.getChildren();
        IndexColumnMetaData indexColumnMetaData = null;

        for (int i = 0; i < columnChildren.length; i++)
        {
            columnChild = columnChildren[i];
            if (columnChild.getName().equals(colName))
            {
                indexColumnMetaData = (IndexColumnMetaData) columnChild.getTreeObject();
                indexColumnMetaData.setSortType(sortType);
                break;
            }
        }
        treeViewer.update(selectedIndexTreeNode, null);
    }

    /**
     * Updates the stored position on the first column node with that name.
     */
    private void modifyOrderOfSelectedColumn(String colName, short order)
    {
        TreeObject columnChild;
        TreeObject columnChildren[] = selectedIndexTreeNode.getChildren();
        IndexColumnMetaData indexColumnMetaData = null;

        for (int i = 0; i < columnChildren.length; i++)
        {
            columnChild = columnChildren[i];
            if (columnChild.getName().equals(colName))
            {
                indexColumnMetaData = (IndexColumnMetaData) columnChild.getTreeObject();
                indexColumnMetaData.setOrder(order);
                break;
            }
        }
        treeViewer.update(selectedIndexTreeNode, null);
    }

    /**
     * This method adds new column into the index
     * 
     * @param columnName
     */
    private void moveColToDestList(String columnName)
    {
        // Adds the column to the selected index's metadata and tree node, then appends its display
        // string. The sort is DESC unless the Ascending radio is selected. With no index selected,
        // only the display list changes.
        String sort = "DESC";

        final IndexMetaData indexMetaData = getSelectedTreeObject();
        removeListeners();
        if (indexMetaData != null)
        {
            updateErrorMap("arrayFieldIndexChkKey");
            if (flagAsc.getSelection())
            {
                sort = "ASC";
            }
            // The zero-based position is the list size before appending. Example: two fields
            // already present give order 2.
            short order = new Integer(destColumnList.size()).shortValue();
            IndexColumnNode indexColumnNode = new IndexColumnNode(columnName, order, sort);
            indexMetaData.addIndexColumn(indexColumnNode);

            IndexColumnMetaData indexColumnMetaData = new IndexColumnMetaData(columnName, sort);
            TreeObject treeObj = new TreeObject(indexColumnMetaData, columnName, "IndexMove");
            selectedIndexTreeNode.addChild(treeObj);
            treeViewer.update(selectedIndexTreeNode, null);
            treeViewer.refresh(selectedIndexTreeNode);

        }
        columnName = columnName + " (" + sort + ")";
        destColumnList.add(columnName);
        // After resetting the input, the new entry is selected when found; otherwise the first
        // entry is selected.
        listViewerDest.setInput(destColumnList);
        listViewerDest.getList().select(0);

        ArrayList list = (ArrayList) listViewerDest.getInput();
        int pos = list.indexOf(columnName);

        if (pos >= 0)
            listViewerDest.getList().select(pos);
        else
            listViewerDest.getList().select(0);
        addListeners();
    }

    /**
     * This event is raised when form transitions to a tab and this tab is
     * entered. Use this method to initialize the table tab more precisely.
     */
    public void onEnterPage()
    {
        // Table-wizard entry point; it casts the wizard to TableWizard. The tree is rebuilt from
        // the wizard's model and the first index is selected and filled in. Primary is forced on
        // and locked, Word Index off and Active on. The page stays incomplete until that index has
        // fields.
        try
        {
            removeListeners();

            modelObject = ((TableWizard) getWizard()).model;
            final TreeParent treeParent = indexModelProvider.getIndexPageModel(mode, sessionNode, schemaName, tableName, dbStructureTreeViewer, null, modelObject);
            treeViewer.setInput(treeParent);
            treeViewer.expandToLevel(2);

            setFirstTreeItemSelected();

            nameText.setText("New_Index");
            setDetail(modelObject);

            listViewerDest.setInput(new ArrayList());
            checkPrimary.setSelection(true);
            checkPrimary.setEnabled(false);
            checkWordIndex.setSelection(false);
            checkWordIndex.setEnabled(false);
            checkActive.setSelection(true);

            final IndexMetaData indexMetaData = getSelectedTreeObject();
            if (indexMetaData != null)
            {
                indexMetaData.setPrime(true);
                indexMetaData.setActive(true);
                indexMetaData.setWordidx(false);
                indexMetaData.setActive(true);
                indexMetaData.setLocal(isPartitionedTable );
                indexMetaData.setGlobal(!isPartitionedTable);

                final String areaName = cmbArea.getItem(cmbArea.getSelectionIndex());
                if (areaName != null)
                {
                    indexMetaData.setAreaName(areaName);
                }
            }
            treeViewer.update(selectedIndexTreeNode, null);
            enableWidgets();
            setDefaultArea();
            setPageComplete(false);
        }
        catch (final Exception ex)
        {
            ex.printStackTrace();
            showMessage("Problem showing index page.");
        }
        addListeners();
        setPageComplete(false);
    }

    private void setDefaultArea()
    {
        // A new table uses the wizard model's area, and for a multi-tenant table the combo is
        // enabled only for a tenant area. An existing table uses its own area unless it is
        // multi-tenant, where the first item is selected. The chosen text is then stored on the
        // selected index.
        if (mode.equalsIgnoreCase("AddTable"))
        {
            modelObject = ((TableWizard) getWizard()).model;
            if (modelObject.isMultiTenant())
            {
                cmbArea.setEnabled(modelObject.isTenantArea());
            }
            cmbArea.setText(modelObject.getAreaName());

        }
        else if (mode.equalsIgnoreCase("ADD_INDEX"))
        {
            try
            {
                tableModelProvider.populateTableDetails(sessionNode, schemaName, tableName, modelTable);
                if (modelTable != null)
                {
                    // The text is changed only when the table reports a non-empty area name.
                    if (!modelTable.getAreaName().equals(""))
                    {
                        if (!isMultiTenant)
                            cmbArea.setText(modelTable.getAreaName());
                        else
                            cmbArea.select(0);
                    }
                }
            }
            catch (SQLException e)
            {
                e.printStackTrace();
            }
        }
        else
            cmbArea.select(0);
        final IndexMetaData indexMetaData = getSelectedTreeObject();
        if (indexMetaData != null)
            indexMetaData.setAreaName(cmbArea.getText());

    }

    /**
     * This method handles the events when 'Down' button is pressed.
     */
    private void moveIndexDown()
    {
        // Swaps the selected entry with the next one by copying the list. Example: [A, B, C] with
        // A selected becomes [B, A, C] with position 1 selected. The last entry cannot move down
        // and stays selected. The column nodes are then rebuilt in the new order.
        final org.eclipse.swt.widgets.List list = listViewerDest.getList();
        final int position = list.getSelectionIndex();
        int i = 0;
        Object currentItem, nextItem;

        final List listDest = (ArrayList) listViewerDest.getInput();
        final ArrayList reorderedList = new ArrayList();

        int selectionPosition = 0;
        for (i = 0; i < listDest.size(); i++)
        {
            currentItem = listDest.get(i);
            if (i == position)
            {
                if (position == listDest.size() - 1)
                {
                    listViewerDest.getList().select(position);
                    return;
                }
                nextItem = listDest.get(i + 1);
                reorderedList.add(i, nextItem);
                reorderedList.add(i + 1, currentItem);
                selectionPosition = i + 1;
                i++;
            }
            else
            {
                reorderedList.add(i, currentItem);
            }

        }
        listViewerDest.setInput(reorderedList);
        reSelectListItem(selectionPosition);
        listViewerDest.refresh();

        saveColumnListForIndex();
    }

    /**
     * Rewrites the selected entry with the sort chosen by the Ascending radio and updates the
     * matching column node. The new string has a trailing space, for example "CUSTNUM (ASC) ".
     */
    private void setFlagAscending()
    {
        String columnNode;
        ArrayList list;

        IStructuredSelection selection = (IStructuredSelection) listViewerDest.getSelection();

        if (!selection.isEmpty())
        {
            columnNode = (String) selection.getFirstElement();
            String sortType = "DESC";
            list = (ArrayList) listViewerDest.getInput();

            int pos = list.indexOf(columnNode);

            String columnName = columnNode.substring(0, columnNode.indexOf("(")).trim();
            String newColumnNode = null;
            if (flagAsc.getSelection())
            {
                sortType = "ASC";
            }

            newColumnNode = columnName + " (" + sortType + ")" + " ";
            list.set(pos, newColumnNode);
            listViewerDest.setInput(list);
            listViewerDest.getList().select(pos);

            modifySortTypeOfSelectedColumn(columnName, sortType);
        }
    }

    /**
     * Rewrites only the display string. Selecting Descending also sends a deselection event to the
     * Ascending radio, so setFlagAscending runs as well and updates the column node's sort type.
     */
    private void setFlagDescending()
    {
        String columnNode;
        ArrayList list;

        IStructuredSelection selection = (IStructuredSelection) listViewerDest.getSelection();

        if (!selection.isEmpty())
        {
            columnNode = (String) selection.getFirstElement();
            list = (ArrayList) listViewerDest.getInput();

            int pos = list.indexOf(columnNode);

            String columnName = columnNode.substring(0, columnNode.indexOf("(")).trim();
            String newColumnNode = null;
            if (flagDesc.getSelection())
            {
                newColumnNode = columnName + " (DESC) ";
            }
            else
            {
                newColumnNode = columnName + " (ASC) ";
            }

            list.set(pos, newColumnNode);
            listViewerDest.setInput(list);
            listViewerDest.getList().select(pos);
        }
    }

    /**
     * Swaps the selected entry with the one above it. Example: [A, B, C] with C selected becomes
     * [A, C, B] with position 1 selected. The first entry cannot move up.
     */
    private void moveIndexUp()
    {
        final org.eclipse.swt.widgets.List list = listViewerDest.getList();
        final int position = list.getSelectionIndex();
        Object currentItem, nextItem;

        if (position == 0)
        {
            return;
        }

        final List listDest = (ArrayList) listViewerDest.getInput();
        final ArrayList reorderedList = new ArrayList();

        int i = 0;
        int selectionPosition = 0;
        for (i = 0; i < listDest.size(); i++)
        {
            currentItem = listDest.get(i);
            if (i == position - 1)
            {
                nextItem = listDest.get(position);
                reorderedList.add(i, nextItem);
                selectionPosition = i;
                reorderedList.add(position, currentItem);

                i++;
            }
            else
            {
                reorderedList.add(i, currentItem);
            }
        }
        listViewerDest.setInput(reorderedList);
        reSelectListItem(selectionPosition);
        listViewerDest.refresh();

        saveColumnListForIndex();
    }

    /**
     * Selects the destination list item at the given position and stores its order.
     * 
     * @param position
     */
    private void reSelectListItem(int position)
    {
        // Selects the entry at the given position and stores that position as the column's order
        // on its tree node.
        final List destList = (List) listViewerDest.getInput();
        String columnName;

        String columnNode = (String) destList.get(position);
        columnName = columnNode.substring(0, columnNode.indexOf("(")).trim();

        IStructuredSelection selection = new StructuredSelection(columnNode);
        listViewerDest.setSelection(selection, true);
        this.modifyOrderOfSelectedColumn(columnName, new Integer(position).shortValue());
    }

    /**
     * Selects the index at the given position under the table node. With the tracked listeners
     * attached, removeListeners detaches the tree listener, so this selection does not reach
     * handleTreeEvents.
     */
    private void selectNextNode(int selectionPosition, TreeParent root)
    {
        removeListeners();
        if (root != null)
        {

            Object[] children = root.getChildren();
            if (children != null)
            {
                TreeParent tableNode = (TreeParent) children[0];
                children = tableNode.getChildren();
                final TreeParent indexNode = (TreeParent) children[selectionPosition];
                final IStructuredSelection selection = new StructuredSelection(indexNode);
                treeViewer.setSelection(selection, true);
                treeViewer.expandToLevel(2);
            }
        }

        addListeners();
    }

    /**
     * Set the default name in the tree
     */
    private void setDefaultName()
    {
        // Gives the selected index a unique name based on "New_Index" and shows it in the name
        // field, the metadata and the tree label. A tree selection must exist, because its first
        // element is renamed directly.
        TreeParent tableNode;

        final TreeParent indexRoot = (TreeParent) treeViewer.getInput();
        Object[] tableNodes = indexRoot.getChildren();
        tableNode = (TreeParent) tableNodes[0];
        final String newIndexName = getNewIndexName(tableNode, true);
        nameText.setText(newIndexName);

        final IndexMetaData indexMetaData = getSelectedTreeObject();
        if (indexMetaData != null)
        {
            indexMetaData.setIndexName(newIndexName);
        }

        final TreeObject treeObj = (TreeObject) ((IStructuredSelection) treeViewer.getSelection()).getFirstElement();
        treeObj.setName(newIndexName);
        treeViewer.update(treeObj, null);
        treeViewer.refresh();
    }

    /**
     * Requires a non-empty source list, because the first element is read directly.
     */
    private void setFirstListItemSelected()
    {
        final List sourceList = (List) listViewerSource.getInput();
        final IStructuredSelection selection = new StructuredSelection(sourceList.get(0));
        listViewerSource.setSelection(selection, true);
    }

    /**
     * Selects the first index under the table node and expands the tree two levels. The table node
     * must have at least one index child.
     */
    private void setFirstTreeItemSelected()
    {
        removeListeners();
        final TreeParent root = (TreeParent) treeViewer.getInput();
        if (root != null)
        {

            Object[] children = root.getChildren();
            if (children != null)
            {
                final TreeParent tableNode = (TreeParent) children[0];
                children = tableNode.getChildren();
                final TreeParent indexNode = (TreeParent) children[0];
                final IStructuredSelection selection = new StructuredSelection(indexNode);
                treeViewer.setSelection(selection, true);
                treeViewer.expandToLevel(2);
            }
        }

        addListeners();
    }

    /**
     * This method sets asc/desc flag buttons depending on Column's Sort type.
     * 
     * @param selection
     */
    private void setSortTypeFlag(IStructuredSelection selection)
    {

        if (!selection.isEmpty())
        {
            // Entries are trimmed before parsing, so "CUSTNUM (DESC) " gives sort type "DESC" and
            // column "CUSTNUM".
            String colName = selection.getFirstElement().toString().trim();
            String sortType = colName.substring(colName.indexOf("(") + 1, colName.length() - 1);
            final String partitionField = colName.substring(0, colName.indexOf("(")).trim();

            // Set Type Flag Buttons
            if (partitionFieldsList.contains(partitionField) || sortType.equals("ASC"))
            {
                flagAsc.setSelection(true);
                flagDesc.setSelection(false);
            }
            else
            {
                flagAsc.setSelection(false);
                flagDesc.setSelection(true);
            }
            
            if (partitionFieldsList.contains(partitionField))
            {
                flagAsc.setEnabled(false);
                flagDesc.setEnabled(false);
            }
            else
            {
                flagAsc.setEnabled(true);
                flagDesc.setEnabled(true);
            }
        }
    }

    public void setTableName(String tableName)
    {
        this.tableName = tableName;
    }

    private void showMessage(final String message)
    {
        MessageDialog.openInformation(treeViewer.getControl().getShell(), "Index Detail", message);
    }

    /**
     * Shows a message or an error in the message banner on this page. If the
     * severity code is error, the error message is show in the error banner
     * above the page title.
     */
    private void showStatus(IStatus status)
    {
        // An empty message becomes null so the banner is cleared. Severity 0 (OK), 1 (INFO) and 2
        // (WARNING) go to the normal message area. Any other severity, such as ERROR, goes to the
        // error banner.
        String message = status.getMessage();

        if (message.length() == 0)
        {
            message = null;
        }

        try
        {
            switch (status.getSeverity())
            {
                case 0:
                    this.setErrorMessage(null);
                    this.setMessage(message);
                    break;
                case 1:
                    this.setErrorMessage(null);
                    this.setMessage(message, INFORMATION);
                    break;
                case 2:
                    this.setErrorMessage(null);
                    this.setMessage(message, WARNING);
                    break;
                default:
                    this.setErrorMessage(message);
                    this.setMessage(null);
                    break;
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Removes the error with the given key and clears the status when no error is left.
     * 
     * @param key
     */
    private void updateErrorMap(final String key)
    {
        // Clears one rule's error. The banner is cleared only when no error is left; otherwise it
        // is not refreshed here.
        if (indexErrorMap.get(key) != null)
            indexErrorMap.remove(key);

        status = new Status(IStatus.OK, "not_used", 0, "", null);
        if (indexErrorMap.size() == 0)
            showStatus(status);
    }

    /**
     * Records the message under the given key and shows the first pending error.
     * 
     * @param key
     * @param message
     */
    private void updateStatus(final String key, String message)
    {
        // A non-null key with a message records an error. INDEX_ACTIVE_ERRKEY is stored as a
        // warning, and every other key as an error. A key that is already present keeps its first
        // message, so callers clear the key first to replace it.
        status = new Status(IStatus.OK, "not_used", 0, "", null);

        if (key != null && !"".equals(message))
        {
            if (indexErrorMap.get(key) == null)
            {
                if (key.equalsIgnoreCase("INDEX_ACTIVE_ERRKEY"))
                {
                    status = new Status(IStatus.WARNING, "not_used", 0, message, null);
                }
                else
                {
                    status = new Status(IStatus.ERROR, "not_used", 0, message, null);
                }

                indexErrorMap.put(key, status);
            }
        }

        // The oldest pending error is shown. While any error exists, the tree and the Add and
        // Remove buttons are disabled so the user cannot leave an invalid index.
        if (indexErrorMap.size() > 0)
        {
            Iterator it = indexErrorMap.keySet().iterator();
            if (it.hasNext())
            {
                Object keyValue = it.next();
                Object value = indexErrorMap.get(keyValue);
                showStatus((Status) value);
                tree.setEnabled(false);
                buttonRemove.setEnabled(false);
                buttonAdd.setEnabled(false);
                setPageComplete(false);
            }
        }
        else
        {
            // With no error left, the banner is cleared, the tree re-enabled, Remove allowed when
            // more than one index exists, and completeness recomputed.
            showStatus(status);
            tree.setEnabled(true);
            buttonRemove.setEnabled((getIndexes().length > 1) ? true : false);
            setPageComplete(isPageComplete());
        }
    }

    /**
     * Keeps a single primary index while the Primary check box is toggled.
     * 
     * @param isOn
     */
    private void validateCheckPrimary(boolean isOn)
    {
        // Keeps one primary index. Checking Primary clears the flag on the first index in tree
        // order that has it, and remembers that index's name if it already existed. Unchecking
        // restores the flag on the index with the remembered name. Example: existing CUSTNUM is
        // primary; checking Primary on a new index clears CUSTNUM, and unchecking sets it again.
        // Every index node must carry IndexMetaData.
        TreeParent tableNode;
        TreeParent indexNode;
        IndexMetaData indexMetaData;

        final TreeParent root = (TreeParent) treeViewer.getInput();

        Object[] children = root.getChildren();
        tableNode = (TreeParent) children[0];
        children = tableNode.getChildren();
        for (int i = 0; i < children.length; i++)
        {
            indexNode = (TreeParent) children[i];
            indexMetaData = (IndexMetaData) indexNode.getTreeObject();
            final boolean prime = indexMetaData.isPrime();

            if (prime && isOn)
            {

                if (!indexNode.isNewNode())
                {
                    lastPrimaryIndexName = indexMetaData.getIndexName();
                }
                indexMetaData.setPrime(false);
                break;
            }
            else if (indexMetaData.getIndexName().equalsIgnoreCase(lastPrimaryIndexName) && !isOn)
            {
                indexMetaData.setPrime(true);
                break;
            }

        }
    }

    private void validateFieldsForWordIndex()
    {
        String msg = "";

        final List list = (List) listViewerDest.getInput();
        // A word index may have only one field. Failing this check returns before the type checks,
        // leaving their keys as they were.
        if (checkWordIndex.getSelection() && list.size() > 1)
        {
            msg = "An index that is word-indexed can only have one field " + "component.";
            updateStatus("wordIndexFieldKey", msg);
            return;
        }
        else
        {
            updateErrorMap("wordIndexFieldKey");
        }

        // Text field validation
        if (checkWordIndex.getSelection() && list.size() > 0)
        {
            String colname = list.get(0).toString();
            colname = colname.substring(0, colname.indexOf("(")).trim();
            String dataType = (String) columnDataTypesMap.get(colname);
            if (!dataType.equalsIgnoreCase("CHARACTER"))
            {
                msg = "You can only specify word-indexed when the index " + "contains a character field.";
                updateStatus("wordIndexCharFieldKey", msg);
                return;
            }
            updateErrorMap("wordIndexCharFieldKey");
        }
        else
        {
            updateErrorMap("wordIndexCharFieldKey");
        }

        // Array Type field validation
        if (!checkWordIndex.getSelection() && list.size() > 0)
        {
            String colname = list.get(0).toString();
            colname = colname.substring(0, colname.indexOf("(")).trim();
            String dataType = (String) columnDataTypesMap.get(colname);
            if (dataType.equalsIgnoreCase("ARRAY"))
            {
                msg = "You can only specify non word-indexed when the index " + "doesn't contain an array field.";
                updateStatus("wordIndexArrayFieldKey", msg);
                return;
            }
            updateErrorMap("wordIndexArrayFieldKey");
        }
        else
        {
            updateErrorMap("wordIndexArrayFieldKey");
        }
    }

    /**
     * This method chack the list contents and enable/disable up-down buttons.
     */
    private void validateUpDownButtons()
    {
        final List destList = (List) listViewerDest.getInput();

        // Up and Down are enabled whenever there are two or more entries, whatever is selected;
        // the move methods handle the first and last positions themselves.
        if (destList.size() > 1)
        {
            buttonUp.setEnabled(true);
            buttonDown.setEnabled(true);

        }
        else
        {
            buttonUp.setEnabled(false);
            buttonDown.setEnabled(false);
        }

    }

    /**
     * Rechecks the word-index rules after a field is removed. Each remaining field in turn sets or
     * clears the same character and array keys.
     */
    private void validateWordIndexForButtonMoveBack()
    {
        String msg = "";

        // Validate for multiple fields selected for Word Index
        if (checkWordIndex.getSelection() && destColumnList.size() > 1)
        {
            msg = "You should not add more than one field for a word-index.";
            updateStatus("wordIndexColCountKey", msg);
        }
        else
        {
            updateErrorMap("wordIndexColCountKey");
        }
        String columnName = null;
        // Validate for character field with word-index
        if (destColumnList.size() > 0)
        {
            for (int i = 0; i < destColumnList.size(); i++)
            {
                columnName = destColumnList.get(i).toString();
                columnName = columnName.substring(0, columnName.indexOf("(")).trim();
                String dataType = (String) columnDataTypesMap.get(columnName);
                if (checkWordIndex.getSelection() && !dataType.equalsIgnoreCase("CHARACTER"))
                {
                    msg = "You can only add a character field when the index is " + "word-indexed.";
                    updateStatus("charFieldIndexChkKey", msg);
                }
                else
                {
                    updateErrorMap("charFieldIndexChkKey");
                }

                if (!checkWordIndex.getSelection() && dataType.equalsIgnoreCase("ARRAY"))
                {
                    msg = "You can only add an array field when the index is " + "word-indexed.";
                    updateStatus("arrayFieldIndexChkKey", msg);
                }
                else
                {
                    updateErrorMap("arrayFieldIndexChkKey");
                }
            }
        }
        else
        {
            updateErrorMap("charFieldIndexChkKey");
            updateErrorMap("arrayFieldIndexChkKey");
        }

    }

    /**
     * Checks only the column just added. The count rule uses destColumnList after the append, so a
     * second field on a word index is reported.
     */
    private void validateWordIndexForButtonMoveForth(String columnName)
    {
        String msg = "";

        // Validate for multiple fields selected for Word Index
        if (checkWordIndex.getSelection() && destColumnList.size() > 1)
        {
            msg = "You should not add more than one field for a word-index.";
            updateStatus("wordIndexColCountKey", msg);
        }
        else
        {
            updateErrorMap("wordIndexColCountKey");
        }

        // Validate for character field with word-index
        String dataType = (String) columnDataTypesMap.get(columnName);
        if (checkWordIndex.getSelection() && !dataType.equalsIgnoreCase("CHARACTER"))
        {
            msg = "You can only add a character field when the index is word-indexed.";
            updateStatus("charFieldIndexChkKey", msg);
        }
        else
        {
            updateErrorMap("charFieldIndexChkKey");
        }

        if (!checkWordIndex.getSelection() && dataType != null && dataType.equalsIgnoreCase("ARRAY"))
        {
            msg = "You can only add an array field when the index is word-indexed.";
            updateStatus("arrayFieldIndexChkKey", msg);
        }
        else
        {
            updateErrorMap("arrayFieldIndexChkKey");
        }
    }

    /**
     * Table-wizard only. It reloads the column choices and the table name from the wizard's
     * current model.
     */
    public void refreshAll()
    {
        modelObject = ((TableWizard) getWizard()).model;
        setDetail(modelObject);

    }

    /**
     * Fills the source list and the table name from the table wizard model.
     * 
     * @param modelObject
     */
    private void setDetail(TableMetaData modelObject)
    {

        List colList;
        List columnNamesList = new ArrayList();
        ColumnMetaData columnMetaData = null;
        String columnName = null;
        String columnType = null;
        // The argument is replaced by the wizard's model, so the columns always come from the
        // TableWizard.
        modelObject = ((TableWizard) getWizard()).model;
        colList = modelObject.getColumnData();

        for (int i = 0; i < colList.size(); i++)
        {
            columnMetaData = (ColumnMetaData) colList.get(i);
            columnName = columnMetaData.getFieldName();
            columnType = columnMetaData.getDataType();
            // Non-LOB columns become choices and their types are recorded for the word-index
            // checks.
            if (!(columnType.equalsIgnoreCase("CLOB") || columnType.equalsIgnoreCase("BLOB") || columnType.equalsIgnoreCase("lvarbinary") || columnType.equalsIgnoreCase("lvarchar")))
            {
                columnNamesList.add(columnName);
                if (columnName != null && columnType != null)
                {
                    columnDataTypesMap.put(columnName, columnType);
                }
            }
        }

        if (listViewerDest != null)
        {
            if (listViewerDest.getList().getItemCount() > 0)
            {
                for (int i = 0; i < listViewerDest.getList().getItemCount(); i++)
                {
                    columnNamesList.remove(((String) listViewerDest.getElementAt(i)).split(" ")[0]);
                }
            }
        }

        listViewerSource.setInput(columnNamesList);
        listViewerSource.getList().select(0);

        if (destColumnList.size() == 0)
        {
            buttonMoveBack.setEnabled(false);
        }

        // The table node and the table name field show the model's current table name.
        final TreeParent root = (TreeParent) treeViewer.getInput();
        final Object[] tableNode = root.getChildren();
        final TreeParent tableModel = (TreeParent) tableNode[0];
        tableModel.setName(modelObject.getTableName());

        tableText.setText(modelObject.getTableName());
        setTableName(modelObject.getTableName());
        treeViewer.refresh();
    }

    /**
     * Renames or drops a column in the destination display list only; the tree's column nodes are
     * not changed. The name match ignores case. Example: "OLDNAME (ASC)" with newColumn "NEWNAME"
     * becomes "NEWNAME (ASC)". A null newColumn drops the entry.
     */
    public void refreshDestinationList(String oldColumn, String newColumn)
    {

        List destList = (List) listViewerDest.getInput();
        Iterator iter = destList.iterator();
        String colNameSort = null;
        String colNameOnly = null;
        ArrayList newList = new ArrayList();
        while (iter.hasNext())
        {
            colNameSort = iter.next().toString();
            colNameOnly = colNameSort.substring(0, colNameSort.indexOf("(")).trim();
            if (colNameOnly.equalsIgnoreCase(oldColumn))
            {
                if (newColumn != null)
                    newList.add(newColumn + " " + colNameSort.substring(colNameSort.indexOf("(")));
            }
            else
            {
                newList.add(colNameSort);
            }
        }
        listViewerDest.setInput(newList);
    }

    /**
     * Adds Index into Index List
     */
    private void addNewIndex()
    {
        removeListeners();
        try
        {

            TreeParent root = null;
            Object[] tableNodes;
            TreeParent tableNode;

            root = (TreeParent) treeViewer.getInput();
            tableNodes = root.getChildren();
            tableNode = (TreeParent) tableNodes[0];
            // The unique name is chosen before the new node exists, with includesNewIndex set to
            // false.
            final String newIndexName = getNewIndexName(tableNode, false);

            listViewerDest.setInput(new ArrayList());
            setListViewerSource(getWizard());
            checkActive.setSelection(true);
            // Primary is pre-checked only when no other non-"default" index is primary. Unique and
            // Word Index start off.
            if (!isPrimarySpecified())
            {
                checkPrimary.setSelection(true);
            }
            else
            {
                checkPrimary.setSelection(false);
            }

            checkUnique.setSelection(false);
            checkWordIndex.setSelection(false);
            
            // initially add a new index as a global index, except for the case 
            // when a partitioned table is selected.
            local.setSelection(isPartitionedTable);
            global.setSelection(!isPartitionedTable);

            nameText.forceFocus();
            nameText.selectAll();

            // The index model provider adds the new index node under the table node; the defaults
            // below are written to the index that setFirstTreeItemSelected then selects.
            indexModelProvider.createNextIndexNode(sessionNode, tableNode, treeViewer, newIndexName);
            setFirstTreeItemSelected();
            removeListeners();

            nameText.setText(newIndexName);
            descriptionText.setText("");
            
            cmbArea.select(0);
            final IndexMetaData indexMetaData = getSelectedTreeObject();
            indexMetaData.setLocal(isPartitionedTable);
            indexMetaData.setGlobal(!isPartitionedTable);
            // A partitioned table starts the index as local with a blank area; otherwise the first
            // area in the combo is stored.
            if (isPartitionedTable)
            {
                setArea(true);
            }
            else
            {
                final String areaName = cmbArea.getItem(cmbArea.getSelectionIndex());
                if (areaName != null && indexMetaData != null)
                {
                    indexMetaData.setAreaName(areaName);
                }
            }

            setFirstListItemSelected();
            enableWidgets();
            nameText.setFocus();
            nameText.selectAll();
            // Add stays disabled until isPageComplete finds a field on every new index.
            buttonAdd.setEnabled(false);
        }
        catch (final Exception ex)
        {
            ex.printStackTrace();
        }

        addListeners();
    }

    /**
     * Removes Index from Index List
     */
    private void removeNewIndex()
    {
        // With an index node selected, that index is removed, its fields go back to the source
        // list, and a neighbouring index is selected. With a column node selected, only that
        // column is removed. Selecting the table node just moves the selection to the first index.
        int positionOfNextSelection;
        List sourceList;

        final IStructuredSelection selection = (IStructuredSelection) treeViewer.getSelection();
        final Object obj = selection.getFirstElement();
        final TreeParent root = (TreeParent) treeViewer.getInput();
        TreeObject treeObj;
        TreeParent parent;

        if (obj instanceof TreeParent)
        {
            parent = (TreeParent) obj;

            if (!(parent.getTreeObject() instanceof IndexMetaData))
            {
                setFirstTreeItemSelected();
                return;
            }

            // Removing an index while Primary is checked gives the primary flag back to the index
            // remembered by validateCheckPrimary.
            if (checkPrimary.getSelection())
            {
                validateCheckPrimary(false);
            }
            // Computed before the node is removed, because getSelectionPosition walks the current
            // index list.
            positionOfNextSelection = getSelectionPosition(parent.getName(), root);
            final TreeParent tableNode = parent.getParent();
            tableNode.removeChild(parent);
            treeViewer.update(tableNode, null);
            treeViewer.remove(parent);
            treeViewer.refresh();

            final List destList = (List) listViewerDest.getInput();
            sourceList = (List) listViewerSource.getInput();

            Iterator iter = destList.iterator();
            String colName = null;
            while (iter.hasNext())
            {
                colName = iter.next().toString();
                listViewerDest.remove(colName);
                colName = colName.substring(0, colName.indexOf("(")).trim();
                if (!sourceList.contains(colName))
                {
                    sourceList.add(colName);
                }
            }

            listViewerSource.setInput(sourceList);
            listViewerSource.refresh();

            // Select Next Index or First Index in the Tree
            if (positionOfNextSelection >= 0)
            {
                selectNextNode(positionOfNextSelection, root);
            }
            else
            {
                setFirstTreeItemSelected();
            }
        }
        else
        {
            // A selected column node is removed from its index and from the destination list, and
            // its name is added back to the source list if missing.
            treeObj = (TreeObject) obj;
            parent = treeObj.getParent();
            parent.removeChild(treeObj);
            treeViewer.update(parent, null);
            treeViewer.refresh();
            final String colNameToRemove = treeObj.getName();
            String colName = null;
            final List destList = (List) listViewerDest.getInput();
            sourceList = (List) listViewerSource.getInput();
            final Iterator iter = destList.iterator();

            while (iter.hasNext())
            {
                colName = iter.next().toString();
                colName = colName.substring(0, colName.indexOf("(")).trim();
                if (colNameToRemove.equals(colName))
                {

                    // the list holds the column with its sort, e.g. "Name (ASC)"
                    iter.remove();
                    listViewerDest.refresh();

                    if (!sourceList.contains(colName))
                    {
                        sourceList.add(colName);
                    }
                    break;
                }
            }
            listViewerSource.setInput(sourceList);
            listViewerSource.refresh();
        }
        // Add becomes available once no new index is left.
        if (!isNewIndexAvailable())
        {
            buttonAdd.setEnabled(true);
        }

    }

    public void setNameFocus()
    {
        if (nameText != null)
        {
            nameText.setFocus();
        }
    }

    /**
     * This method returns last widget focus
     */
    public Control getLastFocus()
    {
        return lastWidget;
    }

    /**
     * Removes the columns of the destination list from the source list.
     * 
     * @param destList
     */
    public void refreshSourceList(org.eclipse.swt.widgets.List destList)
    {
        // ListViewer.remove only takes an element out of the widget, so the refresh brings removed
        // columns back from the input list. Each destination column is then removed again by name,
        // cutting everything from the first space: "CUSTNUM (ASC)" gives "CUSTNUM".
        String columnName;
        int selPos;
        listViewerSource.refresh(true);

        for (int count = 0; count < destList.getItemCount(); count++)
        {
            columnName = destList.getItem(count).replaceAll(" .*$", "");            
            listViewerSource.remove(columnName);
        } 

        // to refresh the list
        selPos = listViewerSource.getList().getSelectionIndex();
        for (int count = 0; count < listViewerSource.getList().getItemCount(); count++)
        { 
            listViewerSource.getList().select(count);
        }  
        listViewerSource.getList().select(selPos);
    }

    /** Area Label*/
    private Label areaLabel;
    
    /**A flag that specifies whether the current table is multi-tenant table */
    private boolean isMultiTenant;

    /**A flag that specifies whether the current table is tenant area */
    private boolean isTenantArea;
    
    /** This list contains area names*/
    private String[] areaNames;
    
    /**
     * This method enables/disables area combo.
     * In case of enable, it also disable <empty> area name.
     * 
     * @param flag
     */
    public void enableAreaCombo(boolean flag)
    {
        // Disabling remembers the current index, puts a blank entry first, selects it and clears
        // the index's area. Enabling removes a leading blank and restores the remembered position,
        // using 0 if nothing was selected. Example: [A, B, C] with B selected becomes ["", A, B,
        // C], then [A, B, C] with B again.
        if (!flag)
        {
            previousAreaSelection = cmbArea.getSelectionIndex();
            List<String> itemsWithBlankValue = new LinkedList<String>(Arrays.asList(cmbArea.getItems()));
            itemsWithBlankValue.add(0, "");
            cmbArea.setItems(itemsWithBlankValue.toArray(new String[itemsWithBlankValue.size()]));
            cmbArea.select(0);            
            cmbArea.setEnabled(flag);
            
            final IndexMetaData indexMetaData = getSelectedTreeObject();
            if (indexMetaData != null)
                indexMetaData.setAreaName("");
        }
        else
        {
            List<String> itemsWithBlankValue = new LinkedList<String>(Arrays.asList(cmbArea.getItems()));
            if ("".equals(itemsWithBlankValue.get(0)))
                itemsWithBlankValue.remove(0);
            cmbArea.setItems(itemsWithBlankValue.toArray(new String[itemsWithBlankValue.size()]));
            cmbArea.setEnabled(flag);
            cmbArea.select(previousAreaSelection == -1 ? 0 : previousAreaSelection); 
            
            final IndexMetaData indexMetaData = getSelectedTreeObject();
            if (indexMetaData != null)
            {
                final String areaName = cmbArea.getItem(cmbArea.getSelectionIndex());
                if (areaName != null )
                {
                    indexMetaData.setAreaName(areaName);
                }
            }
        }
    }

    /**
     * This method returns the partition key list of the current table.
     * 
     * @return
     */
    private ArrayList<String> getPartitionFields()
    {
        ArrayList<String> partitionFields = new ArrayList();
        
        try
        {
            // Partition key fields in the order the dictionary returns them. validateFieldsOrder
            // compares destination positions against this order. A SQLException is logged and
            // leaves the list empty.
            partitionFields = Dictionary.getColumnsList(sessionNode.getSQLConnection(), tableName);
        }
        catch (SQLException e)
        {
            OEDetailLog.setLog(Messages.getString("errorFetchingPartitionKeys"), e, true, null); //$NON-NLS-1$
        }
        
        return partitionFields;
    }

}
