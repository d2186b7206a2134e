/*
 * Holds one certificate record as a JAXB-bound bean for the user API client. It has fifteen String
 * fields and three int fields, and each getter and setter stores or returns its value unchanged,
 * with no validation. propOrder fixes the order of the child elements in the certInfo XML type, so
 * any field added or renamed has to be listed there as well.
 */
package cn.seltezo.ra.userapi.client;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * FIELD access makes JAXB bind the protected fields themselves rather than the accessors, so each
 * propOrder entry must match a field name exactly.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "certInfo", propOrder = { "certId", "certSerialNumber", "certSubjectDn", "certIssuerDn", "certSubjectHashMd5", "certIssuerHashMd5", "certNotBefore", "certNotAfter", "certStatus", "certSignBuf", "certReqBuf", "certKmcRep1", "certKmcRep2", "certSignBufKmc", "certSerialnumberKmc", "certRenewalPrevId", "certRenewalNextId", "certReqOverrideValidity" })
public class CertInfo {
	// The record id is kept as text here, while the two renewal ids and the validity override
	// further down are int.
	protected String certId;
	protected String certSerialNumber;
	protected String certSubjectDn;
	protected String certIssuerDn;
	protected String certSubjectHashMd5;
	protected String certIssuerHashMd5;
	// Both validity bounds are plain strings, and no date format is checked or parsed in this
	// class.
	protected String certNotBefore;
	protected String certNotAfter;
	protected String certStatus;
	protected String certSignBuf;
	protected String certReqBuf;
	protected String certKmcRep1;
	protected String certKmcRep2;
	protected String certSignBufKmc;
	// The lower-case "n" differs from certSerialNumber above, and the propOrder entry has to spell
	// it the same way.
	protected String certSerialnumberKmc;
	// These int fields cannot be null, so an unset value reads back as 0 and is still written when
	// marshalling, whereas a null String field is left out of the XML.
	protected int certRenewalPrevId;
	protected int certRenewalNextId;
	protected int certReqOverrideValidity;

	public String getCertId() {
		return certId;
	}

	public void setCertId(String value) {
		this.certId = value;
	}

	public String getCertSerialNumber() {
		return certSerialNumber;
	}

	public void setCertSerialNumber(String value) {
		this.certSerialNumber = value;
	}

	public String getCertSubjectDn() {
		return certSubjectDn;
	}

	public void setCertSubjectDn(String value) {
		this.certSubjectDn = value;
	}

	public String getCertIssuerDn() {
		return certIssuerDn;
	}

	public void setCertIssuerDn(String value) {
		this.certIssuerDn = value;
	}

	public String getCertSubjectHashMd5() {
		return certSubjectHashMd5;
	}

	public void setCertSubjectHashMd5(String value) {
		this.certSubjectHashMd5 = value;
	}

	public String getCertIssuerHashMd5() {
		return certIssuerHashMd5;
	}

	public void setCertIssuerHashMd5(String value) {
		this.certIssuerHashMd5 = value;
	}

	public String getCertNotBefore() {
		return certNotBefore;
	}

	public void setCertNotBefore(String value) {
		this.certNotBefore = value;
	}

	public String getCertNotAfter() {
		return certNotAfter;
	}

	public void setCertNotAfter(String value) {
		this.certNotAfter = value;
	}

	public String getCertStatus() {
		return certStatus;
	}

	public void setCertStatus(String value) {
		this.certStatus = value;
	}

	public String getCertSignBuf() {
		return certSignBuf;
	}

	public void setCertSignBuf(String value) {
		this.certSignBuf = value;
	}

	public String getCertReqBuf() {
		return certReqBuf;
	}

	public void setCertReqBuf(String value) {
		this.certReqBuf = value;
	}

	public String getCertKmcRep1() {
		return certKmcRep1;
	}

	public void setCertKmcRep1(String value) {
		this.certKmcRep1 = value;
	}

	public String getCertKmcRep2() {
		return certKmcRep2;
	}

	public void setCertKmcRep2(String value) {
		this.certKmcRep2 = value;
	}

	public String getCertSignBufKmc() {
		return certSignBufKmc;
	}

	public void setCertSignBufKmc(String value) {
		this.certSignBufKmc = value;
	}

	public String getCertSerialnumberKmc() {
		return certSerialnumberKmc;
	}

	public void setCertSerialnumberKmc(String value) {
		this.certSerialnumberKmc = value;
	}

	public int getCertRenewalPrevId() {
		return certRenewalPrevId;
	}

	public void setCertRenewalPrevId(int value) {
		this.certRenewalPrevId = value;
	}

	public int getCertRenewalNextId() {
		return certRenewalNextId;
	}

	public void setCertRenewalNextId(int value) {
		this.certRenewalNextId = value;
	}

	public int getCertReqOverrideValidity() {
		return certReqOverrideValidity;
	}

	public void setCertReqOverrideValidity(int value) {
		this.certReqOverrideValidity = value;
	}
}
