/*
 * Builds an SWT group of large-object column settings (area, description, maximum size with a
 * unit, order, case sensitivity, code page and collation) and copies each edit into the column
 * currently selected in the owning page's tree. createContents builds the widgets, loading code
 * pages and their collations from an XML resource into a lookup map, then registers this object as
 * the one listener for them all; handleEvent dispatches on event type and widget. Methods that set
 * widget values by code wrap the change in removeListeners and addListeners, whose shared flag
 * makes repeated calls of either one do nothing. Maximum size text is checked, converted to bytes
 * from the chosen unit and stored with a unit-suffixed copy, while error messages are posted to
 * the page under string keys and cleared with removeKey.
 */
package net.sourceforge.obdafen.ext.progress.editschema.wizards;

import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import net.sourceforge.obdafen.ext.progress.editschema.dbAdmin.ISchemaAttributeConstants;
import net.sourceforge.obdafen.ext.progress.editschema.model.CodePageMetaData;
import net.sourceforge.obdafen.ext.progress.editschema.model.CollationMetaData;
import net.sourceforge.obdafen.ext.progress.editschema.model.ColumnMetaData;
import net.sourceforge.obdafen.ext.progress.editschema.model.ColumnModelProvider;
import net.sourceforge.obdafen.ext.progress.editschema.model.TableMetaData;
import net.sourceforge.obdafen.ext.progress.editschema.model.TableModelProvider;
import net.sourceforge.obdafen.ext.progress.editschema.util.CollationParser;
import net.sourceforge.obdafen.ext.progress.editschema.validation.ColumnValidation;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.TraverseEvent;
import org.eclipse.swt.events.TraverseListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Text;
import org.eclipse.swt.widgets.Widget;

public class ClobBlobDataTypeWidgets implements Listener, ISchemaAttributeConstants
{
	
	private Combo cmbArea;
	private Combo cmbCollation;
	private Combo cmbCodePage;
	private Text txtMaxSize;
	private Text txtOrder;
	private Text txtDesc;
	private Group grpClobBlob;
	private Button btnCaseSensitive;
	private Button btnMegaBytes;
	private Button btnKiloBytes;
	private Button btnGigaBytes;
	private Button btnBytes;
	private Label lblCodePage;
	private Label lblCollation;
	/**
	 * Hint built by the latest handleFocusInEvent call; handleEvent hands it to the page, and it
	 * stays null until a first hint is built.
	 */
	private IStatus status;
	/**
	 * Maps each code page display name, plus the placeholder entry, to the collation strings shown
	 * for it; filled by getCodePage.
	 */
	private Map cdPageCollationMap;
	/**
	 * Code page combo items: the placeholder at index 0, then the code page names in the order the
	 * parser returned them.
	 */
	private String[] codePageArr = null;
	/**
	 * Single placeholder collation, used as the list for the placeholder code page.
	 */
	private String[] collationArr = {"*Select DB Collation"};
	private TableModelProvider modelProvider;
	private ColumnModelProvider columnModelProvider;
	private ColumnValidation validator;
	/**
	 * Raw list of CodePageMetaData from the parser, or null when the parser returns none.
	 */
	private List codePageList;
	private ColumnPage columnsPage;
	/**
	 * Starts true because nothing is attached before createContents; addListeners and
	 * removeListeners flip it.
	 */
	private boolean isListenerRemoved = true;

	
	/**
	 * Only creates helpers; widget fields stay null until createContents runs, so every other
	 * method needs createContents first.
	 */
	public ClobBlobDataTypeWidgets(ColumnPage columnsPage)
	{
		this.cdPageCollationMap = new HashMap();
		this.codePageArr = null;
		this.modelProvider = new TableModelProvider();
		this.columnModelProvider = new ColumnModelProvider();
		this.validator = new ColumnValidation();
		this.columnsPage = columnsPage;
	}
	
