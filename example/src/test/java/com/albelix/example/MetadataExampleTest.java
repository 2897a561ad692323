/*
 * Runs a create, read, rename and delete round trip of escalation rules against a MetadataServer.
 * The server is published at the address MetadataExample.address picks, and a MetadataService port
 * is built from the endpoint's WSDL. The finally block stops the endpoint whether or not an
 * assertion fails.
 */
package com.albelix.example;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.albelix.sforce.externals.javax.xml.ws.Endpoint;
import com.sforce.soap._2006._04.metadata.DeleteResult;
import com.sforce.soap._2006._04.metadata.EscalationRule;
import com.sforce.soap._2006._04.metadata.EscalationRules;
import com.sforce.soap._2006._04.metadata.Metadata;
import com.sforce.soap._2006._04.metadata.MetadataPortType;
import com.sforce.soap._2006._04.metadata.MetadataService;

import java.net.URL;
import java.util.List;

import org.junit.jupiter.api.Test;

import standin.sforce.MetadataServer;

class MetadataExampleTest {

    @Test
    void escalationRulesMakeTheRoundTripAndAMissingNameIsNotDeleted() throws Exception {
        String address = MetadataExample.address();
        Endpoint endpoint = MetadataServer.publish(address);
        try {
            MetadataPortType metadata = new MetadataService(new URL(address + "?wsdl")).getMetadata();
            // Only the first SaveResult is checked. escalationRules makes the first named rule
            // active and the rest inactive, which the read-back checks as [true, false].
            assertTrue(metadata.createMetadata(List.<Metadata>of(MetadataExample.escalationRules("Case", "Standard", "Urgent")), null, null, null).get(0).isSuccess());

            List<Metadata> records = metadata.readMetadata("EscalationRules", List.of("Case"), null, null).getRecords();
            assertEquals("Case", records.get(0).getFullName());
            List<EscalationRule> rules = ((EscalationRules) records.get(0)).getEscalationRule();
            assertEquals(List.of("Standard", "Urgent"), rules.stream().map(Metadata::getFullName).toList());
            assertEquals(List.of(true, false), rules.stream().map(EscalationRule::isActive).toList());

            assertTrue(metadata.renameMetadata("EscalationRules", "Case", "Case_Old", null, null).isSuccess());
            // Case_Old exists after the rename, so it is deleted. Case no longer exists, so its
            // result fails with a message. Results are checked by position, in the order of the
            // names sent.
            List<DeleteResult> deleted = metadata.deleteMetadata("EscalationRules", List.of("Case_Old", "Case"), null, null, null);
            assertTrue(deleted.get(0).isSuccess());
            assertFalse(deleted.get(1).isSuccess());
            assertEquals("no EscalationRules named Case found", deleted.get(1).getErrors().get(0).getMessage());
        } finally {
            endpoint.stop();
        }
    }

}
