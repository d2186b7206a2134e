/*
 * Mutable holder for a certificate renewal request: original serial and certificate, request
 * buffer and type, PKCS information, challenges, comment, validity override, renew mode and
 * passcode.
 */
package com.obrenor.raapi.info;

import javax.security.cert.X509Certificate;

public class RenewInfo {
	/**
	 * Uppercase hex with an even digit count when filled by the certificate constructor.
	 */
	private String origCertSerialNumber;//要续订的证书序列号
	private String origCert;
	private String pkcsInformation;
	private String certReqBuf;
	private String certReqBufType;
	
	private String certReqChallenge;
	private String certReqChallengeOld;
	private String certReqComment;
	private String certReqOverrideValidity ;
	
	private String renewMode;//续订模式
	
	private String passcode;//验证码

	public RenewInfo() {}
	/**
	 * origCert must be non-null, since its serial number is read without a check.
	 */
	public RenewInfo(String certReqBuf,String pkcsInformation,X509Certificate origCert){
		this.certReqBuf = certReqBuf;
		this.pkcsInformation = pkcsInformation;
		// The origCert string field stays null in both constructors and is filled only through
		// setOrigCert.
		this.origCert = null;
		// Hex of the serial, padded to whole bytes: 255 gives "FF", while 4095 gives "FFF", which
		// becomes "0FFF".
		String serialNumber = origCert.getSerialNumber().toString(16).toUpperCase();
		if(serialNumber.length() % 2 == 1)
			serialNumber = "0" + serialNumber;
		this.origCertSerialNumber = serialNumber;
	}
	
	public RenewInfo(String certReqBuf,String pkcsInformation){
		this.certReqBuf = certReqBuf;
		this.pkcsInformation = pkcsInformation;
		this.origCert = null;
		// 未给出原证书：序列号和原证书由setOrigCertSerialNumber、setOrigCert设置
	}
	
	
	public String getCertReqBuf() {
		return certReqBuf;
	}


	public String getCertReqBufType() {
		return certReqBufType;
	}


	public void setCertReqBufType(String certReqBufType) {
		this.certReqBufType = certReqBufType;
	}


	public String getCertReqChallenge() {
		return certReqChallenge;
	}


	public void setCertReqChallenge(String certReqChallenge) {
		this.certReqChallenge = certReqChallenge;
	}


	public String getCertReqChallengeOld() {
		return certReqChallengeOld;
	}


	public void setCertReqChallengeOld(String certReqChallengeOld) {
		this.certReqChallengeOld = certReqChallengeOld;
	}


	public String getCertReqComment() {
		return certReqComment;
	}


	public void setCertReqComment(String certReqComment) {
		this.certReqComment = certReqComment;
	}


	public String getCertReqOverrideValidity() {
		return certReqOverrideValidity;
	}


	public void setCertReqOverrideValidity(String certReqOverrideValidity) {
		this.certReqOverrideValidity = certReqOverrideValidity;
	}


	public String getOrigCert() {
		return origCert;
	}

	public String getOrigCertSerialNumber() {
		return origCertSerialNumber;
	}

	public String getPkcsInformation() {
		return pkcsInformation;
	}

	public String getRenewMode() {
		return renewMode;
	}

	public void setRenewMode(String renewMode) {
		this.renewMode = renewMode;
	}

	public String getPasscode() {
		return passcode;
	}

	public void setPasscode(String passcode) {
		this.passcode = passcode;
	}
	
	/**
	 * Stores the value as given, without the padding or uppercasing done by the certificate
	 * constructor.
	 */
	public void setOrigCertSerialNumber(String origCertSerialNumber) {
		this.origCertSerialNumber = origCertSerialNumber;
	}
	
	public void setOrigCert(String origCert) {
		this.origCert = origCert;
	}
	public void setPkcsInformation(String pkcsInformation) {
		this.pkcsInformation = pkcsInformation;
	}
	
	public void setCertReqBuf(String certReqBuf) {
		this.certReqBuf = certReqBuf;
	}
	
	
	
}
