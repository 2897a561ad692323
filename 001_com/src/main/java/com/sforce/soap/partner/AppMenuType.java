/*
 * Maps three menu-type constants to fixed XML strings; JAXB reads and writes the @XmlEnumValue
 * text, so "Salesforce1" in XML becomes SALESFORCE_1.
 */
package com.sforce.soap.partner;

import com.albelix.sforce.externals.javax.xml.bind.annotation.XmlEnum;
import com.albelix.sforce.externals.javax.xml.bind.annotation.XmlEnumValue;
import com.albelix.sforce.externals.javax.xml.bind.annotation.XmlType;

@XmlType(name = "AppMenuType")
@XmlEnum
public enum AppMenuType {

    @XmlEnumValue("AppSwitcher")
    APP_SWITCHER,
    @XmlEnumValue("Salesforce1")
    SALESFORCE_1,
    @XmlEnumValue("NetworkTabs")
    NETWORK_TABS;

}
