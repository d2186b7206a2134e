/*
 * JAXB data type for a certificate query reply: lists of certificates and users plus an int total,
 * marshalled by field in the order certInfos, userInfos, totalSize.
 */
package cn.seltezo.ra.userapi.client;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "queryCertResult", propOrder = { "certInfos", "userInfos", "totalSize" })
public class QueryCertResult {
	protected List<CertInfo> certInfos;
	protected List<UserInfo> userInfos;
	protected int totalSize;

	// Creates the list on first call and returns the live list, so callers add entries to it
	// directly since there is no setter; if the reply had no entries, the getter returns an empty
	// list, not null.
	public List<CertInfo> getCertInfos() {
		if (certInfos == null) {
			certInfos = new ArrayList<CertInfo>();
		}
		return this.certInfos;
	}

	public List<UserInfo> getUserInfos() {
		if (userInfos == null) {
			userInfos = new ArrayList<UserInfo>();
		}
		return this.userInfos;
	}

	public int getTotalSize() {
		return totalSize;
	}

	public void setTotalSize(int value) {
		this.totalSize = value;
	}
}
