/*
 * Result of lifting a suspension. It adds the date, serial number and SQL template file name to
 * OperationResult.
 */
package com.obrenor.raapi.result;

public class UnSuspendResult extends OperationResult{
	private String certUnSuspendDate;
	private String certSerialNumber;
	private String sqlTemplateFileName;
	
	/**
	 * getCertSuspendDate and setCertSuspendDate read and write certUnSuspendDate. This class has
	 * no accessor named for the unsuspend date.
	 */
	public String getCertSuspendDate() {
		return certUnSuspendDate;
	}
	public void setCertSuspendDate(String certSuspendDate) {
		this.certUnSuspendDate = certSuspendDate;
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
