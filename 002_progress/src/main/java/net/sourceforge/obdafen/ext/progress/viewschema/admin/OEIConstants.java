/*
 * Holds the plug-in's shared constants: string keys for schema editing settings, a list of data
 * type names with a matching list of default display formats, lists of sample format patterns for
 * each type, and a default driver key. Because this is an interface, every field is implicitly
 * public, static and final, so classes read them directly or by implementing it.
 */
package net.sourceforge.obdafen.ext.progress.viewschema.admin;

/**
 * Constants referenced in various classes of this plug-in.
 *
 */
public interface OEIConstants
{
	/**
	 * Each key's value is the constant's name in lower case, so a key can be found from its name
	 * and back.
	 */
	public static final String EDIT_SCHEMA_OPEN_SCRIPT="edit_schema_open_script";
	public static final String EDIT_SCHEMA_GRANT_TABLE="edit_schema_grant_table";
	public static final String EDIT_SCHEMA_COMMIT="edit_schema_commit";
	public static final String EDIT_SCHEMA_CHAR_SIZE="edit_schema_char_size";
	public static final String EDIT_SCHEMA_DEC_SIZE="edit_schema_dec_size";
	public static final String EDIT_SCHEMA_SIZE_RATIO="edit_schema_size_ratio";
	public static final String EDIT_SCHEMA_FORMAT_CHAR="edit_schema_format_char";
	public static final String EDIT_SCHEMA_FORMAT_DATE="edit_schema_format_date";
	public static final String EDIT_SCHEMA_FORMAT_DECIMAL="edit_schema_format_decimal";
	public static final String EDIT_SCHEMA_FORMAT_INTEGER="edit_schema_format_integer";
	public static final String EDIT_SCHEMA_FORMAT_BIGINT="edit_schema_format_bigint";
	public static final String EDIT_SCHEMA_FORMAT_LOGICAL="edit_schema_format_logical";
	public static final String EDIT_SCHEMA_FORMAT_DATETIME="edit_schema_format_datetime";
	public static final String EDIT_SCHEMA_FORMAT_DATETIME_TZ="edit_schema_format_datetime_tz";
	public static final String EDIT_SCHEMA_FORMAT_RECID="edit_schema_format_recid";

	/**
	 * This array runs parallel to FORMAT_TYPES: index i of each pairs a type with its default
	 * format, for example index 2 pairs decimal with ->>,>>9.99. Both hold eight entries, since
	 * Java lets a trailing comma add no element, so reordering one array needs the same reordering
	 * in the other.
	 */
	public static final String[] DATA_TYPES = {  "character","date","decimal","integer","logical",
		"datetime","datetime-tz","recid",};

	/**
	 * Default formats in DATA_TYPES order; for example, index 4 is yes/no for logical and index 7
	 * is >>>>>>9 for recid.
	 */
	public static final String[] FORMAT_TYPES = { "x(8)","99/99/99", "->>,>>9.99", "->>,>>9", "yes/no",
		"99/99/99 HH:MM:SS", "99/99/99 HH:MM:SS+HH:MM",  ">>>>>>9",
	};

