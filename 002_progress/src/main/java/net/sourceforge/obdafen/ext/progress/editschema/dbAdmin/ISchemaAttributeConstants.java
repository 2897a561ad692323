package net.sourceforge.obdafen.ext.progress.editschema.dbAdmin;

import java.util.HashMap;
import java.util.Map;

/**
 * The schema attributes; for e.g. the table name, sequence names etc.
 */
public interface ISchemaAttributeConstants {
	
	/** The string used to create a table.*/
	public static final String CREATE_TABLE = "CREATE TABLE";
	
	/** The string used to describe table.*/
	public static final String TABLE = "TABLE";
	
	/** The string used to alter a table.*/
	public static final String EDIT_TABLE = "ALTER TABLE";
	
	/** The string used to rename a table.*/
	public static final String RENAME_TABLE = "RENAME ";
	
	/** The string used to rename a column.*/
	public static final String RENAME_COLUMN = "RENAME COLUMN";
	
	/** The string used to add a column.*/
	public static final String ADD_COLUMN = "ADD COLUMN";
	
	/** The string used alter a column.*/
	public static final String ALTER_COLUMN = "ALTER COLUMN";
	
	/** The string used to drop a column.*/
	public static final String DROP_COLUMN = "DROP COLUMN";
	
	/** The string used drop a table.*/
	public static final String DROP_TABLE = "DROP TABLE";
	
	/** The string representing the default area for a progress table.*/
	public static final String DEFAULT_AREA = "Schema Area";
	
	/** The string used to specify a character set.*/
	public static final String CHARACTER_SET = "CHARACTER SET";
	
	/** The string used to specify a collation.*/
	public static final String COLLATE = "COLLATE";
	
	/** The string denoting an array.*/
	public static final String ARRAY = "ARRAY";
	
	/** The attribute LABEL.*/
	public static final String LABEL = "PRO_LABEL";
	
	/** Name of the area for the table.*/
	public static final String AREA = "AREA";
	
	/** The property flag indicating whether the table can be read.*/
	public static final String CAN_READ = "PRO_CAN_READ";
	
	/** The property flag indicating whether records can be created in the table.*/
	public static final String CAN_CREATE = "PRO_CAN_CREATE";
	
	/** The property flag indicating whether the table can be written.*/
	public static final String CAN_WRITE = "PRO_CAN_WRITE";
	
	/** The string describing the attribute help.*/
	public static final String HELP = "PRO_HELP";
	
	/** The string denoting the attribute VALEXP.*/
	public static final String VALIDATION_EXP = "PRO_VALEXP";
	
	/** The string denoting the attribute VALMSG.*/
	public static final String VALIDATION_MSG = "PRO_VALMSG";
	
	/** The string denoting the attribute PRO_ORDER.*/
	public static final String ORDER = "PRO_ORDER";
	
	/** The string used to describe default initial value.*/
	public static final String DEFAULT = "DEFAULT";
	
	/** The string denoting a non-mandatory column. */
	public static final String NON_MANDATORY = "NULL";
	
	/** The string used to describe the table.*/
	public static final String DESCRIPTION = "PRO_DESCRIPTION";
	
	/** The string denoting the attribute PRO_HIDDEN.*/
	public static final String TABLE_HIDDEN = "PRO_HIDDEN";
	
	/** The string denoting the attribute MULTI_TENANT.*/
	public static final String TABLE_MT = "MULTI_TENANT";
			
	/** The property flag indicating whether the table can be dumped.*/
	public static final String CAN_DUMP = "PRO_CAN_DUMP";
	
	/** The dump name of the table.*/
	public static final String DUMP_NAME = "PRO_DUMP_NAME";
	
	/** The property string of CATEGORY.*/
	public static final String CATEGORY = "PRO_CATEGORY";
	
	/** The string used to create.*/
	public static final String CREATE = "CREATE";
	
	/** The string used to partition.*/
	public static final String PARTITION = "PARTITION";

	/** The string representing a " ". */
	public static final String SPACE = " ";
	
	/** The string used to alter table.*/
	public static final String ALTER = "ALTER";
	
	/** The string used to create trigger for table.*/
	public static final String CREATE_TRIGGER = "PRO_CLIENT_FILE_TRIGGER";
	
	/** The string used to create trigger for column.*/
	public static final String CREATE_COLUMN_TRIGGER = "PRO_CLIENT_FIELD_TRIGGER";

	/**property PROC_NAME*/
	public static final String PROC_NAME = "PRO_PROCNAME";
	
	/** The property flag indicating whether the trigger is OVERRIDEABLE.*/
	public static final String OVERRIDEABLE = "PRO_OVERRIDEABLE";
	
