/*
 * Runs Soap_Soap_Client's main in a separate JVM, on this JVM's class path, against a
 * PartnerServer on a free loopback port. It then checks the merged output: the number of
 * operations announced, a result line for each, no "Expected exception" text, and the out-header
 * count on describeGlobalTheme.
 */
package com.sforce.soap.partner;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.albelix.sforce.externals.javax.xml.ws.Endpoint;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.nio.file.Path;
import java.util.List;
import java.util.regex.Pattern;

import org.junit.jupiter.api.Test;

import standin.sforce.PartnerServer;

class SoapSoapClientTest {

    @Test
    void clientRunsEveryOperationAgainstTheStandIn() throws Exception {
        int port;
        // Binding port 0 lets the system choose a free port. The socket is closed before publish
        // so the server can bind that port.
        try (ServerSocket socket = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            port = socket.getLocalPort();
        }
        String address = "http://127.0.0.1:" + port + "/services/Soap/u";
        Endpoint endpoint = PartnerServer.publish(address);
        try {
            Process client = new ProcessBuilder(Path.of(System.getProperty("java.home"), "bin", "java").toString(),
                    "-cp", System.getProperty("java.class.path"), Soap_Soap_Client.class.getName(), address + "?wsdl")
                    .redirectErrorStream(true).start();
            // All output is read before waitFor, so the child cannot block on a full pipe. stderr
            // is merged in by redirectErrorStream.
            String out = new String(client.getInputStream().readAllBytes());
            assertEquals(0, client.waitFor(), out);
            List<String> invoked = Pattern.compile("Invoking (\\w+)\\.\\.\\.").matcher(out).results().map(m -> m.group(1)).toList();
            assertEquals(52, invoked.size(), out);
            for (String operation : invoked) {
                // Each announced operation must also print a line that starts with its name and a
                // dot, right after a newline.
                assertTrue(out.contains("\n" + operation + "."), operation + " printed no result:\n" + out);
            }
            assertFalse(out.contains("Expected exception"), out);
            // every call but login got the out-header, counting the calls served
            assertTrue(out.contains("describeGlobalTheme._describeGlobalTheme_limitInfoHeader=LimitInfoHeader[current=51]"), out);
        } finally {
            endpoint.stop();
        }
    }

}
