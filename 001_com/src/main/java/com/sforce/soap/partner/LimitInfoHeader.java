/*
 * Holds one int current value, which can be set and printed but not read through a getter.
 */
package com.sforce.soap.partner;

import com.albelix.sforce.externals.javax.xml.bind.annotation.XmlAccessType;
import com.albelix.sforce.externals.javax.xml.bind.annotation.XmlAccessorType;
import com.albelix.sforce.externals.javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "LimitInfoHeader", propOrder = {
    "current"
})
public class LimitInfoHeader {

    protected int current;

    public void setCurrent(int value) {
        this.current = value;
    }

    // An unset value prints as "LimitInfoHeader[current=0]", since int fields default to zero.
    public String toString() {
        return "LimitInfoHeader[current=" + current + "]";
    }

}
