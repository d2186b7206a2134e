/*
 * Base for the result types: a numeric return code, an extra message and a success flag, each set
 * independently.
 */
package com.obrenor.raapi.result;

/*
 * 操作结果，返回码为RA的十六进制代码（如A002、A115、A119）或0
 */
public class OperationResult {
	private long returnCode;
	private String extMessage;
	/**
	 * Not derived from returnCode; setting either leaves the other unchanged.
	 */
	private boolean success;

	public long getReturnCode() {
		return returnCode;
	}

	public void setReturnCode(long returnCode) {
		this.returnCode = returnCode;
	}

	/**
	 * Parses the text as base 16, so "A002" becomes 40962; null, a "0x" prefix or non-hex text
	 * throws NumberFormatException.
	 */
	public void setReturnCode(String returnCode) {
		this.returnCode = Long.parseLong(returnCode, 16);
	}

	public String getExtMessage() {
		return extMessage;
	}

	public void setExtMessage(String extMessage) {
		this.extMessage = extMessage;
	}

	public boolean isSuccess() {
		return success;
	}

	public void setSuccess(boolean success) {
		this.success = success;
	}
}
