/**
 * Gives every type in this package the metadata namespace and qualifies all their elements with
 * it.
 */
@com.albelix.sforce.externals.javax.xml.bind.annotation.XmlSchema(namespace = "http://soap.sforce.com/2006/04/metadata", elementFormDefault = com.albelix.sforce.externals.javax.xml.bind.annotation.XmlNsForm.QUALIFIED)
package com.sforce.soap._2006._04.metadata;
