/*
 * Holds one XMLGregorianCalendar timestamp that can be set and printed but has no getter.
 */
package com.sforce.soap.partner;

import com.albelix.sforce.externals.javax.xml.bind.annotation.XmlAccessType;
import com.albelix.sforce.externals.javax.xml.bind.annotation.XmlAccessorType;
import com.albelix.sforce.externals.javax.xml.bind.annotation.XmlType;

import javax.xml.datatype.XMLGregorianCalendar;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "GetServerTimestampResult", propOrder = {
    "timestamp"
})
public class GetServerTimestampResult {

    protected XMLGregorianCalendar timestamp;

    public void setTimestamp(XMLGregorianCalendar value) {
        this.timestamp = value;
    }

    // The calendar's toString gives its XML lexical form, and an unset timestamp prints as null.
    public String toString() {
        return "GetServerTimestampResult[timestamp=" + timestamp + "]";
    }

}
