/*
 * Checked exception that the web-service layer matches to the InvalidFieldFault element named in
 * the annotation. It pairs a message with an ApiFault detail.
 */
package com.sforce.soap.partner;

import com.albelix.sforce.externals.javax.xml.ws.WebFault;

@WebFault(name = "InvalidFieldFault", targetNamespace = "urn:fault.partner.soap.sforce.com")
public class InvalidFieldFault extends Exception {

    private ApiFault faultInfo;

    /**
     * Stores faultInfo as given, null included, and sets no cause.
     */
    public InvalidFieldFault(String message, ApiFault faultInfo) {
        super(message);
        this.faultInfo = faultInfo;
    }

    public ApiFault getFaultInfo() {
        return faultInfo;
    }

}
