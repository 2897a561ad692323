/*
 * These tests run against "sportsmt", where some PUB objects are already multi-tenant. One
 * parameterized test checks Make Multi-Tenant for tables and for sequences alike, each time
 * comparing host.sent() and then asking isNodeMT. The other tests check that editing a
 * multi-tenant sequence alters it, and that the multi-tenant actions depend on which database is
 * open.
 */
package net.sourceforge.obdafen.ext.progress.editschema.actions;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import net.sourceforge.obdafen.ext.progress.Host;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.CsvSource;

/**
 * The multi-tenant jobs as the host runs them from the context menu of PUB tables and sequences, in the multi-tenant
 * sample database (sportsmt: Invoice and NextInvNum are multi-tenant already).
 */
class MultiTenantJobsTest extends JobsTest {

	/**
	 * JobsTest.open calls this, so every Host in this class starts on sportsmt.
	 */
	String database() {
		return "sportsmt";
	}

	/**
	 * Each row gives the word in the action's name, the folder, a shared object, an already
	 * multi-tenant object and the one statement expected.
	 */
	@ParameterizedTest
	@CsvSource(delimiter = '|', value = { "Table | TABLE | Customer | Invoice | ALTER TABLE PUB.\"Customer\" SET MULTI_TENANT",
			"Sequence | SEQUENCES | NextCustNum | NextInvNum | ALTER SEQUENCE PUB.\"NextCustNum\" SET MULTI_TENANT" })
	void makeMultiTenantAltersTheSelectedOnesNotYetMultiTenant(String type, String folder, String shared, String multiTenant, String sent)
			throws Exception {
		String action = "Make " + type + " Multi-Tenant";
		// With only the multi-tenant node selected, the action is disabled. With both selected,
		// only the shared object is altered.
		assertFalse(host.action(action, host.node("PUB", folder, multiTenant)).isEnabled());
		host.run(host.action(action, host.node("PUB", folder, shared), host.node("PUB", folder, multiTenant)));
		assertEquals(List.of(sent), host.sent());
		// type.toUpperCase() yields "TABLE" or "SEQUENCE", the kinds isNodeMT is asked about.
		assertTrue(host.plugin.isNodeMT(host.session, shared, type.toUpperCase()));
	}

	@Test
	void editMultiTenantSequenceAltersItInPlace() throws Exception {
		// The null keeps the name. The sequence is altered in place here, whereas
		// SequenceJobsTest's edit drops and recreates a shared sequence.
		host.run(host.action("Edit Sequence", host.node("PUB", "SEQUENCES", "NextInvNum")),
				Host.fill(dialog -> type(dialog, null, "2000", "20"), "&Finish"));
		// the limits are always set again, the minimum (for a positive increment) to the new initial value
		assertEquals(List.of("ALTER SEQUENCE PUB.\"NextInvNum\" SET START WITH 2000", "ALTER SEQUENCE PUB.\"NextInvNum\" SET INCREMENT BY 20",
				"ALTER SEQUENCE PUB.\"NextInvNum\" SET MAXVALUE 999999", "ALTER SEQUENCE PUB.\"NextInvNum\" SET MINVALUE 2000"), host.sent());
		// Unlike the shared sequences' details, these rows include no Current Value.
		assertEquals("[Cycle at Limit|Yes, Increment By|20, Initial Value|2000, MultiTenant|Yes, Upper Limit|999999]",
				details(host.node("PUB", "SEQUENCES", "NextInvNum")).toString());
	}

	@Test
	void multiTenantActionsAreOnlyEnabledInAMultiTenantDatabase() throws Exception {
		assertTrue(host.action("Make Table Multi-Tenant", host.node("PUB", "TABLE", "Customer")).isEnabled());
		assertTrue(host.action("Make Sequence Multi-Tenant", host.node("PUB", "SEQUENCES", "NextCustNum")).isEnabled());
		host.close();
		// The sports Host opens in the subdirectory dir/sports, so its databases and statement log
		// stay apart from the closed one's. Reassigning host lets @AfterEach close it.
		host = new Host(dir.resolve("sports"), "sports");
		assertFalse(host.action("Make Table Multi-Tenant", host.node("PUB", "TABLE", "Customer")).isEnabled());
		assertFalse(host.action("Make Sequence Multi-Tenant", host.node("PUB", "SEQUENCES", "NextCustNum")).isEnabled());
	}
}
