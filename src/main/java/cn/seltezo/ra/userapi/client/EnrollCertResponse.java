package cn.seltezo.ra.userapi.client;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for enrollCertResponse complex type.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within
 * this class.
 * 
 * <pre>
 * &lt;complexType name="enrollCertResponse">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="return" type="{http://www.w3.org/2001/XMLSchema}anyType" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "enrollCertResponse", propOrder = { "_return" })
public class EnrollCertResponse {

	// This is typed Object because the schema declares anyType. The runtime type depends on the
	// payload, so check it before casting. The element is named return, a Java keyword, hence the
	// underscore.
	@XmlElement(name = "return")
	protected Object _return;

	/**
	 * Gets the value of the return property.
	 * 
	 * @return possible object is {@link Object }
	 * 
	 */
	public Object getReturn() {
		return _return;
	}

	/**
	 * Sets the value of the return property.
	 * 
	 * @param value
	 *            allowed object is {@link Object }
	 * 
	 */
	public void setReturn(Object value) {
		this._return = value;
	}

}
