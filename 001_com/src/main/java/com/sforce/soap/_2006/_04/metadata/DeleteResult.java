/*
 * Reports the outcome for one named item as a success flag, a required full name and a list of
 * Error entries. Inside this package, Error means this package's own class, not java.lang.Error.
 */
package com.sforce.soap._2006._04.metadata;

import com.albelix.sforce.externals.javax.xml.bind.annotation.XmlAccessType;
import com.albelix.sforce.externals.javax.xml.bind.annotation.XmlAccessorType;
import com.albelix.sforce.externals.javax.xml.bind.annotation.XmlElement;
import com.albelix.sforce.externals.javax.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "DeleteResult", propOrder = {
    "errors",
    "fullName",
    "success"
})
public class DeleteResult {

    // Stays null until getErrors is first called, because it is created lazily there.
    protected List<Error> errors;
    @XmlElement(required = true)
    protected String fullName;
    protected boolean success;

    // Creates an empty ArrayList on the first call and returns that same live list afterwards, so
    // it never returns null. Callers add errors through it, since there is no setter.
    public List<Error> getErrors() {
        if (errors == null) {
            errors = new ArrayList<Error>();
        }
        return this.errors;
    }

    public String getFullName() {
        return fullName;
    }

    public void setFullName(String value) {
        this.fullName = value;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean value) {
        this.success = value;
    }

}