	/** The attribute PRO_CRC.*/
	public static final String CRC = "PRO_CRC";

	
	// constants holding the values of various data types
	
	/** The string denoting and attribute with data type "CHARACTER".*/
	public static final String CHARACTER_DATA_TYPE = "CHARACTER";
	
	/** The string denoting and attribute with data type "INTEGER".*/
	public static final String INTEGER_DATA_TYPE = "INTEGER";
	
	/** The string denoting and attribute with data type "BIGINT".*/
	public static final String BIGINT_DATA_TYPE = "INT64";
	/** The string denoting and attribute with data type "LOGICAL".*/
	public static final String LOGICAL_DATA_TYPE = "LOGICAL";
	
	/** The string denoting and attribute with data type "DECIMAL".*/
	public static final String DECIMAL_DATA_TYPE = "DECIMAL";
	
	/** The string denoting and attribute with data type "DATETIME".*/
	public static final String DATETIME_DATA_TYPE = "DATETIME";
	
	/** The string denoting and attribute with data type "DATETIME-TZ".*/
	public static final String DATETIMETZ_DATA_TYPE = "DATETIME-TZ";
	
	/** The string denoting and attribute with data type "RECID".*/
	public static final String RECID_DATA_TYPE = "RECID";
	
	/** The string denoting and attribute with data type "RAW".*/
	public static final String RAW_DATA_TYPE = "RAW";
	
	/** The string denoting and attribute with data type "BLOB".*/
	public static final String BLOB_DATA_TYPE = "BLOB";
	
	/** The string denoting and attribute with data type "CLOB".*/
	public static final String CLOB_DATA_TYPE = "CLOB";
	
	/** The string denoting and attribute with data type “DATE" */	
	public static final String DATE_DATA_TYPE = "DATE";
	
	/** The string denoting and attribute with data type “LVARBINARY" */
	public static final String LVARBINARY_DATA_TYPE = "LVARBINARY";
	
	/** The string denoting and attribute with data type “LVARCHAR" */
	public static final String LVARCHAR_DATA_TYPE = "LVARCHAR";
	
	//		 constants holding the values of SQL data types.
	/** The string denoting the SQL attribute data type “CHARACTER" */
	public static final String SQL_CHARACTER_DATA_TYPE = "VARCHAR";
	
	/** The string denoting the SQL attribute data type “INTEGER" */
	public static final String SQL_INTEGER_DATA_TYPE = "INTEGER";
	
	/** The string denoting the SQL attribute data type “BIGINT" */
	public static final String SQL_BIGINT_DATA_TYPE = "BIGINT";
	
	/** The string denoting the SQL attribute data type “LOGICAL" */
	public static final String SQL_LOGICAL_DATA_TYPE = "BIT";
	/**
	 * This is a second SQL spelling for the logical type, next to BIT. Its text matches
	 * LOGICAL_DATA_TYPE, so a comparison against either constant matches the same string.
	 */
	public static final String SQL_LOGICAL_DATA_TYPE1 = "LOGICAL";
	
	/** The string denoting the SQL attribute data type “DECIMAL" */
	public static final String SQL_DECIMAL_DATA_TYPE = "DECIMAL";
	
	/** The string denoting the SQL attribute data type "DATETIME" */
	public static final String SQL_DATETIME_DATA_TYPE = "TIMESTAMP";
	/** The string denoting the SQL attribute data type "DATETIME-TZ" */
	public static final String SQL_DATETIMETZ_DATA_TYPE = "TIMESTAMP WITH TIME ZONE";
	
	/** The string denoting the SQL attribute data type "RECID" */
	public static final String SQL_RECID_DATA_TYPE = "RECID";
	
	/** The string denoting the SQL attribute data type "RAW" */
	public static final String SQL_RAW_DATA_TYPE = "VARBINARY";
	
	/** The string denoting the SQL attribute data type "BLOB" */
	public static final String SQL_BLOB_DATA_TYPE = "BLOB";
	
	/** The string denoting the SQL attribute data type "CLOB" */
	public static final String SQL_CLOB_DATA_TYPE = "CLOB";
	
	/** The string denoting the SQL attribute data type "DATE" */
	public static final String SQL_DATE_DATA_TYPE = "DATE";
	
	
	/** PRO_COL_LABEL */
	public static final String COLUMN_LABEL = "PRO_COL_LABEL";

	/** PRO_FORMAT */
	public static final String FORMAT = "PRO_FORMAT";

	/**property_CASE_SENSITIVE*/
	public static final String CASE_SENSITIVE = "PRO_CASE_SENSITIVE";
	
	/**property VIEW_AS*/
	public static final String COLUMN_VIEW_AS = "PRO_VIEW_AS";
	
