/*
 * Empty JAXB registry for the sobject package; it declares no factory methods.
 */
package com.sforce.soap.partner.sobject;

import com.albelix.sforce.externals.javax.xml.bind.annotation.XmlRegistry;

@XmlRegistry
public class ObjectFactory {

}