	public void createContents(Composite composite)
	{


		this.grpClobBlob = new Group(composite,SWT.NONE);
		GridData gridDataClobBlob = new GridData(GridData.HORIZONTAL_ALIGN_END);
		gridDataClobBlob.widthHint = 374;
		gridDataClobBlob.horizontalSpan = 3;
		grpClobBlob.setText("LOB details");
		grpClobBlob.setLayoutData(gridDataClobBlob);
		GridLayout gridLayout_1 = new GridLayout();
		gridLayout_1.numColumns = 4;
		grpClobBlob.setLayout(gridLayout_1);

		Label lblArea = new Label(this.grpClobBlob, SWT.NONE);
		GridData gridDataCB_1 = new GridData();
		lblArea.setLayoutData(gridDataCB_1);
		lblArea.setText("Area:");

		this.cmbArea = new Combo(this.grpClobBlob, SWT.READ_ONLY);
		GridData gridDataCB_2 = new GridData(GridData.FILL, GridData.CENTER,true,false, 3, 1);
		gridDataCB_2.widthHint = 275;
		this.cmbArea.setLayoutData(gridDataCB_2);
		// Area names come from the model provider for the page's schema and session, and the first
		// one is selected.
		this.cmbArea.setItems(this.modelProvider.getAreaNames(this.columnsPage.getSchemaName(),this.columnsPage.getSessionTreeNode()));
		this.cmbArea.select(0);
		
		Label lblDesc = new Label(this.grpClobBlob, SWT.NONE);
		GridData gridDataCB_18 = new GridData(GridData.VERTICAL_ALIGN_BEGINNING);
		gridDataCB_18.verticalIndent = 5;
		lblDesc.setLayoutData(gridDataCB_18);
		lblDesc.setText("Description:");

		this.txtDesc = new Text(this.grpClobBlob, SWT.BORDER | SWT.MULTI | SWT.WRAP | SWT.V_SCROLL);
		GridData gridDataCB_19 = new GridData(GridData.FILL, GridData.FILL,true,true, 3, 1);
		gridDataCB_19.widthHint = 275;
		gridDataCB_19.heightHint = 118;
		this.txtDesc.setLayoutData(gridDataCB_19);
		// In a multi-line text, Tab is normally typed into the text; setting doit for Tab-next
		// makes focus move on instead.
		this.txtDesc.addTraverseListener(
				new TraverseListener()
				{
					public void keyTraversed(TraverseEvent e)
					{
						if (e.detail == SWT.TRAVERSE_TAB_NEXT)
						{
							e.doit = true;
						}
					}
				});
		
		Label lblMaxSize = new Label(this.grpClobBlob,SWT.NONE);
		lblMaxSize.setLayoutData( new GridData(GridData.VERTICAL_ALIGN_CENTER));
		lblMaxSize.setText("Max Size:");
		
		this.txtMaxSize = new Text(this.grpClobBlob,SWT.BORDER);
		// Ten characters matches the ten-digit bound in the size patterns used by validateMaxSize.
		this.txtMaxSize.setTextLimit(10);
		this.txtMaxSize.setLayoutData(new GridData(100,-1));
		
		Composite compositeBtn = new Composite(this.grpClobBlob,SWT.NONE) ;
		GridLayout gridLayout_btn = new GridLayout();
		gridLayout_btn.numColumns = 2;
		gridLayout_btn.verticalSpacing = 1;
		gridLayout_btn.marginBottom = 0;
		gridLayout_btn.marginTop = 0;
		compositeBtn.setLayout(gridLayout_btn);
		GridData gridDataCB_btn = new GridData();
		gridDataCB_btn.horizontalSpan = 2;
		gridDataCB_btn.verticalAlignment = SWT.TOP;
		compositeBtn.setLayoutData(gridDataCB_btn);

		this.btnBytes = new Button(compositeBtn,SWT.RADIO);
		this.btnBytes.setLayoutData(new GridData());
		this.btnBytes.setText("Bytes");

		this.btnKiloBytes = new Button(compositeBtn,SWT.RADIO);
		this.btnKiloBytes.setLayoutData(new GridData());
		this.btnKiloBytes.setText("KiloBytes");

		this.btnMegaBytes = new Button(compositeBtn,SWT.RADIO);
		this.btnMegaBytes.setLayoutData(new GridData());
		this.btnMegaBytes.setText("MegaBytes");

		this.btnGigaBytes = new Button(compositeBtn,SWT.RADIO);
		this.btnGigaBytes.setLayoutData(new GridData());
		this.btnGigaBytes.setText("GigaBytes");

		Label lblOrder = new Label(this.grpClobBlob,SWT.NONE);
		lblOrder.setLayoutData(new GridData());
		lblOrder.setText("Order:");

		this.txtOrder = new Text(this.grpClobBlob,SWT.BORDER);
		GridData gridDataCB_4 = new GridData();
		gridDataCB_4.widthHint = 100;
		gridDataCB_4.horizontalSpan = 3;
		this.txtOrder.setLayoutData(gridDataCB_4);
		// Attached here rather than in addListeners, so the key filter stays active through every
		// remove and add cycle.
		this.txtOrder.addListener(SWT.KeyDown, this);

		Label lblBlank3 = new Label(this.grpClobBlob,SWT.NONE);
		lblBlank3.setLayoutData(new GridData());

		this.btnCaseSensitive = new Button(this.grpClobBlob,SWT.CHECK);
		GridData gridDataCB_5 = new GridData();
		gridDataCB_5.horizontalSpan = 3;
		this.btnCaseSensitive.setLayoutData(gridDataCB_5);
		this.btnCaseSensitive.setText("Case Sensitive");
		
		this.lblCodePage = new Label(this.grpClobBlob,SWT.NONE);
		this.lblCodePage.setLayoutData(new GridData());
		this.lblCodePage.setText("Code Page:");
		// Must run before the code page combo is filled, since it builds codePageArr and the
		// collation map.
		getCodePage();
		
		this.cmbCodePage = new Combo(this.grpClobBlob, SWT.READ_ONLY);
		this.cmbCodePage.setLayoutData(new GridData(GridData.FILL, GridData.CENTER,true,false, 3, 1));
		this.cmbCodePage.setItems(this.codePageArr);
		this.cmbCodePage.select(0);
		
		this.lblCollation = new Label(this.grpClobBlob,SWT.NONE);
		this.lblCollation.setLayoutData(new GridData());
		this.lblCollation.setText("Collation:");
		
		this.cmbCollation = new Combo(this.grpClobBlob, SWT.READ_ONLY);
		this.cmbCollation.setLayoutData(new GridData(GridData.FILL, GridData.CENTER,true,false, 3, 1));
		this.cmbCollation.setItems(this.collationArr);
	
		// Index 0 is the placeholder code page, so the collation combo gets just the placeholder
		// collation. setCollation ends with addListeners, so the call below returns at once
		// because of the flag.
		setCollation(this.cmbCodePage);


		addListeners();
		
		//tab list for the group control
		this.grpClobBlob.setTabList(new Control[]{this.cmbArea,this.txtDesc,this.txtMaxSize,compositeBtn, this.txtOrder,this.btnCaseSensitive, this.cmbCodePage, this.cmbCollation});
	}
	
	
	
