/*
 * Collects the settings for creating a new database: the target file path, which database to start
 * from (empty, one of three sample databases, or a copy of another file), and whether to replace
 * an existing file and create a new instance. Every edit, file pick and radio change calls
 * validate. It greys out invalid fields, shows a length error and enables OK only when the target
 * path and, if enabled, the copy source are acceptable. Focusing a control replaces the header
 * message with a hint for that control. Widget state is copied into the plain fields only in
 * okPressed, so callers should read the getters after the dialog closes with OK.
 */
package net.sourceforge.obdafen.ext.progress;

import java.io.File;

import net.sourceforge.obdafen.ext.progress.editschema.util.DBUtil;
import net.sourceforge.obdafen.plugin.ObdaFenPlugin;

import org.eclipse.core.runtime.Path;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.TitleAreaDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.FocusEvent;
import org.eclipse.swt.events.FocusListener;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.FileDialog;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.PlatformUI;

public class CreateDBDlg extends TitleAreaDialog {
	/**
	 * Maximum file name length without the extension; with ".db" the limit is 14, so "mydatabase1"
	 * (11) and "mydatabase1.db" (14) pass, but "mydatabase12" (12) fails.
	 */
	private static final int DB_FILE_NAME_LENGTH = 11;
	private Text txtNewDatabaseName;
	private Button btnFile;
	private Button btnDBEmpty;
	private Button btnDBsports;
	private Button btnDBsports2000;
	private Button btnDBsports2020;		
	private Button btnDBOther;
	private Text txtCopyDatabase;
	private Button btnFileCopyDB;
	private Button btnReplace;
	private Button btnInstance;
	private Composite parent;
	private String databaseFile;
	/**
	 * Holds one of the DBUtil COPY_OF_* constants once OK is pressed; it is 0 before that.
	 */
	private int copyType;
	/**
	 * Changed only when "other database" is the choice at OK time, so otherwise it stays "" or
	 * keeps a value given through the setter.
	 */
	private String databaseCopy = "";
	private boolean replaceIfExists;
	private boolean newInstance;

	@Override
	protected void setShellStyle(int newShellStyle) {
	    // Keeps whatever style the superclass passes and adds SWT.RESIZE so the dialog can be
	    // resized.
	    super.setShellStyle(newShellStyle | SWT.RESIZE);  
	}
	

	public CreateDBDlg(Shell parentShell) {
		super(parentShell);
	}
	
	/**
	 * Validates various fields
	 * 
	 * 
	 */
	void validate() {
		boolean OKName  = false;
		boolean OKCopy  = false;
		String message = null;
	
		// get error color
		Display display = parent.getDisplay();
		// validate database name
		String pathString  = txtNewDatabaseName.getText();
		// The same text is parsed twice: File supplies the parent directory and the name, and the
		// Eclipse Path supplies the extension.
		File file = new File(pathString);
		Path path = new Path(pathString);
		// A bare name such as "test.db" has no parent, so the name is accepted only if it includes
		// an existing directory.
		File fileDir = file.getParentFile();
		String lastChar = null;
		// On empty text lastChar stays null, but new File("") has no parent, so the && below stops
		// before lastChar is dereferenced.
		if (pathString.length() > 0){
			lastChar = pathString.substring(pathString.length()-1);
		}
		String extension = path.getFileExtension();
		boolean validExtension = false;
		// A missing extension is accepted because ".db" may be left off; any other extension, e.g.
		// "x.txt", makes the name invalid.
		if (extension == null || extension.equalsIgnoreCase("db") ){
			validExtension = true;
		}
		if (fileDir != null && fileDir.isDirectory() && 
				!lastChar.equals("\\") && !lastChar.equals("/") && validExtension){
			OKName = true;
			txtNewDatabaseName.setForeground(null);
		}else{
			OKName = false;
			// Dark grey marks the field as invalid, and null restores the default colour; these
			// failures set no error text.
			txtNewDatabaseName.setForeground(display.getSystemColor(SWT.COLOR_DARK_GRAY));
		}
		
		// Only the final name segment is measured, so the length of the directory path does not
		// matter.
		if ((extension == null && file.getName().length() > DB_FILE_NAME_LENGTH) ||
		    (extension != null && extension.equalsIgnoreCase("db") && 
		     file.getName().length() > DB_FILE_NAME_LENGTH + 3)){
			// This is the only case that gives an error message; setErrorMessage(null) at the end
			// clears it once the name is short enough again.
			message = "The database name cannot be greater than " + DB_FILE_NAME_LENGTH + " characters";
			OKName = false;
		}
			
		// The copy path is enabled only while "other database" is selected; in every other mode it
		// counts as valid.
		if (txtCopyDatabase.getEnabled()){
			File fileCopy = new File(txtCopyDatabase.getText());
			// The source must be an existing, readable regular file; a directory fails.
			if (fileCopy.isFile() && fileCopy.canRead()){
				OKCopy = true; 
				txtCopyDatabase.setForeground(null);
			}else{
				OKCopy = false;
				txtCopyDatabase.setForeground(display.getSystemColor(SWT.COLOR_DARK_GRAY));
			}
		}else{
			OKCopy = true;
			txtCopyDatabase.setForeground(null);
		}

		// ok button is enabled if the data is valid
		Button okBtn = getButton(IDialogConstants.OK_ID);
		// During the call at the end of createDialogArea the button bar does not exist yet, so the
		// lookup returns null and is skipped.
		if (okBtn != null){
			okBtn.setEnabled(OKName && OKCopy);
		}
		setErrorMessage(message);
	}	
		