	/**property SA_TABLE_LABEL */
	public static final String SA_LABEL = "PRO_SA_LABEL";

	/**property SA_COL_LABEL */
	public static final String COLUMN_SA_COL_LABEL = "PRO_SA_COL_LABEL";

	/**property SA_FORMAT*/
	public static final String COLUMN_SA_FORMAT = "PRO_SA_FORMAT";

	/** property SA_INITIAL  */
	public static final String COLUMN_SA_INITIAL = "PRO_SA_INITIAL";
	
	/** property SA_HELP*/
	public static final String SA_HELP = "PRO_SA_HELP";
	
	/** property SA_VALMSG	 */
	public static final String COLUMN_SA_VALMSG = "PRO_SA_VALMSG";

	/**property LOB_SIZE_TEXT*/
	public static final String LOB_SIZE_TEXT = "PRO_LOB_SIZE_TEXT ";
	
	/** property SQL_WIDTH	  */
	public static final String SQL_WIDTH = "PRO_SQL_WIDTH ";

	/** The add mode.*/
	public static final String ADD_MODE = "Add";
    /** The edit mode.*/
	public static final String EDIT_MODE = "Edit";
		
	/** The copy mode.*/
	public static final String COPY_MODE = "Copy";

	/** The string denoting a mandatory column.*/
	public static final String MANDATORY = "NOT NULL";

	/** 
	 * number of attributes descrbing a table in the schema files. 
	 */
	public static final int PROGRESS_TABLE_ATTR_COUNT = 9;

	/** 
	 * number of attributes descrbing a column in the schema files. 
	 */
	public static final int PROGRESS_COLUMN_ATTR_COUNT = 21; 

	/** 
	array holding the values of names of attributes describing a table in the schema files. 
	 */
	public static final String[] PROGRESS_TABLE_ATTRS = {DUMP_NAME, LABEL, SA_LABEL, DESCRIPTION,VALIDATION_EXP, VALIDATION_MSG,COLUMN_SA_VALMSG,TABLE_HIDDEN, TABLE_MT, CATEGORY};

	/** array holding the values of names of attributes describing a column in the schema files. 
	  */
	public static final String[] PROGRESS_COLUMN_ATTRS = 
	{
		"PRO_DATA_TYPE", FORMAT , COLUMN_SA_FORMAT, LABEL, SA_LABEL, COLUMN_LABEL, COLUMN_SA_COL_LABEL	,	
		COLUMN_SA_INITIAL, DESCRIPTION, HELP, SA_HELP, COLUMN_VIEW_AS, VALIDATION_EXP, VALIDATION_MSG, COLUMN_SA_VALMSG, DEFAULT , CASE_SENSITIVE, 
	    "", "PRO_LOB_SIZE_TEXT", "PRO_SQL_WIDTH", ORDER
	};
	
	/** array giving the index of attributes with int values described in PROGRESS_COLUMN_ATTRS. 
	  */
	public static final int[] INT_VALUE_INDEX = { 18,19 };
	
	/** The string used as the KEY in properties file for VALIDATE_TABLE_NAME_ERR.*/	
	public static final String VALIDATE_TABLE_NAME_ERRKEY = "tableNameValidationKey";
	
	/** The string used as the KEY in properties file for UNIQUE_TABLE_NAME_ERR.*/	
	public static final String UNIQUE_TABLE_NAME_ERRKEY = "tableNameUniqueKey";
	/** The string used as the KEY in properties file for UNIQUE_DUMP_NAME_ERR.*/	
	public static final String UNIQUE_DUMP_NAME_ERRKEY = "dumpNameUniqueKey";	
	/** The string used as the KEY in properties file for VALIDATE_DUMP_NAME_ERR.*/	
	public static final String VALIDATE_DUMP_NAME_ERRKEY = "dumpNameValidationKey";
	/** The string used as the KEY in properties file for TABLE_NAME_ENTRY_ERR.*/	
	public static final String TABLE_NAME_ENTRY_ERRKEY = "tableNameEntryKey";
	
	/** The string used as the KEY in properties file for TABLE_LABEL_SA_ERR.*/	
	public static final String TABLE_LABEL_SA_ERRKEY = "tableLabelSAKey";
	
	/** The string used as the KEY in properties file for TABLE_VALIDATION_ERR.*/	
	public static final String TABLE_VALIDATION_ERRKEY = "tableValidationKey";
	
	/** The string used as the KEY in properties file for TABLE_MESSAGE_ERR.*/	
	public static final String TABLE_MESSAGE_ERRKEY = "tableMessageKey";
	
	/** The string used as the KEY in properties file for TABLE_VALIDATIONMSG_SA_ERR.*/	
	public static final String TABLE_VALIDATIONMSG_SA_ERRKEY = "tableValMsgSAKey";
	