	/**
	 * Resets the widgets to the values for a new column: empty description, 100 MegaBytes, and the
	 * current area, code page, collation and case flag, all copied into the selected column.
	 * Listeners are removed first so these changes by code are not handled as user edits.
	 */
	public void setDefault(boolean isAreaEnabled)
	{
		ColumnMetaData colMetaData = this.columnModelProvider.getSelectedTreeObject(this.columnsPage.getTreeViewer(),this.columnsPage.getSelectedColumnObject());
		removeListeners();
		this.txtDesc.setText("");
		colMetaData.setDesc(this.txtDesc.getText());
		this.btnMegaBytes.setSelection(true);
		this.txtMaxSize.setText("100");
		// With MegaBytes selected, "100" becomes 100 * 1024 * 1024 = 104857600 bytes, which is
		// within the limit, so the column gets size 104857600 and LOB size "100M".
		validateMaxSize(this.txtMaxSize.getText(),colMetaData);
		
		colMetaData.setArea(this.cmbArea.getItem(this.cmbArea.getSelectionIndex()));
		colMetaData.setCodePage(this.cmbCodePage.getItem(this.cmbCodePage.getSelectionIndex()));
		String collation = this.cmbCollation.getItem(this.cmbCollation.getSelectionIndex());
		colMetaData.setCollation(collation);
		
	
		colMetaData.setCaseSensitive(this.btnCaseSensitive.getSelection());
		
		// Outside the AddTable and AddColumn modes the area simply goes back to the first item. In
		// those modes it follows the wizard's table model: a blank entry when disabled, or the
		// table's area name when enabled.
		if( !(this.columnsPage.getMode().equalsIgnoreCase("AddTable")) && !(this.columnsPage.getMode().equalsIgnoreCase("AddColumn")) )
		{
			this.cmbArea.select(0);
		}
		else
		{
			TableWizard wizard = (TableWizard) this.columnsPage.getWizard();
			TableMetaData tableModel = wizard.model;
			
			if(!isAreaEnabled)
			{	
				disableCmbArea();
			}	else	{
				enableCmbArea();
				this.cmbArea.setText(tableModel.getAreaName());
				colMetaData.setArea(this.cmbArea.getText());
			}	
		}	
	}

	/**
	 * Needs at least one item in the combo, since the first item is read without a size check. For
	 * example, items "", "A", "B" become "A", "B" with "A" selected.
	 */
	private void enableCmbArea()
	{
		/**
		 * Removes the blank first item, if there is one,
		 * that was added while the area combo was disabled.
		 */
		List<String> itemsWithBlankValue = new LinkedList(Arrays.asList(this.cmbArea.getItems()));
		if("".equals(itemsWithBlankValue.get(0)))
			itemsWithBlankValue.remove(0);

		this.cmbArea.setItems(itemsWithBlankValue.toArray(new String[itemsWithBlankValue.size()]));
		this.cmbArea.select(0);
		
		this.cmbArea.setEnabled(true);
	}
	
	/**
	 * For example, items "A", "B" become "", "A", "B" with the blank entry selected, so getText on
	 * the combo then returns an empty area name.
	 */
	private void disableCmbArea()
	{
		/**
		 * Inserts an empty first item, if there is none,
		 * so that the disabled combo shows no area.
		 */
		List<String> itemsWithBlankValue = new LinkedList(Arrays.asList(this.cmbArea.getItems()));
		if(!"".equals(itemsWithBlankValue.get(0)))
			itemsWithBlankValue.add(0, "");
		this.cmbArea.setItems(itemsWithBlankValue.toArray(new String[itemsWithBlankValue.size()]));
		
		
		this.cmbArea.select(0);
		this.cmbArea.setEnabled(false);
	}
	
