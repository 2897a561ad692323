/*
 * Wraps a list of Metadata records, exposed only through a lazily built getter.
 */
package com.sforce.soap._2006._04.metadata;

import com.albelix.sforce.externals.javax.xml.bind.annotation.XmlAccessType;
import com.albelix.sforce.externals.javax.xml.bind.annotation.XmlAccessorType;
import com.albelix.sforce.externals.javax.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ReadResult", propOrder = {
    "records"
})
public class ReadResult {

    protected List<Metadata> records;

    // Creates the empty list on the first call and returns the same live list afterwards, never
    // null; callers add records through it.
    public List<Metadata> getRecords() {
        if (records == null) {
            records = new ArrayList<Metadata>();
        }
        return this.records;
    }

}