	/** The string used as the KEY in properties file for BLANK_COLUMN_NAME_ERR.*/	
	public static final String BLANK_COLUMN_NAME_ERRKEY = "columnNameBlankKey";
	
	/** The string used as the KEY in properties file for VALIDATE_COLUMN_NAME_ERR.*/	
	public static final String VALIDATE_COLUMN_NAME_ERRKEY = "columnNameValidationKey";
	
	/** The string used as the KEY in properties file for UNIQUE_COLUMN_NAME_ERR.*/	
	public static final String UNIQUE_COLUMN_NAME_ERRKEY = "columnNameUniqueKey";
	
	/** The string used as the KEY in properties file for COLUMN_LABEL_SA_ERR.*/	
	public static final String COLUMN_LABEL_SA_ERRKEY = "columnLabelSAKey";
	
	/** The string used as the KEY in properties file for COLUMN_VALIDATIONMSG_SA_ERR.*/	
	public static final String COLUMN_VALIDATIONMSG_SA_ERRKEY = "columnValMsgSAKey";

	/** The string used as the KEY in properties file for COLUMN_FORMAT_ERR.*/	
	public static final String COLUMN_FORMAT_ERRKEY = "formatKey";
	
	/** The string used as the KEY in properties file for COLUMN_FORMAT_SA_ERR.*/	
	public static final String COLUMN_FORMAT_SA_ERRKEY = "columnFomatSAKey";
	
	/** The string used as the KEY in properties file for COLUMN_INITLABEL_SA_ERR.*/	
	public static final String COLUMN_INITLABEL_SA_ERRKEY = "columnInitSAKey";

	/** The string used as the KEY in properties file for COLUMN_HELP_SA_ERR.*/	
	public static final String COLUMN_HELP_SA_ERRKEY = "columnHelpSAKey";

	/** The string used as the KEY in properties file for COLUMN_COLLABEL_SA_ERR.*/	
	public static final String COLUMN_COLLABEL_SA_ERRKEY = "columnColSAKey";
	
	/** The string used as the KEY in properties file for VALIDATE_SIZE_ERR.*/	
	public static final String VALIDATE_SIZE_ERRKEY = "sizeValidationKey";
	
	/** The string used as the KEY in properties file for CHAR_INITIAL_VALUE_ERR.*/	
	public static final String CHAR_INITIAL_VALUE_ERRKEY = "charIntialValueKey";
	
	/** The string used as the KEY in properties file for DATE_INITIAL_VALUE_ERR.*/	
	public static final String DATE_INITIAL_VALUE_ERRKEY = "dateIntialValueKey";
	
	/** The string used as the KEY in properties file for DATE_VALID_ERR.*/	
	public static final String DATE_VALID_ERRKEY = "validDateKey";
	
	/** The string used as the KEY in properties file for DATETM_INITIAL_VALUE_ERR.*/	
	public static final String DATETM_INITIAL_VALUE_ERRKEY = "dateTmIntialValueKey";
	
	/** The string used as the KEY in properties file for DATETM_VALID_ERR.*/	
	public static final String DATETM_VALID_ERRKEY = "validDateTmKey";
	
	/** The string used as the KEY in properties file for DATETZ_INITIAL_VALUE_ERR.*/	
	public static final String DATETZ_INITIAL_VALUE_ERRKEY = "dateTzIntialValueKey";
	
	/** The string used as the KEY in properties file for DATETZ_VALID_ERR.*/	
	public static final String DATETZ_VALID_ERRKEY = "validDateTzKey";	
		
	/** The string used as the KEY in properties file for VALIDATE_INDEX_NAME_ERR.*/	
	public static final String VALIDATE_INDEX_NAME_ERRKEY = "indexNameValidationKey";
	
	/** The string used as the KEY in properties file for UNIQUE_INDEX_NAME_ERR.*/	
	public static final String UNIQUE_INDEX_NAME_ERRKEY = "indexNameUniqueKey";
	
	/** The string used as the KEY in properties file for RESERVED_WORD_INDEX_NAME_ERR.*/	
	public static final String RESERVED_WORD_INDEX_NAME_ERRKEY = "indexReservedWordKey";
	
	/** The string used as the KEY in properties file for INDEX_SELECTION_CHK_ERR.*/	
	public static final String INDEX_SELECTION_CHK_ERRKEY = "indexSelectionChkKey";
	
	/** The string used as the KEY in properties file for WORD_INDEX_FIELD_ERR.*/	
	public static final String WORD_INDEX_FIELD_ERRKEY = "wordIndexFieldKey";
	
