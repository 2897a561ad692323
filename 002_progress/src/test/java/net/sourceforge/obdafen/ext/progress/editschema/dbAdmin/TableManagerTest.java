package net.sourceforge.obdafen.ext.progress.editschema.dbAdmin;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import net.sourceforge.obdafen.ext.progress.StandinSession;
import net.sourceforge.obdafen.sessiontree.model.SessionTreeNode;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class TableManagerTest {

	@TempDir
	Path dir;

	@Test
	void dropTableSendsOneDropPerTable() throws Exception {
		SessionTreeNode session = StandinSession.open(dir, "sports");
		assertNull(TableManager.dropTable(session, "PUB", List.of("Salesrep", "Invoice")));
		List<String> log = Files.readAllLines(dir.resolve("statements.log"));
		assertEquals(List.of("DROP TABLE PUB.\"Salesrep\"", "DROP TABLE PUB.\"Invoice\""), log.subList(log.size() - 2, log.size()));
		session.close();
	}
}
