/*
 * Shows the column model loaded for a session as a multi-select tree so the user can pick one or
 * more columns to copy. createDialogArea builds the tree, loads its input from ColumnModelProvider
 * and expands the first schema. buttonPressed turns an OK press into a list of ColumnMetaData kept
 * in the columnList field, which the caller reads through getColumnList after the dialog closes.
 * If any selected node is not a leaf column, the OK press is blocked and the dialog stays open.
 * Cancel closes with return code 9998, the class's own CANCEL value.
 */
package net.sourceforge.obdafen.ext.progress.editschema.dialogs;

import java.util.ArrayList;
import java.util.List;

import net.sourceforge.obdafen.ext.progress.editschema.model.ColumnMetaData;
import net.sourceforge.obdafen.ext.progress.editschema.model.ColumnModelProvider;
import net.sourceforge.obdafen.ext.progress.editschema.model.SchemaContentProvider;
import net.sourceforge.obdafen.ext.progress.editschema.model.SchemaLabelProvider;
import net.sourceforge.obdafen.ext.progress.editschema.model.TreeObject;
import net.sourceforge.obdafen.ext.progress.editschema.model.TreeParent;
import net.sourceforge.obdafen.ext.progress.editschema.util.ResourceHandler;
import net.sourceforge.obdafen.ext.progress.editschema.wizards.ColumnPage;
import net.sourceforge.obdafen.sessiontree.model.SessionTreeNode;

import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.dialogs.TitleAreaDialog;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.jface.viewers.ViewerSorter;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Tree;

/**
 * Dialog that displays the columns available for copying.
 * 
 */
public class CopyColumnDialog extends TitleAreaDialog {
    /**
     * Minimum size in pixels of the tree in the grid layout, so shrinking the resizable dialog
     * never collapses it below 200 by 250.
     */
    private static final int GRID_DATA_MIN_WIDTH = 200;
    private static final int GRID_DATA_MIN_HEIGHT = 250;

    /**
     * Session used to load the column model; only the two-argument constructor sets it.
     */
    private SessionTreeNode sessionNode;
    private TreeViewer treeViewer;
    /**
     * Column metadata from the last accepted OK press; stays null until then.
     */
    private List columnList;
    /**
     * Button ids for this dialog's own OK and Cancel buttons; inside this class these names hide
     * Window.OK and Window.CANCEL, so setReturnCode(CANCEL) stores 9998.
     */
    public static final int OK = 9999;
    public static final int CANCEL = 9998;
    /**
     * Lower bounds for the initial width and height; see getInitialSize.
     */
    private static final int INIT_POINT_X = 241;
    private static final int INIT_POINT_Y = 408;

    class NameSorter extends ViewerSorter {}

    public CopyColumnDialog(Shell parentShell) {
        super(parentShell);
    }

    /**
     * @param sessionNode Node used to retreive the current DB connection
     * @param columnPage The ColumnsPage that instantiating this class
     */
    public CopyColumnDialog(SessionTreeNode sessionNode, ColumnPage columnPage) {
        // Parents the dialog on the shell of the column page's control, so that control must
        // already exist.
        super(columnPage.getControl().getShell());
        this.sessionNode = sessionNode;
    }
    
    /* (non-Javadoc)
     * @see org.eclipse.jface.window.Window#setShellStyle(int)
     */
    @Override
    protected void setShellStyle(int newShellStyle) {
    	// Adds SWT.RESIZE to whatever style is requested, so the dialog window can always be
    	// resized.
    	super.setShellStyle(newShellStyle | SWT.RESIZE);
    }

    /**
     * (non-Javadoc)
     * 
     * @see org.eclipse.jface.dialogs.TitleAreaDialog#createDialogArea(org.eclipse.swt.widgets.Composite)
     */
    protected Control createDialogArea(Composite parent) {
        Composite area = (Composite) super.createDialogArea(parent);
        setTitle("Copy Columns");

        area.setLayout(new GridLayout());
        area.setLayoutData(new GridData(GridData.FILL, GridData.FILL, true, true, 1, 1));
        treeViewer = new TreeViewer(area, SWT.BORDER | SWT.MULTI);

        Tree tree = treeViewer.getTree();
        GridData data = new GridData(GridData.FILL, GridData.FILL, true, true, 1, 1);
        data.minimumWidth = GRID_DATA_MIN_WIDTH;
        data.minimumHeight = GRID_DATA_MIN_HEIGHT;
        tree.setLayoutData(data);

        // Provide the input to the ContentProvider
        ColumnModelProvider columnModelProvider = new ColumnModelProvider();
        treeViewer.setContentProvider(new SchemaContentProvider());
        treeViewer.setLabelProvider(new SchemaLabelProvider());

        // If loading the model throws, the error goes to the title area and the viewer keeps no
        // input, so expandFirstSchema later finds a null root and does nothing.
        try {
            treeViewer.setInput(columnModelProvider.getCopyColumnDialogModel(sessionNode));
        } catch (Exception ex) {
            ex.printStackTrace();
            setErrorMessage("Problem in loading the columns " + ex.getMessage());
        }

        setMessage(ResourceHandler.getResourceString("CopyColumnDialog.0")); //$NON-NLS-1$

        // Expand the first schema
        expandFirstSchema();
        return area;
    }

