/*
 * OperationResult subtype adding a single CRLBuf string to the shared status fields.
 */
package com.obrenor.raapi.result;

public class DownloadCRLResult extends OperationResult {
	private String CRLBuf;

	public String getCRLBuf() {
		return CRLBuf;
	}

	public void setCRLBuf(String CRLBuf) {
		this.CRLBuf = CRLBuf;
	}
}
