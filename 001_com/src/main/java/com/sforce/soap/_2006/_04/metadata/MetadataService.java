package com.sforce.soap._2006._04.metadata;

import com.albelix.sforce.externals.javax.xml.ws.Service;
import com.albelix.sforce.externals.javax.xml.ws.WebEndpoint;
import com.albelix.sforce.externals.javax.xml.ws.WebServiceClient;
import com.albelix.sforce.externals.javax.xml.ws.WebServiceFeature;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.xml.namespace.QName;

/**
 * wsdlLocation here and the URL built below hold the same path, so change both together.
 */
@WebServiceClient(name = "MetadataService", 
                  wsdlLocation = "file:/C:/BuildAgent/work/ee01221d318df11b/SForce/src/com/albelix/sforcecloud/adapter/sforce/metadata.wsdl",
                  targetNamespace = "http://soap.sforce.com/2006/04/metadata") 
public class MetadataService extends Service {

    /**
     * This is set once at class load. It stays null if the URL cannot be built.
     */
    public final static URL WSDL_LOCATION;
    
    public final static QName SERVICE = new QName("http://soap.sforce.com/2006/04/metadata", "MetadataService");
    /**
     * This field named Metadata hides the Metadata type in expressions inside this class, so
     * getPort receives this QName.
     */
    public final static QName Metadata = new QName("http://soap.sforce.com/2006/04/metadata", "Metadata");
    static {
        URL url = null;
        try {
            url = new URL("file:/C:/BuildAgent/work/ee01221d318df11b/SForce/src/com/albelix/sforcecloud/adapter/sforce/metadata.wsdl");
        } catch (MalformedURLException e) {
            java.util.logging.Logger.getLogger(MetadataService.class.getName())
                .log(Level.INFO, 
                     "Can not initialize the default wsdl from {0}", "file:/C:/BuildAgent/work/ee01221d318df11b/SForce/src/com/albelix/sforcecloud/adapter/sforce/metadata.wsdl");
        }        
        WSDL_LOCATION = url;
    }

    public MetadataService(URL wsdlLocation) {
        super(wsdlLocation, SERVICE);
    }

    public MetadataService(URL wsdlLocation, QName serviceName) {
        super(wsdlLocation, serviceName);
    }

    /**
     * This reads the WSDL from the fixed file path above. On other machines, use a constructor
     * that takes a URL.
     */
    public MetadataService() {
        super(WSDL_LOCATION, SERVICE);
    }

      

    /**
     * 
     * @return
     *     returns MetadataPortType
     */
    @WebEndpoint(name = "Metadata")
    public MetadataPortType getMetadata() {
        // The QName local part must equal the port name in the WSDL.
        return super.getPort(Metadata, MetadataPortType.class);
    }

    /**
     * 
     * @param features
     *     A list of {@link com.albelix.sforce.externals.javax.xml.ws.WebServiceFeature} to configure on the proxy.  Supported features not in the <code>features</code> parameter will have their default values.
     * @return
     *     returns MetadataPortType
     */
    @WebEndpoint(name = "Metadata")
    public MetadataPortType getMetadata(WebServiceFeature... features) {
        return super.getPort(Metadata, MetadataPortType.class, features);
    }

}
