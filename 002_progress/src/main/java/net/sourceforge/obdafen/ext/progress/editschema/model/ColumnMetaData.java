/*
 * Extends ColumnNode with a column's editable schema attributes, kept as plain strings plus a few
 * boolean flags and reached only through setters and getters, with no validation or cross-field
 * checks. Most string getters turn an unset (null) value into an empty string, and the two label
 * getters turn it into "?", so callers reading those never see null. The fields with a trailing
 * underscore are the exception: their getters return whatever was stored, null included. The
 * constructor only hands the model and name to the superclass, so every other attribute must be
 * set afterwards.
 */
package net.sourceforge.obdafen.ext.progress.editschema.model;

import net.sourceforge.obdafen.dbviewer.model.ColumnNode;
import net.sourceforge.obdafen.dbviewer.model.IDbModel;

/**
 * Column Meta Data helper class. These objects hold the meta data
 * of a PROGRESS table column.
 */
public class ColumnMetaData extends ColumnNode {
	
	/**
	 * Shows getFieldName, not the name passed to the constructor, so a node whose field name was
	 * never set prints as an empty string.
	 */
	public String toString() {return getFieldName();}
	private String fieldName;
	private String dataType;
	private String format;
	private String label;
	/**
	 * Starts as "?" rather than null; setColLabel keeps that by replacing a null argument with
	 * "?", while label starts null and only its getter supplies "?".
	 */
	private String colLabel ="?";
	private String initial; 
	private String desc;
	private String order;
	private String decimals;
	/**
	 * Set independently of extentVal, so extent can be true while getExtentVal still returns "".
	 */
	private boolean extent;
	private String extentVal;
	private String help;
	private boolean mandatory;
	private String fieldCase;
	private String valExp;
	private String valMsg;
	private String viewAs;
	private String labelSA; 
	private String colLabelSA; 
	private String formatSA; 
	private String initialSA; 
	private String helpSA; 
	private String valMsgSA;
	private boolean caseSensitive;
	private String size;
	private String precision;
	
	/**
	 * False unless setNewColumn(true) is called; it is not derived from orgColumnName_ or any
	 * other field.
	 */
	private boolean isNewColumn_ = false;
	
	/**
	 * These underscore fields have no defaults and their getters pass null through, unlike the
	 * older string fields above.
	 */
	private String orgColumnName_;
	private String codePage_;
	private String collation_;
	private String area_;
	private String maxSize_;
	private String lobSize_;
	private String defaultColName_;
	private String defaultOrder_;
	
	
	public String getDefaultColName() {
		return defaultColName_;
	}
	public void setDefaultColName(String defaultColName) {
		this.defaultColName_ = defaultColName;
	}
	public String getDefaultOrder() {
		return defaultOrder_;
	}
	public void setDefaultOrder(String defaultOrder) {
		this.defaultOrder_ = defaultOrder;
	}
	public String getLobSize() {
		return lobSize_;
	}
	public void setLobSize(String lobSize) {
		this.lobSize_ = lobSize;
	}
	public String getArea() {
		return area_;
	}
	public void setArea(String area) {
		this.area_ = area;
	}
	public String getCodePage() {
		return codePage_;
	}
	public void setCodePage(String codePage) {
		this.codePage_ = codePage;
	}
	public String getCollation() {
		return collation_;
	}
	public void setCollation(String collation) {
		this.collation_ = collation;
	}
	
	/**
	 * Returns "" when no extent value was stored, e.g. before setExtentVal or after
	 * setExtentVal(null).
	 */
	public String getExtentVal() {
		return extentVal == null ? "" :extentVal;
	}
	public void setExtentVal(String extentVal) {
		this.extentVal = extentVal;
	}
	
