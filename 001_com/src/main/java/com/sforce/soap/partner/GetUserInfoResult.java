/*
 * Holds a userName that is set by callers or the binding and can be read only through toString, as
 * no getter exists.
 */
package com.sforce.soap.partner;

import com.albelix.sforce.externals.javax.xml.bind.annotation.XmlAccessType;
import com.albelix.sforce.externals.javax.xml.bind.annotation.XmlAccessorType;
import com.albelix.sforce.externals.javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "GetUserInfoResult", propOrder = {
    "userName"
})
public class GetUserInfoResult {

    protected String userName;

    public void setUserName(String value) {
        this.userName = value;
    }

    // Prints "GetUserInfoResult[userName=null]" when the name is unset.
    public String toString() {
        return "GetUserInfoResult[userName=" + userName + "]";
    }

}
