/*
 * JAXB data type for the userInfo element: name, email, organization and organizational unit
 * strings, marshalled by field in that order and passed to the enroll, renew and query operations.
 */
package cn.seltezo.ra.userapi.client;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * propOrder has to name every field exactly, so renaming a field without updating it makes JAXB
 * context creation fail.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "userInfo", propOrder = { "userName", "userEmail", "userOrganization", "userOrgunit" })
public class UserInfo {
	protected String userName;
	protected String userEmail;
	protected String userOrganization;
	protected String userOrgunit;

	public String getUserName() {
		return userName;
	}

	public void setUserName(String value) {
		this.userName = value;
	}

	public String getUserEmail() {
		return userEmail;
	}

	public void setUserEmail(String value) {
		this.userEmail = value;
	}

	public String getUserOrganization() {
		return userOrganization;
	}

	public void setUserOrganization(String value) {
		this.userOrganization = value;
	}

	public String getUserOrgunit() {
		return userOrgunit;
	}

	public void setUserOrgunit(String value) {
		this.userOrgunit = value;
	}
}
