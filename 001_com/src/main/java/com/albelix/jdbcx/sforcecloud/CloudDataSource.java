package com.albelix.jdbcx.sforcecloud;

import com.albelix.jdbc.sforcecloud.LogConfigReader;
import com.albelix.jdbcx.sforcebase.BaseDataSource;

import java.sql.SQLException;

import javax.naming.Reference;
import javax.naming.StringRefAddr;

/**
 * Base data source holding the cloud driver properties.
 */
public abstract class CloudDataSource extends BaseDataSource {
    // Revision keyword of this source file
    static String revision = "$Revision: #2 $";

    protected int defaultStmtCallLimit = 20;
    /**
     * Copied when the field initializers run, so this starts at 20; a later change to
     * defaultStmtCallLimit does not alter it.
     */
    int stmtCallLimit = defaultStmtCallLimit;
    String stmtCallLimitBehavior = "ErrorAlways";
    boolean readOnly;
    String configOptions = "";
    String createDb = "NotExist";
    int fetchSize = 100;
    String transactionMode = "NoTransactions";
    String logConfigFile = "ddlogging.properties";
    int refreshDirtyCache = 1;

    /**
     * Method to initialize logging. Spy attributes from the logging
     * configuration file are used unless some are already set.
     */
    @Override
    protected void initializeLogging() {
        // Subclasses supply the name, which is used to pick the spy attributes for this database
        // from the logging configuration file.
        String actualDbName = this.getActualDatabaseName();
        String spyAttrs = LogConfigReader.getSpyAttributes(
            this.logConfigFile,
            actualDbName);
        // Attributes already set explicitly take priority; the file value is applied only when
        // none are set.
        if (spyAttrs != null && this.getSpyAttributes() == null) {
            setSpyAttributes(spyAttrs);
        }
        // Called after the spy attributes are settled, so the base logging setup sees the value
        // from the file.
        super.initializeLogging();
    }

    /**
     * Subclasses provide a best guess name of the database.
     * @return name of the database we are about to open
     */
    protected abstract String getActualDatabaseName();

    /**
     * Gets the configOptions value for the current driver.
     * @return Returns the configOptions.
     */
    public String getConfigOptions() {
        return this.configOptions;
    }

    /**
     * Sets the configOptions. A null value resets it to the empty string.
     * @param configOptions The configOptions to set.
     */
    public void setConfigOptions(String configOptions) {
        if (configOptions == null) {
            this.configOptions = "";
        } else {
            this.configOptions = configOptions;
        }
    }

    /**
     * Gets the createDb value. Default is "NotExist".
     * @return Returns the createDb value.
     */
    public String getCreateDb() {
        return this.createDb;
    }

    /**
     * Sets the createDb. A null value resets it to "NotExist".
     * @param createDb The createDb value to set.
     */
    public void setCreateDb(String createDb) {
        if (createDb == null) {
            this.createDb = "NotExist";
        } else {
            this.createDb = createDb;
        }
    }

    /**
     * Sets the stmtCallLimit. It defaults to 20.
     *
     * @param stmtCallLimit the stmtCallLimit to set
     */
    public void setStmtCallLimit(int stmtCallLimit) {
        this.stmtCallLimit = stmtCallLimit;
    }

    /**
     * Gets the stmtCallLimit value
     *
     * @return the stmtCallLimit value
     */
    public int getStmtCallLimit() {
        return this.stmtCallLimit;
    }

    /**
     * Gets the fetch size.
     *
     * @return the fetch size, default is 100
     */
    public int getFetchSize() {
        return this.fetchSize;
    }

    /**
     * Sets the fetch size.
     *
     * @param fetchSize the fetch size to set
     */
    public void setFetchSize(int fetchSize) {
        this.fetchSize = fetchSize;
    }

    /**
     * Gets the refreshDirtyCache for set using
     * setRefreshDirtyCache method.
     *
     * @return the refreshDirtyCache value, default is 1.
     */
    public int getRefreshDirtyCache() {
        return this.refreshDirtyCache;
    }

    /**
     * Sets the refreshDirtyCache.
     *
     * @param hours the refreshDirtyCache value to set
     */
    public void setRefreshDirtyCache(int hours) {
        // The parameter name suggests hours; the value is stored without a range check.
        this.refreshDirtyCache = hours;
    }

    /**
     * Set the behavior at the stmtCallLimit. A null value resets it to "ErrorAlways".
     *
     * @param stmtCallLimitBehavior the stmtCallLimitBehavior to set
     */
    public void setStmtCallLimitBehavior(String stmtCallLimitBehavior) {
        if (stmtCallLimitBehavior == null) {
            this.stmtCallLimitBehavior = "ErrorAlways";
        } else {
            this.stmtCallLimitBehavior = stmtCallLimitBehavior;
        }
    }

