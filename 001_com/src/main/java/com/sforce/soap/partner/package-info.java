/**
 * Gives the package's bound types one XML namespace with qualified elements.
 */
@com.albelix.sforce.externals.javax.xml.bind.annotation.XmlSchema(namespace = "urn:partner.soap.sforce.com", elementFormDefault = com.albelix.sforce.externals.javax.xml.bind.annotation.XmlNsForm.QUALIFIED)
package com.sforce.soap.partner;
