/*
 * Wraps a list of escalation rules as one Metadata item for the XML binding, with the rules
 * carried in one repeated element.
 */
package com.sforce.soap._2006._04.metadata;

import com.albelix.sforce.externals.javax.xml.bind.annotation.XmlAccessType;
import com.albelix.sforce.externals.javax.xml.bind.annotation.XmlAccessorType;
import com.albelix.sforce.externals.javax.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "EscalationRules", propOrder = {
    "escalationRule"
})
public class EscalationRules
    extends Metadata
{

    protected List<EscalationRule> escalationRule;

    // Creates the list lazily and returns it live. With no setter, rules are added through this
    // list.
    public List<EscalationRule> getEscalationRule() {
        if (escalationRule == null) {
            escalationRule = new ArrayList<EscalationRule>();
        }
        return this.escalationRule;
    }

}
