/*
 * Maps the schema strings Default and HideBlankLines to enum constants and back.
 */
package com.sforce.soap._2006._04.metadata;

import com.albelix.sforce.externals.javax.xml.bind.annotation.XmlEnum;
import com.albelix.sforce.externals.javax.xml.bind.annotation.XmlEnumValue;
import com.albelix.sforce.externals.javax.xml.bind.annotation.XmlType;

@XmlType(name = "FeedItemDisplayFormat")
@XmlEnum
public enum FeedItemDisplayFormat {

    @XmlEnumValue("Default")
    DEFAULT("Default"),
    @XmlEnumValue("HideBlankLines")
    HIDE_BLANK_LINES("HideBlankLines");
    private final String value;

    FeedItemDisplayFormat(String v) {
        value = v;
    }

    /**
     * Returns the exact schema string, which fromValue accepts to give back the same constant.
     */
    public String value() {
        return value;
    }

    /**
     * Performs a linear, case-sensitive scan over both constants, so "HideBlankLines" gives
     * HIDE_BLANK_LINES. "hideblanklines" or null throws IllegalArgumentException, with the input
     * as its message.
     */
    public static FeedItemDisplayFormat fromValue(String v) {
        for (FeedItemDisplayFormat c: FeedItemDisplayFormat.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
