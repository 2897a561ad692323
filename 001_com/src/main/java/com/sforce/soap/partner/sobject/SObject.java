/*
 * Minimal record with a type name and an id, bound to XML through its fields, with type written
 * before id.
 */
package com.sforce.soap.partner.sobject;

import com.albelix.sforce.externals.javax.xml.bind.annotation.XmlAccessType;
import com.albelix.sforce.externals.javax.xml.bind.annotation.XmlAccessorType;
import com.albelix.sforce.externals.javax.xml.bind.annotation.XmlElement;
import com.albelix.sforce.externals.javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "sObject", propOrder = {
    "type",
    "id"
})
public class SObject {

    protected String type;
    // The XML element is named Id, so it differs in case from the field name.
    @XmlElement(name = "Id")
    protected String id;

    public String getType() {
        return type;
    }

    public void setType(String value) {
        this.type = value;
    }

    public String getId() {
        return id;
    }

    public void setId(String value) {
        this.id = value;
    }

    public String toString() {
        // Unset values print as null, e.g. SObject[type=null, id=null].
        return "SObject[type=" + type + ", id=" + id + "]";
    }

}
