/*
 * Checked exception for the InvalidIdFault element, pairing the message with an ApiFault detail
 * that the getter returns unchanged.
 */
package com.sforce.soap.partner;

import com.albelix.sforce.externals.javax.xml.ws.WebFault;

@WebFault(name = "InvalidIdFault", targetNamespace = "urn:fault.partner.soap.sforce.com")
public class InvalidIdFault extends Exception {

    private ApiFault faultInfo;

    /**
     * The message goes to Exception and the detail is kept as given; no cause is set.
     */
    public InvalidIdFault(String message, ApiFault faultInfo) {
        super(message);
        this.faultInfo = faultInfo;
    }

    public ApiFault getFaultInfo() {
        return faultInfo;
    }

}
