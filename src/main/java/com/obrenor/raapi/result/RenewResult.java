/*
 * OperationResult subtype adding a certificate serial number and sign buffer, both strings and
 * null until set.
 */
package com.obrenor.raapi.result;

public class RenewResult extends OperationResult {
	private String certSerialNumber;
	private String certSignBuf;

	public String getCertSerialNumber() {
		return certSerialNumber;
	}

	public void setCertSerialNumber(String certSerialNumber) {
		this.certSerialNumber = certSerialNumber;
	}

	public String getCertSignBuf() {
		return certSignBuf;
	}

	public void setCertSignBuf(String certSignBuf) {
		this.certSignBuf = certSignBuf;
	}
}
