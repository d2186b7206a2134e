package cn.seltezo.ra.userapi.client;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for renewCertAA complex type.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within
 * this class.
 * 
 * <pre>
 * &lt;complexType name="renewCertAA">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="userInfo" type="{http://service.ra.tca.seltezo.cn/}userInfo" minOccurs="0"/>
 *         &lt;element name="origin" type="{http://service.ra.tca.seltezo.cn/}certInfo" minOccurs="0"/>
 *         &lt;element name="accountHash" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="aaCheckPoint" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="passCode" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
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
@XmlType(name = "renewCertAA", propOrder = { "userInfo", "origin", "accountHash", "aaCheckPoint", "passCode", "json" })
public class RenewCertAA {

	// Field declaration order has no effect on the message; propOrder alone fixes the element
	// sequence. Renaming a field requires the same change in propOrder, or JAXB rejects the class
	// at context creation.
	protected UserInfo userInfo;
	protected CertInfo origin;
	protected String accountHash;
	// The servlet's renewCertAA calls pass arguments in this order and give null for userInfo and
	// aaCheckPoint. Every element has minOccurs zero, so a null field is simply left out.
	protected String aaCheckPoint;
	// The name is passCode with a capital C, and propOrder must match it exactly, including case.
	protected String passCode;
	// An empty string still produces an empty element, whereas null omits the element entirely.
	protected String json;

	/**
	 * Gets the value of the userInfo property.
	 * 
	 * @return possible object is {@link UserInfo }
	 * 
	 */
	public UserInfo getUserInfo() {
		return userInfo;
	}

	/**
	 * Sets the value of the userInfo property.
	 * 
	 * @param value
	 *            allowed object is {@link UserInfo }
	 * 
	 */
	public void setUserInfo(UserInfo value) {
		this.userInfo = value;
	}

	/**
	 * Gets the value of the origin property.
	 * 
	 * @return possible object is {@link CertInfo }
	 * 
	 */
	public CertInfo getOrigin() {
		return origin;
	}

	/**
	 * Sets the value of the origin property.
	 * 
	 * @param value
	 *            allowed object is {@link CertInfo }
	 * 
	 */
	public void setOrigin(CertInfo value) {
		this.origin = value;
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
	 * Gets the value of the aaCheckPoint property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getAaCheckPoint() {
		return aaCheckPoint;
	}

	/**
	 * Sets the value of the aaCheckPoint property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setAaCheckPoint(String value) {
		this.aaCheckPoint = value;
	}

	/**
	 * Gets the value of the passCode property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getPassCode() {
		return passCode;
	}

	/**
	 * Sets the value of the passCode property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setPassCode(String value) {
		this.passCode = value;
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
