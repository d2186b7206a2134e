/*
 * Empty JAXB type bound to the XML type accountConfigResult; with field access and no fields, it
 * marshals to an element with no content.
 */
package cn.seltezo.ra.userapi.client;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "accountConfigResult")
public class AccountConfigResult {
}
