package standin.sforce;

// Starts the stand-ins of the Salesforce servers (the partner API and the Metadata API), which can't be reached
// here, on 127.0.0.1 at the port of -Dsforce.port (default 8095, 0 = any free port), and prints their ?wsdl
// addresses. It runs until the process is ended.

import com.albelix.sforce.externals.javax.xml.ws.Endpoint;

import java.net.InetSocketAddress;
import java.net.ServerSocket;

public class SalesforceStandIns {

    public static void main(String[] args) throws Exception {
        int port = Integer.getInteger("sforce.port", 8095);
        if (port == 0) {
            try (ServerSocket s = new ServerSocket()) {
                s.bind(new InetSocketAddress("127.0.0.1", 0));
                port = s.getLocalPort();
            }
        }
        String base = "http://127.0.0.1:" + port;
        Endpoint partner = PartnerServer.publish(base + "/services/Soap/u");
        Endpoint metadata = MetadataServer.publish(base + "/services/Soap/m/38.0");
        System.out.println("partner:  " + base + "/services/Soap/u?wsdl");
        System.out.println("metadata: " + base + "/services/Soap/m/38.0?wsdl");
    }
}
