/*
 * Mutable holder of subject details for the com.obrenor API: the same four name, email,
 * organization and unit strings as the SOAP UserInfo plus five request fields, all null until set.
 */
package com.obrenor.raapi.info;

public class UserInfo {
	private String userName;
	private String userEmail;
	private String userOrganization;
	private String userOrgunit;
	/**
	 * The SOAP UserInfo has no counterpart for this field or the four below it; enrollCert and
	 * pickupCert take the challenge and request buffer as separate parameters instead, named
	 * certReqBuf rather than certReqBuffer.
	 */
	private String certReqChallenge;
	private String certReqBuffer;
	private String keyMode;
	private String passcodeEx;
	private String certKmcReq2;

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getUserEmail() {
		return userEmail;
	}

	public void setUserEmail(String userEmail) {
		this.userEmail = userEmail;
	}

	public String getUserOrganization() {
		return userOrganization;
	}

	public void setUserOrganization(String userOrganization) {
		this.userOrganization = userOrganization;
	}

	public String getUserOrgunit() {
		return userOrgunit;
	}

	public void setUserOrgunit(String userOrgunit) {
		this.userOrgunit = userOrgunit;
	}

	public String getCertReqChallenge() {
		return certReqChallenge;
	}

	public void setCertReqChallenge(String certReqChallenge) {
		this.certReqChallenge = certReqChallenge;
	}

	public String getCertReqBuffer() {
		return certReqBuffer;
	}

	public void setCertReqBuffer(String certReqBuffer) {
		this.certReqBuffer = certReqBuffer;
	}

	public String getKeyMode() {
		return keyMode;
	}

	public void setKeyMode(String keyMode) {
		this.keyMode = keyMode;
	}

	public String getPasscodeEx() {
		return passcodeEx;
	}

	public void setPasscodeEx(String passcodeEx) {
		this.passcodeEx = passcodeEx;
	}

	public String getCertKmcReq2() {
		return certKmcReq2;
	}

	public void setCertKmcReq2(String certKmcReq2) {
		this.certKmcReq2 = certKmcReq2;
	}
}
