/*
 * Checked exception for the MalformedSearchFault element, keeping an ApiFault detail alongside the
 * message.
 */
package com.sforce.soap.partner;

import com.albelix.sforce.externals.javax.xml.ws.WebFault;

@WebFault(name = "MalformedSearchFault", targetNamespace = "urn:fault.partner.soap.sforce.com")
public class MalformedSearchFault extends Exception {

    private ApiFault faultInfo;

    /**
     * The message goes to Exception and the detail is kept unchanged; no cause is set.
     */
    public MalformedSearchFault(String message, ApiFault faultInfo) {
        super(message);
        this.faultInfo = faultInfo;
    }

    public ApiFault getFaultInfo() {
        return faultInfo;
    }

}
