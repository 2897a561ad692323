/*
 * Lists the files returned by ProjectUtil.getFilesInProject and lets the user pick a trigger file.
 * On OK the selected file is stored, and the next step depends on mode. A null mode opens the file
 * in an editor, and any mode other than "SetCRC" runs a TriggerWizard in its own dialog and
 * captures the event and column names it produced. "SetCRC" only records the file. Callers read
 * the results through getTriggerFile, getEventName and getColumnName after the dialog closes; a
 * file for which isLocal(0) is false is refused with a message.
 */
package net.sourceforge.obdafen.ext.progress.editschema.dialogs;

import java.util.ArrayList;

import net.sourceforge.obdafen.ext.progress.editschema.model.ListContentProvider;
import net.sourceforge.obdafen.ext.progress.editschema.util.ProjectUtil;
import net.sourceforge.obdafen.ext.progress.editschema.wizards.TriggerWizard;
import net.sourceforge.obdafen.plugin.ObdaFenPlugin;
import net.sourceforge.obdafen.sessiontree.model.SessionTreeNode;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.dialogs.TitleAreaDialog;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.viewers.ListViewer;
import org.eclipse.jface.viewers.ViewerSorter;
import org.eclipse.jface.window.Window;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.List;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IWorkbenchWindow;

/**
 * Dialog that displays a file list for choosing a trigger file.
 * 
 */
public class OpenTriggerDialog extends TitleAreaDialog {

    private List list;
    /**
     * Filled only through setTriggerDetail; the constructor's triggerDetail argument goes to
     * detail instead.
     */
    private String triggerDetail;
    private ListViewer listViewer = null;
    private IFile triggerFile = null;
    private SessionTreeNode sessionNode;
    private String schemaName;
    /**
     * Chooses the OK behaviour: null, "SetCRC" (compared ignoring case), or any other value.
     */
    private String mode = null;
    private String detail;
    private boolean isColumnTrigger;
    private String tableName;
    /**
     * Set only when the trigger wizard finishes with OK, and null otherwise; columnName follows
     * the same rule.
     */
    private String eventName = null;
    private String columnName = null;

    class NameSorter extends ViewerSorter {}

    public OpenTriggerDialog(Shell parentShell) {
        super(parentShell);
    }

    /**
     * Constructor
     * @param sessionNode
     * @param schemaName
     * @param mode
     * @param tableName
     * @param triggerDetail
     */
    public OpenTriggerDialog(Shell parentShell, SessionTreeNode sessionNode, String schemaName, String mode, String tableName, String triggerDetail, boolean isColumnTrigger) {
        super(parentShell);
        this.sessionNode = sessionNode;
        this.schemaName = schemaName;
        this.mode = mode;
        this.tableName = tableName;
        this.detail = triggerDetail;
        this.isColumnTrigger = isColumnTrigger;
    }

