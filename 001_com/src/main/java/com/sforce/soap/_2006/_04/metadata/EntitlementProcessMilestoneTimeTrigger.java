/*
 * A JAXB-bound data holder for a milestone time trigger: a list of workflow action references, an
 * optional time length, and the unit for that length. Because access is by field, the binder reads
 * and writes the fields directly and emits the elements in the propOrder sequence.
 */
package com.sforce.soap._2006._04.metadata;

import com.albelix.sforce.externals.javax.xml.bind.annotation.XmlAccessType;
import com.albelix.sforce.externals.javax.xml.bind.annotation.XmlAccessorType;
import com.albelix.sforce.externals.javax.xml.bind.annotation.XmlElement;
import com.albelix.sforce.externals.javax.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "EntitlementProcessMilestoneTimeTrigger", propOrder = {
    "actions",
    "timeLength",
    "workflowTimeTriggerUnit"
})
public class EntitlementProcessMilestoneTimeTrigger {

    protected List<WorkflowActionReference> actions;
    protected Integer timeLength;
    // Marked required, so the schema expects this element, but the setter still accepts null.
    @XmlElement(required = true)
    protected MilestoneTimeUnits workflowTimeTriggerUnit;

    // Creates the list on the first call and returns the live list, so callers add or remove
    // actions on it directly, since there is no setter.
    public List<WorkflowActionReference> getActions() {
        if (actions == null) {
            actions = new ArrayList<WorkflowActionReference>();
        }
        return this.actions;
    }

    public Integer getTimeLength() {
        return timeLength;
    }

    public void setTimeLength(Integer value) {
        this.timeLength = value;
    }

    public MilestoneTimeUnits getWorkflowTimeTriggerUnit() {
        return workflowTimeTriggerUnit;
    }

    public void setWorkflowTimeTriggerUnit(MilestoneTimeUnits value) {
        this.workflowTimeTriggerUnit = value;
    }

}
