package net.sourceforge.obdafen.ext.progress.viewschema.triggers;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import net.sourceforge.obdafen.dbviewer.DetailManager;
import net.sourceforge.obdafen.dbviewer.model.IDbModel;
import net.sourceforge.obdafen.ext.progress.InfoBuilder;
import net.sourceforge.obdafen.ext.progress.editschema.model.ListContentProvider;
import net.sourceforge.obdafen.sessiontree.model.ISessionTreeClosedListener;

import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.TabFolder;
import org.eclipse.swt.widgets.TabItem;

/**
 * One 4GL trigger (table or column trigger): its event, trigger procedure,
 * override flag and CRC, as read from the catalog.
 */
abstract class TriggerLeafNode implements IDbModel {

	private IDbModel parent;
	private String eventName;
	private String procName;
	private boolean override;
	private String trigCrc;

	TriggerLeafNode(IDbModel parentModel, String eventName, String procName, boolean override, String trigCrc) {
		parent = parentModel;
		this.eventName = eventName;
		this.procName = procName;
		this.override = override;
		this.trigCrc = trigCrc;
	}

	/**
	 * Puts the table (and column) of the trigger into the info map.
	 */
	abstract void addInfo(Map info);

	public Composite getComposite(DetailManager detailManager) {
		Map info = new LinkedHashMap();
		addInfo(info);
		info.put("Event", eventName);
		info.put("Procedure", procName);
		info.put("Overridable", override ? "Yes" : "No");
		info.put("CRC", trigCrc);
		return createInfoComposite(detailManager, toString(), "Trigger", info);
	}

	public Object getParent() {
		return parent;
	}

	public Object[] getChildren() {
		return null;
	}

	public String getEventName() {
		return eventName;
	}

	public String getProcName() {
		return procName;
	}

	public boolean isOverride() {
		return override;
	}

	/**
	 * @return true when the trigger's CRC is checked, so that it can be set
	 */
	public boolean isSetCRC() {
		return trigCrc != null;
	}

	/**
	 * Builds the detail UI of a trigger: an Info tab listing the given
	 * properties.
	 */
	static Composite createInfoComposite(DetailManager detailManager, String txt, String label, Map info) {
		final Composite comp = new Composite(detailManager.getComposite(), SWT.NONE);
		comp.setLayout(new FillLayout());
		detailManager.getSessionTreeNode().addListener(new ISessionTreeClosedListener() {

			public void sessionTreeClosed() {
				comp.dispose();
			}
		});
		TabFolder tabFolder = new TabFolder(comp, SWT.NONE);
		TabItem infoTab = new TabItem(tabFolder, SWT.NONE);
		infoTab.setText("Info");
		infoTab.setToolTipText("Info");
		TableViewer tv = InfoBuilder.createInfoViewer(tabFolder, infoTab, txt, label);
		tv.setContentProvider(new ListContentProvider());
		tv.setInput(new ArrayList(info.entrySet()));
		return comp;
	}

}
