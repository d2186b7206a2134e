/*
 * Builds a UserAPIService port for a WSDL address. A null argument falls back to a static default
 * taken from the "ra.url" system property, or a localhost address if that is unset. setUrl
 * replaces the default for later calls.
 */
package cn.seltezo.ra.userapi.util;

import cn.seltezo.ra.userapi.client.UserAPIService;
import cn.seltezo.ra.userapi.client.UserAPIServicePortType;

import java.net.MalformedURLException;
import java.net.URL;

import javax.xml.namespace.QName;

public class GetUserApiUtils {
	private static UserAPIService userAPIService;
	private static UserAPIServicePortType service;
	private static String url = System.getProperty("ra.url", "http://localhost:8080/SelteZo/services/userAPI?wsdl");

	public static UserAPIServicePortType getService(String url) {
		try {
			if(url == null)
				url = GetUserApiUtils.url;
			// Each call builds a new UserAPIService and overwrites the static field, so it always
			// holds the last one created.
			userAPIService = new UserAPIService(new URL(url),
					new QName("http://service.ra.tca.seltezo.cn/",
							"UserAPIService"));
			return userAPIService.getUserAPIServicePort();
		} catch (MalformedURLException e) {
			// A malformed address becomes an unchecked exception whose message includes the
			// address.
			throw new IllegalArgumentException("无效的RA地址：" + url, e);
		}
	}

	public static String getUrl() {
		return url;
	}

	public static void setUrl(String url) {
		GetUserApiUtils.url = url;
	}
}
