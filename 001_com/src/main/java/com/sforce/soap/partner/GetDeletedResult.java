/*
 * Holds the latestDateCovered calendar, which can be set and printed but has no getter.
 */
package com.sforce.soap.partner;

import com.albelix.sforce.externals.javax.xml.bind.annotation.XmlAccessType;
import com.albelix.sforce.externals.javax.xml.bind.annotation.XmlAccessorType;
import com.albelix.sforce.externals.javax.xml.bind.annotation.XmlType;

import javax.xml.datatype.XMLGregorianCalendar;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "GetDeletedResult", propOrder = {
    "latestDateCovered"
})
public class GetDeletedResult {

    protected XMLGregorianCalendar latestDateCovered;

    public void setLatestDateCovered(XMLGregorianCalendar value) {
        this.latestDateCovered = value;
    }

    // Prints the calendar through its toString, which returns the XML lexical form, or prints null
    // when the field is unset.
    public String toString() {
        return "GetDeletedResult[latestDateCovered=" + latestDateCovered + "]";
    }

}
