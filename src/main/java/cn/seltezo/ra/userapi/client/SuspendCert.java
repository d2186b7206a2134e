package cn.seltezo.ra.userapi.client;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for suspendCert complex type.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within
 * this class.
 * 
 * <pre>
 * &lt;complexType name="suspendCert">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="serialNumber" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="accountHash" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="json" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "suspendCert", propOrder = { "serialNumber", "accountHash", "json" })
public class SuspendCert {

	// propOrder fixes the element sequence as serialNumber, accountHash, json, regardless of field
	// order here. A renamed field must be renamed in propOrder too, or the JAXB context fails to
	// build.
	protected String serialNumber;
	protected String accountHash;
	// Every element is optional, so a null field is omitted. An empty string, by contrast, still
	// yields an empty element.
	protected String json;

	/**
	 * Gets the value of the serialNumber property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getSerialNumber() {
		return serialNumber;
	}

	/**
	 * Sets the value of the serialNumber property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setSerialNumber(String value) {
		this.serialNumber = value;
	}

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

	/**
	 * Gets the value of the json property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getJson() {
		return json;
	}

	/**
	 * Sets the value of the json property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setJson(String value) {
		this.json = value;
	}

}
