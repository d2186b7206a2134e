/*
 * Result of a suspension. It adds the suspension date, serial number and SQL template file name to
 * OperationResult.
 */
package com.obrenor.raapi.result;

public class SuspendResult extends OperationResult{
	/**
	 * Kept as raw text, unlike the Date fields in PickupResult.
	 */
	private String certSuspendDate;
	private String certSerialNumber;
	private String sqlTemplateFileName;
	
	public String getCertSuspendDate() {
		return certSuspendDate;
	}
	public void setCertSuspendDate(String certSuspendDate) {
		this.certSuspendDate = certSuspendDate;
	}
	public String getCertSerialNumber() {
		return certSerialNumber;
	}
	public void setCertSerialNumber(String certSerialNumber) {
		this.certSerialNumber = certSerialNumber;
	}
	public String getSqlTemplateFileName() {
		return sqlTemplateFileName;
	}
	public void setSqlTemplateFileName(String sqlTemplateFileName) {
		this.sqlTemplateFileName = sqlTemplateFileName;
	}
	
}
