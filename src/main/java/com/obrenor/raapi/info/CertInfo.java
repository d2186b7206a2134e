/*
 * Plain mutable holder for one certificate record on the com.obrenor side, with every value a
 * String except the renewal predecessor id, which is an int. There is no validation, so each
 * getter returns null (or 0 for certRenewalPrevId) until its setter runs. It is a different type
 * from the CertInfo used by the SOAP interface, so one cannot be passed where the other is
 * expected.
 */
package com.obrenor.raapi.info;

public class CertInfo {
	/**
	 * A String here, while queryCertByCertId takes an int, so a value such as "42" must go through
	 * Integer.parseInt before that call, which throws NumberFormatException on non-numeric text.
	 */
	private String certId;
	/**
	 * Kept as text, the same type the SOAP revoke, suspend, unsuspend and serial-number query
	 * operations take, so it can be passed to them as is.
	 */
	private String certSerialNumber;
	private String certSubjectDn;
	private String certIssuerDn;
	private String certSubjectHashMd5;
	private String certIssuerHashMd5;
	/**
	 * Start and end of validity as raw strings; if they hold the yyyyMMddHHmmss form,
	 * DateUtils.parseDateLongFormat turns them into Date, returning null otherwise.
	 */
	private String certNotBefore;
	private String certNotAfter;
	private String certStatus;
	private String certSignBuf;
	private String certReqBuf;
	private String certKmcRep1;
	private String certKmcRep2;
	private String certSignBufKmc;
	private String certSerialnumberKmc;
	/**
	 * The only int field: unset it reads 0, while the paired certRenewalNextId reads null when
	 * unset, so checks for no predecessor and no successor have to test different values.
	 */
	private int certRenewalPrevId;
	private String certRenewalNextId;
	private String certReqOverrideValidity;

	public String getCertId() {
		return certId;
	}

	public void setCertId(String certId) {
		this.certId = certId;
	}

	public String getCertSerialNumber() {
		return certSerialNumber;
	}

	public void setCertSerialNumber(String certSerialNumber) {
		this.certSerialNumber = certSerialNumber;
	}

	public String getCertSubjectDn() {
		return certSubjectDn;
	}

	public void setCertSubjectDn(String certSubjectDn) {
		this.certSubjectDn = certSubjectDn;
	}

	public String getCertIssuerDn() {
		return certIssuerDn;
	}

	public void setCertIssuerDn(String certIssuerDn) {
		this.certIssuerDn = certIssuerDn;
	}

	public String getCertSubjectHashMd5() {
		return certSubjectHashMd5;
	}

	public void setCertSubjectHashMd5(String certSubjectHashMd5) {
		this.certSubjectHashMd5 = certSubjectHashMd5;
	}

	public String getCertIssuerHashMd5() {
		return certIssuerHashMd5;
	}

	public void setCertIssuerHashMd5(String certIssuerHashMd5) {
		this.certIssuerHashMd5 = certIssuerHashMd5;
	}

	public String getCertNotBefore() {
		return certNotBefore;
	}

	public void setCertNotBefore(String certNotBefore) {
		this.certNotBefore = certNotBefore;
	}

	public String getCertNotAfter() {
		return certNotAfter;
	}

	public void setCertNotAfter(String certNotAfter) {
		this.certNotAfter = certNotAfter;
	}

	public String getCertStatus() {
		return certStatus;
	}

	public void setCertStatus(String certStatus) {
		this.certStatus = certStatus;
	}

	public String getCertSignBuf() {
		return certSignBuf;
	}

	public void setCertSignBuf(String certSignBuf) {
		this.certSignBuf = certSignBuf;
	}

	public String getCertReqBuf() {
		return certReqBuf;
	}

	public void setCertReqBuf(String certReqBuf) {
		this.certReqBuf = certReqBuf;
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

	public String getCertSignBufKmc() {
		return certSignBufKmc;
	}

	public void setCertSignBufKmc(String certSignBufKmc) {
		this.certSignBufKmc = certSignBufKmc;
	}

	public String getCertSerialnumberKmc() {
		return certSerialnumberKmc;
	}

	public void setCertSerialnumberKmc(String certSerialnumberKmc) {
		this.certSerialnumberKmc = certSerialnumberKmc;
	}

	public int getCertRenewalPrevId() {
		return certRenewalPrevId;
	}

	public void setCertRenewalPrevId(int certRenewalPrevId) {
		this.certRenewalPrevId = certRenewalPrevId;
	}

	public String getCertRenewalNextId() {
		return certRenewalNextId;
	}

	public void setCertRenewalNextId(String certRenewalNextId) {
		this.certRenewalNextId = certRenewalNextId;
	}

	public String getCertReqOverrideValidity() {
		return certReqOverrideValidity;
	}

	public void setCertReqOverrideValidity(String certReqOverrideValidity) {
		this.certReqOverrideValidity = certReqOverrideValidity;
	}
}
