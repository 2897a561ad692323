/*
 * Holds a label that can be set and printed but cannot be read back through a getter.
 */
package com.sforce.soap.partner;

import com.albelix.sforce.externals.javax.xml.bind.annotation.XmlAccessType;
import com.albelix.sforce.externals.javax.xml.bind.annotation.XmlAccessorType;
import com.albelix.sforce.externals.javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "DescribeSearchLayoutResult", propOrder = {
    "label"
})
public class DescribeSearchLayoutResult {

    protected String label;

    public void setLabel(String value) {
        this.label = value;
    }

    // Concatenation prints null when the label is unset, giving
    // "DescribeSearchLayoutResult[label=null]".
    public String toString() {
        return "DescribeSearchLayoutResult[label=" + label + "]";
    }

}