	/**
	 * Enables or disables the area combo and stores the
	 * shown area in the selected column.
	 * @param isAreaEnabled
	 */
	protected void enableComboArea(boolean isAreaEnabled)
	{
		if(isAreaEnabled)
		{
			enableCmbArea();
		}	else	{
			disableCmbArea();
		}
		
		// No column may be selected, in which case only the combo changes.
		ColumnMetaData colMetaData = this.columnModelProvider.getSelectedTreeObject(this.columnsPage.getTreeViewer(),this.columnsPage.getSelectedColumnObject());
		if(colMetaData != null)
		{
			colMetaData.setArea(this.cmbArea.getText());
		}
			
	}
	/**
	 * Each combo and button gets Selection and FocusIn, and each text gets Modify and FocusIn, all
	 * routed to handleEvent. The flag guard keeps a second call from attaching them again.
	 */
	public void addListeners()
	{
		if( !this.isListenerRemoved)
		return;
		
		this.cmbCodePage.addListener(SWT.Selection, this);
		this.cmbCodePage.addListener(SWT.FocusIn, this);
		this.cmbArea.addListener(SWT.Selection, this);
		this.cmbArea.addListener(SWT.FocusIn, this);
		this.cmbCollation.addListener(SWT.Selection, this);
		this.cmbCollation.addListener(SWT.FocusIn, this);
		this.txtDesc.addListener(SWT.Modify, this);
		this.txtDesc.addListener(SWT.FocusIn, this);
		this.txtMaxSize.addListener(SWT.Modify, this);
		this.txtMaxSize.addListener(SWT.FocusIn, this);
		this.txtOrder.addListener(SWT.Modify, this);
		this.txtOrder.addListener(SWT.FocusIn, this);
		this.btnCaseSensitive.addListener(SWT.Selection, this);
		this.btnCaseSensitive.addListener(SWT.FocusIn, this);
		this.btnMegaBytes.addListener(SWT.Selection, this);
		this.btnMegaBytes.addListener(SWT.FocusIn,this);
		this.btnGigaBytes.addListener(SWT.Selection, this);
		this.btnGigaBytes.addListener(SWT.FocusIn, this);
		this.btnKiloBytes.addListener(SWT.Selection, this);
		this.btnKiloBytes.addListener(SWT.FocusIn, this);
		this.btnBytes.addListener(SWT.Selection, this);
		this.btnBytes.addListener(SWT.FocusIn, this);
		
		this.isListenerRemoved = false;
	}
	
	/**
	 * Detaches exactly the listeners addListeners attaches; the KeyDown filter on the order text
	 * is left in place.
	 */
	public void removeListeners()
	{
		if(this.isListenerRemoved)
			return;
		
		this.cmbCodePage.removeListener(SWT.Selection, this);
		this.cmbCodePage.removeListener(SWT.FocusIn, this);
		this.cmbArea.removeListener(SWT.Selection, this);
		this.cmbArea.removeListener(SWT.FocusIn, this);
		this.cmbCollation.removeListener(SWT.Selection, this);
		this.cmbCollation.removeListener(SWT.FocusIn, this);
		this.txtDesc.removeListener(SWT.Modify, this);
		this.txtDesc.removeListener(SWT.FocusIn, this);
		this.txtMaxSize.removeListener(SWT.Modify, this);
		this.txtMaxSize.removeListener(SWT.FocusIn, this);
		this.txtOrder.removeListener(SWT.Modify, this);
		this.txtOrder.removeListener(SWT.FocusIn, this);
		this.btnCaseSensitive.removeListener(SWT.Selection, this);
		this.btnCaseSensitive.removeListener(SWT.FocusIn, this);
		this.btnMegaBytes.removeListener(SWT.Selection, this);
		this.btnMegaBytes.removeListener(SWT.FocusIn,this);
		this.btnGigaBytes.removeListener(SWT.Selection, this);
		this.btnGigaBytes.removeListener(SWT.FocusIn, this);
		this.btnKiloBytes.removeListener(SWT.Selection, this);
		this.btnKiloBytes.removeListener(SWT.FocusIn, this);
		this.btnBytes.removeListener(SWT.Selection, this);
		this.btnBytes.removeListener(SWT.FocusIn, this);
		
		this.isListenerRemoved = true;
	}
	public Group getCBGroup()
	{
		return this.grpClobBlob;
		
	}

