/*
 * Maps the two schema strings User and Queue to enum constants and back, for the XML binding and
 * for callers that hold raw strings.
 */
package com.sforce.soap._2006._04.metadata;

import com.albelix.sforce.externals.javax.xml.bind.annotation.XmlEnum;
import com.albelix.sforce.externals.javax.xml.bind.annotation.XmlEnumValue;
import com.albelix.sforce.externals.javax.xml.bind.annotation.XmlType;

@XmlType(name = "AssignToLookupValueType")
@XmlEnum
public enum AssignToLookupValueType {

    @XmlEnumValue("User")
    USER("User"),
    @XmlEnumValue("Queue")
    QUEUE("Queue");
    private final String value;

    AssignToLookupValueType(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * Scans the constants in declaration order and compares exactly, case included, so "Queue"
     * returns QUEUE. "queue" or null matches nothing and throws IllegalArgumentException, whose
     * message is the input.
     */
    public static AssignToLookupValueType fromValue(String v) {
        for (AssignToLookupValueType c: AssignToLookupValueType.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
