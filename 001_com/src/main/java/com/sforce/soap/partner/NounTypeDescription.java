/*
 * Holds a name that can be set and printed but has no getter.
 */
package com.sforce.soap.partner;

import com.albelix.sforce.externals.javax.xml.bind.annotation.XmlAccessType;
import com.albelix.sforce.externals.javax.xml.bind.annotation.XmlAccessorType;
import com.albelix.sforce.externals.javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "NounTypeDescription", propOrder = {
    "name"
})
public class NounTypeDescription {

    protected String name;

    public void setName(String value) {
        this.name = value;
    }

    // Prints "NounTypeDescription[name=null]" when the name is unset.
    public String toString() {
        return "NounTypeDescription[name=" + name + "]";
    }

}