	/**
	 * The selected column is fetched again for each event and may be null, so every write to it is
	 * guarded.
	 */
	public void handleEvent(Event event)
	{
		ColumnMetaData colMetaData = null;
		colMetaData = this.columnModelProvider.getSelectedTreeObject(this.columnsPage.getTreeViewer(),this.columnsPage.getSelectedColumnObject());
		
		if ( event.type == SWT.KeyDown)
		{
			// Key presses are rejected by default, and only the listed keys are let through. For
			// example, typing 'a' in the order field is blocked, while '7' or Backspace passes.
			event.doit = false;
			
			//Allow only digits, keypad digits, backspace, delete and cursor keys for the txtOrder text box
			if(((event.character >= '0' ) && (event.character <= '9')) || (event.keyCode >= SWT.KEYPAD_0) && (event.keyCode <= SWT.KEYPAD_9) || (event.keyCode == SWT.BS) ||
					 (event.keyCode == SWT.DEL) || (event.keyCode == SWT.ARROW_LEFT) || (event.keyCode == SWT.ARROW_RIGHT) || (event.keyCode == SWT.HOME) || (event.keyCode == SWT.END))
			{
				event.doit = true;
			}		
			// Returning here keeps key presses from changing the page status or completeness.
			return;
		}
	 
		else if ( event.type == SWT.Modify)
		{
			
			if(event.widget == this.txtDesc)
			{	
				if(colMetaData != null)
					colMetaData.setDesc(this.txtDesc.getText());
			} 
			else if(event.widget == this.txtOrder)
			{
				if(colMetaData != null )
					colMetaData.setOrder(this.txtOrder.getText());
			}
			else if(event.widget == this.txtMaxSize)
			{	
				// A failed check returns before the status and completeness updates. On success
				// validateMaxSize has already stored the sizes in the column.
				if(!validateMaxSize(this.txtMaxSize.getText().trim(),colMetaData))
					return;
			}
			
			// After an edit, the hint for the edited widget is rebuilt so the status set below
			// matches it.
			handleFocusInEvent(event.widget);
			
		}
		else if (event.type == SWT.FocusIn)
		{
			handleFocusInEvent(event.widget);
			// Every widget that gets FocusIn here is a Control, so the cast holds.
			this.columnsPage.setLastFocus((Control) event.widget );
			
		}
		else if ( event.type == SWT.Selection)
		{
			if (event.widget == this.cmbCodePage)
			{
				// Changing the code page refills the collation combo and selects its first entry,
				// so both the code page and the new collation are written to the column.
				setCollation((Combo) event.widget);
				if(colMetaData != null)
				{
					colMetaData.setCodePage(this.cmbCodePage.getItem(this.cmbCodePage.getSelectionIndex()));
					String collation = this.cmbCollation.getItem(this.cmbCollation.getSelectionIndex());
					colMetaData.setCollation(collation);
					// Refreshes the selected row in the tree so it shows the new values.
					this.columnsPage.getTreeViewer().update(this.columnsPage.getSelectedColumnObject(),null);
				}
			}	
			else if (event.widget == this.cmbArea)
			{
				if(colMetaData != null)
					colMetaData.setArea(this.cmbArea.getItem(this.cmbArea.getSelectionIndex()));
			}	
			else if(event.widget == this.cmbCollation)
			{
				if(colMetaData != null)
				{	
					String collation = this.cmbCollation.getItem(this.cmbCollation.getSelectionIndex());
					colMetaData.setCollation(collation);
					this.columnsPage.getTreeViewer().update(this.columnsPage.getSelectedColumnObject(),null);
				}
			}
			else if(event.widget == this.btnCaseSensitive)
			{	
				if(colMetaData != null)
					colMetaData.setCaseSensitive(this.btnCaseSensitive.getSelection());
			}
			else if(event.widget == this.btnBytes)
			{
				if(!validateMaxSize(this.txtMaxSize.getText(),colMetaData))
					return;
			}	
			else if(event.widget == this.btnMegaBytes)
			{
				if(!validateMaxSize(this.txtMaxSize.getText(),colMetaData))
					return;
			}	
			else if(event.widget == this.btnKiloBytes)
			{
				// KiloBytes and GigaBytes clear the too-large message before checking again.
				// validateCalculatedSize also clears it whenever it runs on a value within the
				// limit.
				this.columnsPage.removeKey("maxSizeValueKey");
				if(!validateMaxSize(this.txtMaxSize.getText(),colMetaData))
					return;
			}	
			else if(event.widget == this.btnGigaBytes)
			{
				this.columnsPage.removeKey("maxSizeValueKey");
				if(!validateMaxSize(this.txtMaxSize.getText(),colMetaData))
					return;
			}	
		}
		// Shows the latest hint, which may still be null if no hint has been built yet.
		this.columnsPage.setStatus(this.status);
		this.columnsPage.updateStatus(null,"");
		
		// Only edits and selections recompute page completeness; focus changes do not.
		if((event.type == SWT.Selection) ||(event.type == SWT.Modify))
			this.columnsPage.setPageComplete(this.columnsPage.checkPageComplete());
	}
	
	/**
	 * Fills codePageArr and the map from the XML resource. For two code pages the combo items are
	 * the placeholder followed by both names. Each collation is shown as its name, followed by two
	 * spaces and its description in brackets when the description is not empty.
	 */
	private void getCodePage() {
		
		
		this.codePageList = CollationParser.createDataObject("codepage-collation.xml");
		String codePageName = null;
		String[] collArr = null;
		
		// With no parsed list, the array holds only the placeholder and the method returns after
		// mapping it.
		if(this.codePageList == null) {
			this.codePageArr = new String[1];
		} else {
			this.codePageArr = new String[this.codePageList.size()+1];
		}
		this.codePageArr[0] = "*Select DB Code Page";
		this.cdPageCollationMap.put("*Select DB Code Page",this.collationArr);
		
		//Return if the code page list is null
		if(this.codePageList == null) {
			 return;
		}
		
		for(int i=0;i<this.codePageList.size();i++) {
			CodePageMetaData codePageObject = (CodePageMetaData) this.codePageList.get(i);	
			codePageName = codePageObject.getCodePageName(); 
			
			this.codePageArr[i+1] = codePageName;
			List collationList = codePageObject.getCollationList();
			
			int j = 0;
			
			collArr = new String[collationList.size()];
			
			for(j=0; j<collationList.size();j++)
			{
				
				CollationMetaData collationObject = (CollationMetaData) collationList.get(j);
				
				if((collationObject.getDescription() != null) && (!collationObject.getDescription().equals("")) )
				{
					collArr[j] = collationObject.getCollationName() + "  (" + collationObject.getDescription() + ")";
					
				}	else	{
					
					collArr[j] = collationObject.getCollationName();
				}	
			}
			// A code page name that appears again replaces the earlier entry's collation list in
			// the map.
			this.cdPageCollationMap.put(codePageName,collArr);
		}
	}
	
