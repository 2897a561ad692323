/*
 * Three-valued JAXB enum; with no XmlEnumValue, each XML value is the constant's own name.
 */
package com.sforce.soap.partner;

import com.albelix.sforce.externals.javax.xml.bind.annotation.XmlEnum;
import com.albelix.sforce.externals.javax.xml.bind.annotation.XmlType;

@XmlType(name = "ListViewIsSoqlCompatible")
@XmlEnum
public enum ListViewIsSoqlCompatible {

    TRUE,
    FALSE,
    ALL;

}
