/*
 * Result record with an id and a success flag, bound to XML field by field, with id written before
 * success.
 */
package com.sforce.soap.partner;

import com.albelix.sforce.externals.javax.xml.bind.annotation.XmlAccessType;
import com.albelix.sforce.externals.javax.xml.bind.annotation.XmlAccessorType;
import com.albelix.sforce.externals.javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "UpsertResult", propOrder = {
    "id",
    "success"
})
public class UpsertResult {

    protected String id;
    // This is a primitive, so it stays false until setSuccess is called.
    protected boolean success;

    public void setId(String value) {
        this.id = value;
    }

    public void setSuccess(boolean value) {
        this.success = value;
    }

    public String toString() {
        // A null id prints as null, e.g. UpsertResult[id=null, success=false].
        return "UpsertResult[id=" + id + ", success=" + success + "]";
    }

}