	/**
	 * Looks up the collation list by the selected code page text, then shows it with the first
	 * entry selected. Every name that getCodePage puts in the combo has a map entry.
	 */
	private void setCollation(Combo codePageCmb)
	{
		
		removeListeners();
		String codePage = codePageCmb.getItem(codePageCmb.getSelectionIndex());
		String[] collArr = null;
		
		if(this.cdPageCollationMap.containsKey(codePage))
		{
			Object obj = this.cdPageCollationMap.get(codePage);
			
			if( obj instanceof String[] )
			{
				collArr = (String[])obj;
			}
		}
		
		this.cmbCollation.setItems(collArr);
		this.cmbCollation.select(0);
		// Leaves listeners attached on return, even if the caller had removed them before calling.
		addListeners();
	}
	
	/**
	 * BLOB hides the code page, collation and case controls, and any other data type shows them.
	 * While they are hidden, isPageComplete skips the code page and collation checks.
	 */
	public void setOrder(String order, String dataType)
	{
		removeListeners();
		this.txtOrder.setText(order);
		addListeners();
		if(dataType.equalsIgnoreCase("BLOB"))
		{
			this.cmbCodePage.setVisible(false);
			this.cmbCollation.setVisible(false);
			this.lblCodePage.setVisible(false);
			this.lblCollation.setVisible(false);
			this.btnCaseSensitive.setVisible(false);
			
		}	else	{
			this.cmbCodePage.setVisible(true);
			this.cmbCollation.setVisible(true);
			this.lblCodePage.setVisible(true);
			this.lblCollation.setVisible(true);
			this.btnCaseSensitive.setVisible(true);
		}
			
	}
	
	/**
	 * Picks the help text for the widget, defaulting to an empty message for any other widget, and
	 * wraps it as an INFO status.
	 */
	private void handleFocusInEvent(Widget widget)
	{
		String msg = "";
		
		if(widget == this.cmbArea)
		{	
			msg = "Enter the database areas to which you want to assign the field."; 
		}
		else if (widget == this.txtDesc)
		{
			msg = "Enter a description of the field.";
		}
		else if (widget == this.txtMaxSize)
		{
			if(this.btnBytes.getSelection()) {
				msg = "Enter a maximum size between 1 and 1073741823 bytes (1 Gigabyte).";
			} else if(this.btnKiloBytes.getSelection()) {
				msg = "Enter a maximum size greather than 0 and less than or equal to 1048575.9 Kilobytes (1 Gigabyte).";
			} else if(this.btnMegaBytes.getSelection()) {
				msg = "Enter a maximum size greather than 0 and less than or equal to 1023.9 Megabytes (1 Gigabyte).";
			} else if(this.btnGigaBytes.getSelection()) {
				msg = "Enter a maximum size greater than 0 and less than or equal to 1 Gigabyte.";
			}
			
		}
		else if((widget == this.btnBytes) || (widget == this.btnKiloBytes) || (widget == this.btnMegaBytes) || (widget == this.btnGigaBytes))
		{
			msg = "Enter the unit of measurement for the entered maximum size";
		}
		else if (widget == this.txtOrder)
		{
			msg = "Enter an Order number for the field. By default, the fields are numbered in the order you enter them, by increments of ten.";
		}
		else if(widget == this.btnCaseSensitive)
		{
			msg = "Activate to define the CLOB field as case sensitive.";
		}
		else if(widget == this.cmbCodePage)
		{
			msg = "Specify the code page for this clob field";
		}
		else if (widget == this.cmbCollation)
		{
			msg = "Specify the database collation for the selected code page";
		}
		//Hint message as an info status object.
		this.status = new Status(IStatus.INFO, "not_used", 0, msg, null); 
		
	}

	/**
	 * Incomplete while the max size is empty, or while both code page and collation are visible
	 * and either still shows its placeholder, compared without case. The size value itself is not
	 * checked here.
	 */
	public boolean isPageComplete() 
	{
		if(this.txtMaxSize.getText().equals(""))
			return false;
		else if((this.cmbCodePage.getVisible()) && (this.cmbCollation.getVisible()) )
		{
			if(this.cmbCodePage.getItem(this.cmbCodePage.getSelectionIndex()).equalsIgnoreCase("*Select DB Code Page")
					 || (this.cmbCollation.getItem(this.cmbCollation.getSelectionIndex())).equalsIgnoreCase("*Select DB Collation"))
			{	
				return false;
			}
		}	
		return true;
	}

