/*
 * Binds an escalation rule, made of the inherited Metadata base plus an active flag and an ordered
 * list of rule entries, written as elements in the propOrder sequence.
 */
package com.sforce.soap._2006._04.metadata;

import com.albelix.sforce.externals.javax.xml.bind.annotation.XmlAccessType;
import com.albelix.sforce.externals.javax.xml.bind.annotation.XmlAccessorType;
import com.albelix.sforce.externals.javax.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "EscalationRule", propOrder = {
    "active",
    "ruleEntry"
})
public class EscalationRule
    extends Metadata
{

    protected Boolean active;
    protected List<RuleEntry> ruleEntry;

    public Boolean isActive() {
        return active;
    }

    public void setActive(Boolean value) {
        this.active = value;
    }

    // Never returns null: a missing list is replaced by an empty one, and callers edit that list
    // in place.
    public List<RuleEntry> getRuleEntry() {
        if (ruleEntry == null) {
            ruleEntry = new ArrayList<RuleEntry>();
        }
        return this.ruleEntry;
    }

}
