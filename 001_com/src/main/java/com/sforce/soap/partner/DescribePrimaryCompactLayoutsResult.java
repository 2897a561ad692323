/*
 * Holds an objectType string that can only be set and printed. There is no getter, so Java callers
 * can see it only through toString.
 */
package com.sforce.soap.partner;

import com.albelix.sforce.externals.javax.xml.bind.annotation.XmlAccessType;
import com.albelix.sforce.externals.javax.xml.bind.annotation.XmlAccessorType;
import com.albelix.sforce.externals.javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "DescribePrimaryCompactLayoutsResult", propOrder = {
    "objectType"
})
public class DescribePrimaryCompactLayoutsResult {

    protected String objectType;

    public void setObjectType(String value) {
        this.objectType = value;
    }

    // Builds "DescribePrimaryCompactLayoutsResult[objectType=X]" by concatenation and prints null
    // when the field is unset.
    public String toString() {
        return "DescribePrimaryCompactLayoutsResult[objectType=" + objectType + "]";
    }

}
