/*
 * Opens the sports sample session in a temporary folder and checks ProgressPlugin's categories.
 * The catalog has one category, Accounting, whose filter yields only Invoice, while Payroll, which
 * is not in the catalog, yields an empty list.
 */
package net.sourceforge.obdafen.ext.progress.editschema.model;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.file.Path;
import java.util.Arrays;
import java.util.List;

import net.sourceforge.obdafen.ext.progress.ProgressPlugin;
import net.sourceforge.obdafen.ext.progress.StandinSession;
import net.sourceforge.obdafen.sessiontree.model.SessionTreeNode;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class TableModelProviderTest {

	@TempDir
	Path dir;

	@Test
	void categoriesAndTheirTablesComeFromTheCatalog() throws Exception {
		SessionTreeNode session = StandinSession.open(dir, "sports");
		ProgressPlugin plugin = new ProgressPlugin();
		assertEquals("[Accounting]", Arrays.toString(plugin.getAllCategories(session)));
		assertEquals(List.of("Invoice"), plugin.getFilteredTables(session, List.of("Accounting")));
		assertEquals(List.of(), plugin.getFilteredTables(session, List.of("Payroll")));
		session.close();
	}
}
