/*
 * OperationResult subtype for query replies holding a single CertInfo, a collection of rows, page
 * size, an int total and two string counters; the fields are independent and the class checks
 * nothing between them.
 */
package com.obrenor.raapi.result;

public class QueryResult extends OperationResult {
	private int pageSize;
	private com.obrenor.raapi.info.CertInfo result;
	/**
	 * Raw Collection, so element type is unchecked and each item must be cast by the reader.
	 */
	private java.util.Collection results;
	/**
	 * Held as text while total is an int, so this class does not keep the counts in step.
	 */
	private String sqlRecordsCount;
	private String sqlRecordsIndex;
	private int total;

	public int getPageSize() {
		return pageSize;
	}

	public void setPageSize(int pageSize) {
		this.pageSize = pageSize;
	}

	public com.obrenor.raapi.info.CertInfo getResult() {
		return result;
	}

	public void setResult(com.obrenor.raapi.info.CertInfo result) {
		this.result = result;
	}

	public java.util.Collection getResults() {
		return results;
	}

	public void setResults(java.util.Collection results) {
		this.results = results;
	}

	public String getSqlRecordsCount() {
		return sqlRecordsCount;
	}

	public void setSqlRecordsCount(String sqlRecordsCount) {
		this.sqlRecordsCount = sqlRecordsCount;
	}

	public String getSqlRecordsIndex() {
		return sqlRecordsIndex;
	}

	public void setSqlRecordsIndex(String sqlRecordsIndex) {
		this.sqlRecordsIndex = sqlRecordsIndex;
	}

	public int getTotal() {
		return total;
	}

	public void setTotal(int total) {
		this.total = total;
	}
}
