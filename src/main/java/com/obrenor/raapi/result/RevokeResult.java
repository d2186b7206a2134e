/*
 * OperationResult subtype adding a revocation date and a serial number as strings; the date stays
 * raw text, not a Date, until a caller parses it.
 */
package com.obrenor.raapi.result;

public class RevokeResult extends OperationResult {
	private String certRevokeDate;
	private String certSerialNumber;

	public String getCertRevokeDate() {
		return certRevokeDate;
	}

	public void setCertRevokeDate(String certRevokeDate) {
		this.certRevokeDate = certRevokeDate;
	}

	public String getCertSerialNumber() {
		return certSerialNumber;
	}

	public void setCertSerialNumber(String certSerialNumber) {
		this.certSerialNumber = certSerialNumber;
	}
}