    /**
     * Gets stmtCallLimitBehavior
     *
     * @return the stmtCallLimitBehavior value
     */
    public String getStmtCallLimitBehavior() {
        return this.stmtCallLimitBehavior;
    }

    /**
     * Gets the readOnly value for the current driver.
     * @return Returns the readOnly boolean.
     */
    public boolean getReadOnly() {
        return this.readOnly;
    }

    /**
     * Sets the readOnly value.
     * @param readOnly The readOnly boolean to set.
     */
    public void setReadOnly(boolean readOnly) {
        this.readOnly = readOnly;
    }

    public String getTransactionMode() {
        return transactionMode;
    }

    public void setTransactionMode(String transactionMode) {
        if (transactionMode == null) {
            this.transactionMode = "NoTransactions";
        } else {
            this.transactionMode = transactionMode;
        }
    }

    /**
     * Gets the logging configuration filename
     */
    public String getLogConfigFile() {
        return logConfigFile;
    }

    /**
     * Sets the logging configuration filename
     */
    public void setLogConfigFile(String logConfigFile) {
        if (logConfigFile == null) {
            this.logConfigFile = "ddlogging.properties";
        } else {
            this.logConfigFile = logConfigFile;
        }
    }

    /**
     * Adds the property info bound to this data source to the reference object.
     * @param ref The reference to add properties too.
     */
    @Override
    protected void implAddProperties(Reference ref) {

        // stmtcalllimit, fetchsize and refreshdirtycache are written only when they differ from
        // their defaults (20, 100 and 1). The loader leaves a field at its default when the key is
        // absent, so a round trip gives back the same value.
        if (this.stmtCallLimit != this.defaultStmtCallLimit) ref.add(new StringRefAddr("stmtcalllimit",
            Integer.toString(this.stmtCallLimit)));
        ref.add(new StringRefAddr("stmtcalllimitbehavior",
            this.stmtCallLimitBehavior));

        // Written as "true" or "false", which Boolean.parseBoolean in the loader reads back.
        ref.add(new StringRefAddr("readonly", new Boolean(this.readOnly).toString()));
        ref.add(new StringRefAddr("configoptions", this.configOptions));
        ref.add(new StringRefAddr("createdb", this.createDb));
        if (this.fetchSize != 100) ref.add(new StringRefAddr("fetchsize",
            Integer.toString(this.fetchSize)));
        if (this.refreshDirtyCache != 1) ref.add(new StringRefAddr("refreshdirtycache",
            Integer.toString(this.refreshDirtyCache)));
        ref.add(new StringRefAddr("transactionmode", transactionMode));
        ref.add(new StringRefAddr("logconfigfile", logConfigFile));

        // remember to add new ones in implGetPropertyNameValuePairs as well to mirror
    }

    /**
     * @see com.albelix.jdbcx.sforcebase.BaseDataSource#implGetPropertyNameValuePairs()
     */
    @Override
    protected String implGetPropertyNameValuePairs() throws SQLException {
        StringBuffer propsb = new StringBuffer();
        // Keys and skip conditions must match implAddProperties. With all defaults the result is
        // "stmtcalllimitbehavior=ErrorAlways;readonly=false;configoptions=;createdb=NotExist;transactionmode=NoTransactions;logconfigfile=ddlogging.properties".
        if (this.stmtCallLimit != this.defaultStmtCallLimit) append(propsb,
            "stmtcalllimit",
            Integer.toString(this.stmtCallLimit));
        append(propsb, "stmtcalllimitbehavior", this.stmtCallLimitBehavior);
        append(propsb, "readonly", Boolean.toString(readOnly));
        append(propsb, "configoptions", this.configOptions);
        append(propsb, "createdb", this.createDb);
        if (this.fetchSize != 100) append(propsb,
            "fetchsize",
            Integer.toString(this.fetchSize));
        if (this.refreshDirtyCache != 1) append(propsb,
            "refreshdirtycache",
            Integer.toString(this.refreshDirtyCache));
        append(propsb, "transactionmode", transactionMode);
        append(propsb, "logconfigfile", logConfigFile);

        // remember to add new ones in implAddProperties as well to mirror
        return propsb.toString();
    }

    /**
     * Helper function for creating property name/value pairs
     */
    protected static void append(StringBuffer buf, String name, String val) {
        // The separator goes only between pairs, so there is no leading or trailing ";". Names and
        // values are appended as they are.
        if (buf.length() > 0) {
            buf.append(";");
        }
        buf.append(name + "=" + val);
    }
}
