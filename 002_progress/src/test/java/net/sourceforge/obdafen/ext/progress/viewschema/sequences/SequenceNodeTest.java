/*
 * Tests the PUB schema's sequence folder. Each test opens a session on a named sample database in
 * a temp folder and builds a SequenceTypeNode over it. It then checks either which node class each
 * sequence gets, or the attributes a sequence node gathers once its detail composite is built.
 */
package net.sourceforge.obdafen.ext.progress.viewschema.sequences;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;
import java.util.Arrays;
import java.util.Map;

import net.sourceforge.obdafen.dbviewer.DetailManager;
import net.sourceforge.obdafen.dbviewer.model.SchemaNode;
import net.sourceforge.obdafen.ext.progress.StandinSession;
import net.sourceforge.obdafen.sessiontree.model.SessionTreeNode;

import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class SequenceNodeTest {

	@TempDir
	Path dir;

	private static SequenceTypeNode sequences(SessionTreeNode session) {
		// The PUB SchemaNode is made fresh under the model root, not taken from the session's
		// schema list.
		return new SequenceTypeNode(new SchemaNode(session.dbModel.getRoot(), "PUB"), "SEQUENCES", session.getConnection());
	}

	@Test
	void listsMultiTenantSequencesAsSuch() throws Exception {
		SessionTreeNode session = StandinSession.open(dir, "sportsmt");
		Object[] nodes = sequences(session).getChildren();
		// Sorting by label puts NextCustNum at 0 and NextInvNum at 1, so the class checks below
		// don't depend on the order getChildren returns.
		Arrays.sort(nodes, (a, b) -> a.toString().compareTo(b.toString()));
		assertEquals("[NextCustNum, NextInvNum]", Arrays.toString(nodes));
		assertFalse(nodes[0] instanceof MTSequenceNode);
		assertTrue(nodes[1] instanceof MTSequenceNode);
		session.close();
	}

	@Test
	void showsTheAttributesAndCurrentValue() throws Exception {
		SessionTreeNode session = StandinSession.open(dir, "sports");
		SequenceTypeNode sequences = sequences(session);
		// The result is discarded, so the call is made only for its effect, ahead of the lookup by
		// upper-case name.
		sequences.getChildren();
		SequenceNode node = sequences.getSequenceNode("NEXTINVNUM");
		Shell shell = new Shell(Display.getDefault());
		node.getComposite(new DetailManager(shell, session));
		// node.map is read only after getComposite has run. Current Value 1010 is the initial 1000
		// plus one increment of 10.
		assertEquals(Map.of("Initial Value", "1000", "Increment By", "10", "Upper Limit", "999999", "Cycle at Limit", "Yes",
				"Current Value", "1010", "MultiTenant", "No"), node.map);
		assertTrue(node.isSequenceUsed());
		shell.dispose();
		session.close();
	}
}