	/** The string used as the KEY in properties file for WORD_INDEX_CHAR_FIELD_ERR.*/	
	public static final String WORD_INDEX_CHAR_FIELD_ERRKEY = "wordIndexCharFieldKey";
	
	/** The string used as the KEY in properties file for WORD_INDEX_ARRAY_FIELD_ERR.*/	
	public static final String WORD_INDEX_ARRAY_FIELD_ERRKEY = "wordIndexArrayFieldKey";
	
	/** The string used as the KEY in properties file for COLUMN_EXISTS_ERR.*/	
	public static final String COLUMN_EXISTS_ERRKEY = "columnPresentKey";
	
	/** The string used as the KEY in properties file for INDEX_ACTIVE_ERR.*/	
	public static final String INDEX_ACTIVE_ERRKEY = "indexActiveErrKey";
	
	/** The string used as the KEY in properties file for WORD_INDEX_COLUMN_COUNT_ERR.*/	
	public static final String WORD_INDEX_COLUMN_COUNT_ERRKEY = "wordIndexColCountKey";
	
	/** The string used as the KEY in properties file for CHAR_FIELD_INDEX_CHK_ERR.*/	
	public static final String CHAR_FIELD_INDEX_CHK_ERRKEY = "charFieldIndexChkKey";

	/** The string used as the KEY in properties file for ARRAY_FIELD_INDEX_CHK_ERR.*/	
	public static final String ARRAY_FIELD_INDEX_CHK_ERRKEY = "arrayFieldIndexChkKey";

	/** The string used as the KEY in properties file for COLUMN_SELECTION_ERR.*/	
	public static final String COLUMN_SELECTION_ERRKEY = "columnSelectionKey";
	
	/** The string used as the KEY in properties file for INDEX_COLUMN_SELECTION_ERR.*/	
	public static final String INDEX_COLUMN_SELECTION_ERRKEY = "indexColumnSelectionKey";
	
	/** The string used as the KEY in properties file for VALIDATE_LOCAL_WORD_INDEX.*/	
	public static final String VALIDATE_LOCAL_WORD_INDEX = "wordIndexLocalKey";

	/** The string used as the KEY in properties file for VALIDATE_FIELDS_ORDER.*/	
	public static final String VALIDATE_FIELDS_ORDER = "validateFieldsOrder";

	/** The string used as the KEY in properties file for VALIDATE_MIN_FIELDS_REQUIRED.*/	
	public static final String VALIDATE_MIN_FIELDS_REQUIRED = "validateMinFieldsRequired";
	
	/** The string used as the KEY in properties file for ERROR_FETCHING_TP_INFO.*/	
	public static final String ERROR_FETCHING_TP_INFO = "errorFetchingTPInfo";
	
	/** The string used as the KEY in properties file for ERROR_FETCHING_PARTITION_KEYS.*/	
	public static final String ERROR_FETCHING_PARTITION_KEYS = "errorFetchingPartitionKeys";
		
	/** The string used as the KEY in properties file for VALIDATE_SEQUENCE_NAME_ERR.*/	
	public static final String VALIDATE_SEQUENCE_NAME_ERRKEY = "sequenceNameValidationKey";
	
	/** The string used as the KEY in properties file for UNIQUE_SEQUENCE_NAME_ERR.*/	
	public static final String UNIQUE_SEQUENCE_NAME_ERRKEY = "sequenceNameUniqueKey";
	
	/** The string used as the KEY in properties file for RESERVED_WORD_SEQUENCE_NAME_ERR.*/	
	public static final String RESERVED_WORD_SEQUENCE_NAME_ERRKEY = "sequenceRservedWordKey";
	
	/** The string used as the KEY in properties file for VALIDATE_SEQUENCE_INITVAL_ERR.*/	
	public static final String VALIDATE_SEQUENCE_INITVAL_ERRKEY = "sequenceInitValueKey";
	
	/** The string used as the KEY in properties file for VALIDATE_SEQUENCE_INCVAL_ERR.*/	
	public static final String VALIDATE_SEQUENCE_INCVAL_ERRKEY = "sequenceIncValueKey";
	
	/** The string used as the KEY in properties file for VALIDATE_SEQUENCE_UPPERLIMITVAL_ERR.*/	
	public static final String VALIDATE_SEQUENCE_UPPERLIMITVAL_ERRKEY = "sequenceUpperLimitValueKey";	
	
	/** The string used as the KEY in properties file for CB_MAXSIZE_ERR.*/	
	public static final String CB_MAXSIZE_ERRKEY = "maxSizeKey";
	
	/** The string used as the KEY in properties file for CB_MAXSIZE_VAL_ERR.*/	
	public static final String CB_MAXSIZE_VAL_ERRKEY = "maxSizeValKey";
	