	/**
	 * Adds the controls to the create DB dialog
	 * 
	 * 
	 */
	protected Control createDialogArea(Composite parent) {	
		// Registers a context help ID built from the plugin ID for the dialog area.
		PlatformUI.getWorkbench().getHelpSystem().setHelp(parent, ObdaFenPlugin.PLUGIN_ID + ".CreateDBDlg");		
		
		// Stored so validate can reach the Display, so validate must not run before this
		// assignment.
		this.parent = parent;
		Composite parentComposite = (Composite) super.createDialogArea(parent);
		
		
		Composite composite = new Composite(parentComposite, SWT.NONE);
		GridLayout layout = new GridLayout();
		layout.marginWidth = 10;
		layout.numColumns = 2;
		composite.setLayout(layout);
		composite.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

		//New database name
		Label label = new Label(composite, SWT.WRAP);
		label.setText("&New Physical Database Name:");
		GridData gd = new GridData(GridData.BEGINNING);
		gd.horizontalSpan = 2;
		label.setLayoutData(gd);

		txtNewDatabaseName = new Text(composite, SWT.BORDER);
		gd = new GridData(GridData.FILL_HORIZONTAL);
		gd.horizontalIndent = 10;
		txtNewDatabaseName.setLayoutData(gd);
		txtNewDatabaseName.addFocusListener(listener);
		txtNewDatabaseName.setFocus();
		// Fires on every keystroke, so validity and the OK state track the text as it is typed.
		txtNewDatabaseName.addModifyListener(listenerModify);

		//Open file dialog
		btnFile = new Button(composite, SWT.NONE);
		btnFile.setText("&Files...");
		gd = new GridData(GridData.BEGINNING);
		btnFile.setLayoutData(gd);
		btnFile.addFocusListener(listener);
		btnFile.addSelectionListener(new SelectionListener(){
			public void widgetDefaultSelected(SelectionEvent e) {
			}
			public void widgetSelected(SelectionEvent e) {
				// SAVE mode lets the user name a file that does not exist yet, which is the case
				// for a new database.
				FileDialog dialog = new FileDialog(getShell(), SWT.SAVE);  
				dialog.setText("Select database path and file name");
				// set file name
				String[] extensions={"*.db"};
				dialog.setFilterExtensions(extensions);
				// Opens the dialog with the current text so an existing entry is kept as the
				// starting point.
				dialog.setFileName(txtNewDatabaseName.getText());
				//Open File Dialog
				String fileSelection = dialog.open();
				if (fileSelection != null){
					txtNewDatabaseName.setText(fileSelection);
					validate();
				}
			}      
		});

		//Hint
		label = new Label(composite, SWT.WRAP);
		label.setText("(.db extension can be omitted)");
		gd = new GridData(GridData.BEGINNING);
		gd.horizontalSpan = 2;
		gd.horizontalIndent = 10;
		label.setLayoutData(gd);

		//Database to start with:
		label = new Label(composite, SWT.WRAP);
		label.setText("Start with:");
		gd = new GridData(GridData.BEGINNING);
		gd.horizontalSpan = 2;
		gd.verticalIndent = 10;
		label.setLayoutData(gd);

		Composite compositeradio = new Composite(composite, SWT.NONE);
		layout = new GridLayout();
		layout.marginWidth = 10;
		layout.marginTop = 0;
		layout.verticalSpacing = 2;
		compositeradio.setLayout(layout);
		gd = new GridData(GridData.BEGINNING);
		gd.horizontalSpan = 2;
		compositeradio.setLayoutData(gd);

		//Empty DB Radio button
		btnDBEmpty = new Button(compositeradio, SWT.RADIO);
		btnDBEmpty.setText("An &EMPTY Database");
		// Empty is the default, which matches the copy path, its Files button and New Instance
		// starting disabled.
		btnDBEmpty.setSelection(true);
		btnDBEmpty.addFocusListener(listener);
		btnDBEmpty.addSelectionListener(listenerSelect);
				
		//DB Sports radio button
		btnDBsports = new Button(compositeradio, SWT.RADIO);
		btnDBsports.setText("A copy of the &SPORTS database"); //$NON-NLS-1$
		btnDBsports.addFocusListener(listener);
		btnDBsports.addSelectionListener(listenerSelect);		

		//DB Sports2000 radio button		
		btnDBsports2000 = new Button(compositeradio, SWT.RADIO);
		btnDBsports2000.setText("A copy of the SPORTS&2000 database"); //$NON-NLS-1$
		btnDBsports2000.addFocusListener(listener);
		btnDBsports2000.addSelectionListener(listenerSelect);		

		//DB Sports2020 radio button
	    btnDBsports2020 = new Button(compositeradio, SWT.RADIO);
		btnDBsports2020.setText("A copy of the SPORTS2&020 database"); //$NON-NLS-1$
		btnDBsports2020.addFocusListener(listener);
		btnDBsports2020.addSelectionListener(listenerSelect);		

		//Other DB radio button		
		btnDBOther = new Button(compositeradio, SWT.RADIO);
		btnDBOther.setText("A copy of some &other database"); //$NON-NLS-1$
		btnDBOther.addFocusListener(listener);
		btnDBOther.addSelectionListener(listenerSelect);		

		//Copy of other database path
		txtCopyDatabase = new Text(composite, SWT.BORDER);
		gd = new GridData(GridData.FILL_HORIZONTAL);
		gd.horizontalIndent = 10;
		txtCopyDatabase.setLayoutData(gd);
		// Stays disabled until the "other database" radio is selected; see listenerSelect.
		txtCopyDatabase.setEnabled(false);
		txtCopyDatabase.addFocusListener(listener);
		txtCopyDatabase.addModifyListener(listenerModify);
		

		//Copy database file selection dialog
		btnFileCopyDB = new Button(composite, SWT.NONE);
		btnFileCopyDB.setText("Fi&les..."); 
		gd = new GridData(GridData.BEGINNING);
		btnFileCopyDB.setLayoutData(gd);
		btnFileCopyDB.setEnabled(false);
		btnFileCopyDB.addFocusListener(listener);
		btnFileCopyDB.addSelectionListener(new SelectionListener(){
			public void widgetDefaultSelected(SelectionEvent e) {
			}
			public void widgetSelected(SelectionEvent e) {
				FileDialog dialog = new FileDialog(getShell(), SWT.OPEN);  
				dialog.setText("Select existing database");
				// set file name
				String[] extensions={"*.db"};
				dialog.setFilterExtensions(extensions);
				dialog.setFileName(txtCopyDatabase.getText());
				//Open File Dialog
				String fileSelection = dialog.open();
				if (fileSelection != null){
					// No explicit validate is needed here because setText fires listenerModify,
					// which validates.
					txtCopyDatabase.setText(fileSelection);
				}
			}      
		});

		//Create checkarray to get user selection for replace and instance types
		Composite compositecheck = new Composite(parentComposite, SWT.NONE);
		layout = new GridLayout();
		layout.marginWidth = 10;
		layout.numColumns = 2;
		compositecheck.setLayout(layout);
		compositecheck.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

		//Replace if exist
		btnReplace = new Button(compositecheck, SWT.CHECK);
		btnReplace.setText("Replace if exists"); //$NON-NLS-1$
		btnReplace.addFocusListener(listener);

		//New instance
		btnInstance = new Button(compositecheck, SWT.CHECK);
		btnInstance.setText("New Instance"); //$NON-NLS-1$
		btnInstance.setEnabled(false);
		// Starts checked and can be changed only while "other database" is selected; the selection
		// is kept when the box is disabled again.
		btnInstance.setSelection(true);
		btnInstance.addFocusListener(listener);

		// Greys out the initially empty name; the OK button is disabled later in
		// createButtonsForButtonBar.
		validate();
		return parentComposite;
	}