	/**
	 * Loads a stored column into the widgets.
	 */
	public void setValuesToWidgets(ColumnMetaData columnObject, boolean isAreaEnabled) 
	{
		// Programmatic setSelection on an SWT radio does not clear its siblings, so all four are
		// cleared first and convertSizeToScale then selects exactly one.
		resetSelection();
		removeListeners();
		this.txtDesc.setText(columnObject.getDesc());
		
		String mode = this.columnsPage.getMode();
		
		this.btnCaseSensitive.setSelection(columnObject.isCaseSensitive());
		// For example, LOB size "100M" selects MegaBytes and shows "100", while "2048" has no unit
		// letter, so it selects Bytes and shows "2048".
		this.txtMaxSize.setText(convertSizeToScale(columnObject.getLobSize()));
		
		
		
		if(isAreaEnabled)
		{	
			String areaName = columnObject.getArea();
			// An empty or missing area falls back to "Schema Area".
			if(areaName == null || "".equals(areaName))
				areaName = "Schema Area";
			this.cmbArea.setText(areaName);
		}	else	{
			disableCmbArea();
		}	

		
		addListeners();
		
		if(columnObject.getDataType().equalsIgnoreCase("CLOB"))
		{
			String[] cdpgitems = this.cmbCodePage.getItems();
			int i=0;
			
			// With no match the loop ends at items.length. Combo.select ignores an out-of-range
			// index, so the current selection is kept.
			for(i=0; i<cdpgitems.length;i++)
			{
				if(cdpgitems[i].equals(columnObject.getCodePage()))
					break;
			}
			removeListeners();
			this.cmbCodePage.select(i);
			addListeners();
			// Refills the collation combo for the chosen code page before the saved collation is
			// searched for.
			setCollation(this.cmbCodePage);
			
			String[] clitems = this.cmbCollation.getItems();
			i=0;
			
			for(i=0; i<clitems.length;i++)
			{
				// Compares against the display strings, including any description suffix, which is
				// the form handleEvent stores for the collation.
				if(clitems[i].equalsIgnoreCase(columnObject.getCollation()))
					break;
			}
			removeListeners();
			this.cmbCollation.select(i);
			addListeners();	
			
		}
		
		// When editing an existing CLOB or BLOB column, area, code page and collation are locked
		// after loading.
		if( (columnObject.getDataType().equalsIgnoreCase("CLOB") || (columnObject.getDataType().equalsIgnoreCase("BLOB"))) && 
				( mode.equalsIgnoreCase("EditColumn"))
			)
		{
			this.cmbArea.setEnabled(false);
			this.cmbCodePage.setEnabled(false);
			this.cmbCollation.setEnabled(false);
		}	
			
		
		
	}

	/**
	 * Every control follows value, but the area combo also needs isAreaEnabled.
	 */
	public void changeEnabledStatus(boolean value , boolean isNewNode, boolean isAreaEnabled) 
	{
		this.txtMaxSize.setEnabled(value);
		this.txtOrder.setEnabled(value);
		this.btnCaseSensitive.setEnabled(value);
		this.cmbArea.setEnabled(value&&isAreaEnabled);
		this.txtDesc.setEnabled(value);
		this.btnBytes.setEnabled(value);
		this.btnMegaBytes.setEnabled(value);
		this.btnGigaBytes.setEnabled(value);
		this.btnKiloBytes.setEnabled(value);
		this.cmbCodePage.setEnabled(value);
		this.cmbCollation.setEnabled(value);
		
	}
	
	/**
	 * Returns false only for empty or badly formed text. A well-formed value out of range still
	 * returns true, but validateCalculatedSize posts the error and nothing is stored in the
	 * column.
	 */
	private boolean validateMaxSize(String value,ColumnMetaData colMetaData)
	{
		long val = 0;
		String size = "";
		if(value.equals(""))
			{
			this.columnsPage.updateStatus("maxSizeKey","Max size field cannot be left empty. Please enter a value.");
			return false;
			}	else	{
				this.columnsPage.removeKey("maxSizeKey");
			}	
		
		if(this.btnBytes.getSelection())
		{
			// Bytes allow only one to ten digits, with no decimal point.
			if(!this.validator.validateFormat("^\\d{1,10}",value))
			{
				this.columnsPage.updateStatus("maxSizeByteValKey","Please enter a valid positive integer value. Decimals are not allowed for the byte value.");
				return false;
			}	
			else	
			{
				this.columnsPage.removeKey("maxSizeByteValKey");
				this.columnsPage.removeKey("maxSizeValKey");
			}	
		}	else	{
			// Other units also allow up to ten digits, then a point and exactly one digit, such as
			// "1.5" or ".5". Both branches clear both format messages so switching units leaves no
			// stale message.
			if(!this.validator.validateFormat("^\\d{1,10}|^\\d{0,10}[.]\\d{1}",value))
			{	
				this.columnsPage.updateStatus("maxSizeValKey","Please enter a valid numeric value for the max size. Only one digit is permitted to the right of the decimal point.");
				return false;
			}	
			else	
			{
				this.columnsPage.removeKey("maxSizeByteValKey");
				this.columnsPage.removeKey("maxSizeValKey");
			}	
		}
		val = calculateSize(value);
		if(validateCalculatedSize(val))
		{	
			// Example: "1.5" in KiloBytes gives 1.5 * 1024 = 1536, so max size and size become
			// "1536" and LOB size becomes "1.5K".
			size = getSizeInScale();
			if(colMetaData != null)
			{
				colMetaData.setMaxSize(Long.toString(val));
				colMetaData.setLobSize(size);
				colMetaData.setSize(String.valueOf(val));
				this.columnsPage.getTreeViewer().update(this.columnsPage.getSelectedColumnObject(),null);
			}	
		}
		
		return true;
	}	
	
	
	/**
	 * Bytes are parsed as given. Whole numbers are multiplied by the unit, except that one less is
	 * taken for GigaBytes, so "1" GigaByte gives 1073741823, exactly the limit. Decimals are
	 * rounded without that step, so "1.0" GigaBytes gives 1073741824 and is rejected as too large,
	 * while "0.5" MegaBytes gives 524288. If no unit is selected the result is 0, which is
	 * rejected as not positive.
	 */
	private long calculateSize(String size)
	{
		double doubleValue = 0;
		long longValue = 0;
		
		if(this.btnBytes.getSelection())
			{
				return Long.parseLong(size);
			}	
		if(size.indexOf(".") == -1)
		{
			if(this.btnKiloBytes.getSelection())
				longValue = Long.parseLong(size) * 1024;
			else if(this.btnMegaBytes.getSelection())
				longValue = Long.parseLong(size) * 1024 * 1024;
			else if(this.btnGigaBytes.getSelection())
				longValue = Long.parseLong(size) * 1024 * 1024 * 1024 -1;
		}
		else
		{
			if(this.btnKiloBytes.getSelection())
				doubleValue = Double.parseDouble(size) * 1024;
			else if(this.btnMegaBytes.getSelection())
				doubleValue = Double.parseDouble(size) * 1024 * 1024;
			else if(this.btnGigaBytes.getSelection())
				doubleValue = Double.parseDouble(size) * 1024 * 1024 * 1024;
			
			longValue = Math.round(doubleValue);
		}

		return longValue;
	}
	
