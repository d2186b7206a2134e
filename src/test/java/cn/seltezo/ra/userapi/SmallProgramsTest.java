/*
 * Runs two small entry points and checks them: the service check main against a UserAPIStandIn
 * endpoint, and PageUtils, whose printed output and generated page links are asserted.
 */
package cn.seltezo.ra.userapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import cn.seltezo.ra.standin.UserAPIStandIn;
import cn.seltezo.ra.userapi.util.PageUtils;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import javax.xml.ws.Endpoint;

import org.junit.Test;

/** Jobs P1 (service check) and P2 (paging). */
public class SmallProgramsTest {

	@Test
	public void p1ServiceCheckReachesTheRaOnItsDefaultAddress() throws Exception {
		// The service check main takes no arguments and uses its default address, so the endpoint
		// must listen on 8080, and the test fails if another process holds that port.
		Endpoint ra = UserAPIStandIn.start(8080);
		try {
			cn.seltezo.ra.userapi.test.Test.main(new String[0]);
		} finally {
			ra.stop();
		}
	}

	@Test
	public void p2PageLinksOnlyToPagesThatExist() {
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		System.setOut(new PrintStream(printed));
		try {
			PageUtils.main(new String[0]);
		} finally {
			System.setOut(out);
		}
		assertEquals("10", printed.toString().trim());
		String three = PageUtils.getPageTag(25, 10, "Query?mode=c", 0);
		assertTrue(three.contains("<a href=\"Query?mode=c&page=3\">3</a>"));
		assertFalse(three.contains("page=4"));
		assertEquals("", PageUtils.getPageTag(10, 10, "Query", 1));
		// 120 records at 10 per page make 12 pages, and with 10 passed as the current page the
		// links shown run from page 6 to page 12.
		String late = PageUtils.getPageTag(120, 10, "Query", 10);
		assertTrue(late.startsWith("<a href=\"Query?page=6\">6</a>"));
		assertTrue(late.endsWith("<a href=\"Query?page=12\">12</a>"));
	}
}