	protected void configureShell(Shell shell) {
		super.configureShell(shell);
		shell.setText("Create Database");
	}	

	/**
	 * The title and message are set after super.createContents because the title area exists only
	 * then.
	 */
	protected Control createContents(Composite parent) {
		Control contents = super.createContents(parent);
		setTitle("Create Database");
		setMessage("Create an OpenEdge database");
		return contents;
	}	
	
	// listener to check when some data is modified
	ModifyListener  listenerModify = new ModifyListener (){
		public void modifyText(ModifyEvent e){
			validate();
		}
	};	
	
	// radiobutton listener
	SelectionListener listenerSelect = new SelectionListener(){
		public void widgetDefaultSelected(SelectionEvent e) {
		}
		// SWT sends selection events both to the radio being deselected and to the one being
		// selected, so btnDBOther also gets an event when another choice is made; the else branch
		// then disables its dependent controls.
		public void widgetSelected(SelectionEvent e) {
			if (e.widget == btnDBOther){
				if (btnDBOther.getSelection()){
					txtCopyDatabase.setEnabled(true);
					btnFileCopyDB.setEnabled(true);
					btnInstance.setEnabled(true);
					validate();
				}else{
					txtCopyDatabase.setEnabled(false);
					btnFileCopyDB.setEnabled(false);
					btnInstance.setEnabled(false);
					// change to default
					txtCopyDatabase.setForeground(null);
				}
			}
	    	validate();
		}				
	};

