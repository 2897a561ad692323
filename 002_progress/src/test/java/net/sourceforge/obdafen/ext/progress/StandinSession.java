package net.sourceforge.obdafen.ext.progress;

import java.nio.file.Path;
import java.sql.DriverManager;
import java.sql.SQLException;

import net.sourceforge.obdafen.sessiontree.model.SessionTreeNode;

/**
 * Sessions of the tests: connected as sysprogress to a database of the OpenEdge SQL stand-in, whose databases and
 * statement log (statements.log) are kept in dir.
 */
public final class StandinSession {

	public static SessionTreeNode open(Path dir, String database) throws SQLException {
		System.setProperty("openedge.sql.dir", dir.toString());
		System.setProperty("openedge.sql.log", dir.resolve("statements.log").toString());
		String url = "jdbc:datadirect:openedge://localhost:5555;databaseName=" + database;
		return new SessionTreeNode(database, url, DriverManager.getConnection(url, "sysprogress", ""));
	}
}
