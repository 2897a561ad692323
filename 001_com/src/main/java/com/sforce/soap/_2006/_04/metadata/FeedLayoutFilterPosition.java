/*
 * Maps the three filter position strings CenterDropDown, LeftFixed and LeftFloat to constants and
 * back.
 */
package com.sforce.soap._2006._04.metadata;

import com.albelix.sforce.externals.javax.xml.bind.annotation.XmlEnum;
import com.albelix.sforce.externals.javax.xml.bind.annotation.XmlEnumValue;
import com.albelix.sforce.externals.javax.xml.bind.annotation.XmlType;

@XmlType(name = "FeedLayoutFilterPosition")
@XmlEnum
public enum FeedLayoutFilterPosition {

    @XmlEnumValue("CenterDropDown")
    CENTER_DROP_DOWN("CenterDropDown"),
    @XmlEnumValue("LeftFixed")
    LEFT_FIXED("LeftFixed"),
    @XmlEnumValue("LeftFloat")
    LEFT_FLOAT("LeftFloat");
    private final String value;

    FeedLayoutFilterPosition(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * Compares the input exactly against each stored string in declaration order, so "LeftFloat"
     * takes three comparisons and yields LEFT_FLOAT. Any other spelling, or null, throws
     * IllegalArgumentException carrying the input.
     */
    public static FeedLayoutFilterPosition fromValue(String v) {
        for (FeedLayoutFilterPosition c: FeedLayoutFilterPosition.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