	/** The string used as the KEY in properties file for CB_MAXSIZE_MINVAL_ERR.*/	
	public static final String CB_MAXSIZE_MINVAL_ERRKEY = "maxSizeMinValKey";
	
	/** The string used as the KEY in properties file for CB_BYTE_VALUE_ERR.*/	
	public static final String CB_BYTE_VALUE_ERRKEY = "maxSizeByteValKey";	
	
	/** The string used as the KEY in properties file for CB_VALUE_ERR.*/	
	public static final String CB_VALUE_ERRKEY = "maxSizeValueKey";
	
	/** The string used as the KEY in properties file for TRIGGER_EVENT_SELECT_ERR.*/	
	public static final String TRIGGER_EVENT_SELECT_ERRKEY = "eventSelectionKey";
	
	/** The string used as the KEY in properties file for TRIGGER_FILE_SELECT_ERR.*/	
	public static final String TRIGGER_FILE_SELECT_ERRKEY = "triggerFileSelectionKey";

	/** The string used as the KEY in properties file for TRIGGER_BROWSE_SELECT_ERR.*/	
	public static final String TRIGGER_BROWSE_SELECT_ERRKEY = "browseSelectionKey";
	
	/** The string used as the KEY in properties file for EXISTING_EVENT_SELECT_ERR.*/	
	public static final String EXISTING_EVENT_SELECT_ERRKEY = "existingEventSelectionKey";
	
	/** The string used as the KEY in properties file for VALIDATE_CATEGORY__ERROR.*/	
	public static final String VALIDATE_CATEGORY__ERRORKEY = "ValidateCategoryErrorKey";
	
	/** The string describing the Table name field.*/
	public static final String TABLE_NAME_STRING = "Table Name";
	
	/** The string describing the Dump file field.*/
	public static final String DUMP_FILE_STRING = "Dump File";
	
	/** The string describing the Label field.*/
	public static final String LABEL_STRING = "Label";
	
	/** The string describing the Message field.*/
	public static final String MESSAGE_STRING = "Message";
	
	/** The string describing the Column Name field.*/
	public static final String COLUMN_NAME_STRING = "Column Name";
	
	/** The string describing the Column Label  field.*/
	public static final String COLUMN_LABEL_STRING = "Column Label";
	
	/** The string describing the Help Label  field.*/
	public static final String HELP_LABEL_STRING = "Help Label";
	
	/** The string describing the Inital value field.*/
	public static final String INTIVALUE_STRING = "Initial Value";

	/** The string describing the Format field.*/
	public static final String FORMAT_STRING = "Format";
	
	/** The string describing the Description field.*/
	public static final String DESCRIPTION_STRING = "Description";
	
	/** The string describing the Index Name field.*/
	public static final String INDEX_NAME_STRING = "Index Name";	
	
	/** The string describing the Sequence Name field.*/
	public static final String SEQUENCE_NAME_STRING = "Sequence Name";
	
	/** The string describing the Sequence Upper Limit field.*/
	public static final String SEQUENCE_UPPER_LIMIT_STRING = "Sequence Upper Limit";
	
	/** The string describing the Sequence Increment field.*/
	public static final String SEQUENCE_INC_STRING = "Sequence Increment Value";	
	
	/**
	 * Although declared without final, this field is implicitly public static final because it
	 * sits in an interface. So the reference can never be reassigned, but the map's contents can
	 * still change. Every class that implements or refers to this interface shares the one
	 * HashMap. Nothing in this interface puts entries into it, so it starts empty and any lookup
	 * returns null until other code fills it. It is declared with the raw Map type, so keys and
	 * values are plain Object and callers must cast what they read. HashMap is not synchronized,
	 * so writes from more than one thread need outside locking.
	 */
	public static Map STRING_ATTR_ERRKEYS = new HashMap();
	

	/** Regular expression for character format. */
	
	public static final String CHARACTER_FORMAT_RE =  "^[xX]\\(\\d{1,5}\\)" ;
	
	/** Regular expression for date format. */
	public static final String DATE_FORMAT_RE  = "^\\d{1,4}[/.-]\\d{1,4}[/.-]\\d{1,4}" ;
	
	/** Regular expression for date-time format. */
	public static final String DATETM_FORMAT_RE  = "^\\d{1,4}[/.-]\\d{1,4}[/.-]\\d{1,4}(\\s\\d{1,2}\\:\\d{1,2}\\:\\d{1,2})(($$|(.\\d{1,3}))|($$|(\\s[aApP][mM]))|($$|(.\\d{1,3}))($$|(\\s[aApP][mM])))" ;
	
