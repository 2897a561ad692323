/*
 * Holds a success flag that can be set and printed only.
 */
package com.sforce.soap.partner;

import com.albelix.sforce.externals.javax.xml.bind.annotation.XmlAccessType;
import com.albelix.sforce.externals.javax.xml.bind.annotation.XmlAccessorType;
import com.albelix.sforce.externals.javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "SendEmailResult", propOrder = {
    "success"
})
public class SendEmailResult {

    protected boolean success;

    public void setSuccess(boolean value) {
        this.success = value;
    }

    // An unset result prints "SendEmailResult[success=false]".
    public String toString() {
        return "SendEmailResult[success=" + success + "]";
    }

}
