package net.sourceforge.obdafen.dialogs;

import net.sourceforge.obdafen.ext.DefaultSessionPlugin;
import net.sourceforge.obdafen.plugin.ObdaFenPlugin;

import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.TitleAreaDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.FocusAdapter;
import org.eclipse.swt.events.FocusEvent;
import org.eclipse.swt.events.FocusListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;

/**
 * Stand-in for ObdaFen's dialog that creates, edits or copies an alias (name,
 * JDBC URL, user, password). Under the URL it places each plug-in's
 * connection profile composite; a field's help text (its data, after a '|' if
 * any) is shown as the dialog's message when the field gets the focus.
 */
public class CreateAliasDlg extends TitleAreaDialog {

	/** Shows the focused field's help text. */
	public FocusListener listener = new FocusAdapter() {
		public void focusGained(FocusEvent e) {
			Object data = e.widget.getData();
			if (data instanceof String) {
				String help = (String) data;
				setMessage(help.substring(help.indexOf('|') + 1));
			}
		}
	};

	/** The error a plug-in's composite reports, or null. */
	public String compositeErrorMessage;

	private String mode;

	private String name;

	private String url;

	private String user;

	private String password;

	private Text nameField;

	private Text urlField;

	private Text userField;

	private Text passwordField;

	/** mode is "Create", "Edit" or "Copy"; url is the alias's URL (for "Create", the one it starts with). */
	public CreateAliasDlg(Shell parentShell, String mode, String name, String url, String user) {
		super(parentShell);
		this.mode = mode;
		this.name = name;
		this.url = url;
		this.user = user;
	}

	protected Control createDialogArea(Composite parent) {
		Composite area = (Composite) super.createDialogArea(parent);
		Composite fields = new Composite(area, SWT.NONE);
		fields.setLayout(new GridLayout(3, false));
		fields.setLayoutData(new GridData(GridData.FILL_BOTH));
		setTitle(mode + " Alias");
		nameField = field(fields, "Name:", name, SWT.BORDER);
		urlField = field(fields, "URL:", url, SWT.BORDER);
		DefaultSessionPlugin[] plugins = ObdaFenPlugin.getDefault().pluginManager.getSessionPlugins();
		for (int i = 0; i < plugins.length; i++) {
			plugins[i].getConnectionProfileComposite(fields, urlField, mode, this);
		}
		userField = field(fields, "User:", user, SWT.BORDER);
		passwordField = field(fields, "Password:", "", SWT.BORDER | SWT.PASSWORD);
		nameField.addModifyListener(e -> validate());
		urlField.addModifyListener(e -> validate());
		return area;
	}

	private Text field(Composite parent, String label, String value, int style) {
		new Label(parent, SWT.NONE).setText(label);
		Text text = new Text(parent, style);
		GridData data = new GridData(GridData.FILL_HORIZONTAL);
		data.horizontalSpan = 2;
		text.setLayoutData(data);
		text.setText(value == null ? "" : value);
		return text;
	}

	protected void createButtonsForButtonBar(Composite parent) {
		super.createButtonsForButtonBar(parent);
		validate();
	}

	/** Shows the composite's error, or that name and URL are needed; OK is enabled only without either. */
	public void validate() {
		String error = compositeErrorMessage;
		if (error == null && (nameField.getText().trim().isEmpty() || urlField.getText().trim().isEmpty())) {
			error = "An alias needs a name and a URL.";
		}
		setErrorMessage(error);
		if (getButton(IDialogConstants.OK_ID) != null) {
			getButton(IDialogConstants.OK_ID).setEnabled(error == null);
		}
	}

	protected void okPressed() {
		name = nameField.getText().trim();
		url = urlField.getText().trim();
		user = userField.getText();
		password = passwordField.getText();
		super.okPressed();
	}

	public String getName() {
		return name;
	}

	public String getUrl() {
		return url;
	}

	public String getUser() {
		return user;
	}

	public String getPassword() {
		return password;
	}
}