    /* (non-Javadoc)
     * @see org.eclipse.jface.dialogs.Dialog#createDialogArea(org.eclipse.swt.widgets.Composite)
     */
    protected Control createDialogArea(Composite parent) {
        Composite area = (Composite) super.createDialogArea(parent);
        // The container has no layout, so the list's fixed bounds below place and size it
        // directly.
        Composite container = new Composite(area, SWT.RESIZE);
        container.setLayoutData(new GridData(GridData.FILL_BOTH));
        listViewer = new ListViewer(container, SWT.BORDER | SWT.V_SCROLL | SWT.H_SCROLL);
        list = listViewer.getList();
        list.setBounds(6, 5, 294, 254);

        try {
            listViewer.setContentProvider(new ListContentProvider());
            listViewer.setLabelProvider(new LabelProvider() {
                public String getText(Object element) {
                    // Elements that are not resources get an empty label.
                    String fileDetail = ""; //$NON-NLS-1$

                    if (element instanceof IResource) {
                        IResource resource = (IResource) element;
                        // The label is the project name followed by the file's location in
                        // operating-system form, inside parentheses.
                        fileDetail = new StringBuilder(" Project : ").append(resource.getProject().getName()).append(" (").append(resource.getLocation().toOSString()) //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
                                .append(") ").toString(); //$NON-NLS-1$
                    }

                    return fileDetail;
                }
            });

            // The result is cast to ArrayList, so getFilesInProject must return that class or
            // null; a null or empty result leaves the viewer without input.
            ArrayList list = (ArrayList) ProjectUtil.getFilesInProject();

            if ((list != null) && (list.size() > 0)) {
                listViewer.setInput(list);
                // Preselects the first file so OK works without a click.
                listViewer.getList().select(0);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        setMessage("Select the trigger file.");
        return area;
    }

    /**
     * (non-Javadoc)
     * @see org.eclipse.jface.dialogs.Dialog#createButtonsForButtonBar(org.eclipse.swt.widgets.Composite)
     */
    protected void createButtonsForButtonBar(Composite parent) {
        createButton(parent, 0, IDialogConstants.OK_LABEL, true);
        createButton(parent, 1, IDialogConstants.CANCEL_LABEL, false);
    }

    /**
     * (non-Javadoc)
     * @see org.eclipse.jface.window.Window#getInitialSize()
     */
    protected Point getInitialSize() {
        return new Point(313, 414);
    }

    /**
     * (non-Javadoc)
     * @see org.eclipse.jface.window.Window#configureShell(org.eclipse.swt.widgets.Shell)
     */
    protected void configureShell(Shell newShell) {
        super.configureShell(newShell);
        newShell.setText("Open Trigger");
    }

    protected void cancelPressed() {
        close();
    }

    protected void buttonPressed(int buttonId) {

        /*Cancel*/
        if (buttonId == 1) {
            setReturnCode(CANCEL);
            close();
        }

        // Ok
        if (buttonId == 0) {
            try {
                IStructuredSelection selection = (IStructuredSelection) listViewer.getSelection();

                // An empty selection skips all handling and goes straight to close.
                if (!selection.isEmpty()) {
                    IResource resource = (IResource) selection.getFirstElement();

                    // The first element is cast to IFile, so every listed element is expected to
                    // be a file.
                    setTriggerFile((IFile) ((IStructuredSelection) listViewer.getSelection()).getFirstElement());
                    // Depth 0 checks only the file itself, not any members.
                    if (triggerFile.isLocal(0)) {
                        if ((mode != null) && (!mode.equalsIgnoreCase("SetCRC"))) { //$NON-NLS-1$
                            try {

                                // Copies the fields into final locals that the anonymous runnable
                                // below captures.
                                final SessionTreeNode sessionNode = this.sessionNode;
                                final String schemaName = this.schemaName;
                                final String mode = this.mode;
                                final String tableName = this.tableName;
                                final String detail = this.detail;
                                final boolean isColumnTrigger = this.isColumnTrigger; 
                                final String triggerFileName = triggerFile.getName(); 
                                IRunnableWithProgress operation = new IRunnableWithProgress() {

                                    public void run(IProgressMonitor monitor) throws InterruptedException {
                                        IWorkbenchWindow window = ObdaFenPlugin.getDefault().getWorkbench().getActiveWorkbenchWindow();
                                        // The wizard is parented on the active workbench window,
                                        // not on this dialog.
                                        TriggerWizard triggerWizard = new TriggerWizard(sessionNode, schemaName, mode, tableName, detail, isColumnTrigger, resource, triggerFileName);
                                        WizardDialog dlg = new WizardDialog(window.getShell(), triggerWizard);
                                        int rc = dlg.open();
                                        // Only a finished wizard updates eventName and columnName;
                                        // cancelling it leaves them as they were.
                                        if (rc == Window.OK) {
                                        	eventName = triggerWizard.getModelObject().getTriggerEvent();
                                        	columnName = triggerWizard.getModelObject().getColumnName();
                                        }
                                    }
                                };

                                // run is called directly on the current thread with a null
                                // monitor; the wizard dialog opens modally and this method waits
                                // until it closes.
                                operation.run(null);
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }
                        } else if (mode == null) {
                            ProjectUtil.openFile(triggerFile);
                            close();
                        }
                    } else {
                        // The dialog still closes after this message, since no return follows.
                        showMessage(new StringBuilder("'").append(triggerFile.getName()).append("' is outside the workspace. So it can not be opened in the editor.").toString()); //$NON-NLS-1$ //$NON-NLS-2$
                    }
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }

            // Runs after every OK outcome, including a caught exception.
            close();
        }
    }

    public String getTriggerDetail() {
        return triggerDetail;
    }

    public void setTriggerDetail(String triggerDetail) {
        // Null becomes an empty string, so getTriggerDetail returns null only if the setter was
        // never called.
        if (triggerDetail == null) {
            triggerDetail = ""; //$NON-NLS-1$
        }

        this.triggerDetail = triggerDetail;
    }

    /**
     * @param message Message text
     */
    private void showMessage(String message) {
        MessageDialog.openInformation(getShell(), "Open Trigger", message);
    }

    /**
     * @return the triggerFile
     */
    public IFile getTriggerFile() {
        // Set on OK whenever a file was selected, even when that file is then refused.
        return triggerFile;
    }

    /**
     * @param triggerFile the triggerFile to set
     */
    private void setTriggerFile(IFile triggerFile) {
        this.triggerFile = triggerFile;
    }

	public String getColumnName() {
		return columnName;
	}

	public String getEventName() {
		return eventName;
	}
}
