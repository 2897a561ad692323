/*
 * Maps the four external data source type names used in XML to Java constants. @XmlEnumValue
 * drives the binding, while value() and fromValue() give code the same mapping.
 */
package com.sforce.soap._2006._04.metadata;

import com.albelix.sforce.externals.javax.xml.bind.annotation.XmlEnum;
import com.albelix.sforce.externals.javax.xml.bind.annotation.XmlEnumValue;
import com.albelix.sforce.externals.javax.xml.bind.annotation.XmlType;

@XmlType(name = "ExternalDataSourceType")
@XmlEnum
public enum ExternalDataSourceType {

    @XmlEnumValue("Identity")
    IDENTITY("Identity"),
    @XmlEnumValue("OData")
    O_DATA("OData"),
    @XmlEnumValue("SfdcOrg")
    SFDC_ORG("SfdcOrg"),
    @XmlEnumValue("SimpleURL")
    SIMPLE_URL("SimpleURL");
    private final String value;

    ExternalDataSourceType(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * Does a linear, case-sensitive match on the stored strings, so "OData" returns O_DATA but
     * "odata" does not. Any miss, null included, throws IllegalArgumentException.
     */
    public static ExternalDataSourceType fromValue(String v) {
        for (ExternalDataSourceType c: ExternalDataSourceType.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
