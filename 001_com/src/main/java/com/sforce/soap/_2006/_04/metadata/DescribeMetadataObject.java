/*
 * Holds one required xmlName string that the binding reads and writes through the field; the
 * getter and setter serve Java callers.
 */
package com.sforce.soap._2006._04.metadata;

import com.albelix.sforce.externals.javax.xml.bind.annotation.XmlAccessType;
import com.albelix.sforce.externals.javax.xml.bind.annotation.XmlAccessorType;
import com.albelix.sforce.externals.javax.xml.bind.annotation.XmlElement;
import com.albelix.sforce.externals.javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "DescribeMetadataObject", propOrder = {
    "xmlName"
})
public class DescribeMetadataObject {

    // Marked required in the schema, but nothing here checks it, so an unset name stays null.
    @XmlElement(required = true)
    protected String xmlName;

    public String getXmlName() {
        return xmlName;
    }

    public void setXmlName(String value) {
        this.xmlName = value;
    }

}
