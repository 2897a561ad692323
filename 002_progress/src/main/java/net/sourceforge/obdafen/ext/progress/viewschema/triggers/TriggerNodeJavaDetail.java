/*
 * Leaf node for one Java trigger: it holds the map TriggerNodeJava built from the trigger's
 * catalog row and shows it through the same Info-tab builder as the 4GL triggers, labelled "Java
 * Trigger".
 */
package net.sourceforge.obdafen.ext.progress.viewschema.triggers;

import java.util.Map;

import net.sourceforge.obdafen.dbviewer.DetailManager;
import net.sourceforge.obdafen.dbviewer.model.IDbModel;

import org.eclipse.swt.widgets.Composite;

/**
 * One Java trigger; its detail lists its SYSPROGRESS.SYSTRIGGER row.
 */
public class TriggerNodeJavaDetail implements IDbModel {

	private TriggerNodeJavaTable parent;
	private String triggerName;
	private Map info;

	public TriggerNodeJavaDetail(TriggerNodeJavaTable parentModel, String triggerName, Map info) {
		parent = parentModel;
		this.triggerName = triggerName;
		// The map is kept as passed, without a copy; the Info tab lists its entries in the map's
		// iteration order.
		this.info = info;
	}

	public Composite getComposite(DetailManager detailManager) {
		return TriggerLeafNode.createInfoComposite(detailManager, triggerName, "Java Trigger", info);
	}

	public Object getParent() {
		return parent;
	}

	public Object[] getChildren() {
		// Null children mark a leaf, as in TriggerLeafNode.
		return null;
	}

	public String toString() {
		return triggerName;
	}

}
