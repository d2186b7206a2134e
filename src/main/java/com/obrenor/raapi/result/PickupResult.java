/*
 * Result of a certificate pickup, extending OperationResult. It holds issuer and subject DNs with
 * their MD5 hash strings, the serial number, signed certificate buffers in plain and P7 form, four
 * key-management fields and five dates. Each date field has two setters. One stores a Date as is.
 * The other takes text and stores what DateUtils.parseDateLongFormat returns for it. This lets
 * callers fill dates straight from string responses.
 */
package com.obrenor.raapi.result;

import com.obrenor.util.DateUtils;

import java.util.Date;

public class PickupResult extends OperationResult{
	/**
	 * The approval, validity, request and signing dates are held as Date, not as the text they may
	 * be set from.
	 */
	private	Date certApproveDate;
	private	String certIssuerDN;
	private	String certIssuerHashMD5;
	private	String certSubjectDN;
	private	String certSubjectHashMD5;
	private	Date certNotBefore;
	private	Date certNotAfter;
	private	Date certReqDate;
	private	String certSerialNumber;
	/**
	 * Signed certificate buffer. certSignBufP7 holds the P7 form alongside it.
	 */
	private	String certSignBuf;
	private	String certSignBufP7;
	private	Date certSignDate;
	/**
	 * Key-management request and response fields, stored and returned unchanged.
	 */
	private String certKmcReq2;
	private String certKmcRep1;
	private String certKmcRep2;
	private String certKmcRep3;
	
	public Date getCertApproveDate() {
		return certApproveDate;
	}
	public void setCertApproveDate(Date certApproveDate) {
		this.certApproveDate = certApproveDate;
	}
	/**
	 * Java picks this overload from the argument's static type. A bare null literal matches both
	 * setters and does not compile without a cast.
	 */
	public void setCertApproveDate(String certApproveDate) {
		this.certApproveDate = DateUtils.parseDateLongFormat(certApproveDate);
	}
	public String getCertIssuerDN() {
		return certIssuerDN;
	}
	public void setCertIssuerDN(String certIssuerDN) {
		this.certIssuerDN = certIssuerDN;
	}
	public String getCertIssuerHashMD5() {
		return certIssuerHashMD5;
	}
	public void setCertIssuerHashMD5(String certIssuerHashMD5) {
		this.certIssuerHashMD5 = certIssuerHashMD5;
	}
	public Date getCertNotAfter() {
		return certNotAfter;
	}
	public void setCertNotAfter(Date certNotAfter) {
		this.certNotAfter = certNotAfter;
	}
	/**
	 * Text form of the expiry date, parsed by the same DateUtils method as the other dates.
	 */
	public void setCertNotAfter(String certNotAfter) {
		this.certNotAfter = DateUtils.parseDateLongFormat(certNotAfter);
	}
	public Date getCertNotBefore() {
		return certNotBefore;
	}
	public void setCertNotBefore(Date certNotBefore) {
		this.certNotBefore = certNotBefore;
	}
	/**
	 * Text form of the start of validity, parsed the same way.
	 */
	public void setCertNotBefore(String certNotBefore) {
		this.certNotBefore = DateUtils.parseDateLongFormat(certNotBefore);
	}
	public Date getCertReqDate() {
		return certReqDate;
	}
	public void setCertReqDate(Date certReqDate) {
		this.certReqDate = certReqDate;
	}
	/**
	 * Text form of the request date, parsed the same way.
	 */
	public void setCertReqDate(String certReqDate) {
		this.certReqDate = DateUtils.parseDateLongFormat(certReqDate);
	}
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
	public String getCertSignBufP7() {
		return certSignBufP7;
	}
	public void setCertSignBufP7(String certSignBufP7) {
		this.certSignBufP7 = certSignBufP7;
	}
	public Date getCertSignDate() {
		return certSignDate;
	}
	public void setCertSignDate(Date certSignDate) {
		this.certSignDate = certSignDate;
	}
	/**
	 * Text form of the signing date, parsed the same way.
	 */
	public void setCertSignDate(String certSignDate) {
		this.certSignDate = DateUtils.parseDateLongFormat(certSignDate);
	}
	public String getCertSubjectDN() {
		return certSubjectDN;
	}
	public void setCertSubjectDN(String certSubjectDN) {
		this.certSubjectDN = certSubjectDN;
	}
	public String getCertSubjectHashMD5() {
		return certSubjectHashMD5;
	}
	public void setCertSubjectHashMD5(String certSubjectHashMD5) {
		this.certSubjectHashMD5 = certSubjectHashMD5;
	}
	
	public String getCertKmcReq2() {
		return certKmcReq2;
	}
	public void setCertKmcReq2(String certKmcReq2) {
		this.certKmcReq2 = certKmcReq2;
	}
	public String getCertKmcRep1() {
		return certKmcRep1;
	}
	public void setCertKmcRep1(String certKmcRep1) {
		this.certKmcRep1 = certKmcRep1;
	}
	public String getCertKmcRep2() {
		return certKmcRep2;
	}
	public void setCertKmcRep2(String certKmcRep2) {
		this.certKmcRep2 = certKmcRep2;
	}
	public String getCertKmcRep3() {
		return certKmcRep3;
	}
	public void setCertKmcRep3(String certKmcRep3) {
		this.certKmcRep3 = certKmcRep3;
	}
	
	
}
