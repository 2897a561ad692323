/*
 * Empty registry class that marks this package for the binding and declares no factory methods.
 */
package com.sforce.soap.partner;

import com.albelix.sforce.externals.javax.xml.bind.annotation.XmlRegistry;

@XmlRegistry
public class ObjectFactory {

}
