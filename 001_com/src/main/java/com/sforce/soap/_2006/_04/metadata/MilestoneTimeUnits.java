/*
 * Maps the time unit strings Minutes, Hours and Days to constants and back; no conversion between
 * units happens here.
 */
package com.sforce.soap._2006._04.metadata;

import com.albelix.sforce.externals.javax.xml.bind.annotation.XmlEnum;
import com.albelix.sforce.externals.javax.xml.bind.annotation.XmlEnumValue;
import com.albelix.sforce.externals.javax.xml.bind.annotation.XmlType;

@XmlType(name = "MilestoneTimeUnits")
@XmlEnum
public enum MilestoneTimeUnits {

    @XmlEnumValue("Minutes")
    MINUTES("Minutes"),
    @XmlEnumValue("Hours")
    HOURS("Hours"),
    @XmlEnumValue("Days")
    DAYS("Days");
    private final String value;

    MilestoneTimeUnits(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * Matches the stored strings exactly, case included, so "Hours" returns HOURS after two
     * comparisons. "hours" or null throws IllegalArgumentException, with the input as its message.
     */
    public static MilestoneTimeUnits fromValue(String v) {
        for (MilestoneTimeUnits c: MilestoneTimeUnits.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
