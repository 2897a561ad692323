/*
 * Wraps a list of ValueTypeField entries, exposed only through its lazily created getter.
 */
package com.sforce.soap._2006._04.metadata;

import com.albelix.sforce.externals.javax.xml.bind.annotation.XmlAccessType;
import com.albelix.sforce.externals.javax.xml.bind.annotation.XmlAccessorType;
import com.albelix.sforce.externals.javax.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "DescribeValueTypeResult", propOrder = {
    "valueTypeFields"
})
public class DescribeValueTypeResult {

    protected List<ValueTypeField> valueTypeFields;

    // The first call stores a new empty ArrayList and every later call returns that instance, so
    // callers add fields through it and never get null.
    public List<ValueTypeField> getValueTypeFields() {
        if (valueTypeFields == null) {
            valueTypeFields = new ArrayList<ValueTypeField>();
        }
        return this.valueTypeFields;
    }

}
