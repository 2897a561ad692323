/*
 * Builds and runs the account SQL for one of three modes fixed at construction: "ADD", "Edit" and
 * "SQL". createDialogArea creates only the fields the mode needs, so later code checks
 * txtOldPassword, txtPassword, txtConfirm and the check boxes for null or by mode. Every text or
 * check box change calls validate, which enables or disables OK. okPressed turns the fields into
 * statements, execute sends them as one transaction, and on success the owning SecurityComposite
 * is refreshed before the dialog closes.
 */
package net.sourceforge.obdafen.ext.progress.viewschema.security;

import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;

import net.sourceforge.obdafen.sessiontree.model.SessionTreeNode;
import net.sourceforge.squirrel_sql.fw.sql.SQLConnection;

import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.TitleAreaDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;

/**
 * Adds a user (mode "ADD": CREATE USER, then the chosen GRANTs), changes a
 * user's password (mode "Edit": ALTER USER) or grants SQL rights to a user
 * (mode "SQL": the chosen GRANTs), then refreshes the users table.
 */
public class CreateUserDlg extends TitleAreaDialog {

	private SessionTreeNode sessionNode;
	private SecurityComposite securityComposite;
	/**
	 * Compared case-sensitively against "ADD", "Edit" and "SQL"; the titles treat any value other
	 * than the first two as the SQL-rights mode.
	 */
	private String mode;
	/**
	 * Used only in Edit mode, to fill the read-only user field and the message.
	 */
	private String userName;
	private Text txtUser;
	private Text txtOldPassword;
	private Text txtPassword;
	private Text txtConfirm;
	private Button btnDBA;
	private Button btnResource;

	public CreateUserDlg(Shell parentShell, SessionTreeNode sessionNode, SecurityComposite securityComposite,
			String mode, String userName) {
		super(parentShell);
		this.sessionNode = sessionNode;
		this.securityComposite = securityComposite;
		this.mode = mode;
		this.userName = userName;
	}

	protected void configureShell(Shell shell) {
		super.configureShell(shell);
		if ("ADD".equals(mode)) {
			shell.setText("Add User");
		} else if ("Edit".equals(mode)) {
			shell.setText("Edit User");
		} else {
			shell.setText("Add SQL Privilege");
		}
	}

	protected Control createContents(Composite parent) {
		Control contents = super.createContents(parent);
		if ("ADD".equals(mode)) {
			setTitle("Add User");
			setMessage("Create a database user and grant it rights");
		} else if ("Edit".equals(mode)) {
			setTitle("Edit User");
			setMessage("Change the password of user '" + userName + "'");
		} else {
			setTitle("Add SQL Privilege");
			setMessage("Grant the DBA or RESOURCE right to a user");
		}
		return contents;
	}

	protected Control createDialogArea(Composite parent) {
		Composite parentComposite = (Composite) super.createDialogArea(parent);
		Composite composite = new Composite(parentComposite, SWT.NONE);
		GridLayout layout = new GridLayout();
		layout.marginWidth = 10;
		layout.numColumns = 2;
		composite.setLayout(layout);
		composite.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

		txtUser = createText(composite, "&User ID:", SWT.BORDER);
		// In Edit mode setText fires the modify listener, so validate runs while txtPassword is
		// still null and before the OK button exists; validate guards both cases.
		if ("Edit".equals(mode)) {
			txtUser.setText(userName);
			txtUser.setEditable(false);
			txtOldPassword = createText(composite, "&Old Password:", SWT.BORDER | SWT.PASSWORD);
		}
		// SQL mode has no password fields, and a null txtPassword tells validate to skip the match
		// check.
		if (!"SQL".equals(mode)) {
			txtPassword = createText(composite, "Edit".equals(mode) ? "&New Password:" : "&Password:",
					SWT.BORDER | SWT.PASSWORD);
			txtConfirm = createText(composite, "&Confirm Password:", SWT.BORDER | SWT.PASSWORD);
		}
		// Edit mode gets no check boxes, so okPressed sends only the ALTER USER statement there.
		if (!"Edit".equals(mode)) {
			btnDBA = createCheck(composite, "Grant &DBA");
			btnResource = createCheck(composite, "Grant &RESOURCE");
		}
		return parentComposite;
	}

