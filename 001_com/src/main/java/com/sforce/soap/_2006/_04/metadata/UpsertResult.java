/*
 * Reports one item's outcome as three elements in a fixed order: whether it was created, its
 * required full name and a success flag.
 */
package com.sforce.soap._2006._04.metadata;

import com.albelix.sforce.externals.javax.xml.bind.annotation.XmlAccessType;
import com.albelix.sforce.externals.javax.xml.bind.annotation.XmlAccessorType;
import com.albelix.sforce.externals.javax.xml.bind.annotation.XmlElement;
import com.albelix.sforce.externals.javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "UpsertResult", propOrder = {
    "created",
    "fullName",
    "success"
})
public class UpsertResult {

    // Both flags are primitives, so an unset created or success reads false rather than null; only
    // fullName can be null.
    protected boolean created;
    // Required in the schema, though the setter accepts null and nothing rejects it.
    @XmlElement(required = true)
    protected String fullName;
    protected boolean success;

    public boolean isCreated() {
        return created;
    }

    public void setCreated(boolean value) {
        this.created = value;
    }

    public String getFullName() {
        return fullName;
    }

    public void setFullName(String value) {
        this.fullName = value;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean value) {
        this.success = value;
    }

}
