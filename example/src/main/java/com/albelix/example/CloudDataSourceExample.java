/*
 * Round-trips a data source through a JNDI Reference: sets a few properties on a subclass, takes
 * its Reference, rebuilds an object from it with NamingManager, and prints the rebuilt object's
 * properties, including ones never set, so their defaults show too.
 */
package com.albelix.example;

import com.albelix.jdbcx.sforcecloud.CloudDataSource;

import javax.naming.Reference;
import javax.naming.spi.NamingManager;

/**
 * Saves a CloudDataSource to a JNDI Reference, loads it back through
 * CloudPropertyLoader as a JNDI provider would, and prints its properties
 * and connection property pairs.
 */
public class CloudDataSourceExample {

    /**
     * A data source for one Salesforce database.
     */
    public static class SalesDataSource extends CloudDataSource {
        /**
         * The subclass fixes the database name; the rebuilt object is cast back to this subclass
         * below, so the rebuild has to produce this class.
         */
        @Override
        protected String getActualDatabaseName() {
            return "sales";
        }
    }

    public static void main(String[] args) throws Exception {
        SalesDataSource ds = new SalesDataSource();
        ds.setStmtCallLimit(50);
        ds.setReadOnly(true);
        ds.setConfigOptions("AuditColumns=none");
        ds.setCreateDb(null); // null gives the default, NotExist

        // The Reference names the class to build and its factory class; getObjectInstance with
        // null name, context and environment hands the reference to that factory.
        Reference ref = ds.getReference();
        System.out.println("Reference: " + ref.getClassName() + " from factory " + ref.getFactoryClassName());
        SalesDataSource back = (SalesDataSource)NamingManager.getObjectInstance(ref, null, null, null);

        System.out.println("Restored properties:");
        System.out.println("  stmtCallLimit         = " + back.getStmtCallLimit());
        System.out.println("  stmtCallLimitBehavior = " + back.getStmtCallLimitBehavior());
        System.out.println("  readOnly              = " + back.getReadOnly());
        System.out.println("  configOptions         = " + back.getConfigOptions());
        System.out.println("  createDb              = " + back.getCreateDb());
        // fetchSize, refreshDirtyCache, transactionMode and logConfigFile were never set above, so
        // these lines show what the rebuilt object holds by default.
        System.out.println("  fetchSize             = " + back.getFetchSize());
        System.out.println("  refreshDirtyCache     = " + back.getRefreshDirtyCache());
        System.out.println("  transactionMode       = " + back.getTransactionMode());
        System.out.println("  logConfigFile         = " + back.getLogConfigFile());
        System.out.println("Connection properties (spy attributes from " + back.getLogConfigFile() + "):");
        System.out.println("  " + back.getPropertyNameValuePairs());
    }
}
