/*
 * Carries a done flag and a required id as plain fields that the binding fills and reads directly;
 * the accessors serve Java callers only.
 */
package com.sforce.soap._2006._04.metadata;

import com.albelix.sforce.externals.javax.xml.bind.annotation.XmlAccessType;
import com.albelix.sforce.externals.javax.xml.bind.annotation.XmlAccessorType;
import com.albelix.sforce.externals.javax.xml.bind.annotation.XmlElement;
import com.albelix.sforce.externals.javax.xml.bind.annotation.XmlType;

/**
 * With FIELD access the binding works on the fields rather than the getters and setters, and
 * propOrder writes done before id.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "CancelDeployResult", propOrder = {
    "done",
    "id"
})
public class CancelDeployResult {

    protected boolean done;
    // Required in the schema, yet the setter accepts null. The primitive done reads false until it
    // is set.
    @XmlElement(required = true)
    protected String id;

    public boolean isDone() {
        return done;
    }

    public void setDone(boolean value) {
        this.done = value;
    }

    public String getId() {
        return id;
    }

    public void setId(String value) {
        this.id = value;
    }

}
