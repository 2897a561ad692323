package net.sourceforge.obdafen.ext.progress.editschema.model;

import java.util.ArrayList;
import java.util.List;

/**
 * This holds the metadata information
 * for the table of the table wizard.
 */
public class TableMetaData {

	private String tableName = "";	//Specifies the table name.
	private String areaName = "";	//Specifies the storage area name.
	private String category = "";	//Specifies the table category.
	private String description = "";	//Specifies the table description.
	private String dumpFile = "";	//Specifies the dump file name.
	private String label = "";	//Specifies the table label.
	private String labelStringAttr = "";	//Specifies the label string attribute.
	private String valExpr = "";	//Specifies the validation expression.
	private String valMsg = "";	//Specifies the validation message.
	private String valMsgStringAttr = "";	//Specifies the validation message string attribute.
	private boolean hidden;	//Specifies the table is hidden.
	private boolean multiTenant;	//Specifies the table is multi-tenant.
	private boolean tenantArea;	//Specifies the default tenant has an area.
	private boolean canMultiTenant;	//Specifies the database is multi-tenant enabled.
	private boolean dbPartitioned;	//Specifies the database is partition enabled.
	private boolean tablePartitioned;	//Specifies the table is partitioned.
	private boolean grantAccess;	//Specifies GRANT ALL TO PUBLIC is added.
	private boolean executeOnCompletion;	//Specifies the statements are executed on completion.
	private boolean openScriptInEditor;	//Specifies the script is opened in the SQL editor.
	private boolean wizardOpen;	//Specifies the wizard is open.
	private List columnData = new ArrayList();	//Holds the ColumnMetaData of the columns.
	private String sqlQuery;	//Holds the statement built for the table.

	public String getTableName() {
		return tableName;
	}

	public void setTableName(String tableName) {
		this.tableName = tableName;
	}

	public String getAreaName() {
		return areaName;
	}

	public void setAreaName(String areaName) {
		this.areaName = areaName;
	}

	public String getCategory() {
		return category;
	}

	public void setCategory(String category) {
		this.category = category;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getDumpFile() {
		return dumpFile;
	}

	public void setDumpFile(String dumpFile) {
		this.dumpFile = dumpFile;
	}

	public String getLabel() {
		return label;
	}

	public void setLabel(String label) {
		this.label = label;
	}

	public String getLabelStringAttr() {
		return labelStringAttr;
	}

	public void setLabelStringAttr(String labelStringAttr) {
		this.labelStringAttr = labelStringAttr;
	}

	public String getValExpr() {
		return valExpr;
	}

	public void setValExpr(String valExpr) {
		this.valExpr = valExpr;
	}

	public String getValMsg() {
		return valMsg;
	}

	public void setValMsg(String valMsg) {
		this.valMsg = valMsg;
	}

	public String getValMsgStringAttr() {
		return valMsgStringAttr;
	}

	public void setValMsgStringAttr(String valMsgStringAttr) {
		this.valMsgStringAttr = valMsgStringAttr;
	}

	public boolean isHidden() {
		return hidden;
	}

	public void setHidden(boolean hidden) {
		this.hidden = hidden;
	}

	public boolean isMultiTenant() {
		return multiTenant;
	}

	public void setMultiTenant(boolean multiTenant) {
		this.multiTenant = multiTenant;
	}

	public boolean isTenantArea() {
		return tenantArea;
	}

	public void setTenantArea(boolean tenantArea) {
		this.tenantArea = tenantArea;
	}

	public boolean isCanMultiTenant() {
		return canMultiTenant;
	}

	public void setCanMultiTenant(boolean canMultiTenant) {
		this.canMultiTenant = canMultiTenant;
	}

	public boolean isDBPartitioned() {
		return dbPartitioned;
	}

	public void setDBPartitioned(boolean dbPartitioned) {
		this.dbPartitioned = dbPartitioned;
	}

	public boolean isTablePartitioned() {
		return tablePartitioned;
	}

	public void setTablePartitioned(boolean tablePartitioned) {
		this.tablePartitioned = tablePartitioned;
	}

	public boolean isGrantAccess() {
		return grantAccess;
	}

	public void setGrantAccess(boolean grantAccess) {
		this.grantAccess = grantAccess;
	}

	public boolean isExecuteOnCompletion() {
		return executeOnCompletion;
	}

	public void setExecuteOnCompletion(boolean executeOnCompletion) {
		this.executeOnCompletion = executeOnCompletion;
	}

	public boolean isOpenScriptInEditor() {
		return openScriptInEditor;
	}

	public void setOpenScriptInEditor(boolean openScriptInEditor) {
		this.openScriptInEditor = openScriptInEditor;
	}

	public boolean isWizardOpen() {
		return wizardOpen;
	}

	public void setWizardOpen(boolean wizardOpen) {
		this.wizardOpen = wizardOpen;
	}

	public List getColumnData() {
		return columnData;
	}

	public void setColumnData(List columnData) {
		this.columnData = columnData;
	}

	public void setSQLQuery(String sqlQuery) {
		this.sqlQuery = sqlQuery;
	}
}
