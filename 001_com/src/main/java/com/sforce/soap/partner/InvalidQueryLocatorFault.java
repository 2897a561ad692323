/*
 * Checked exception for the InvalidQueryLocatorFault element, keeping an ApiFault detail alongside
 * the message.
 */
package com.sforce.soap.partner;

import com.albelix.sforce.externals.javax.xml.ws.WebFault;

@WebFault(name = "InvalidQueryLocatorFault", targetNamespace = "urn:fault.partner.soap.sforce.com")
public class InvalidQueryLocatorFault extends Exception {

    private ApiFault faultInfo;

    /**
     * The message goes to Exception and the detail is kept unchanged; no cause is set.
     */
    public InvalidQueryLocatorFault(String message, ApiFault faultInfo) {
        super(message);
        this.faultInfo = faultInfo;
    }

    public ApiFault getFaultInfo() {
        return faultInfo;
    }

}
