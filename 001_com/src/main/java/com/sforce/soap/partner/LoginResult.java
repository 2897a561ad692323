/*
 * Holds a sessionId that can be set and is read back only through toString, as no getter exists.
 */
package com.sforce.soap.partner;

import com.albelix.sforce.externals.javax.xml.bind.annotation.XmlAccessType;
import com.albelix.sforce.externals.javax.xml.bind.annotation.XmlAccessorType;
import com.albelix.sforce.externals.javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "LoginResult", propOrder = {
    "sessionId"
})
public class LoginResult {

    protected String sessionId;

    public void setSessionId(String value) {
        this.sessionId = value;
    }

    // Concatenates the stored value unchanged and prints null when it is unset.
    public String toString() {
        return "LoginResult[sessionId=" + sessionId + "]";
    }

}
