/*
 * Wraps a list of DescribeMetadataObject entries, which is the only element of this type.
 */
package com.sforce.soap._2006._04.metadata;

import com.albelix.sforce.externals.javax.xml.bind.annotation.XmlAccessType;
import com.albelix.sforce.externals.javax.xml.bind.annotation.XmlAccessorType;
import com.albelix.sforce.externals.javax.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "DescribeMetadataResult", propOrder = {
    "metadataObjects"
})
public class DescribeMetadataResult {

    protected List<DescribeMetadataObject> metadataObjects;

    // Builds an empty list on first use and then returns the same live list, so callers never see
    // null. Entries added through it are the ones the object holds.
    public List<DescribeMetadataObject> getMetadataObjects() {
        if (metadataObjects == null) {
            metadataObjects = new ArrayList<DescribeMetadataObject>();
        }
        return this.metadataObjects;
    }

}
