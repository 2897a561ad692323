/*
 * Holds a password string that can be set and is read back only via toString.
 */
package com.sforce.soap.partner;

import com.albelix.sforce.externals.javax.xml.bind.annotation.XmlAccessType;
import com.albelix.sforce.externals.javax.xml.bind.annotation.XmlAccessorType;
import com.albelix.sforce.externals.javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ResetPasswordResult", propOrder = {
    "password"
})
public class ResetPasswordResult {

    protected String password;

    public void setPassword(String value) {
        this.password = value;
    }

    // Prints the stored string as it is, or "ResetPasswordResult[password=null]" when unset.
    public String toString() {
        return "ResetPasswordResult[password=" + password + "]";
    }

}
