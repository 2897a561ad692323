/*
 * Describes one item by two required strings, fullName and type, which the binding reads and
 * writes directly on the fields in that order.
 */
package com.sforce.soap._2006._04.metadata;

import com.albelix.sforce.externals.javax.xml.bind.annotation.XmlAccessType;
import com.albelix.sforce.externals.javax.xml.bind.annotation.XmlAccessorType;
import com.albelix.sforce.externals.javax.xml.bind.annotation.XmlElement;
import com.albelix.sforce.externals.javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "FileProperties", propOrder = {
    "fullName",
    "type"
})
public class FileProperties {

    // Both elements are required by the schema, but the setters accept null and nothing here
    // validates them.
    @XmlElement(required = true)
    protected String fullName;
    @XmlElement(required = true)
    protected String type;

    public String getFullName() {
        return fullName;
    }

    public void setFullName(String value) {
        this.fullName = value;
    }

    public String getType() {
        return type;
    }

    public void setType(String value) {
        this.type = value;
    }

}
