/*
 * Dialog with one multi-line, scrollable text box, prefilled with the given text, which the caller
 * reads back through getModifiedText after the dialog closes. A modify listener copies every edit
 * into the editText field as it happens. When the type argument is 1, a context menu on the text
 * box inserts template phrases for VIEW-AS widget syntax at the cursor.
 */
package net.sourceforge.obdafen.ext.progress.editschema.dialogs;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.MenuManager;
import org.eclipse.jface.dialogs.TitleAreaDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;

/**
 * Dialog to provide a text area.
 */
public class EditString extends TitleAreaDialog {
    /**
     * Minimum height in pixels for the text box in the grid layout.
     */
    private static final int GRID_DATA_MIN_HIEGHT = 150;

    private Text txtEditor;
    /**
     * Starts as the constructor's text and is overwritten on every edit, so it stays readable
     * after the widget is disposed.
     */
    private String editText;
    private String title;
    private String message;
    /**
     * Only the value 1 changes behaviour, by adding the VIEW-AS context menu.
     */
    private int type;

    /**
     * @param parentShell
     * @param title
     * @param message
     * @param editText
     * @param type : 1 adds the VIEW-AS phrase context menu
     */
    public EditString(Shell parentShell, final String title, final String message, final String editText, int type) {
        super(parentShell);
        // Adds SWT.RESIZE to the default style in the constructor, before the shell is created, so
        // the window can be resized.
        setShellStyle(getShellStyle() | SWT.RESIZE);
        this.editText = editText;
        this.title = title;
        this.message = message;
        this.type = type;
    }

    /* (non-Javadoc)
     * @see org.eclipse.jface.window.Window#configureShell(org.eclipse.swt.widgets.Shell)
     */
    protected void configureShell(Shell newShell) {
        super.configureShell(newShell);
        newShell.setText("Text Editor");
    }

    /* (non-Javadoc)
     * @see org.eclipse.jface.dialogs.TitleAreaDialog#createDialogArea(org.eclipse.swt.widgets.Composite)
     */
    protected Control createDialogArea(Composite parent) {
        Composite container = (Composite) super.createDialogArea(parent);
        GridLayout gridLayout = new GridLayout();
        container.setLayout(gridLayout);
        container.setLayoutData(new GridData(GridData.FILL_BOTH));

        // Edit Text Area
        txtEditor = new Text(container, SWT.BORDER | SWT.MULTI | SWT.V_SCROLL | SWT.H_SCROLL);
        // SWT's Text.setText rejects null, so editText must not be null when the dialog opens.
        txtEditor.setText(editText);

        GridData data = new GridData(GridData.FILL_BOTH);
        data.minimumHeight = GRID_DATA_MIN_HIEGHT;
        txtEditor.setLayoutData(data);
        
        //	Add listener for the Modified event
        txtEditor.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				editText = txtEditor.getText();
			}
		});
     
        //	View As Menu (type 1)
        if (type == 1) {
        	// Each action supplies its label by overriding getText instead of passing it to a
        	// constructor.
        	MenuManager menuMgr = new MenuManager("#ViewAsMenu");
        	menuMgr.add(new Action() {
        		public String getText() {
        			return "Insert Combo-Box phrase";
        		}
        		public void run() {
        			// insert replaces any selected text and places the template at the cursor; the
        			// bracketed and braced placeholders are left for the user to fill in.
        			txtEditor.insert("VIEW-AS COMBO-BOX\n [LIST-ITEMS value [,value] ... |\n" +
        					" LIST-ITEM-PAIRS label,value [,label,value] ...]\n [{SIZE-PIXELS | SIZE-CHARS | SIZE} width BY height] \n [INNER-LINES height]\n [SORT] [SUBTYPE]\n [TOOLTIP <tooltip>]");
        		}
        	});
        	
        	menuMgr.add(new Action() {
        		public String getText() {
        			return "Insert Editor phrase";
        		}
        		public void run() {
        			txtEditor.insert("VIEW-AS EDITOR\n {{SIZE-PIXELS | SIZE-CHARS | SIZE} width BY height |\n" +
        					"   INNER-CHARS num-chars INNER-LINES num-lines}\n [SCROLLBAR-HORIZONTAL] \n [SCROLLBAR-VERTICAL]\n" +
        					" [MAX-CHARS chars] [NO-WORD-WRAP] [LARGE]\n [BUFFER-CHARS chars] [BUFFER-LINES lines]\n [NO-BOX]" +
        					"\n [TOOLTIP <tooltip>]");
        		}
        	});
        	
        	menuMgr.add(new Action() {
        		public String getText() {
        			return "Insert Fill-In phrase";
        		}
        		public void run() {
        			txtEditor.insert("VIEW-AS  FILL-IN [NATIVE]\n [{SIZE-PIXELS | SIZE-CHARS | SIZE} width BY height]\n" +
        					" TOOLTIP <tooltip>]");
        		}
        	});
        	
        	menuMgr.add(new Action() {
        		public String getText() {
        			return "Insert Radio-Set phrase";
        		}
        		public void run() {
        			txtEditor.insert("VIEW-AS RADIO-SET\n RADIO-BUTTONS label, value [,label, value] ...\n" +
        					" [HORIZONTAL [EXPAND] | VERTICAL]\n [{SIZE-PIXELS | SIZE-CHARS | SIZE} width BY height] " +
        					"\n [TOOLTIP <tooltip>]");
        		}
        	});
        	
        	menuMgr.add(new Action() {
        		public String getText() {
        			return "Insert Selection List phrase";
        		}
        		public void run() {
        			txtEditor.insert("VIEW-AS SELECTION-LIST\n  {{SIZE-PIXELS | SIZE-CHARS | SIZE} width BY height |" +
        					"\n    INNER-CHARS num-chars INNER-LINES num-lines}}\n [SINGLE | MULTIPLE] [NO-DRAG] [SORT]"+
        					"\n [SCROLLBAR-HORIZONTAL]\n [SCROLLBAR-VERTICAL]" +
        					"\n [LIST-ITEMS value [,value] ... |" +
        					"\n  LIST-ITEM-PAIRS label,value [,label,value] ...]"+
        					"\n [TOOLTIP <tooltip>]");
        		}
        	});
        	
        	menuMgr.add(new Action() {
        		public String getText() {
        			return "Insert Text phrase";
        		}
        		public void run() {
        			txtEditor.insert("VIEW-AS TEXT\n [{SIZE-PIXELS | SIZE-CHARS | SIZE} width BY height]\n" +
        					" [TOOLTIP <tooltip>]");
        		}
        	});
        	
        	// The MenuManager builds the menu for the text control, and setMenu attaches it as
        	// that control's context menu.
        	Menu viewAsMenu = menuMgr.createContextMenu(txtEditor);
        	txtEditor.setMenu(viewAsMenu);        	
        }
                
        // Title and message go into the title area built by the superclass call above.
        setTitle(title);
        setMessage(message);

        return container;
    }    

    /**
     * @return the editText
     */
    public String getModifiedText() {
        // Holds the last edited text no matter which button closed the dialog; before any edit it
        // is the constructor's text.
        return editText;
    }
}
