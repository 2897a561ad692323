package com.albelix.jdbcx.sforcecloud;

import com.albelix.jdbcx.sforcebase.BaseDataSource;
import com.albelix.jdbcx.sforcebase.BasePropertyLoader;

import javax.naming.RefAddr;
import javax.naming.Reference;

/**
 * Loads the CloudDataSource properties from a JNDI reference.
 */
public class CloudPropertyLoader extends BasePropertyLoader {
    // Revision keyword of this source file
    static String revision = "$Revision: #1 $";

    /*
     * add or modify if driver properties change
     */

    /**
     * @see com.albelix.jdbcx.sforcebase.BasePropertyLoader#implLoadProperties(javax.naming.Reference,
     *      com.albelix.jdbcx.sforcebase.BaseDataSource)
     */
    @Override
    protected void implLoadProperties(Reference ref,
            BaseDataSource bds) {
        // The cast assumes the reference was built by a CloudDataSource; any other type throws
        // ClassCastException.
        CloudDataSource cds = (CloudDataSource)bds;
        // grab properties from reference
        try {
            RefAddr refAddr;
            // Absent keys keep the field's current value. A non-numeric string throws
            // NumberFormatException, which is not caught here.
            if ((refAddr = ref.get("stmtcalllimit")) != null) cds.stmtCallLimit = Integer.parseInt((String)refAddr.getContent());
            if ((refAddr = ref.get("stmtcalllimitbehavior")) != null) cds.stmtCallLimitBehavior = (String)refAddr.getContent();
            if ((refAddr = ref.get("readonly")) != null) cds.readOnly = Boolean.parseBoolean((String)refAddr.getContent());
            // Only configoptions goes through its setter, so a null content becomes "". The other
            // strings are stored as they are.
            if ((refAddr = ref.get("configoptions")) != null) cds.setConfigOptions((String)refAddr.getContent());
            if ((refAddr = ref.get("createdb")) != null) cds.createDb = (String)refAddr.getContent();
            if ((refAddr = ref.get("fetchsize")) != null) cds.fetchSize = Integer.parseInt((String)refAddr.getContent());
            if ((refAddr = ref.get("refreshdirtycache")) != null) cds.refreshDirtyCache = Integer.parseInt((String)refAddr.getContent());
            if ((refAddr = ref.get("transactionmode")) != null) cds.transactionMode = (String)refAddr.getContent();
            if ((refAddr = ref.get("logconfigfile")) != null) cds.logConfigFile = (String)refAddr.getContent();

            // remember to add new ones in CloudDataSource.implAddProperties as well to
            // mirror
        } catch (NullPointerException npe) {
            // ignored, the properties read so far are kept
        }
    }
}
