/*
 * Checks DataHandler against sample sessions in a temporary folder. It covers the rows PUB's
 * sequence result set returns, one sequence's current value, and how isDBMultitenant tells the
 * sports database from sportsmt.
 */
package net.sourceforge.obdafen.ext.progress.editschema.util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;
import java.sql.ResultSet;
import java.util.Set;
import java.util.TreeSet;

import net.sourceforge.obdafen.ext.progress.StandinSession;
import net.sourceforge.obdafen.sessiontree.model.SessionTreeNode;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class DataHandlerTest {

	@TempDir
	Path dir;

	@Test
	void readsTheSequencesAndACurrentValue() throws Exception {
		SessionTreeNode session = StandinSession.open(dir, "sports");
		ResultSet rs = DataHandler.getProgressSequenceResultSet(session, "PUB");
		// A TreeSet makes the comparison independent of the order the rows come in.
		Set<String> rows = new TreeSet<String>();
		while (rs.next())
			rows.add(rs.getString(1) + " " + rs.getString(2) + " " + rs.getString(3) + " " + rs.getString(4) + " " + rs.getBoolean(5) + " " + rs.getString(6));
		assertEquals(Set.of("NextCustNum 1 1 null false 1", "NextInvNum 1000 10 999999 true 1000"), rows);
		assertEquals(1010, DataHandler.getProgressSequenceCurValue(session, "NextInvNum"));
		session.close();
	}

	@Test
	void tellsAMultiTenantDatabaseByItsTenantId() throws Exception {
		SessionTreeNode plain = StandinSession.open(dir, "sports");
		SessionTreeNode multiTenant = StandinSession.open(dir, "sportsmt");
		assertFalse(DataHandler.isDBMultitenant(plain));
		assertTrue(DataHandler.isDBMultitenant(multiTenant));
		plain.close();
		multiTenant.close();
	}
}