	/** Regular expression for date-time with time zone format. */
	public static final String DATETZ_FORMAT_RE  = "^\\d{1,4}[/.-]\\d{1,4}[/.-]\\d{1,4}(\\s\\d{1,2}\\:\\d{1,2}\\:\\d{1,2})(([+-]\\d{2}\\:\\d{2})|((.\\d{1,3})([+-]\\d{2}\\:\\d{2}))|((.\\d{1,3})(\\s[aApP][mM]\\s)([+-]\\d{2}\\:\\d{2})))" ;

	/** Regular Expression for CLOB Maxsize Function format.*/
	public static final String CB_MAXSIZE_FORMAT_RE = "^\\d{1,10}|^\\d{0,10}[.]\\d{1}";
	
	/** Regular Expression for CLOB byte format.*/
	public static final String CLOB_BYTE_FORMAT_RE = "^\\d{1,10}";
	
	/** Regular expression for decimal format. */
	public static final String DECIMAL_FORMAT_RE = "^[-+]{0,1}\\d*\\.{0,1}\\d+$";
	
	/** Regular expression for logical format. */
	public static final String LOGICAL_FORMAT_RE = "^\\w*|^\\w*/\\w*";
	
	/** The string used as the KEY in properties file for decimal VALIDATE_DECIMAL_ERR.*/	
	public static final String DECIMAL_VALUE_ERRKEY = "decimalValueKey";
	
	/** The string indicating the ADD TABLE mode of working.*/
	public static final String ADD_TABLE_MODE = "AddTable";
	
	/** The string indicating the edit TABLE mode of working.*/
	public static final String EDIT_TABLE_MODE = "EditTable";
	
	/** The string indicating the add COLUMN mode of working.*/
	public static final String ADD_COLUMN_MODE = "AddColumn";
	
	/** The string indicating the edit COLUMN mode of working.*/
	public static final String EDIT_COLUMN_MODE = "EditColumn";
	
	/** The string indicating the create trigger mode of working.*/
	public static final String ADD_TRIGGER_MODE = "Create4GLTrigger";
	
	/** The string indicating the edit trigger mode of working.*/
	public static final String EDIT_TRIGGER_MODE = "Edit4GLTrigger";
	
	/** The string indicating the DEFAULT Code Page field selection if the value is not set.*/
	public static final String DEFAULT_CODE_PAGE_VALUE = "*Select DB Code Page";
	
	/** The string indicating the DEFAULT Collation Field selection if the value is not set.*/
	public static final String DEFAULT_COLLATION_VALUE = "*Select DB Collation";
	
	/** The string indicating the default trigger event field choice.*/
	public static final String DEFAULT_TRIGGER_EVENT_VALUE = "*Select Trigger Event";
	
	/** The string denoting the schema text for a progress db.*/
	public static final String PUB_SCHEMA = "PUB";	
		
	/** The string denoting the function occurance for insert in a date column.*/
	public static final String SYSDATE = "SYSDATE";
	
	/** The string denoting the function occurance for insert in a date time column.*/
	public static final String SYSTIMESTAMP = "SYSTIMESTAMP";

	/** The string denoting the function occurance for insert in a date time TZ column.*/
	public static final String SYSTIMESTAMPTZ = "SYSTIMESTAMP_TZ";
	/** The string denoting the function occurance for insert in a date column.*/
	public static final String TODAY = "TODAY";
	
	/** The string denoting the function occurance for insert in a date time column.*/
	public static final String NOW = "NOW";
	
	/** The array holding the events for progress trigger definitions.*/
	public static final String[] TRIGGER_EVENTS = { DEFAULT_TRIGGER_EVENT_VALUE, CREATE, "DELETE",
											 "FIND", "WRITE", "REPLICATION-CREATE", "REPLICATION-DELETE", "REPLICATION-WRITE"  };	

	/** The array holding the events for pro trigger definitions.*/
	public static final String[] PRO_TRIGGER_EVENTS = { DEFAULT_TRIGGER_EVENT_VALUE, "PRO_CREATE", "PRO_DELETE",
										 				"PRO_FIND", "PRO_WRITE", "PRO_REPL_CREATE", "PRO_REPL_DELETE", "PRO_REPL_WRITE"  };	

	/** The array holding the events for column trigger definitions.*/
	public static final String[] COLUMN_TRIGGER_EVENTS = { "ASSIGN" };	

	/** The array holding the events for pro column trigger definitions.*/
	public static final String[] PRO_COLUMN_TRIGGER_EVENTS = { "PRO_ASSIGN" };
	
	/** The trigger detail separator.*/
	public static final String TRIGGER_DETAIL_SEPARATOR = "(";
	
	/** The maximum field size.*/
	public static final int MAX_FIELD_SIZE = 4088;

