package standin.openedge;

import java.io.IOException;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardOpenOption;
import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stands in for the OpenEdge SQL server's side of a connection: the H2 connection, its statements and its metadata
 * are wrapped in proxies that append every statement received to the file {@code -Dopenedge.sql.log} (one a line),
 * run it in H2 after rewriting the read forms H2 lacks (one rule each, see {@link #rewrite}), apply the write forms
 * as OpenEdge does ({@link OpenEdgeWrite}), and report the product OpenEdge 11.7, the user of the URL, no catalogs in
 * table definitions, the table type TABLE where H2 says BASE TABLE, and an index's own name where H2 has
 * "<table>.<index>".
 */
final class OpenEdgeSession {

	private static final Pattern SHOW_CATALOGS = Pattern.compile("(?i)\\s*SHOW\\s+CATALOGS\\s+ALL\\s*");
	private static final Pattern ALIAS = Pattern.compile("(?i)PUB\\.(\"[^\"]+\")\\s+(?!(?:WHERE|ON|INNER|LEFT|JOIN|ORDER|GROUP|UNION)\\b)([A-Za-z]\\w*)");
	private static final Pattern CURRVAL = Pattern.compile("(?i)PUB\\.(?:\"((?:[^\"]|\"\")+)\"|(\\w+))\\.CURRVAL");
	private static final Pattern TENANTID = Pattern.compile("(?i)\\bTENANTID\\s*\\(\\s*\\)");

	private final String url;
	private final String user;
	private final boolean multiTenant;
	private Connection connection;
	private Connection h2;

	private OpenEdgeSession(String url, String user, boolean multiTenant) {
		this.url = url;
		this.user = user;
		this.multiTenant = multiTenant;
	}

	static Connection wrap(Connection h2, String url, String user) throws SQLException {
		boolean multiTenant;
		try (Statement st = h2.createStatement();
				ResultSet rs = st.executeQuery("SELECT \"_DBFeature_Enabled\" FROM PUB.\"_Database-Feature\" WHERE \"_DBFeature_Name\" = 'Multi-tenancy'")) {
			multiTenant = rs.next() && "1".equals(rs.getString(1));
		}
		OpenEdgeSession session = new OpenEdgeSession(url, user, multiTenant);
		session.h2 = h2;
		session.connection = session.proxy(Connection.class, h2);
		return session.connection;
	}

	private <T> T proxy(Class<T> type, Object target) {
		return proxy(type, new Handler(target, null));
	}

	private <T> T proxy(Class<T> type, Handler handler) {
		return type.cast(Proxy.newProxyInstance(OpenEdgeSession.class.getClassLoader(), new Class<?>[] { type }, handler));
	}

	/** The read forms H2 lacks, one rule each. */
	private String rewrite(String sql) {
		// SHOW CATALOGS ALL: the database is the one, primary, catalog
		if (SHOW_CATALOGS.matcher(sql).matches())
			return "SELECT CATALOG_NAME, 'PRIMARY' FROM INFORMATION_SCHEMA.INFORMATION_SCHEMA_CATALOG_NAME";
		// the outer join marker "a = b(+)": dropped, an inner join (every catalog row it points to exists)
		sql = sql.replace("(+)", "");
		// a table name used where FROM gave the table an alias: "_Field"."_Desc" with PUB."_Field" d is d."_Desc"
		Map<String, String> aliases = new LinkedHashMap<String, String>();
		for (Matcher m = ALIAS.matcher(sql); m.find();)
			aliases.put(m.group(1), m.group(2));
		for (Map.Entry<String, String> alias : aliases.entrySet())
			sql = sql.replaceAll("(?<![.\\w\"])" + Pattern.quote(alias.getKey()) + "\\.", alias.getValue() + ".");
		// PUB.<sequence>.CURRVAL, with no NEXTVAL needed first: the H2 sequence's next value less its increment
		sql = CURRVAL.matcher(sql).replaceAll(r -> Matcher.quoteReplacement("(SELECT BASE_VALUE - \"INCREMENT\" FROM INFORMATION_SCHEMA.SEQUENCES"
				+ " WHERE SEQUENCE_SCHEMA = 'PUB' AND UPPER(SEQUENCE_NAME) = "
				+ literal((r.group(1) != null ? r.group(1).replace("\"\"", "\"") : r.group(2)).toUpperCase()) + ")"));
		// TENANTID(): the tenant of the connected user; only a multi-tenant database knows it (elsewhere H2 fails)
		if (multiTenant)
			sql = TENANTID.matcher(sql).replaceAll(Matcher.quoteReplacement("COALESCE((SELECT \"_TenantId\" FROM PUB.\"_User\""
					+ " WHERE UPPER(\"_Userid\") = " + literal(user.toUpperCase()) + "), 0)"));
		return sql;
	}

	private static String literal(String text) {
		return "'" + text.replace("'", "''") + "'";
	}

	private static synchronized void log(String sql) throws SQLException {
		Path file = Paths.get(System.getProperty("openedge.sql.log", OpenEdgeDriver.dir().resolve("statements.log").toString())).toAbsolutePath();
		try {
			Files.createDirectories(file.getParent());
			Files.write(file, (sql.replaceAll("\\s*[\\r\\n]+\\s*", " ") + System.lineSeparator()).getBytes(StandardCharsets.UTF_8),
					StandardOpenOption.CREATE, StandardOpenOption.APPEND);
		} catch (IOException e) {
			throw new SQLException(e);
		}
	}

	/** Stands in for one JDBC object of the connection; target is the H2 one, null for a prepared write statement. */
	private final class Handler implements InvocationHandler {

		private final Object target;
		private final String write;
		private final List<String> batch = new ArrayList<String>();

		Handler(Object target, String write) {
			this.target = target;
			this.write = write;
		}

		public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
			String name = method.getName();
			String sql = args != null && args.length > 0 && args[0] instanceof String ? (String) args[0] : null;
			if (name.equals("getConnection"))
				return connection;
			if (target == null) {
				// Parameters set on this statement are dropped, because the setters do nothing
				// here. The text is applied as it was prepared, where a JDBC PreparedStatement
				// binds them.
				if (name.startsWith("execute"))
					OpenEdgeWrite.apply(h2, write);
				// So executeQuery gives null here, where JDBC promises a ResultSet and never null.
				return none(method.getReturnType());
			}
			if (target instanceof DatabaseMetaData) {
				if (name.equals("getDatabaseProductName"))
					return "OpenEdge";
				if (name.equals("getDatabaseProductVersion"))
					return "11.7";
				if (name.equals("getDatabaseMajorVersion"))
					return 11;
				if (name.equals("getDatabaseMinorVersion"))
					return 7;
				if (name.equals("getUserName"))
					return user;
				if (name.equals("getURL"))
					return url;
				if (name.equals("supportsCatalogsInTableDefinitions"))
					return false; // one database a connection: table names start at the schema
				if (name.equals("getTables") && args[3] != null) // H2 calls a table "BASE TABLE", OpenEdge "TABLE"
					args[3] = Arrays.stream((String[]) args[3]).map(t -> t.equals("TABLE") ? "BASE TABLE" : t).toArray(String[]::new);
				if (name.equals("getTables") || name.equals("getTableTypes") || name.equals("getIndexInfo"))
					return proxy(ResultSet.class, call(method, args));
			} else if (target instanceof ResultSet) {
				if (name.equals("getString")) {
					Object value = call(method, args);
					String column = args[0] instanceof Integer ? ((ResultSet) target).getMetaData().getColumnName((Integer) args[0]) : (String) args[0];
					if (column.equalsIgnoreCase("INDEX_NAME") && value != null) // H2's "<table>.<index>" (OpenEdgeWrite)
						return ((String) value).substring(((String) value).indexOf('.') + 1);
					return "BASE TABLE".equals(value) ? "TABLE" : value;
				}
			} else if (target instanceof Connection) {
				if (name.equals("getMetaData"))
					return proxy(DatabaseMetaData.class, call(method, args));
				if (name.equals("createStatement"))
					return proxy(Statement.class, call(method, args));
				if (name.equals("prepareStatement")) {
					log(sql);
					if (OpenEdgeWrite.handles(sql))
						return proxy(PreparedStatement.class, new Handler(null, sql));
					args[0] = rewrite(sql);
					return proxy(PreparedStatement.class, call(method, args));
				}
			} else if (name.equals("addBatch") && sql != null) {
				batch.add(sql);
				return null;
			} else if (name.equals("executeBatch") && !batch.isEmpty()) {
				int[] counts = new int[batch.size()];
				for (int i = 0; i < counts.length; i++) {
					log(batch.get(i));
					if (OpenEdgeWrite.handles(batch.get(i)))
						OpenEdgeWrite.apply(h2, batch.get(i));
					else
						counts[i] = ((Statement) target).executeUpdate(rewrite(batch.get(i)));
				}
				batch.clear();
				return counts;
			} else if (name.equals("clearBatch")) {
				batch.clear();
			} else if (name.startsWith("execute") && sql != null) {
				log(sql);
				if (OpenEdgeWrite.handles(sql)) {
					OpenEdgeWrite.apply(h2, sql);
					return none(method.getReturnType());
				}
				args[0] = rewrite(sql);
			}
			return call(method, args);
		}

		private Object call(Method method, Object[] args) throws Throwable {
			try {
				return method.invoke(target, args);
			} catch (InvocationTargetException e) {
				throw e.getCause();
			}
		}
	}

	/** The answer of a write statement: no rows. */
	private static Object none(Class<?> type) {
		if (type == boolean.class)
			return Boolean.FALSE;
		if (type == int.class)
			return 0;
		if (type == long.class)
			return 0L;
		if (type == int[].class)
			return new int[0];
		return null;
	}
}
