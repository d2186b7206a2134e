/*
 * Constructs a UserAPIService with its no-argument constructor and requests its port, discarding
 * the result.
 */
package cn.seltezo.ra.userapi.test;

import cn.seltezo.ra.userapi.client.UserAPIService;

public class Test {

	public static void main(String[] args) {
		UserAPIService userAPIService = new UserAPIService();
		userAPIService.getUserAPIServicePort();
	}
}