	/** The string used as the KEY for DUPLICATE_COLUMN_ORDER Error keys.*/
	public static final String DUPLICATE_COLUMN_ORDER= "dupeColumnOrderKey";
	
	/** The string used as the KEY for INVALID_COLUMN_ORDER Error keys.*/
	public static final String INVALID_COLUMN_ORDER= "invalidColumnOrderKey";	

	/** The string used as the KEY for INVALID_EXTENT Error keys.*/
	public static final String INVALID_EXTENT= "invalidExtentKey";
	/** The string used as key for invalid text size error message.*/
	public static final String INVALID_TEXT_SIZE= "invalidTextSizeKey";
	
	/** The string used as the KEY for INIT_VALUE_LENGTH_ERRKEY Error keys.*/
	public static final String INIT_VALUE_LENGTH_ERRKEY = "initValueLengthKey";	
	
	/** The string used as the KEY for CRC_VALUE_ERRKEY Error keys.*/
	public static final String CRC_VALUE_ERRKEY = "crcValueKey";	
	
	/**Title of wizard */
	public static final String WIZARD_TITLE = "Database:&";
	
	/**Error message if format of logical data type is not valid*/
	public static final String FORMAT_LOGICAL_ERRKEY = "logicalFormatErrKey";
	
	/**Error message if format of date data type is not valid*/
	public static final String FORMAT_DATE_ERRKEY = "dateFormatErrKey";
	
	/**Error message if format of integer data type is not valid*/
	public static final String FORMAT_INT_ERRKEY = "integerFormatErrKey";
	
	/**Error message if value of logical data type is not valid*/
	public static final String LOGICAL_INIT_VALUE_ERRKEY = "logicalInitErrKey";
	
	/**Error message if format of data type is empty*/
	public static final String EMPTY_FORMAT_ERRKEY = "emptyFormatErrKey";
	
	/**Error message for wrong format size*/
	public static final String FORMAT_SIZE_ERRKEY = "formatSizeErrKey";

	
	/**Error message for wrong size data type is not valid*/
	public static final String SCALE_VALUE_ERRKEY = "precisionValueErrKey";


	/** The string used as the KEY for OPENSCRIPT Error keys.*/
	public static final String EDIT_SCHEMA_OPEN_SCRIPT = "edit_schema_open_script";
   
	/** The string used as the KEY for GRANT TBL Error keys.*/
	public static final String EDIT_SCHEMA_GRANT_TABLE = "edit_schema_grant_table";
	
	/** The string used as the KEY for COMMIT Error keys.*/
	public static final String EDIT_SCHEMA_COMMIT = "edit_schema_commit";	
	
	/** The string used as the KEY for char size Error keys.*/
	public static final String EDIT_SCHEMA_CHAR_SIZE = "edit_schema_char_size";
	
	/** The string used as the KEY for dec size Error keys.*/
	public static final String EDIT_SCHEMA_DEC_SIZE = "edit_schema_dec_size";

	/** The string used as the KEY for size ratio Error keys.*/
	public static final String EDIT_SCHEMA_SIZE_RATIO = "edit_schema_size_ratio";
	
	/** The string used as the KEY for char format Error keys.*/
	public static final String EDIT_SCHEMA_FORMAT_CHAR = "edit_schema_format_char";
	
	/** The string used as the KEY for date format Error keys.*/
	public static final String EDIT_SCHEMA_FORMAT_DATE = "edit_schema_format_date";
	
	/** The string used as the KEY for decimal format Error keys.*/
	public static final String EDIT_SCHEMA_FORMAT_DECIMAL = "edit_schema_format_decimal";
	
	/** The string used as the KEY for integer format Error keys.*/
	public static final String EDIT_SCHEMA_FORMAT_INTEGER = "edit_schema_format_integer";
	
	/** The string used as the KEY for bigint format Error keys.*/
	public static final String EDIT_SCHEMA_FORMAT_BIGINT = "edit_schema_format_bigint";
	
	/** The string used as the KEY for logical format Error keys.*/
	public static final String EDIT_SCHEMA_FORMAT_LOGICAL = "edit_schema_format_logical";
	
	/** The string used as the KEY for datetime format Error keys.*/
	public static final String EDIT_SCHEMA_FORMAT_DATETIME = "edit_schema_format_datetime";
	
	/** The string used as the KEY for datetime-tz format Error keys.*/
	public static final String EDIT_SCHEMA_FORMAT_DATETIME_TZ = "edit_schema_format_datetime_tz";
	
	/** The string used as the KEY for recid format Error keys.*/
	public static final String EDIT_SCHEMA_FORMAT_RECID = "edit_schema_format_recid";
	
}