	// listener to perform addition information in the message when the field is on focus
	FocusListener listener = new FocusListener(){
		// The source widget is cast to Text or Button and matched by identity; a control not
		// listed falls through to the generic message.
		public void focusGained(FocusEvent event){
			Text  text = null;
			Button btn = null;
			
			if (event.widget instanceof Text){
				text = (Text) event.widget;
			}else if (event.widget instanceof Button ) {
        		btn = (Button) event.widget;
			}

			if (text == txtNewDatabaseName){
				setMessage("Enter the full path name of the database to be created");
			}else if (text == txtCopyDatabase){
				setMessage("Enter the full path of the database to copy");
			}else if (btn == btnFile){
				setMessage("Select a file from the directory");
			}else if (btn == btnDBEmpty){
				setMessage("Choose to create an empty database");
			}else if (btn == btnDBsports){
				setMessage("Choose to create a database based on the Sports database");
			}else if (btn == btnDBsports2000){
				setMessage("Choose to create a database based on the Sports2000 database");
			}else if (btn == btnDBsports2020){
				setMessage("Choose to create a database based on the Sports2020 database");
			}else if (btn == btnDBOther){
				setMessage("Choose to create a database based on another specified database");
			}else if (btn == btnReplace){
				setMessage("Choose to replace the database if it already exists");				
			}else if (btn == btnInstance){
				setMessage("Choose to create a new unique DB identifier for the database");				
			}else if (btn == btnFileCopyDB){
				setMessage("Select a file to copy from the directory");				
			}else{
				setMessage("Enter the database information.");
			}			
		}
		public void focusLost(FocusEvent event){}

	};
	
	/**
	 * Adds buttons to button bar. This dialog only has OK and Cancel and we
	 * check if the OK button is to be disabled
	 *
	 */
	protected void createButtonsForButtonBar(Composite parent) {
		// The superclass creates the OK and Cancel buttons; OK then stays disabled until a later
		// validate call finds the input valid.
		super.createButtonsForButtonBar(parent);
		// get OK button and disable it
		Button okBtn = getButton(IDialogConstants.OK_ID);
		if (okBtn != null){
			okBtn.setEnabled(false);	
		}
	}			

	public String getDatabaseCopy() {
		return databaseCopy;
	}

	public void setDatabaseCopy(String databaseCopy) {
		this.databaseCopy = databaseCopy;
	}

	public String getDatabaseFile() {
		return databaseFile;
	}

	public void setDatabaseFile(String databaseFile) {
		this.databaseFile = databaseFile;
	}

	public boolean isNewInstance() {
		return newInstance;
	}

	public void setNewInstance(boolean newInstance) {
		this.newInstance = newInstance;
	}

	public boolean isReplaceIfExists() {
		return replaceIfExists;
	}

	public void setReplaceIfExists(boolean replaceIfExists) {
		this.replaceIfExists = replaceIfExists;
	}

	public int getCopyType() {
		return copyType;
	}

	public void setCopyType(int copyType) {
		this.copyType = copyType;
	}
	
	protected void okPressed() {
		// The raw text is stored as entered, so a name typed without ".db" is returned without it.
		setDatabaseFile(txtNewDatabaseName.getText());
		// set copy type
		int copyType = 0;
		if (btnDBEmpty.getSelection()){
			copyType = DBUtil.COPY_OF_EMPTY;
		} else if (btnDBsports.getSelection()){
			copyType = DBUtil.COPY_OF_SPORTS;
		}else if (btnDBsports2000.getSelection()){
			copyType = DBUtil.COPY_OF_SPORTS2000;
		}else if (btnDBsports2020.getSelection()){
			copyType = DBUtil.COPY_OF_SPORTS2020;
		}else if (btnDBOther.getSelection()){
			copyType = DBUtil.COPY_OF_OTHER;
			// The copy path is captured only for this choice, and it is captured without checking
			// the text field's enabled state again.
			setDatabaseCopy(txtCopyDatabase.getText());
		}
		setCopyType(copyType);
		setReplaceIfExists(btnReplace.getSelection());
		// Read whatever its enabled state, so non-"other" choices report the checked default or
		// the last choice made while "other" was selected.
		setNewInstance(btnInstance.getSelection());
		// Called last because the superclass closes the dialog and disposes the widgets, after
		// which they can no longer be read.
		super.okPressed();
	}	
	
	
}