	public boolean isCaseSensitive() {
		return caseSensitive;
	}
	public void setCaseSensitive(boolean caseSensitive) {
		this.caseSensitive = caseSensitive;
	}
	/**
	 * columnName goes only to ColumnNode; fieldName stays null here, so getFieldName and toString
	 * return "" until setFieldName is called.
	 */
	public ColumnMetaData(IDbModel dbModel, String columnName) {
		super(dbModel, columnName);
	}
	public String getColLabel() {
		return colLabel == null ? "?" :colLabel;
	}
	public void setColLabel(String colLabel) {
		// Null is stored as "?", e.g. setColLabel(null) then getColLabel() yields "?"; an empty
		// string is kept as is.
		if (colLabel == null) colLabel = "?";
		this.colLabel = colLabel;
	}
	public String getColLabelSA() {
		return colLabelSA == null ? "" : colLabelSA;
	}
	public void setColLabelSA(String colLabelSA) {
		this.colLabelSA = colLabelSA;
	}
	public String getDataType() {
		return dataType == null ? "" : dataType;
	}
	public void setDataType(String dataType) {
		this.dataType = dataType;
	}
	public String getDecimals() {
		return decimals == null ? "" : decimals;
	}
	public void setDecimals(String decimals) {
		this.decimals = decimals;
	}
	public String getDesc() {
		return desc == null ? "" : desc;
	}
	public void setDesc(String desc) {
		this.desc = desc;
	}
	public boolean isExtent() {
		return extent;
	}
	public void setExtent(boolean extent) {
		this.extent = extent;
	}
	public String getFieldCase() {
		return fieldCase == null ? "" : fieldCase;
	}
	public void setFieldCase(String fieldCase) {
		this.fieldCase = fieldCase;
	}
	public String getFieldName() {
		return fieldName == null ? "" : fieldName;
	}
	public void setFieldName(String fieldName) {
		this.fieldName = fieldName;
	}
	public String getFormat() {
		return format == null ? "" : format;
	}
	public void setFormat(String format) {
		this.format = format;
	}
	public String getFormatSA() {
		return formatSA == null ? "" : formatSA;
	}
	public void setFormatSA(String formatSA) {
		this.formatSA = formatSA;
	}
	public String getHelp() {
		return help == null ? "" : help;
	}
	public void setHelp(String help) {
		this.help = help;
	}
	public String getHelpSA() {
		return helpSA == null ? "" : helpSA;
	}
	public void setHelpSA(String helpSA) {
		this.helpSA = helpSA;
	}
	public String getInitial() {
		return initial == null ? "" : initial;
	}
	public void setInitial(String initial) {
		this.initial = initial;
	}
	public String getInitialSA() {
		return initialSA == null ? "" : initialSA;
	}
	public void setInitialSA(String initialSA) {
		this.initialSA = initialSA;
	}
	public String getLabel() {
		// label starts null, so a fresh object reports "?" here; setLabel also maps null to "?",
		// keeping the field non-null after any set call.
		return label == null ? "?" : label;
	}
	public void setLabel(String label) {
		if (label == null) label = "?";
		this.label = label;
	}
	public String getLabelSA() {
		return labelSA == null ? "" : labelSA;
	}
	public void setLabelSA(String labelSA) {
		this.labelSA = labelSA;
	}
	public boolean isMandatory() {
		return mandatory;
	}
	public void setMandatory(boolean mandatory) {
		this.mandatory = mandatory;
	}
	public String getOrder() {
		return order == null ? "" : order;
	}
	public void setOrder(String order) {
		this.order = order;
	}
	public String getValExp() {
		return valExp == null ? "" : valExp;
	}
	public void setValExp(String valExp) {
		this.valExp = valExp;
	}
	public String getValMsg() {
		return valMsg == null ? "" : valMsg;
	}
	public void setValMsg(String valMsg) {
		this.valMsg = valMsg;
	}
	public String getValMsgSA() {
		return valMsgSA == null ? "" : valMsgSA;
	}
	public void setValMsgSA(String valMsgSA) {
		this.valMsgSA = valMsgSA;
	}
	public String getViewAs() {
		return viewAs == null ? "" : viewAs;
	}
	public void setViewAs(String viewAs) {
		this.viewAs = viewAs;
	}
	/**
	 * Size and precision are held as text with no numeric parsing or range check, so any string is
	 * accepted and returned.
	 */
	public String getSize() {
		return size == null ? "" : size;
	}
	public void setSize(String size) {
		this.size = size;
	}
	public String getPrecision() {
		return precision == null ? "" : precision;
	}
	public void setPrecision(String precision) {
		this.precision = precision;
	}
	
	
	public boolean isNewColumn() {
		return isNewColumn_;
	}
	
	public void setNewColumn(boolean isNewColumn) {
		this.isNewColumn_ = isNewColumn;
	}
	
	public String getOrgColumnName() {
		return orgColumnName_;
	}
	
	public void setOrgColumnName(String orgColumnName) {
		this.orgColumnName_ = orgColumnName;
	}
	/**
	 * Returns the raw stored value, null when never set, unlike getSize, which maps null to "".
	 */
	public String getMaxSize() {
		return maxSize_;
	}
	public void setMaxSize(String maxSize) {
		this.maxSize_ = maxSize;
	}
}
