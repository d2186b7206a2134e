/*
 * Checked exception for the RaServiceUnavailable SOAP fault. The JAX-WS runtime puts the fault's
 * detail into faultInfo, which getFaultInfo returns. The fault's message becomes the exception
 * message, which the servlets show on error.jsp.
 */
package cn.seltezo.ra.userapi.client;

import javax.xml.ws.WebFault;

@WebFault(name = "RaServiceUnavailable", targetNamespace = "http://service.ra.tca.seltezo.cn/")
public class RaServiceUnavailable_Exception extends Exception {

	/**
	 * Java type that goes as soapenv:Fault detail element.
	 * 
	 */
	private RaServiceUnavailable faultInfo;

	public RaServiceUnavailable_Exception(String message, RaServiceUnavailable faultInfo) {
		super(message);
		this.faultInfo = faultInfo;
	}

	public RaServiceUnavailable_Exception(String message, RaServiceUnavailable faultInfo, Throwable cause) {
		super(message, cause);
		this.faultInfo = faultInfo;
	}

	/**
	 * 
	 * @return returns fault bean: cn.seltezo.ra.userapi.client.RaServiceUnavailable
	 */
	public RaServiceUnavailable getFaultInfo() {
		return faultInfo;
	}

}
