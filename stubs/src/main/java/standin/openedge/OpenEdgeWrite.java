/*
 * Each statement is split once by the constructor into a list of its quoted literals and a masked
 * text with shortened white space. handles() and apply() both walk the registered forms in
 * insertion order and take the first pattern that matches the whole masked text, so narrower forms
 * such as SET PRO_DEFAULT_INDEX or SET CURRVAL must stay ahead of the general SET forms. Most form
 * methods first look up the catalog rows they need through file() and row(), which throw SQLState
 * 42S02 when a row is absent. They then run the H2 statement and update the catalog through
 * prepared statements. New catalog ROWIDs and numbers are taken as the column's maximum plus one,
 * so they depend on the rows already present.
 */
package standin.openedge;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stands in for the OpenEdge SQL server's work on one write statement of the schema, triggers, users and rights (the
 * forms the OpenEdge plug-in sends): gives H2 the same object without the clauses only OpenEdge has, and keeps the
 * schema catalog (PUB "_File", "_Field", "_Index", "_Index-Field", "_StorageObject", "_Sequence", "_File-Trig",
 * "_Field-Trig", "_User", "_Sysdbauth", "_Database-Feature") in step from the statement's own values. One rule a form,
 * matched on the statement with its literals masked ('n' and "n" stand for the n-th literal) and its white space
 * shortened. What OpenEdge keeps itself stays in the catalog only: the initial values ("_Field"."_Initial") and a
 * sequence's start, limits and cycle ("_Sequence"); H2's sequence holds the current value, as its next value less the
 * increment (OpenEdgeSession's CURRVAL rule). OpenEdge names an index within its table, H2 within the schema: H2 keeps it
 * as "<table>.<index>". GRANT ALL ... TO PUBLIC does nothing (H2 runs as one user).
 */
final class OpenEdgeWrite {

	/** PRO_* options and PRO_CLIENT_*_TRIGGER, MULTI_TENANT, ALTER DATABASE, ALTER SEQUENCE ... SET, CREATE SEQUENCE
	 * with commas, ALTER/RENAME INDEX, GRANT/REVOKE DBA/RESOURCE/ALL, CREATE/ALTER/DROP USER 'u': what H2 can't run. */
	private static final Pattern OPENEDGE_ONLY = Pattern.compile("(?is)\\bPRO_\\w+|\\bMULTI_TENANT\\b|^\\s*ALTER\\s+DATABASE\\b"
			+ "|^\\s*ALTER\\s+SEQUENCE\\s+\\S+\\s+SET\\b|^\\s*CREATE\\s+SEQUENCE\\b.*,|\\b(ALTER|RENAME)\\s+INDEX\\b"
			+ "|^\\s*(GRANT|REVOKE)\\s+(DBA|RESOURCE|ALL)\\b|^\\s*(CREATE|ALTER|DROP)\\s+USER\\s+'");
	private static final Pattern LITERAL = Pattern.compile("'((?:[^']|'')*)'|\"((?:[^\"]|\"\")*)\"");
	private static final Pattern OPTION = Pattern.compile("(?i)\\b(PRO_\\w+|DEFAULT|AREA|CHARACTER SET|COLLATE) ?('\\d+'|\"\\d+\"|-?\\d+|\\w+)");
	private static final Pattern COLUMN = Pattern.compile("(?i)\"(\\d+)\" ?(TIMESTAMP WITH TIME ZONE|\\w+)(?:\\((\\d+)(?:,(\\d+))?\\))?(?: ?ARRAY\\[(\\d+)\\])?(.*)");
	private static final Pattern INDEX_COLUMN = Pattern.compile("(?i)\"(\\d+)\"(?: (ASC|DESC))?");
	private static final Pattern SEQUENCE_OPTION = Pattern.compile("(?i)\\b(INCREMENT BY|START WITH|MINVALUE|MAXVALUE) (-?\\d+)");
	private static final String TABLE = "(\\w+)\\.\"(\\d+)\"";
	private static final String NAME = "\"(\\d+)\"";
	private static final String VALUE = "('\\d+'|-?\\d+|\\w+)";

	/** The column's data type sent, and the OpenEdge type and H2's for it. */
	private static final Map<String, String[]> TYPES = new LinkedHashMap<String, String[]>();
	/** The options of a table, column, index and trigger, and the catalog column each sets. */
	private static final Map<String, String> TABLE_OPTIONS = new LinkedHashMap<String, String>();
	private static final Map<String, String> FIELD_OPTIONS = new LinkedHashMap<String, String>();
	private static final Map<String, String> INDEX_OPTIONS = new LinkedHashMap<String, String>();
	private static final Map<String, String> TRIGGER_OPTIONS = new LinkedHashMap<String, String>();
	private static final Map<Pattern, Form> FORMS = new LinkedHashMap<Pattern, Form>();

	static {
		String[] types = { "INTEGER", "INTEGER", "INTEGER", "BIGINT", "INT64", "BIGINT", "VARCHAR", "CHARACTER", "VARCHAR",
				"BIT", "LOGICAL", "BOOLEAN", "VARBINARY", "RAW", "VARBINARY", "RECID", "RECID", "BIGINT",
				"TIMESTAMP WITH TIME ZONE", "DATETIME-TZ", "TIMESTAMP WITH TIME ZONE", "DATE", "DATE", "DATE",
				"TIMESTAMP", "DATETIME", "TIMESTAMP", "DECIMAL", "DECIMAL", "DECIMAL", "BLOB", "BLOB", "BLOB", "CLOB", "CLOB", "CLOB" };
		for (int i = 0; i < types.length; i += 3)
			TYPES.put(types[i], new String[] { types[i + 1], types[i + 2] });
		names(TABLE_OPTIONS, "PRO_DUMP_NAME", "_Dump-Name", "PRO_LABEL", "_File-Label", "PRO_SA_LABEL", "_File-Label-SA",
				"PRO_DESCRIPTION", "_Desc", "PRO_VALEXP", "_Valexp", "PRO_VALMSG", "_Valmsg", "PRO_SA_VALMSG", "_Valmsg-SA",
				"PRO_HIDDEN", "_Hidden", "PRO_CATEGORY", "_Category");
		names(FIELD_OPTIONS, "PRO_FORMAT", "_Format", "PRO_SA_FORMAT", "_Format-SA", "PRO_LABEL", "_Label", "PRO_SA_LABEL",
				"_Label-SA", "PRO_COL_LABEL", "_Col-label", "PRO_SA_COL_LABEL", "_Col-label-SA", "DEFAULT", "_Initial",
				"PRO_SA_INITIAL", "_Initial-SA", "PRO_DESCRIPTION", "_Desc", "PRO_HELP", "_Help", "PRO_SA_HELP", "_Help-SA",
				"PRO_VIEW_AS", "_View-AS", "PRO_VALEXP", "_Valexp", "PRO_VALMSG", "_Valmsg", "PRO_SA_VALMSG", "_Valmsg-SA",
				"PRO_CASE_SENSITIVE", "_Fld-case", "PRO_ORDER", "_Order", "PRO_SQL_WIDTH", "_Width", "PRO_LOB_SIZE_TEXT", "_Fld-Misc2");
		names(INDEX_OPTIONS, "PRO_DESCRIPTION", "_Desc", "PRO_ACTIVE", "_Active");
		names(TRIGGER_OPTIONS, "PRO_PROCNAME", "_Proc-Name", "PRO_OVERRIDEABLE", "_Override", "PRO_CRC", "_Trig-Crc");

		form("CREATE (?:PARTITION )?TABLE " + TABLE + " ?\\((.*)\\) ?(.*)", OpenEdgeWrite::createTable);
		form("ALTER TABLE " + TABLE + " ADD COLUMN ?\\((.*)\\) ?(.*)", OpenEdgeWrite::addColumns);
		form("ALTER TABLE " + TABLE + " ALTER COLUMN " + NAME + " ?(.*)", OpenEdgeWrite::alterColumn);
		form("ALTER TABLE " + TABLE + " RENAME COLUMN " + NAME + " TO " + NAME, OpenEdgeWrite::renameColumn);
		form("ALTER TABLE " + TABLE + " DROP COLUMN " + NAME, OpenEdgeWrite::dropColumn);
		form("ALTER TABLE " + TABLE + " RENAME TO " + NAME, OpenEdgeWrite::renameTable);
		form("ALTER TABLE " + TABLE + " ALTER INDEX " + NAME + " SET (PRO_\\w+) " + VALUE, OpenEdgeWrite::alterIndex);
		form("ALTER TABLE " + TABLE + " RENAME INDEX " + NAME + " TO " + NAME, OpenEdgeWrite::renameIndex);
		form("ALTER TABLE " + TABLE + " SET PRO_DEFAULT_INDEX " + NAME, OpenEdgeWrite::primaryIndex);
		form("ALTER TABLE " + TABLE + " SET (\\w+)(?: " + VALUE + ")?", OpenEdgeWrite::alterTable);
		form("DROP TABLE " + TABLE, OpenEdgeWrite::dropTable);
		form("CREATE ((?:GLOBAL |UNIQUE |PRO_WORD )*)INDEX " + NAME + " ON " + TABLE + " ?\\((.*)\\) ?(.*)", OpenEdgeWrite::createIndex);
		form("DROP INDEX \\w+\\." + NAME + " ON " + TABLE, OpenEdgeWrite::dropIndex);
		form("CREATE SEQUENCE " + TABLE + " (.*)", OpenEdgeWrite::createSequence);
		form("ALTER SEQUENCE " + TABLE + " SET CURRVAL (-?\\d+)", OpenEdgeWrite::setCurrentValue);
		form("ALTER SEQUENCE " + TABLE + " SET ?(.*)", OpenEdgeWrite::alterSequence);
		form("DROP SEQUENCE " + TABLE, OpenEdgeWrite::dropSequence);
		form("ALTER DATABASE SET PRO_ENABLE_LARGE_KEYS " + VALUE, OpenEdgeWrite::enableLargeKeys);
		form("(CREATE|ALTER|DROP) PRO_CLIENT_(FILE|FIELD)_TRIGGER ON " + TABLE + " ?(?:\\(" + NAME + "\\))? ?FOR PRO_(\\w+) ?(.*)",
				OpenEdgeWrite::trigger);
		form("GRANT ALL ON .* TO PUBLIC", (write, m) -> {
		});
		form("(GRANT|REVOKE) (DBA|RESOURCE) (?:TO|FROM) " + VALUE, OpenEdgeWrite::grant);
		form("CREATE USER '(\\d+)','(\\d+)'", OpenEdgeWrite::createUser);
		form("ALTER USER '(\\d+)','(\\d+)','(\\d+)'", OpenEdgeWrite::alterUser);
		form("DROP USER '(\\d+)'", OpenEdgeWrite::dropUser);
	}

	/** The work of one form on the H2 connection. */
	private interface Form {
		void apply(OpenEdgeWrite write, Matcher m) throws SQLException;
	}

	private static void form(String regex, Form form) {
		FORMS.put(Pattern.compile("(?i)" + regex), form);
	}

	private static void names(Map<String, String> map, String... pairs) {
		for (int i = 0; i < pairs.length; i += 2)
			map.put(pairs[i], pairs[i + 1]);
	}

	private final Connection h2;
	private final String sql;
	private final List<String> literals = new ArrayList<String>();
	private final String masked;

	private OpenEdgeWrite(Connection h2, String sql) {
		this.h2 = h2;
		this.sql = sql;
		StringBuffer masked = new StringBuffer();
		Matcher m = LITERAL.matcher(sql);
		while (m.find()) {
			String quote = m.group(1) != null ? "'" : "\"";
			literals.add(m.group(1) != null ? m.group(1).replace("''", "'") : m.group(2).replace("\"\"", "\""));
			m.appendReplacement(masked, quote + (literals.size() - 1) + quote);
		}
		this.masked = m.appendTail(masked).toString().replaceAll("\\s+", " ").replaceAll(" ?([(),\\[\\]]) ?", "$1").trim();
	}

	/** Whether the statement is a write form the stand-in applies itself (or one only OpenEdge has). */
	static boolean handles(String sql) {
		return OPENEDGE_ONLY.matcher(sql).find() || new OpenEdgeWrite(null, sql).form() != null;
	}

	/** Applies the write statement as OpenEdge does; a form the stand-in can't apply fails, naming it. */
	static void apply(Connection h2, String sql) throws SQLException {
		OpenEdgeWrite write = new OpenEdgeWrite(h2, sql);
		Map.Entry<Matcher, Form> form = write.form();
		if (form == null)
			throw write.unsupported();
		form.getValue().apply(write, form.getKey());
	}

	private Map.Entry<Matcher, Form> form() {
		for (Map.Entry<Pattern, Form> form : FORMS.entrySet()) {
			Matcher m = form.getKey().matcher(masked);
			if (m.matches())
				return Map.entry(m, form.getValue());
		}
		return null;
	}

	/** The text of the masked literal of that index. */
	private String literal(String index) {
		return literals.get(Integer.parseInt(index));
	}

	/** The value of a token: a masked literal's text, NULL as null, else the token. */
	private String value(String token) {
		if (token == null || token.equalsIgnoreCase("NULL"))
			return null;
		return token.matches("['\"]\\d+['\"]") ? literal(token.substring(1, token.length() - 1)) : token;
	}

	/** The options in the masked text, by their upper-case names; the first one of a name counts. */
	private Map<String, String> options(String text) {
		Map<String, String> options = new LinkedHashMap<String, String>();
		for (Matcher m = OPTION.matcher(text); m.find();)
			if (!options.containsKey(m.group(1).toUpperCase()))
				options.put(m.group(1).toUpperCase(), value(m.group(2)));
		// the initial values SYSDATE and SYSTIMESTAMP are OpenEdge's TODAY and NOW
		options.computeIfPresent("DEFAULT", (k, v) -> v.equalsIgnoreCase("SYSDATE") ? "TODAY" : v.toUpperCase().startsWith("SYSTIMESTAMP") ? "NOW" : v);
		return options;
	}

	private static String quote(String name) {
		return "\"" + name.replace("\"", "\"\"") + "\"";
	}

	/** H2's name of the table's index, quoted. */
	private static String index(String table, String index) {
		return quote(table + "." + index);
	}

	private void h2(String statement) throws SQLException {
		try (Statement st = h2.createStatement()) {
			st.executeUpdate(statement);
		}
	}

	private PreparedStatement prepare(String statement, Object... args) throws SQLException {
		PreparedStatement ps = h2.prepareStatement(statement);
		for (int i = 0; i < args.length; i++)
			ps.setObject(i + 1, args[i]);
		return ps;
	}

	private int run(String statement, Object... args) throws SQLException {
		try (PreparedStatement ps = prepare(statement, args)) {
			return ps.executeUpdate();
		}
	}

	/** The first column of the query's first row, null without a row. */
	private Object one(String query, Object... args) throws SQLException {
		try (PreparedStatement ps = prepare(query, args); ResultSet rs = ps.executeQuery()) {
			return rs.next() ? rs.getObject(1) : null;
		}
	}

	/** Adds a row to the catalog table from its columns and values, in pairs. */
	private void insert(String table, Object... pairs) throws SQLException {
		StringBuilder columns = new StringBuilder(), marks = new StringBuilder();
		Object[] values = new Object[pairs.length / 2];
		for (int i = 0; i < pairs.length; i += 2) {
			columns.append(i > 0 ? ", " : "").append(quote((String) pairs[i]));
			marks.append(i > 0 ? ", ?" : "?");
			values[i / 2] = pairs[i + 1];
		}
		run("INSERT INTO PUB." + quote(table) + "(" + columns + ") VALUES (" + marks + ")", values);
	}

	/** Sets the catalog columns of the options given (names: option to column) in the rows the where clause picks. */
	private void set(String table, Map<String, String> names, Map<String, String> options, String where, Object... args) throws SQLException {
		for (Map.Entry<String, String> option : options.entrySet()) {
			String column = names.get(option.getKey());
			if (column == null)
				continue;
			Object[] values = new Object[args.length + 1];
			values[0] = column.equals("_Fld-Misc2") ? new Object[] { option.getValue() } : option.getValue();
			System.arraycopy(args, 0, values, 1, args.length);
			run("UPDATE PUB." + quote(table) + " SET " + quote(column) + " = ? WHERE " + where, values);
		}
	}

	private long next(String table, String column) throws SQLException {
		return ((Number) one("SELECT COALESCE(MAX(" + quote(column) + "), 0) + 1 FROM PUB." + quote(table))).longValue();
	}

	private SQLException unsupported() {
		return new SQLException("The OpenEdge SQL stand-in can't apply: " + sql, "0A000");
	}

	private static SQLException notFound(String what) {
		return new SQLException(what + " not found", "42S02");
	}

	/** The "_File" ROWID of the table whose owner is in that group and its name in the next. */
	private long file(Matcher m, int group) throws SQLException {
		Object rowid = one("SELECT ROWID FROM PUB.\"_File\" WHERE \"_Owner\" = ? AND \"_File-Name\" = ?", m.group(group), literal(m.group(group + 1)));
		if (rowid == null)
			throw notFound("Table " + m.group(group) + "." + literal(m.group(group + 1)));
		return ((Number) rowid).longValue();
	}

	private long row(String table, String column, long file, String name) throws SQLException {
		Object rowid = one("SELECT ROWID FROM PUB." + quote(table) + " WHERE \"_File-recid\" = ? AND " + quote(column) + " = ?", file, name);
		if (rowid == null)
			throw notFound(column.substring(1, column.indexOf('-')) + " " + name);
		return ((Number) rowid).longValue();
	}

	private long area(String name) throws SQLException {
		Object number = one("SELECT \"_Area-number\" FROM PUB.\"_Area\" WHERE \"_Area-name\" = ?", name == null ? "Schema Area" : name);
		if (number == null)
			throw notFound("Area " + name);
		return ((Number) number).longValue();
	}

	/** Adds the storage object of a table (type 1), an index (2) or a LOB (3). */
	private void storage(int type, long number, long area) throws SQLException {
		run("INSERT INTO PUB.\"_StorageObject\" VALUES (1, ?, ?, ?, 0, 0)", type, number, area);
	}

	/** The columns of a column list, each: its name, type, size, scale, extent and the rest (options). */
	private List<Matcher> columns(String list) throws SQLException {
		List<Matcher> columns = new ArrayList<Matcher>();
		for (String column : list.split(",(?=\")")) {
			Matcher m = COLUMN.matcher(column);
			if (!m.matches() || !TYPES.containsKey(m.group(2).toUpperCase()))
				throw new SQLException("Column definition not supported: " + literal(m.group(1)), "42000");
			columns.add(m);
		}
		return columns;
	}

	/** The H2 definition of a column: its name, type, extent and NOT NULL; the initial value is OpenEdge's. */
	private String definition(Matcher c) {
		String type = TYPES.get(c.group(2).toUpperCase())[1];
		return quote(literal(c.group(1))) + " " + type + (c.group(3) != null && !type.endsWith("LOB") ? "(" + c.group(3)
				+ (c.group(4) != null ? ", " + c.group(4) : "") + ")" : "") + (c.group(5) != null ? " ARRAY[" + c.group(5) + "]" : "")
				+ (c.group(6).toUpperCase().contains("NOT NULL") ? " NOT NULL" : "");
	}

	/** Adds the "_Field" row of a column of the table. */
	private void field(long file, Matcher c) throws SQLException {
		Map<String, String> options = options(c.group(6));
		String type = TYPES.get(c.group(2).toUpperCase())[0];
		long rowid = next("_Field", "ROWID");
		Long stlen = null;
		if (type.endsWith("LOB")) {
			stlen = next("_Field", "_Fld-stlen");
			storage(3, stlen, area(options.get("AREA")));
		}
		insert("_Field", "ROWID", rowid, "_File-recid", file, "_Field-Name", literal(c.group(1)), "_Data-Type", type,
				"_Order", one("SELECT COALESCE(MAX(\"_Order\"), 0) + 10 FROM PUB.\"_Field\" WHERE \"_File-recid\" = ?", file),
				"_Decimals", c.group(4) != null ? c.group(4) : "0", "_Extent", c.group(5) != null ? c.group(5) : "0",
				"_Mandatory", c.group(6).toUpperCase().contains("NOT NULL"), "_Fld-case", false, "_Width", c.group(3),
				"_Charset", options.get("CHARACTER SET"), "_Collation", options.get("COLLATE"), "_Fld-stlen", stlen);
		set("_Field", FIELD_OPTIONS, options, "ROWID = ?", rowid);
	}

	private void createTable(Matcher m) throws SQLException {
		List<Matcher> columns = columns(m.group(3));
		List<String> definitions = new ArrayList<String>();
		for (Matcher c : columns)
			definitions.add(definition(c));
		h2("CREATE TABLE " + m.group(1) + "." + quote(literal(m.group(2))) + "(" + String.join(", ", definitions) + ")");
		Map<String, String> options = options(m.group(4));
		long file = next("_File", "ROWID"), number = next("_File", "_File-Number"), area = area(options.get("AREA"));
		insert("_File", "ROWID", file, "_File-Name", literal(m.group(2)), "_Owner", m.group(1), "_File-Number", number,
				"_Db-recid", 1, "_Tbl-Type", "T", "_Frozen", false, "_Hidden", false, "_Fil-Misc2", "?;?;?;?;?;no;?;?",
				"_Can-Create", "*", "_Can-Delete", "*", "_Can-Dump", "*", "_Can-Load", "*", "_Can-Read", "*", "_Can-Write", "*",
				"_File-Attributes", new Integer[] { m.group(4).toUpperCase().contains("MULTI_TENANT") ? 1 : 0 }, "_ianum", area);
		set("_File", TABLE_OPTIONS, options, "ROWID = ?", file);
		storage(1, number, area);
		for (Matcher c : columns)
			field(file, c);
	}

	private void addColumns(Matcher m) throws SQLException {
		long file = file(m, 1);
		List<Matcher> columns = columns(m.group(3));
		for (Matcher c : columns)
			h2("ALTER TABLE " + m.group(1) + "." + quote(literal(m.group(2))) + " ADD COLUMN " + definition(c));
		for (Matcher c : columns)
			field(file, c);
	}

	private void alterColumn(Matcher m) throws SQLException {
		long field = row("_Field", "_Field-Name", file(m, 1), literal(m.group(3)));
		String change = m.group(4).toUpperCase();
		if (change.equals("SET PRO_DATA_TYPE BIGINT")) {
			h2("ALTER TABLE " + m.group(1) + "." + quote(literal(m.group(2))) + " ALTER COLUMN " + quote(literal(m.group(3)))
					+ " SET DATA TYPE BIGINT");
			run("UPDATE PUB.\"_Field\" SET \"_Data-Type\" = 'INT64' WHERE ROWID = ?", field);
		} else if (change.matches("SET (NOT )?NULL")) {
			h2(sql);
			run("UPDATE PUB.\"_Field\" SET \"_Mandatory\" = ? WHERE ROWID = ?", change.contains("NOT"), field);
		} else if (change.equals("DROP DEFAULT")) {
			run("UPDATE PUB.\"_Field\" SET \"_Initial\" = NULL WHERE ROWID = ?", field);
		} else {
			Map<String, String> options = options(m.group(4));
			if (!change.startsWith("SET ") || !FIELD_OPTIONS.keySet().containsAll(options.keySet()) || options.isEmpty())
				throw unsupported();
			set("_Field", FIELD_OPTIONS, options, "ROWID = ?", field);
		}
	}

	private void renameColumn(Matcher m) throws SQLException {
		long field = row("_Field", "_Field-Name", file(m, 1), literal(m.group(3)));
		h2(sql);
		run("UPDATE PUB.\"_Field\" SET \"_Field-Name\" = ? WHERE ROWID = ?", literal(m.group(4)), field);
	}

	private void dropColumn(Matcher m) throws SQLException {
		long field = row("_Field", "_Field-Name", file(m, 1), literal(m.group(3)));
		h2(sql);
		run("DELETE FROM PUB.\"_StorageObject\" WHERE \"_Object-type\" = 3 AND \"_Object-number\" = (SELECT \"_Fld-stlen\" FROM PUB.\"_Field\" WHERE ROWID = ?)", field);
		run("DELETE FROM PUB.\"_Field-Trig\" WHERE \"_Field-Recid\" = ?", field);
		run("DELETE FROM PUB.\"_Field\" WHERE ROWID = ?", field);
	}

	private void renameTable(Matcher m) throws SQLException {
		long file = file(m, 1);
		h2(sql);
		try (PreparedStatement ps = prepare("SELECT \"_Index-Name\" FROM PUB.\"_Index\" WHERE \"_File-recid\" = ?", file); ResultSet rs = ps.executeQuery()) {
			while (rs.next())
				h2("ALTER INDEX " + m.group(1) + "." + index(literal(m.group(2)), rs.getString(1)) + " RENAME TO " + index(literal(m.group(3)), rs.getString(1)));
		}
		run("UPDATE PUB.\"_File\" SET \"_File-Name\" = ? WHERE ROWID = ?", literal(m.group(3)), file);
	}

	private void alterTable(Matcher m) throws SQLException {
		long file = file(m, 1);
		if (m.group(3).equalsIgnoreCase("MULTI_TENANT") && m.group(4) == null)
			run("UPDATE PUB.\"_File\" SET \"_File-Attributes\" = ARRAY[1] WHERE ROWID = ?", file);
		else if (TABLE_OPTIONS.containsKey(m.group(3).toUpperCase()) && m.group(4) != null)
			set("_File", TABLE_OPTIONS, Map.of(m.group(3).toUpperCase(), value(m.group(4))), "ROWID = ?", file);
		else
			throw unsupported();
	}

	private void dropTable(Matcher m) throws SQLException {
		long file = file(m, 1);
		h2(sql);
		try (PreparedStatement ps = prepare("SELECT ROWID FROM PUB.\"_Index\" WHERE \"_File-recid\" = ?", file); ResultSet rs = ps.executeQuery()) {
			while (rs.next())
				dropIndex(rs.getLong(1));
		}
		run("DELETE FROM PUB.\"_StorageObject\" WHERE \"_Object-type\" = 3 AND \"_Object-number\" IN (SELECT \"_Fld-stlen\" FROM PUB.\"_Field\" WHERE \"_File-recid\" = ?)", file);
		run("DELETE FROM PUB.\"_StorageObject\" WHERE \"_Object-type\" = 1 AND \"_Object-number\" = (SELECT \"_File-Number\" FROM PUB.\"_File\" WHERE ROWID = ?)", file);
		for (String table : new String[] { "_Field-Trig", "_File-Trig", "_Field" })
			run("DELETE FROM PUB." + quote(table) + " WHERE \"_File-recid\" = ?", file);
		run("DELETE FROM PUB.\"_File\" WHERE ROWID = ?", file);
	}

	private void createIndex(Matcher m) throws SQLException {
		long file = file(m, 3);
		String flags = m.group(1).toUpperCase(), table = m.group(3) + "." + quote(literal(m.group(4)));
		List<Matcher> columns = new ArrayList<Matcher>();
		List<String> keys = new ArrayList<String>();
		for (String column : m.group(5).split(",")) {
			Matcher c = INDEX_COLUMN.matcher(column);
			if (!c.matches())
				throw new SQLException("Index column not supported: " + column, "42000");
			columns.add(c);
			keys.add(quote(literal(c.group(1))) + (c.group(2) != null ? " " + c.group(2) : ""));
		}
		h2("CREATE " + (flags.contains("UNIQUE") ? "UNIQUE " : "") + "INDEX " + m.group(3) + "." + index(literal(m.group(4)), literal(m.group(2)))
				+ " ON " + table + "(" + String.join(", ", keys) + ")");
		Map<String, String> options = options(m.group(6));
		long rowid = next("_Index", "ROWID"), number = next("_Index", "_Idx-num");
		insert("_Index", "ROWID", rowid, "_File-recid", file, "_Index-Name", literal(m.group(2)), "_Active", true,
				"_Unique", flags.contains("UNIQUE"), "_Wordidx", flags.contains("PRO_WORD") ? 1 : 0, "_Idx-num", number,
				"_Index-Attributes", new Integer[] { 0 });
		set("_Index", INDEX_OPTIONS, options, "ROWID = ?", rowid);
		for (Matcher c : columns)
			insert("_Index-Field", "ROWID", next("_Index-Field", "ROWID"), "_Index-recid", rowid,
					"_Field-recid", row("_Field", "_Field-Name", file, literal(c.group(1))), "_Ascending", !"DESC".equalsIgnoreCase(c.group(2)));
		storage(2, number, area(options.get("AREA")));
	}

	private void alterIndex(Matcher m) throws SQLException {
		long index = row("_Index", "_Index-Name", file(m, 1), literal(m.group(3)));
		if (!INDEX_OPTIONS.containsKey(m.group(4).toUpperCase()))
			throw unsupported();
		set("_Index", INDEX_OPTIONS, Map.of(m.group(4).toUpperCase(), value(m.group(5))), "ROWID = ?", index);
	}

	private void renameIndex(Matcher m) throws SQLException {
		long index = row("_Index", "_Index-Name", file(m, 1), literal(m.group(3)));
		h2("ALTER INDEX " + m.group(1) + "." + index(literal(m.group(2)), literal(m.group(3))) + " RENAME TO " + index(literal(m.group(2)), literal(m.group(4))));
		run("UPDATE PUB.\"_Index\" SET \"_Index-Name\" = ? WHERE ROWID = ?", literal(m.group(4)), index);
	}

	private void primaryIndex(Matcher m) throws SQLException {
		long file = file(m, 1);
		run("UPDATE PUB.\"_File\" SET \"_Prime-Index\" = ? WHERE ROWID = ?", row("_Index", "_Index-Name", file, literal(m.group(3))), file);
	}

	private void dropIndex(Matcher m) throws SQLException {
		long index = row("_Index", "_Index-Name", file(m, 2), literal(m.group(1)));
		h2("DROP INDEX " + m.group(2) + "." + index(literal(m.group(3)), literal(m.group(1))));
		dropIndex(index);
	}

	private void dropIndex(long index) throws SQLException {
		run("DELETE FROM PUB.\"_StorageObject\" WHERE \"_Object-type\" = 2 AND \"_Object-number\" = (SELECT \"_Idx-num\" FROM PUB.\"_Index\" WHERE ROWID = ?)", index);
		run("DELETE FROM PUB.\"_Index-Field\" WHERE \"_Index-recid\" = ?", index);
		run("DELETE FROM PUB.\"_Index\" WHERE ROWID = ?", index);
	}

	private void createSequence(Matcher m) throws SQLException {
		Map<String, Long> values = new LinkedHashMap<String, Long>();
		for (Matcher o = SEQUENCE_OPTION.matcher(m.group(3)); o.find();)
			values.put(o.group(1).toUpperCase(), Long.valueOf(o.group(2)));
		long increment = values.getOrDefault("INCREMENT BY", 1L), start = values.getOrDefault("START WITH", 0L);
		String name = literal(m.group(2));
		// the current value of a new sequence is its start: H2's next value is the one after it
		h2("CREATE SEQUENCE " + m.group(1) + "." + quote(name) + " START WITH " + (start + increment) + " INCREMENT BY " + increment
				+ " MINVALUE " + Long.MIN_VALUE + " MAXVALUE " + Long.MAX_VALUE);
		insert("_Sequence", "_Seq-Name", name, "_Seq-Owner", m.group(1), "_Seq-Init", start, "_Seq-Incr", increment,
				"_Seq-Max", values.get("MAXVALUE"), "_Seq-Min", values.get("MINVALUE"), "_Cycle-Ok", m.group(3).matches("(?i).*\\bCYCLE\\b.*"),
				"_Seq-Attributes", new Integer[] { m.group(3).toUpperCase().contains("MULTI_TENANT") ? 1 : 0 });
	}

	/** The "_Seq-Incr" of the sequence of groups 1 (owner) and 2 (name). */
	private long increment(Matcher m) throws SQLException {
		Object increment = one("SELECT \"_Seq-Incr\" FROM PUB.\"_Sequence\" WHERE \"_Seq-Owner\" = ? AND \"_Seq-Name\" = ?", m.group(1), literal(m.group(2)));
		if (increment == null)
			throw notFound("Sequence " + m.group(1) + "." + literal(m.group(2)));
		return ((Number) increment).longValue();
	}

	private void setCurrentValue(Matcher m) throws SQLException {
		h2("ALTER SEQUENCE " + m.group(1) + "." + quote(literal(m.group(2))) + " RESTART WITH " + (Long.parseLong(m.group(3)) + increment(m)));
	}

	private void alterSequence(Matcher m) throws SQLException {
		increment(m); // the sequence exists
		String sequence = m.group(1) + "." + quote(literal(m.group(2))), option = m.group(3).trim().toUpperCase(), column;
		Object value = null;
		Matcher o = SEQUENCE_OPTION.matcher(option);
		if (o.matches()) {
			column = Map.of("INCREMENT BY", "_Seq-Incr", "START WITH", "_Seq-Init", "MINVALUE", "_Seq-Min", "MAXVALUE", "_Seq-Max").get(o.group(1));
			value = Long.valueOf(o.group(2));
			if (column.equals("_Seq-Incr")) // the current value stays
				h2("ALTER SEQUENCE " + sequence + " RESTART WITH " + ((Number) one("SELECT BASE_VALUE - \"INCREMENT\" + ? FROM INFORMATION_SCHEMA.SEQUENCES"
						+ " WHERE SEQUENCE_SCHEMA = ? AND SEQUENCE_NAME = ?", value, m.group(1).toUpperCase(), literal(m.group(2)))).longValue()
						+ " INCREMENT BY " + value);
		} else if (option.matches("NOMINVALUE|NOMAXVALUE")) {
			column = option.equals("NOMINVALUE") ? "_Seq-Min" : "_Seq-Max";
		} else if (option.matches("(NO)?CYCLE")) {
			column = "_Cycle-Ok";
			value = option.equals("CYCLE");
		} else if (option.equals("MULTI_TENANT")) {
			column = "_Seq-Attributes";
			value = new Integer[] { 1 };
		} else {
			throw unsupported();
		}
		run("UPDATE PUB.\"_Sequence\" SET " + quote(column) + " = ? WHERE \"_Seq-Owner\" = ? AND \"_Seq-Name\" = ?", value, m.group(1), literal(m.group(2)));
	}

	private void dropSequence(Matcher m) throws SQLException {
		increment(m); // the sequence exists
		h2(sql);
		run("DELETE FROM PUB.\"_Sequence\" WHERE \"_Seq-Owner\" = ? AND \"_Seq-Name\" = ?", m.group(1), literal(m.group(2)));
	}

	private void enableLargeKeys(Matcher m) throws SQLException {
		if (!"Y".equalsIgnoreCase(value(m.group(1))))
			throw unsupported();
		run("UPDATE PUB.\"_Database-Feature\" SET \"_DBFeature_Enabled\" = '1' WHERE \"_DBFeature_Name\" = 'Large Keys'");
	}

	/** CREATE, ALTER or DROP a table (FILE) or column (FIELD) trigger for an event. */
	private void trigger(Matcher m) throws SQLException {
		long file = file(m, 3);
		boolean field = m.group(2).equalsIgnoreCase("FIELD");
		String table = field ? "_Field-Trig" : "_File-Trig", key = field ? "_Field-Recid" : "_File-Recid";
		long recid = field ? row("_Field", "_Field-Name", file, literal(m.group(5))) : file;
		String event = m.group(6).toUpperCase().replace("REPL_", "REPLICATION-"), where = quote(key) + " = ? AND \"_Event\" = ?";
		boolean exists = one("SELECT 1 FROM PUB." + quote(table) + " WHERE " + where, recid, event) != null;
		if (m.group(1).equalsIgnoreCase("CREATE")) {
			if (exists)
				throw new SQLException("The " + event + " trigger already exists", "42S11");
			if (field)
				insert(table, "_File-Recid", file, key, recid, "_Event", event);
			else
				insert(table, key, recid, "_Event", event);
		} else if (!exists) {
			throw notFound("The " + event + " trigger");
		}
		if (m.group(1).equalsIgnoreCase("DROP"))
			run("DELETE FROM PUB." + quote(table) + " WHERE " + where, recid, event);
		else
			set(table, TRIGGER_OPTIONS, options(m.group(7)), where, recid, event);
	}

	private void grant(Matcher m) throws SQLException {
		String user = value(m.group(3)), column = m.group(2).equalsIgnoreCase("DBA") ? "_Dbaacc" : "_Resacc";
		boolean grant = m.group(1).equalsIgnoreCase("GRANT");
		if (grant && one("SELECT 1 FROM PUB.\"_Sysdbauth\" WHERE \"_Grantee\" = ?", user) == null)
			insert("_Sysdbauth", "_Grantee", user, "_Dbaacc", "n", "_Resacc", "n");
		run("UPDATE PUB.\"_Sysdbauth\" SET " + quote(column) + " = ? WHERE \"_Grantee\" = ?", grant ? "y" : "n", user);
	}

	/** Users keep their password as OpenEdge does, encoded. */
	private static final String ENCODED = "RAWTOHEX(HASH('SHA-256', ?))";

	private void createUser(Matcher m) throws SQLException {
		String user = literal(m.group(1));
		if (one("SELECT 1 FROM PUB.\"_User\" WHERE \"_Userid\" = ?", user) != null)
			throw new SQLException("User " + user + " already exists", "42S11");
		run("INSERT INTO PUB.\"_User\"(\"_Userid\", \"_TenantId\", \"_Domain-Name\", \"_sql-only-user\", \"_Password\") VALUES (?, 0, '', TRUE, "
				+ ENCODED + ")", user, literal(m.group(2)));
	}

	private void alterUser(Matcher m) throws SQLException {
		String user = literal(m.group(1));
		if (one("SELECT 1 FROM PUB.\"_User\" WHERE \"_Userid\" = ?", user) == null)
			throw notFound("User " + user);
		if (run("UPDATE PUB.\"_User\" SET \"_Password\" = " + ENCODED + " WHERE \"_Userid\" = ? AND \"_Password\" = " + ENCODED,
				literal(m.group(3)), user, literal(m.group(2))) == 0)
			throw new SQLException("Invalid password for user " + user, "28000");
	}

	private void dropUser(Matcher m) throws SQLException {
		String user = literal(m.group(1));
		if (run("DELETE FROM PUB.\"_User\" WHERE \"_Userid\" = ?", user) == 0)
			throw notFound("User " + user);
	}
}
