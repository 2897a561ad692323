/*
 * Holds a done flag that can be set and printed but not read through a getter.
 */
package com.sforce.soap.partner;

import com.albelix.sforce.externals.javax.xml.bind.annotation.XmlAccessType;
import com.albelix.sforce.externals.javax.xml.bind.annotation.XmlAccessorType;
import com.albelix.sforce.externals.javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "QueryResult", propOrder = {
    "done"
})
public class QueryResult {

    protected boolean done;

    public void setDone(boolean value) {
        this.done = value;
    }

    // A new result prints "QueryResult[done=false]", since booleans default to false.
    public String toString() {
        return "QueryResult[done=" + done + "]";
    }

}
