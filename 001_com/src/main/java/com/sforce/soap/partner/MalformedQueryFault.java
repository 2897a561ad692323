/*
 * Checked exception for the MalformedQueryFault element, keeping an ApiFault detail alongside the
 * message.
 */
package com.sforce.soap.partner;

import com.albelix.sforce.externals.javax.xml.ws.WebFault;

@WebFault(name = "MalformedQueryFault", targetNamespace = "urn:fault.partner.soap.sforce.com")
public class MalformedQueryFault extends Exception {

    private ApiFault faultInfo;

    /**
     * Stores faultInfo as passed, null included, and sets no cause.
     */
    public MalformedQueryFault(String message, ApiFault faultInfo) {
        super(message);
        this.faultInfo = faultInfo;
    }

    public ApiFault getFaultInfo() {
        return faultInfo;
    }

}
