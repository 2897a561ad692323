/*
 * Carries one required type string, bound through the field; the getter and setter serve Java
 * callers only.
 */
package com.sforce.soap._2006._04.metadata;

import com.albelix.sforce.externals.javax.xml.bind.annotation.XmlAccessType;
import com.albelix.sforce.externals.javax.xml.bind.annotation.XmlAccessorType;
import com.albelix.sforce.externals.javax.xml.bind.annotation.XmlElement;
import com.albelix.sforce.externals.javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ListMetadataQuery", propOrder = {
    "type"
})
public class ListMetadataQuery {

    // Required in the schema; it stays null until set, since no default is assigned.
    @XmlElement(required = true)
    protected String type;

    public String getType() {
        return type;
    }

    public void setType(String value) {
        this.type = value;
    }

}
