/*
 * JAXB bean for the RaServiceUnavailable fault, holding an error code and a message, marshalled in
 * that order.
 */
package cn.seltezo.ra.userapi.client;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "RaServiceUnavailable", propOrder = { "errorCode", "message" })
public class RaServiceUnavailable {
	// Boxed Integer, so an absent code stays null instead of turning into 0.
	protected Integer errorCode;
	protected String message;

	public Integer getErrorCode() {
		return errorCode;
	}

	public void setErrorCode(Integer value) {
		this.errorCode = value;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String value) {
		this.message = value;
	}
}
