/*
 * Tests CloudDataSource through a subclass fixed to the database name sales. The tests rebuild an
 * instance from its JNDI Reference, check the semicolon-joined key=value string built from the
 * properties, and check that spy attributes come per database from a logging file unless already
 * set.
 */
package com.albelix.jdbcx.sforcecloud;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.nio.file.Files;
import java.nio.file.Path;

import javax.naming.Reference;
import javax.naming.spi.NamingManager;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class CloudDataSourceTest {

    /**
     * Public and static so code outside the test class can create it with its implicit no-argument
     * constructor.
     */
    public static class SalesDataSource extends CloudDataSource {
        @Override
        protected String getActualDatabaseName() {
            return "sales";
        }
    }

    @Test
    void referenceRoundTripKeepsEveryProperty() throws Exception {
        SalesDataSource ds = new SalesDataSource();
        ds.setSpyAttributes("(log=(file)spy.log)");
        ds.setStmtCallLimit(5);
        ds.setStmtCallLimitBehavior("ErrorOnce");
        ds.setReadOnly(true);
        ds.setConfigOptions("AuditColumns=none");
        ds.setCreateDb("ForceNew");
        ds.setFetchSize(50);
        ds.setRefreshDirtyCache(3);
        ds.setTransactionMode("Ignore");
        ds.setLogConfigFile("none.properties");

        // NamingManager resolves the Reference through the factory it names; the cast succeeding
        // shows the rebuilt object is the subclass.
        SalesDataSource back = (SalesDataSource)NamingManager.getObjectInstance(ds.getReference(), null, null, null);

        assertEquals("(log=(file)spy.log)", back.getSpyAttributes());
        assertEquals(5, back.getStmtCallLimit());
        assertEquals("ErrorOnce", back.getStmtCallLimitBehavior());
        assertEquals(true, back.getReadOnly());
        assertEquals("AuditColumns=none", back.getConfigOptions());
        assertEquals("ForceNew", back.getCreateDb());
        assertEquals(50, back.getFetchSize());
        assertEquals(3, back.getRefreshDirtyCache());
        assertEquals("Ignore", back.getTransactionMode());
        assertEquals("none.properties", back.getLogConfigFile());

        CloudPropertyLoader loader = new CloudPropertyLoader();
        // The loader returns null both for a Reference naming another class and for an object that
        // is not a Reference.
        assertNull(loader.getObjectInstance(new Reference(String.class.getName()), null, null, null));
        assertNull(loader.getObjectInstance("sales", null, null, null));
    }

    @Test
    void pairsHoldEachKeyAndDropDefaults() throws Exception {
        SalesDataSource ds = new SalesDataSource();
        // In the defaults, keys are lower-cased and an empty configoptions still appears, while
        // stmtcalllimit, fetchsize, refreshdirtycache and spyattributes are absent.
        assertEquals("stmtcalllimitbehavior=ErrorAlways;readonly=false;configoptions=;createdb=NotExist;"
            + "transactionmode=NoTransactions;logconfigfile=ddlogging.properties", ds.getPropertyNameValuePairs());

        ds.setStmtCallLimit(7);
        ds.setFetchSize(10);
        ds.setRefreshDirtyCache(0);
        // Once set, each appears in its fixed slot; refreshdirtycache=0 is listed, so an explicit
        // zero is not dropped.
        assertEquals("stmtcalllimit=7;stmtcalllimitbehavior=ErrorAlways;readonly=false;configoptions=;"
            + "createdb=NotExist;fetchsize=10;refreshdirtycache=0;transactionmode=NoTransactions;"
            + "logconfigfile=ddlogging.properties", ds.getPropertyNameValuePairs());
    }

    @Test
    void initializeLoggingTakesSpyAttributesOfTheDatabase(@TempDir Path dir) throws Exception {
        Path config = dir.resolve("logging.properties");
        Files.writeString(config, "sales.spyAttributes=(log=(file)sales.log)\nhr.spyAttributes=(log=(file)hr.log)\n");
        SalesDataSource ds = new SalesDataSource();
        ds.setLogConfigFile(config.toString());
        // setSpyAttributes is never called, yet the pairs start with the sales entry from the
        // file, and the hr line is not used.
        assertEquals("spyattributes=(log=(file)sales.log);stmtcalllimitbehavior=ErrorAlways;readonly=false;"
            + "configoptions=;createdb=NotExist;transactionmode=NoTransactions;logconfigfile=" + config,
            ds.getPropertyNameValuePairs());

        SalesDataSource explicit = new SalesDataSource();
        explicit.setLogConfigFile(config.toString());
        explicit.setSpyAttributes("(log=(file)own.log)");
        // Spy attributes set beforehand are kept by initializeLogging instead of the file's sales
        // value.
        explicit.initializeLogging();
        assertEquals("(log=(file)own.log)", explicit.getSpyAttributes());
    }
}