    /**
     *  (non-Javadoc)
     * 
     * @see org.eclipse.jface.dialogs.Dialog#createButtonsForButtonBar(org.eclipse.swt.widgets.Composite)
     */
    protected void createButtonsForButtonBar(Composite parent) {
        createButton(parent, OK, IDialogConstants.OK_LABEL, true);
        createButton(parent, CANCEL, IDialogConstants.CANCEL_LABEL, false);
    }

    /**
     *  (non-Javadoc)
     * 
     * @see org.eclipse.jface.window.Window#getInitialSize()
     */
    protected Point getInitialSize() {
        Point shellSize = super.getInitialSize();
        // Halves the size JFace computed but keeps at least 241 by 408; for a computed 600 by 700
        // the result is 300 by 408.
        return new Point(Math.max(shellSize.x / 2, INIT_POINT_X), Math.max(shellSize.y / 2, INIT_POINT_Y));
    }

    /**
     * (non-Javadoc)
     * 
     * @see org.eclipse.jface.window.Window#configureShell(org.eclipse.swt.widgets.Shell)
     */
    protected void configureShell(Shell newShell) {
        super.configureShell(newShell);
        newShell.setText(ResourceHandler.getResourceString("CopyColumnDialog.1")); //$NON-NLS-1$
        // Window configures the shell before it builds the dialog area, so the title set later in
        // createDialogArea is the one left showing.
        setTitle("Copy my columns");
    }

    /* (non-Javadoc)
     * @see org.eclipse.jface.window.Window#cancelPressed()
     */
    protected void cancelPressed() {
        // Closes without setting a return code; the button handling below does not go through this
        // method.
        close();
    }

    protected void buttonPressed(int buttonId) {

        // Cancel
        if (buttonId == CANCEL) {
            setReturnCode(CANCEL);
            close();
        }

        // Ok
        if (buttonId == OK) {
            ISelection selection = treeViewer.getSelection();

            try {
                // Each selected node must be a leaf TreeObject, and a TreeParent node fails the
                // check. Example: two columns selected gives a list of two ColumnMetaData; a
                // column plus its parent node shows the message and returns, leaving the dialog
                // open and the stored list unchanged.
                if (selection instanceof IStructuredSelection) {
                    Object[] selectedColList = ((IStructuredSelection) selection).toArray();
                    List columnList = new ArrayList();
                    Object selectedColumnObj = null;
                    TreeObject treeObj = null;
                    for (int i = 0; i < selectedColList.length; i++) {
                        selectedColumnObj = selectedColList[i];
                        if ((selectedColumnObj instanceof TreeObject) && (!(selectedColumnObj instanceof TreeParent))) {
                            treeObj = (TreeObject) selectedColumnObj;
                            // The wrapped object of a leaf is cast to ColumnMetaData; any other
                            // type throws ClassCastException, which is caught below, and the
                            // dialog closes without storing a list.
                            ColumnMetaData columnMetaData = (ColumnMetaData) treeObj.getTreeObject();
                            columnList.add(columnMetaData);
                        } else {
                            /*Non-Column type selected, return*/
                        	showMessage(ResourceHandler.getResourceString("CopyColumnDialog.2")); //$NON-NLS-1$
                            columnList = null;
                            return;
                        } 
                    }
                    // Stored only after every selected node has passed the check.
                    setColumnList(columnList);
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }

            // Reached after a full selection or after a caught exception, but not after the early
            // return above.
            close();
        }
    }

    /**
     * @return the columnList
     */
    public List getColumnList() {
        // Null if the dialog was cancelled or closed before a valid OK press.
        return columnList;
    }

    public void setColumnList(List columnList) {
        this.columnList = columnList;
    }

    /**
     * Show information message
     * @param message Message text
     */
    private void showMessage(String message) {
        // Uses the tree's shell as parent, so the message box is modal over this dialog.
        MessageDialog.openInformation(treeViewer.getControl().getShell(), ResourceHandler.getResourceString("CopyColumnDialog.3"), message); //$NON-NLS-1$
    }

    /**
     * Expands the first schema node (if it exists) under the
     * first database node by one level
     */
    private void expandFirstSchema() {
        // The viewer input is expected to be a TreeParent whose first child is the database node.
        TreeParent root = (TreeParent) treeViewer.getInput();

        if (root != null) {
            Object[] database = root.getChildren();
            // Expects the root to have at least one child whenever input is set.
            TreeParent databaseNode = (TreeParent) database[0];
            Object[] schemas = databaseNode.getChildren();

            if ((schemas != null) && (schemas.length > 0)) {
                // Both branches expand the same first schema by one level; the split only chooses
                // the static type for the cast.
                if (schemas[0] instanceof TreeParent) {
                    TreeParent schemaNode = (TreeParent) schemas[0];
                    treeViewer.expandToLevel(schemaNode, 1);
                } else if (schemas[0] instanceof TreeObject) {
                    TreeObject schemaNode = (TreeObject) schemas[0];
                    treeViewer.expandToLevel(schemaNode, 1);
                }
            }
        }
    }
}
