/*
 * Holds one escalation step for the XML metadata binding: who the item is assigned to, after how
 * many minutes, and whom to notify, including a list of email addresses. The binder reads and
 * writes each field directly in the propOrder sequence. No field is marked required, so every
 * getter except getNotifyEmail can return null.
 */
package com.sforce.soap._2006._04.metadata;

import com.albelix.sforce.externals.javax.xml.bind.annotation.XmlAccessType;
import com.albelix.sforce.externals.javax.xml.bind.annotation.XmlAccessorType;
import com.albelix.sforce.externals.javax.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "EscalationAction", propOrder = {
    "assignedTo",
    "assignedToTemplate",
    "assignedToType",
    "minutesToEscalation",
    "notifyCaseOwner",
    "notifyEmail",
    "notifyTo",
    "notifyToTemplate"
})
public class EscalationAction {

    protected String assignedTo;
    protected String assignedToTemplate;
    protected AssignToLookupValueType assignedToType;
    protected Integer minutesToEscalation;
    protected Boolean notifyCaseOwner;
    protected List<String> notifyEmail;
    protected String notifyTo;
    protected String notifyToTemplate;

    public String getAssignedTo() {
        return assignedTo;
    }

    public void setAssignedTo(String value) {
        this.assignedTo = value;
    }

    public String getAssignedToTemplate() {
        return assignedToTemplate;
    }

    public void setAssignedToTemplate(String value) {
        this.assignedToTemplate = value;
    }

    public AssignToLookupValueType getAssignedToType() {
        return assignedToType;
    }

    public void setAssignedToType(AssignToLookupValueType value) {
        this.assignedToType = value;
    }

    public Integer getMinutesToEscalation() {
        return minutesToEscalation;
    }

    public void setMinutesToEscalation(Integer value) {
        this.minutesToEscalation = value;
    }

    // Returns the boxed Boolean, so null means the element was absent, and unboxing that null into
    // a boolean would throw NullPointerException.
    public Boolean isNotifyCaseOwner() {
        return notifyCaseOwner;
    }

    public void setNotifyCaseOwner(Boolean value) {
        this.notifyCaseOwner = value;
    }

    // Creates the address list on first access and returns the live list, so adding to it is the
    // only way to set addresses. Calling it also turns a null field into an empty list, which then
    // serializes as no elements.
    public List<String> getNotifyEmail() {
        if (notifyEmail == null) {
            notifyEmail = new ArrayList<String>();
        }
        return this.notifyEmail;
    }

    public String getNotifyTo() {
        return notifyTo;
    }

    public void setNotifyTo(String value) {
        this.notifyTo = value;
    }

    public String getNotifyToTemplate() {
        return notifyToTemplate;
    }

    public void setNotifyToTemplate(String value) {
        this.notifyToTemplate = value;
    }

}