	private Text createText(Composite composite, String label, int style) {
		new Label(composite, SWT.NONE).setText(label);
		Text text = new Text(composite, style);
		text.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		text.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				validate();
			}
		});
		return text;
	}

	private Button createCheck(Composite composite, String label) {
		Button button = new Button(composite, SWT.CHECK);
		button.setText(label);
		GridData gd = new GridData();
		gd.horizontalSpan = 2;
		button.setLayoutData(gd);
		button.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				validate();
			}
		});
		return button;
	}

	protected void createButtonsForButtonBar(Composite parent) {
		super.createButtonsForButtonBar(parent);
		// The dialog area is built before the button bar, so this is the first validate that can
		// reach OK; without it OK would start enabled with empty fields.
		validate();
	}

	/**
	 * OK is enabled when a user is named, the passwords match and, to grant SQL
	 * rights, a right is chosen.
	 */
	void validate() {
		boolean ok = txtUser.getText().trim().length() > 0;
		String message = null;
		if (txtPassword != null && !txtPassword.getText().equals(txtConfirm.getText())) {
			ok = false;
			// The message waits until something is typed in the confirm field: password "abc" with
			// confirm "" only disables OK, while confirm "ab" also shows the mismatch.
			if (txtConfirm.getText().length() > 0) {
				message = "The passwords do not match";
			}
		}
		// Only reached with the check boxes present, since SQL mode always creates them.
		if ("SQL".equals(mode) && !btnDBA.getSelection() && !btnResource.getSelection()) {
			ok = false;
		}
		Button okBtn = getButton(IDialogConstants.OK_ID);
		// getButton returns null while the dialog area is still being built.
		if (okBtn != null) {
			okBtn.setEnabled(ok);
		}
		// A null message clears an earlier error once the fields are valid again.
		setErrorMessage(message);
	}

	protected void okPressed() {
		// Quoted once and reused in every statement of the batch.
		String user = quote(txtUser.getText().trim());
		List statements = new ArrayList();
		// CREATE or ALTER is added before the GRANTs so the grants name an existing user; ADD with
		// both boxes ticked gives three statements: CREATE USER, GRANT DBA, GRANT RESOURCE.
		if ("ADD".equals(mode)) {
			statements.add("CREATE USER '" + user + "', '" + quote(txtPassword.getText()) + "'");
		} else if ("Edit".equals(mode)) {
			statements.add("ALTER USER '" + user + "', '" + quote(txtOldPassword.getText()) + "', '"
					+ quote(txtPassword.getText()) + "'");
		}
		// The check boxes are null in Edit mode.
		if (btnDBA != null && btnDBA.getSelection()) {
			statements.add("GRANT DBA TO '" + user + "'");
		}
		if (btnResource != null && btnResource.getSelection()) {
			statements.add("GRANT RESOURCE TO '" + user + "'");
		}
		String errMsg = execute(statements);
		// On failure the dialog stays open with the error, so the user can correct the input and
		// press OK again.
		if (errMsg != null) {
			setErrorMessage(errMsg);
			return;
		}
		// Refreshed before closing so the table shows the new user or rights.
		securityComposite.refresh();
		super.okPressed();
	}

	// single quotes are doubled so that the value stays one SQL literal
	private static String quote(String value) {
		// For example O'Neil becomes O''Neil.
		return value.replace("'", "''");
	}

	/**
	 * Sends the statements as one batch and commits them.
	 * 
	 * @return the error message, or null if all went well
	 */
	private String execute(List statements) {
		SQLConnection conn = sessionNode.getConnection();
		Statement stmt = null;
		// Starts as true, so if reading the setting fails, the finally block turns auto-commit on.
		boolean isAutoCommitOn = true;
		try {
			isAutoCommitOn = conn.getAutoCommit();
			// Off so the whole batch is committed or rolled back together.
			conn.setAutoCommit(false);
			stmt = conn.createStatement();
			for (int i = 0; i < statements.size(); i++) {
				stmt.addBatch((String) statements.get(i));
			}
			int[] result = stmt.executeBatch();
			// Result entries follow the order of the statements, so index i names the statement
			// that failed; the batch is rolled back before returning.
			for (int i = 0; i < result.length; i++) {
				if (result[i] == Statement.EXECUTE_FAILED) {
					conn.rollback();
					return "Failed to execute " + statements.get(i);
				}
			}
			conn.commit();
		} catch (SQLException e) {
			try {
				conn.rollback();
			} catch (SQLException e1) {
				e1.printStackTrace();
			}
			return e.getMessage();
		} finally {
			try {
				if (stmt != null) {
					stmt.close();
				}
				// Restores the caller's auto-commit setting on every path, including the returns
				// inside the try block.
				conn.setAutoCommit(isAutoCommitOn);
			} catch (Throwable th) {
				th.printStackTrace();
			}
		}
		return null;
	}

}
