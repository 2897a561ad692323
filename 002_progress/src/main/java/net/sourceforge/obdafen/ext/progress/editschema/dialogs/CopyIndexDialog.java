/*
 * Shows a single-selection tree and lets the user pick one index to copy. The OK handler accepts
 * the first selected node only if it is a TreeParent wrapping IndexMetaData, keeps that node in
 * copiedIndexTreeNode for the caller and closes the dialog. Any other choice shows a warning in
 * the title area plus a popup and leaves the dialog open. showStatus maps the Status built in the
 * OK handler onto the title-area message or error line.
 */
package net.sourceforge.obdafen.ext.progress.editschema.dialogs;

import net.sourceforge.obdafen.ext.progress.editschema.model.IndexMetaData;
import net.sourceforge.obdafen.ext.progress.editschema.model.SchemaContentProvider;
import net.sourceforge.obdafen.ext.progress.editschema.model.SchemaLabelProvider;
import net.sourceforge.obdafen.ext.progress.editschema.model.TreeParent;
import net.sourceforge.obdafen.sessiontree.model.SessionTreeNode;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.dialogs.TitleAreaDialog;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.jface.viewers.ViewerSorter;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Tree;

/**
 * Dialog that displays a tree for choosing an index to copy.
 * 
 */
public class CopyIndexDialog extends TitleAreaDialog {


    private SessionTreeNode sessionNode;
    private TreeViewer treeViewer;
    /**
     * The chosen index node, kept as the whole TreeParent rather than only its metadata; null
     * until a valid OK press.
     */
    private TreeParent copiedIndexTreeNode;
    /**
     * Rebuilt on each OK press, first as OK and then as WARNING if the selection is rejected.
     */
    private Status status;

    class NameSorter extends ViewerSorter {}

    public CopyIndexDialog(Shell parentShell) {
        super(parentShell);
    }

    /**
     * @param sessionNode the node that was selected in the treeView part
     */
    public CopyIndexDialog(SessionTreeNode sessionNode) {
        // Passes a null parent shell, so the dialog has no owning window.
        super(null);
        this.sessionNode = sessionNode;
    }

    /** 
     * (non-Javadoc)
     * @see org.eclipse.jface.dialogs.Dialog#createDialogArea(org.eclipse.swt.widgets.Composite)
     */
    protected Control createDialogArea(Composite parent) {
        Composite area = (Composite) super.createDialogArea(parent);
        Composite container = new Composite(area, SWT.NONE);
        container.setLayoutData(new GridData(GridData.FILL_BOTH));

        // Without SWT.MULTI the tree allows one node at a time, which matches reading only the
        // first element on OK.
        treeViewer = new TreeViewer(container, SWT.BORDER);

        Tree tree = treeViewer.getTree();
        // The container has no layout, so these fixed bounds place and size the tree directly.
        tree.setBounds(5, 2, 201, 329);

        // Set the content and label providers
        treeViewer.setContentProvider(new SchemaContentProvider());
        treeViewer.setLabelProvider(new SchemaLabelProvider());

        setMessage("Select the Index to copy");
        return area;
    }

    /**
     * (non-Javadoc)
     * @see org.eclipse.jface.dialogs.Dialog#createButtonsForButtonBar(org.eclipse.swt.widgets.Composite)
     */
    protected void createButtonsForButtonBar(Composite parent) {
        // Ids 0 and 1 equal the JFace OK_ID and CANCEL_ID values, and buttonPressed tests them as
        // literals.
        createButton(parent, 0, IDialogConstants.OK_LABEL, true);
        createButton(parent, 1, IDialogConstants.CANCEL_LABEL, false);
    }

    /**
     * (non-Javadoc)
     * @see org.eclipse.jface.window.Window#getInitialSize()
     */
    protected Point getInitialSize() {
        return new Point(219, 492);
    }

    /**
     * (non-Javadoc)
     * @see org.eclipse.jface.window.Window#configureShell(org.eclipse.swt.widgets.Shell)
     */
    protected void configureShell(Shell newShell) {
        super.configureShell(newShell);
        newShell.setText("Copy Index");
    }

    protected void cancelPressed() {
        close();
    }

    protected void buttonPressed(int buttonId) {

        // Cancel
        if (buttonId == 1) {
            // Here CANCEL is the inherited Window.CANCEL.
            setReturnCode(CANCEL);
            close();
        }

        // Ok
        if (buttonId == 0) {
            ISelection selection = treeViewer.getSelection();

            try {
                if (selection instanceof IStructuredSelection) {
                    Object obj = ((IStructuredSelection) selection).getFirstElement();
                    Object treeObj = null;
                    status = new Status(IStatus.OK, "not_used", 0, "", null); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
                    boolean validSelection = false;

                    // A node counts only if it is a TreeParent whose wrapped object is
                    // IndexMetaData; a leaf node, a node wrapping other metadata, or an empty
                    // selection (null first element) all fall through to the warning.
                    if (obj instanceof TreeParent) {
                    	TreeParent treeParent = (TreeParent) obj;
                        treeObj = treeParent.getTreeObject();

                        if (treeObj instanceof IndexMetaData) {
                            copiedIndexTreeNode = treeParent;
                            validSelection = true;
                        }
                    }

                    // Returning before close keeps the dialog open so the user can choose again.
                    if (!validSelection) {
                        status = new Status(IStatus.WARNING, "not_used", 0, //$NON-NLS-1$
                                "Please select an Index", null);
                        showStatus(status);
                        showMessage("Please select an Index to copy.");
                        return;
                    } else {
                        // The OK status has an empty message, which showStatus turns into null,
                        // clearing any earlier warning before the dialog closes.
                        showStatus(status);
                    }
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }

            // Also reached after a caught exception, in which case the dialog closes with
            // copiedIndexTreeNode left as it was.
            close();
        }
    }

    /**
     * @param message Message text
     */
    private void showMessage(String message) {
        MessageDialog.openInformation(treeViewer.getControl().getShell(), "Index Detail", message);
    }

    /**
     * Update the message box based on the status of the last dialog item
     * @param status The status of the last item the user manipulated
     */
    private void showStatus(IStatus status) {
        // An empty message becomes null so setMessage clears the line instead of showing blank
        // text. Example: the OK status with "" clears the line, while the WARNING status shows
        // "Please select an Index" with the warning icon.
        String message = status.getMessage();

        if (message.length() == 0) {
            message = null;
        }

        try {
            switch (status.getSeverity()) {
            case IStatus.OK:
                setErrorMessage(null);
                setMessage(message);
                break;

            case IStatus.WARNING:
                setErrorMessage(null);
                setMessage(message, WizardPage.WARNING);
                break;

            case IStatus.INFO:
                setErrorMessage(null);
                setMessage(message, WizardPage.INFORMATION);
                break;

            // ERROR and CANCEL severities land here and show the text as the error message,
            // clearing the normal message.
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
     * @return the copiedIndexTreeNode
     */
    public TreeParent getCopiedIndexTreeNode() {
        // Null unless an OK press accepted an index node.
        return copiedIndexTreeNode;
    }

    /**
     * @param copiedIndexTreeNode the copiedIndexTreeNode to set
     */
    public void setCopiedIndexTreeNode(TreeParent copiedIndexTreeNode) {
        this.copiedIndexTreeNode = copiedIndexTreeNode;
    }
}
