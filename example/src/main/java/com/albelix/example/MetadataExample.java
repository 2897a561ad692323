package com.albelix.example;

import com.albelix.sforce.externals.javax.xml.ws.Endpoint;
import com.sforce.soap._2006._04.metadata.DeleteResult;
import com.sforce.soap._2006._04.metadata.Error;
import com.sforce.soap._2006._04.metadata.EscalationRule;
import com.sforce.soap._2006._04.metadata.EscalationRules;
import com.sforce.soap._2006._04.metadata.Metadata;
import com.sforce.soap._2006._04.metadata.MetadataPortType;
import com.sforce.soap._2006._04.metadata.MetadataService;
import com.sforce.soap._2006._04.metadata.SaveResult;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.URL;
import java.util.List;

import standin.sforce.MetadataServer;

/**
 * The Metadata API client at work: publishes the Metadata API stand-in on 127.0.0.1 (port from
 * {@code -Dsforce.port}, 0 or none = a free port), then creates escalation rules through a
 * {@link MetadataService} port, reads them back, renames and deletes them, printing what comes back.
 */
public class MetadataExample {

    public static void main(String[] args) throws Exception {
        String address = address();
        Endpoint endpoint = MetadataServer.publish(address);
        try {
            MetadataPortType metadata = new MetadataService(new URL(address + "?wsdl")).getMetadata();
            for (SaveResult result : metadata.createMetadata(List.<Metadata>of(escalationRules("Case", "Standard", "Urgent")), null, null, null)) {
                System.out.println("created " + result.getFullName() + ": " + outcome(result.isSuccess(), result.getErrors()));
            }
            for (Metadata record : metadata.readMetadata("EscalationRules", List.of("Case"), null, null).getRecords()) {
                System.out.println("read " + record.getClass().getSimpleName() + " " + record.getFullName());
                for (EscalationRule rule : ((EscalationRules) record).getEscalationRule()) {
                    System.out.println("  EscalationRule " + rule.getFullName() + " active=" + rule.isActive());
                }
            }
            SaveResult renamed = metadata.renameMetadata("EscalationRules", "Case", "Case_Old", null, null);
            System.out.println("renamed Case to " + renamed.getFullName() + ": " + outcome(renamed.isSuccess(), renamed.getErrors()));
            for (DeleteResult result : metadata.deleteMetadata("EscalationRules", List.of("Case_Old"), null, null, null)) {
                System.out.println("deleted " + result.getFullName() + ": " + outcome(result.isSuccess(), result.getErrors()));
            }
        } finally {
            endpoint.stop();
        }
    }

    /** The stand-in's address on 127.0.0.1 at the port {@code sforce.port}, a free one if that is 0 or unset. */
    static String address() throws Exception {
        int port = Integer.getInteger("sforce.port", 0);
        if (port == 0) {
            try (ServerSocket free = new ServerSocket(0, 0, InetAddress.getByName("127.0.0.1"))) {
                port = free.getLocalPort();
            }
        }
        return "http://127.0.0.1:" + port + "/services/Soap/m/38.0";
    }

    /** The escalation rules {@code fullName} holding active rules of the given names, the first one active. */
    static EscalationRules escalationRules(String fullName, String... ruleNames) {
        EscalationRules rules = new EscalationRules();
        rules.setFullName(fullName);
        for (String ruleName : ruleNames) {
            EscalationRule rule = new EscalationRule();
            rule.setFullName(ruleName);
            rule.setActive(rules.getEscalationRule().isEmpty());
            rules.getEscalationRule().add(rule);
        }
        return rules;
    }

    private static String outcome(boolean success, List<Error> errors) {
        return success ? "ok" : "failed " + errors.stream().map(Error::getMessage).toList();
    }

}
