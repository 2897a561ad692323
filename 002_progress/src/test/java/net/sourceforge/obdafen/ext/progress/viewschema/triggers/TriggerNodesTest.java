/*
 * Checks the TRIGGERS and JAVA TRIGGERS folders reached from the session's schema nodes. The
 * progress plug-in is loaded into the shared plug-in manager when no session plug-in is registered
 * yet. A session is then opened for each test and closed after it. The tests walk from schema to
 * trigger type, table and column nodes, and read one trigger's details from the table that a
 * DetailManager builds.
 */
package net.sourceforge.obdafen.ext.progress.viewschema.triggers;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import net.sourceforge.obdafen.dbviewer.DetailManager;
import net.sourceforge.obdafen.dbviewer.model.SchemaNode;
import net.sourceforge.obdafen.ext.progress.ProgressPlugin;
import net.sourceforge.obdafen.ext.progress.StandinSession;
import net.sourceforge.obdafen.ext.progress.Widgets;
import net.sourceforge.obdafen.plugin.ObdaFenPlugin;
import net.sourceforge.obdafen.sessiontree.model.SessionTreeNode;

import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Table;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The TRIGGERS and JAVA TRIGGERS folders the plug-in adds to the host's schema nodes, for the sample database of
 * the OpenEdge SQL stand-in.
 */
class TriggerNodesTest {

	@TempDir
	Path dir;

	private SessionTreeNode session;

	@BeforeEach
	void open() throws Exception {
		// The manager outlives single tests, so the plug-in is loaded only while no session
		// plug-in is registered. Any registered session plug-in, not only this one, skips the
		// load.
		if (ObdaFenPlugin.getDefault().pluginManager.getSessionPlugins().length == 0)
			ObdaFenPlugin.getDefault().pluginManager.loadPlugin(ProgressPlugin.class.getName());
		session = StandinSession.open(dir, "sports");
	}

	@AfterEach
	void close() throws Exception {
		session.close();
	}

	/** The nodes the host shows under the schema, by label. */
	private Map<String, Object> schemaNodes(String schema) {
		// A schema that is not found gives an empty map. Children with the same label keep only
		// the last one.
		Map<String, Object> nodes = new HashMap<String, Object>();
		for (Object node : session.dbModel.getSchemas()) {
			if (node.toString().equals(schema))
				for (Object child : ((SchemaNode) node).getChildren())
					nodes.put(child.toString(), child);
		}
		return nodes;
	}

	@Test
	void triggersFolderListsTheTableAndColumnTriggersUnderTheirTables() {
		Object[] types = ((TriggerNodeRoot) schemaNodes("PUB").get("TRIGGERS")).getChildren();
		assertEquals("[4GL, REPLICATION]", Arrays.toString(types));
		// The REPLICATION folder is present even though it has no children.
		assertEquals(0, ((TriggerNodeReplication) types[1]).getChildren().length);
		TriggerNode4GL fourGL = (TriggerNode4GL) types[0];
		assertEquals("[Customer]", Arrays.toString(fourGL.getChildren()));
		TriggerNodeTable customer = fourGL.getTriggerNode("Customer");
		// A table trigger's label carries its procedure in brackets. ASSIGN is the folder of
		// column triggers, reached through getTriggerNodeAssign.
		assertEquals("[DELETE(sports/delcust.p), ASSIGN]", Arrays.toString(customer.getChildren()));
		TriggerNodeColumn salesRep = customer.getTriggerNodeAssign().getTriggerNode("Sales-Rep");
		assertEquals("Sales-Rep(sports/asgnrep.p)", salesRep.toString());
		// only a trigger whose CRC is checked can have its CRC set
		assertTrue(customer.getTriggerNode("DELETE").isSetCRC());
		assertFalse(salesRep.isSetCRC());

		Shell shell = new Shell(Display.getDefault());
		DetailManager detailManager = new DetailManager(shell, session);
		detailManager.show(customer.getTriggerNode("DELETE"));
		// The first Table found in the detail composite is printed as label|value rows in the
		// order shown.
		assertEquals("[Table|Customer, Event|DELETE, Procedure|sports/delcust.p, Overridable|No, CRC|17425]",
				Widgets.rows(Widgets.find(detailManager.getComposite(), Table.class).get(0)).toString());
		shell.dispose();
	}

	@Test
	void javaTriggersFolderListsTheSchemasJavaTriggersUnderTheirTables() {
		// PUB has no Java triggers, and the folder is missing rather than empty; CLERK has one
		// table with one trigger.
		assertNull(schemaNodes("PUB").get("JAVA TRIGGERS"));
		Object[] tables = ((TriggerNodeJava) schemaNodes("CLERK").get("JAVA TRIGGERS")).getChildren();
		assertEquals("[AUDIT_LOG]", Arrays.toString(tables));
		assertEquals("[AUDIT_INSERT]", Arrays.toString(((TriggerNodeJavaTable) tables[0]).getChildren()));
	}
}
