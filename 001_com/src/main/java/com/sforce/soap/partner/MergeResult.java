/*
 * Holds an id and a success flag, each set on its own and read only through toString.
 */
package com.sforce.soap.partner;

import com.albelix.sforce.externals.javax.xml.bind.annotation.XmlAccessType;
import com.albelix.sforce.externals.javax.xml.bind.annotation.XmlAccessorType;
import com.albelix.sforce.externals.javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "MergeResult", propOrder = {
    "id",
    "success"
})
public class MergeResult {

    protected String id;
    protected boolean success;

    public void setId(String value) {
        this.id = value;
    }

    public void setSuccess(boolean value) {
        this.success = value;
    }

    // With id "a" and success true this prints "MergeResult[id=a, success=true]"; an unset result
    // prints id=null and success=false.
    public String toString() {
        return "MergeResult[id=" + id + ", success=" + success + "]";
    }

}
