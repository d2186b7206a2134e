/*
 * OperationResult subtype that adds one string field, CACertBufP7, with plain accessors.
 */
package com.obrenor.raapi.result;

public class DownloadCAResult extends OperationResult {
	private String CACertBufP7;

	public String getCACertBufP7() {
		return CACertBufP7;
	}

	public void setCACertBufP7(String CACertBufP7) {
		this.CACertBufP7 = CACertBufP7;
	}
}
