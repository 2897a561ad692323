/*
 * Checked exception for the LoginFault element, pairing the message with an ApiFault detail.
 */
package com.sforce.soap.partner;

import com.albelix.sforce.externals.javax.xml.ws.WebFault;

@WebFault(name = "LoginFault", targetNamespace = "urn:fault.partner.soap.sforce.com")
public class LoginFault extends Exception {

    private ApiFault faultInfo;

    /**
     * The message goes to Exception and the detail is kept as given; no cause is set.
     */
    public LoginFault(String message, ApiFault faultInfo) {
        super(message);
        this.faultInfo = faultInfo;
    }

    public ApiFault getFaultInfo() {
        return faultInfo;
    }

}
