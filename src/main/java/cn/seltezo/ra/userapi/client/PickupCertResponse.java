package cn.seltezo.ra.userapi.client;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for pickupCertResponse complex type.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within
 * this class.
 * 
 * <pre>
 * &lt;complexType name="pickupCertResponse">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="return" type="{http://service.ra.tca.seltezo.cn/}certInfo" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "pickupCertResponse", propOrder = { "_return" })
public class PickupCertResponse {

	// The XML name is return, a Java keyword, so the field is prefixed with an underscore and the
	// annotation maps it back. A response without the element leaves this null.
	@XmlElement(name = "return")
	protected CertInfo _return;

	/**
	 * Gets the value of the return property.
	 * 
	 * @return possible object is {@link CertInfo }
	 * 
	 */
	public CertInfo getReturn() {
		return _return;
	}

	/**
	 * Sets the value of the return property.
	 * 
	 * @param value
	 *            allowed object is {@link CertInfo }
	 * 
	 */
	public void setReturn(CertInfo value) {
		this._return = value;
	}

}
