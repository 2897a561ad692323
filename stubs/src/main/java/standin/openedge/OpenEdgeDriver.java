package standin.openedge;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.sql.Connection;
import java.sql.Driver;
import java.sql.DriverManager;
import java.sql.DriverPropertyInfo;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.SQLFeatureNotSupportedException;
import java.sql.Statement;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;
import java.util.logging.Logger;

import org.h2.tools.RunScript;

/**
 * Stands in for the OpenEdge SQL server and the DataDirect OpenEdge JDBC driver that reaches it: takes the plug-in's
 * URL form {@code jdbc:datadirect:openedge://host:port;databaseName=name[;serviceName=s][;key=value...]} (also without
 * "//"), and keeps each database in an H2 file database named after it in {@code -Dopenedge.sql.dir}, opened with
 * CASE_INSENSITIVE_IDENTIFIERS=TRUE. A database that doesn't exist yet is made from catalog.sql and sample.sql (plus
 * multitenant.sql when its name ends in "mt"). Host, port and service are taken and not used: there is no server.
 * The connection is handed out wrapped by {@link OpenEdgeSession}.
 */
public class OpenEdgeDriver implements Driver {

	static final String PREFIX = "jdbc:datadirect:openedge";

	static {
		try {
			DriverManager.registerDriver(new OpenEdgeDriver());
		} catch (SQLException e) {
			throw new ExceptionInInitializerError(e);
		}
	}

	public boolean acceptsURL(String url) {
		return url != null && url.startsWith(PREFIX);
	}

	public Connection connect(String url, Properties info) throws SQLException {
		if (!acceptsURL(url))
			return null;
		// the pieces after the first ';' are key=value, keys as in "databaseName", "serviceName", "user"
		Map<String, String> params = new HashMap<String, String>();
		String[] pieces = url.substring(PREFIX.length()).split(";");
		for (int i = 1; i < pieces.length; i++) {
			int eq = pieces[i].indexOf('=');
			if (eq > 0)
				params.put(pieces[i].substring(0, eq).trim().toLowerCase(), pieces[i].substring(eq + 1).trim());
		}
		String name = params.get("databasename");
		if (name == null || name.isEmpty())
			throw new SQLException("No databaseName in " + url, "08001");
		// Any password is ignored; the DataDirect driver sends it to the server.
		String user = params.containsKey("user") ? params.get("user") : info.getProperty("user", "");
		return OpenEdgeSession.wrap(open(name), url, user);
	}

	/** Opens the H2 database of the stand-in database name, making it from the sample when it doesn't exist yet. */
	static Connection open(String name) throws SQLException {
		boolean exists = exists(name);
		Connection conn = h2(name);
		// The database is made on first connect; an OpenEdge server fails to connect to a database
		// it does not serve.
		if (!exists) {
			script(conn, "catalog.sql");
			script(conn, "sample.sql");
			if (name.toLowerCase().endsWith("mt"))
				script(conn, "multitenant.sql");
		}
		return conn;
	}

	/** Makes the stand-in database name anew: the catalog only, or as {@link #open} makes it. For DButil. */
	public static void create(String name, boolean sample, boolean replace) throws SQLException, IOException {
		drop(name, replace);
		try (Connection conn = sample ? open(name) : h2(name)) {
			if (!sample)
				script(conn, "catalog.sql");
		}
	}

	/** Makes the stand-in database name anew as a copy of the stand-in database source. For DButil. */
	public static void copy(String name, String source, boolean replace) throws SQLException, IOException {
		if (!exists(source))
			throw new SQLException("Database " + source + " does not exist.");
		drop(name, replace);
		Path script = Files.createTempFile(dir(), source, ".sql");
		try (Connection from = h2(source); Statement st = from.createStatement()) {
			st.execute("SCRIPT TO '" + script + "'");
		}
		try (Connection to = h2(name); Statement st = to.createStatement()) {
			st.execute("RUNSCRIPT FROM '" + script + "'");
		}
		Files.delete(script);
	}

	private static void drop(String name, boolean replace) throws SQLException, IOException {
		if (exists(name) && !replace)
			throw new SQLException("Database " + name + " already exists.");
		Files.deleteIfExists(dir().resolve(name + ".mv.db"));
	}

	/** The folder of the H2 databases, -Dopenedge.sql.dir. */
	public static Path dir() {
		return Paths.get(System.getProperty("openedge.sql.dir", Paths.get(System.getProperty("java.io.tmpdir"), "openedge-sql").toString()));
	}

	private static boolean exists(String name) {
		return Files.exists(dir().resolve(name + ".mv.db"));
	}

	private static Connection h2(String name) throws SQLException {
		Properties login = new Properties();
		login.setProperty("user", "sa");
		return new org.h2.Driver().connect("jdbc:h2:file:" + dir().resolve(name).toAbsolutePath() + ";CASE_INSENSITIVE_IDENTIFIERS=TRUE;TRACE_LEVEL_FILE=0", login);
	}

	private static void script(Connection conn, String resource) throws SQLException {
		try (Reader in = new InputStreamReader(OpenEdgeDriver.class.getResourceAsStream(resource), StandardCharsets.UTF_8)) {
			ResultSet rs = RunScript.execute(conn, in);
			if (rs != null)
				rs.close();
		} catch (IOException e) {
			throw new SQLException(e);
		}
	}

	public DriverPropertyInfo[] getPropertyInfo(String url, Properties info) {
		// Empty here; the DataDirect driver lists its connection properties.
		return new DriverPropertyInfo[0];
	}

	public int getMajorVersion() {
		// Fixed at 11.7; the DataDirect driver reports its own release.
		return 11;
	}

	public int getMinorVersion() {
		return 7;
	}

	public boolean jdbcCompliant() {
		return false;
	}

	public Logger getParentLogger() throws SQLFeatureNotSupportedException {
		throw new SQLFeatureNotSupportedException();
	}
}
