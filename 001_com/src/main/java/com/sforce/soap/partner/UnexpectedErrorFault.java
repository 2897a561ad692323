/*
 * Checked exception that carries an ApiFault detail object beside its message, and is marked as a
 * web-service fault in the fault namespace.
 */
package com.sforce.soap.partner;

import com.albelix.sforce.externals.javax.xml.ws.WebFault;

@WebFault(name = "UnexpectedErrorFault", targetNamespace = "urn:fault.partner.soap.sforce.com")
public class UnexpectedErrorFault extends Exception {

    private ApiFault faultInfo;

    public UnexpectedErrorFault(String message, ApiFault faultInfo) {
        super(message);
        this.faultInfo = faultInfo;
    }

    /**
     * Returns the detail given to the constructor, which does not check it for null.
     */
    public ApiFault getFaultInfo() {
        return faultInfo;
    }

}
