/*
 * Entry point for the web-service client. It builds a default WSDL URL once at class load, passes
 * a caller-supplied location and service name to the base Service, and hands out the Soap port.
 * The name Soap is both a QName field here and a port type, so in getSoap the bare name means the
 * field and Soap.class means the type.
 */
package com.sforce.soap.partner;

import com.albelix.sforce.externals.javax.xml.ws.Service;
import com.albelix.sforce.externals.javax.xml.ws.WebEndpoint;
import com.albelix.sforce.externals.javax.xml.ws.WebServiceClient;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.logging.Level;

import javax.xml.namespace.QName;

@WebServiceClient(name = "SforceService", 
                  wsdlLocation = "file:/C:/BuildAgent/work/ee01221d318df11b/SForce/src/com/albelix/sforcecloud/adapter/sforce/partner.wsdl",
                  targetNamespace = "urn:partner.soap.sforce.com") 
public class SforceService extends Service {

    /**
     * Public default location; it is null if the URL could not be built.
     */
    public final static URL WSDL_LOCATION;

    /**
     * Port name that getSoap passes to getPort together with the Soap type.
     */
    public final static QName Soap = new QName("urn:partner.soap.sforce.com", "Soap");
    static {
        URL url = null;
        // A malformed URL is only logged at INFO level, so url stays null and class loading
        // carries on instead of failing.
        try {
            url = new URL("file:/C:/BuildAgent/work/ee01221d318df11b/SForce/src/com/albelix/sforcecloud/adapter/sforce/partner.wsdl");
        } catch (MalformedURLException e) {
            java.util.logging.Logger.getLogger(SforceService.class.getName())
                .log(Level.INFO, 
                     "Can not initialize the default wsdl from {0}", "file:/C:/BuildAgent/work/ee01221d318df11b/SForce/src/com/albelix/sforcecloud/adapter/sforce/partner.wsdl");
        }        
        // Assigned after the try so the final field is set exactly once on both the success and
        // the failure path.
        WSDL_LOCATION = url;
    }

    /**
     * The only constructor. WSDL_LOCATION is not applied here, so callers pass the location and
     * service name themselves.
     */
    public SforceService(URL wsdlLocation, QName serviceName) {
        super(wsdlLocation, serviceName);
    }

    @WebEndpoint(name = "Soap")
    public Soap getSoap() {
        // Asks the base Service for a proxy of the Soap type bound to the Soap port name.
        return super.getPort(Soap, Soap.class);
    }

}