	/**
	 * Each example entry is a pattern, then a pipe, then a description. The spaces before the pipe
	 * differ from line to line, so the pattern is the text before the pipe with trailing blanks
	 * removed.
	 */
	public static final String[] FORMAT_CHAR_EXAMPLE = {
		"X(8)                   | Any 8 characters",
		"(999) 999-9999 | Phone #, all digits",
		"999-NNN-NNNN | Phone #, 3 digits, 7 digits or letters",
		"999-99-9999      | Social Security Number",
		"99999-9999       | Zip Code",
		"!!                        | 2 characters converted to upper case (e.g., State)",
		"A(10)                  | Any 10 letters, no blanks",
	};
	public static final String[] FORMAT_DATE_EXAMPLE = {
		"99/99/99      | 2 digit year, slash separators",
		"99-99-99      | 2 digit year, dash separators",
		"99/99/9999  | 4 digit year, slash separators",
		"99-99-9999  | 4 digit year, dash separators",
		"999999         | 2 digit year, no separators",
	};
	public static final String[] FORMAT_DECIMAL_EXAMPLE = {
		"->,>>>,>>9.99   | Signed #, 2 dec. places, leading 0's suppressed",
		"99,999                   | 5 digit # with thousand separators",
		"$*,**9.99+           | Signed Dollar amount, leading 0's replaced with *",
		">>,>>9.99<<      | Floating decimal format, with max. 6 digits displayed",
		"Total=+99,999.9   | 5 digit total amount for report with 1 decimal place",
		"+ZZZ,ZZ9.99          | Signed # with leading 0's replaced with blanks",
	};
	public static final String[] FORMAT_INTEGER_EXAMPLE = {
		"->,>>>,>>9  | Signed (if neg.), 7 digit #, leading 0's suppressed",
		"99999              | 5 digit # (e.g., zip code)",
		"99,999,999     | 8 digit # with thousand separators",
		"ZZZZZ9            | 6 digit #, leading zeroes replaced with blanks",
		"+>99              | Signed 3 digit #, with at least 2 digits displayed",
	};
	/**
	 * Unlike the other example lists, these entries have no pipe or description; each is a pair of
	 * labels for true and false, separated by a slash.
	 */
	public static final String[] FORMAT_LOGICAL_EXAMPLE = { "yes/no", "true/false", "male/female", "shipped/waiting", };
	/**
	 * The eight entries cover every mix of a two- or four-digit year, slash or dash separators,
	 * and 24-hour or AM form.
	 */
	public static final String[] FORMAT_DATETIME_EXAMPLE = {
		"99/99/99 HH:MM:SS.SSS           | 2 digit year, / separators 24 hour",
		"99-99-99 HH:MM:SS.SSS           | 2 digit year, - separators 24 hour",
		"99/99/9999 HH:MM:SS.SSS       | 4 digit year, / separators 24 hour",
		"99-99-9999 HH:MM:SS.SSS       | 4 digit year, - separators 24 hour",
		"99/99/99 HH:MM:SS.SSS AM     | 2 digit year, / separators 12 hour",
		"99-99-99 HH:MM:SS.SSS AM     | 2 digit year, - separators 12 hour",
		"99/99/9999 HH:MM:SS.SSS AM | 4 digit year, / separators 12 hour",
		"99-99-9999 HH:MM:SS.SSS AM | 4 digit year, - separators 12 hour",
	};
	/**
	 * These are the same eight combinations as FORMAT_DATETIME_EXAMPLE, each with a +HH:MM time
	 * zone offset added.
	 */
	public static final String[] FORMAT_DATETIME_TZ_EXAMPLE = {
		"99/99/99 HH:MM:SS.SSS+HH:MM            | 2 digit yr, / separators 24 hr & time zone",
		"99-99-99 HH:MM:SS.SSS+HH:MM            | 2 digit yr, - separators 24 hr & time zone",
		"99/99/9999 HH:MM:SS.SSS+HH:MM        | 4 digit yr, / separators 24 hr & time zone",
		"99-99-9999 HH:MM:SS.SSS+HH:MM        | 4 digit yr, - separators 24 hr & time zone",
		"99/99/99 HH:MM:SS.SSS AM +HH:MM     | 2 digit yr, / separators 12 hr & time zone",
		"99-99-99 HH:MM:SS.SSS AM +HH:MM     | 2 digit yr, - separators 12 hr & time zone",
		"99/99/9999 HH:MM:SS.SSS AM +HH:MM | 4 digit yr, / separators 12 hr & time zone",
		"99-99-9999 HH:MM:SS.SSS AM +HH:MM | 4 digit yr, - separators 12 hr & time zone",
	};
	public static final String[] FORMAT_RECID_EXAMPLE = {
		">>>>>>9 | 7 digit ID with leading 0's suppressed",
		"ZZZZZ9       | 6 digit ID with leading 0's replaced with blanks",
		"******9     | 7 digit ID with leading 0's replaced with asterisks",
	};

	/**
	 * This value keeps an OE prefix and mixed case, unlike the lower-case edit_schema keys above.
	 */
	public static final String DEFAULT_DRIVER="OEdefault_driver";
}
