package cn.seltezo.ra.userapi.client;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for synchroTemplate complex type.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within
 * this class.
 * 
 * <pre>
 * &lt;complexType name="synchroTemplate">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="accountHash" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "synchroTemplate", propOrder = { "accountHash" })
public class SynchroTemplate {

	// Under field access, JAXB binds this field directly rather than through the accessors. A null
	// value omits the element, which the schema permits with minOccurs zero.
	protected String accountHash;

	/**
	 * Gets the value of the accountHash property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getAccountHash() {
		return accountHash;
	}

	/**
	 * Sets the value of the accountHash property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setAccountHash(String value) {
		this.accountHash = value;
	}

}