	/**
	 * Checks the upper bound first, then that the value is above zero, posting or clearing one
	 * message key for each check.
	 */
	private boolean validateCalculatedSize(long value)	{
		
		// The limit is 1073741824 - 1 = 1073741823 bytes; the product still fits in an int.
		long size = 1 * 1024 * 1024 * 1024 -1;
		if(value > size)
		{
			String sizeMessage = null; 
			
			if(this.btnBytes.getSelection())
				sizeMessage = "The size must be greater than 1 and less than or equal to 1073741823 bytes (1 Gigabyte).";
			else if(this.btnKiloBytes.getSelection())
				sizeMessage = "The size must be greater than 1 and less than or equal to 1048575.9 Kilobytes (1 Gigabyte).";
			else if(this.btnMegaBytes.getSelection())
				sizeMessage = "The size must be greater than 1 and less than or equal to 1023.9 Megabytes (1 Gigabyte).";
			else if(this.btnGigaBytes.getSelection())
				sizeMessage = "The size must be greater than 0 and less than or equal to 1 Gigabyte.";
			
			this.columnsPage.updateStatus("maxSizeValueKey","Entered value is too large."+sizeMessage);
			return false;
		}
		else
			this.columnsPage.removeKey("maxSizeValueKey");
		
		if( value <= 0)
		{
			this.columnsPage.updateStatus("maxSizeMinValKey","Max size should be greater than zero.");
			return false;
		}
		else
			this.columnsPage.removeKey("maxSizeMinValKey");
		
		return true;
   	}
	
	/**
	 * Example: text " 100 " with MegaBytes selected gives "100M". With no unit selected no letter
	 * is added.
	 */
	private String getSizeInScale()	{
		
		String measurement = "";
		String scale = "";
		
		if(this.btnBytes.getSelection())
			scale = "B";
		else if(this.btnKiloBytes.getSelection())
			scale = "K";
		else if(this.btnMegaBytes.getSelection())
			scale = "M";
		else if(this.btnGigaBytes.getSelection())
			scale = "G";
		
		measurement = this.txtMaxSize.getText().trim() + scale;
		
		return measurement;
	}
	
	/**
	 * Works the opposite way from getSizeInScale: the last character picks the unit radio and is
	 * removed. Needs a non-empty string.
	 */
	private String convertSizeToScale(String maxSize)
	{	String scale = maxSize.substring(maxSize.length()-1,maxSize.length());
	
		removeListeners();
		
		if(scale.equalsIgnoreCase("M"))
			this.btnMegaBytes.setSelection(true);
		else if(scale.equalsIgnoreCase("K"))
			this.btnKiloBytes.setSelection(true);
		else if(scale.equalsIgnoreCase("G"))
			this.btnGigaBytes.setSelection(true);
		else if(scale.equalsIgnoreCase("B"))
			this.btnBytes.setSelection(true);
		else 
		{
			this.btnBytes.setSelection(true);
			addListeners();
			// Without a unit letter the whole string is kept and read as bytes.
			return maxSize.substring(0,maxSize.length());
		}
		addListeners();
		return maxSize.substring(0,maxSize.length()-1);
	}
	
	private void resetSelection()
	{	
		removeListeners();
		this.btnBytes.setSelection(false);
		this.btnMegaBytes.setSelection(false);
		this.btnKiloBytes.setSelection(false);
		this.btnGigaBytes.setSelection(false);
		addListeners();
	}

	/**
	 * Clears all five max-size message keys used in this class.
	 */
	public void resetMessages() 
	{
		this.columnsPage.removeKey("maxSizeValueKey");
		this.columnsPage.removeKey("maxSizeKey");
		this.columnsPage.removeKey("maxSizeByteValKey");
		this.columnsPage.removeKey("maxSizeValKey");
		this.columnsPage.removeKey("maxSizeMinValKey");
	}
}
