package net.sourceforge.obdafen.ext.progress.editschema.actions;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;
import java.util.List;

import net.sourceforge.obdafen.ext.progress.Host;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The multi-tenant jobs as the host runs them from the context menu of PUB tables and sequences in the multi-tenant
 * variant of the OpenEdge SQL stand-in's sample database (sportsmt: Invoice and NextInvNum are multi-tenant already);
 * what they send is read back from the stand-in's statement log.
 */
class MultiTenantJobsTest {

	@TempDir
	Path dir;

	private Host host;

	@AfterEach
	void close() throws Exception {
		host.close();
	}

	@Test
	void makeTableMultiTenantAltersTheSelectedTablesNotYetMultiTenant() throws Exception {
		host = new Host(dir, "sportsmt");
		assertFalse(host.action("Make Table Multi-Tenant", host.node("PUB", "TABLE", "Invoice")).isEnabled());
		host.run(host.action("Make Table Multi-Tenant", host.node("PUB", "TABLE", "Customer"), host.node("PUB", "TABLE", "Invoice")));
		assertEquals(List.of("ALTER TABLE PUB.\"Customer\" SET MULTI_TENANT"), host.sent());
	}

	@Test
	void makeSequenceMultiTenantAltersTheSelectedSequencesNotYetMultiTenant() throws Exception {
		host = new Host(dir, "sportsmt");
		assertFalse(host.action("Make Sequence Multi-Tenant", host.node("PUB", "SEQUENCES", "NextInvNum")).isEnabled());
		host.run(host.action("Make Sequence Multi-Tenant", host.node("PUB", "SEQUENCES", "NextCustNum"), host.node("PUB", "SEQUENCES", "NextInvNum")));
		assertEquals(List.of("ALTER SEQUENCE PUB.\"NextCustNum\" SET MULTI_TENANT"), host.sent());
	}

	@Test
	void editMultiTenantSequenceAltersItInPlace() throws Exception {
		host = new Host(dir, "sportsmt");
		host.run(host.action("Edit Sequence", host.node("PUB", "SEQUENCES", "NextInvNum")),
				Host.fill(dialog -> SequenceJobsTest.fill(dialog, null, "2000", "20"), "&Finish"));
		// the limits are always set again, the minimum (for a positive increment) to the new initial value
		assertEquals(List.of("ALTER SEQUENCE PUB.\"NextInvNum\" SET START WITH 2000", "ALTER SEQUENCE PUB.\"NextInvNum\" SET INCREMENT BY 20",
				"ALTER SEQUENCE PUB.\"NextInvNum\" SET MAXVALUE 999999", "ALTER SEQUENCE PUB.\"NextInvNum\" SET MINVALUE 2000"), host.sent());
	}

	@Test
	void multiTenantActionsAreOnlyEnabledInAMultiTenantDatabase() throws Exception {
		host = new Host(dir, "sports");
		assertFalse(host.action("Make Table Multi-Tenant", host.node("PUB", "TABLE", "Customer")).isEnabled());
		assertFalse(host.action("Make Sequence Multi-Tenant", host.node("PUB", "SEQUENCES", "NextCustNum")).isEnabled());
		host.close();
		host = new Host(dir.resolve("mt"), "sportsmt");
		assertTrue(host.action("Make Table Multi-Tenant", host.node("PUB", "TABLE", "Customer")).isEnabled());
		assertTrue(host.action("Make Sequence Multi-Tenant", host.node("PUB", "SEQUENCES", "NextCustNum")).isEnabled());
	}
}
