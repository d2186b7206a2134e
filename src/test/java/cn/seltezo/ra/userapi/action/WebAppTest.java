/*
 * Starts a UserAPIStandIn endpoint on a free port, points GetUserApiUtils at it and serves
 * src/main/webapp from an embedded Jetty with JSP support. Each test then drives the servlets over
 * HTTP with a Browser that keeps its session cookie, and checks the HTML, JSON, certificates and
 * CRLs that come back. The RA address is static state shared by the webapp and these tests, so any
 * test that changes it puts raUrl back, and stop() restores the value read at class load.
 */
package cn.seltezo.ra.userapi.action;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import cn.seltezo.ra.standin.StandInSupport;
import cn.seltezo.ra.standin.UserAPIStandIn;
import cn.seltezo.ra.userapi.client.QueryCertResult;
import cn.seltezo.ra.userapi.client.UserInfo;
import cn.seltezo.ra.userapi.util.GetUserApiUtils;

import com.obrenor.util.CipherUtils;

import java.io.ByteArrayInputStream;
import java.math.BigInteger;
import java.net.CookieManager;
import java.net.URI;
import java.net.URLEncoder;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.charset.StandardCharsets;
import java.security.cert.CertificateFactory;
import java.security.cert.X509CRL;
import java.security.cert.X509Certificate;
import java.util.Base64;
import java.util.Collection;
import java.util.Collections;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.xml.ws.Endpoint;

import org.apache.tomcat.util.scan.StandardJarScanner;
import org.eclipse.jetty.annotations.ServletContainerInitializersStarter;
import org.eclipse.jetty.apache.jsp.JettyJasperInitializer;
import org.eclipse.jetty.plus.annotation.ContainerInitializer;
import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.eclipse.jetty.webapp.WebAppContext;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/** Jobs W1-W7: web.xml, LoginCheck, the servlets and the JSPs as Jetty serves them, against the RA stand-in. */
public class WebAppTest {
	private static Endpoint ra;
	private static String raUrl;
	/**
	 * This is read when the class loads, before start() changes the address, so stop() can put
	 * back the default for later test classes.
	 */
	private static String defaultUrl = GetUserApiUtils.getUrl();
	private static Server jetty;
	private static String base;

	@BeforeClass
	public static void start() throws Exception {
		int raPort = StandInSupport.freePort();
		ra = UserAPIStandIn.start(raPort);
		raUrl = "http://localhost:" + raPort + "/SelteZo/services/userAPI?wsdl";
		// Servlets read this static address when they reach the RA, so every page in this class
		// talks to the endpoint started just above.
		GetUserApiUtils.setUrl(raUrl);
		// Port 0 lets the OS pick a free port, and the real port is read back from the connector
		// once Jetty has started.
		jetty = new Server(0);
		WebAppContext webapp = new WebAppContext("src/main/webapp", "/");
		// Parent-first loading makes the webapp use the test classpath's GetUserApiUtils, so the
		// setUrl calls made here are the ones the servlets see.
		webapp.setParentLoaderPriority(true);
		// The Jasper initializer, the Tomcat JarScanner and the initializer starter together let
		// Jetty compile and serve the webapp's JSPs; without them the JSP pages could not be
		// rendered.
		webapp.setAttribute("org.eclipse.jetty.containerInitializers",
				Collections.singletonList(new ContainerInitializer(new JettyJasperInitializer(), null)));
		webapp.setAttribute("org.apache.tomcat.JarScanner", new StandardJarScanner());
		webapp.addBean(new ServletContainerInitializersStarter(webapp), true);
		jetty.setHandler(webapp);
		jetty.start();
		base = "http://localhost:" + ((ServerConnector) jetty.getConnectors()[0]).getLocalPort() + "/";
	}

	@AfterClass
	public static void stop() throws Exception {
		// Jetty stops first so no request reaches the RA endpoint after it is gone, and the
		// address is restored last.
		jetty.stop();
		ra.stop();
		GetUserApiUtils.setUrl(defaultUrl);
	}

	/** A browser: its own cookies (session), following redirects. */
	static class Browser {
		/**
		 * Each Browser has its own CookieManager, so two instances hold separate sessions, and the
		 * login made with one carries over to its later requests.
		 */
		final HttpClient http = HttpClient.newBuilder().cookieHandler(new CookieManager()).followRedirects(HttpClient.Redirect.NORMAL).build();

		HttpResponse<byte[]> send(String path, String... form) throws Exception {
			StringBuilder body = new StringBuilder();
			// form is read as alternating name/value pairs, so an odd count runs past the end of
			// the array. Only the values are URL-encoded; for example ("o","acme","ou","dev")
			// becomes o=acme&ou=dev.
			for (int i = 0; i < form.length; i += 2) {
				body.append(i == 0 ? "" : "&").append(form[i]).append('=').append(URLEncoder.encode(form[i + 1], "UTF-8"));
			}
			HttpRequest.Builder request = HttpRequest.newBuilder(URI.create(base + path));
			// With no pairs the request is a GET; otherwise the body is sent as a POST form.
			request = form.length == 0 ? request.GET() : request.header("Content-Type", "application/x-www-form-urlencoded")
					.POST(HttpRequest.BodyPublishers.ofString(body.toString()));
			return http.send(request.build(), HttpResponse.BodyHandlers.ofByteArray());
		}

		String page(String path, String... form) throws Exception {
			return new String(send(path, form).body(), StandardCharsets.UTF_8);
		}

		Browser login(String o, String ou) throws Exception {
			// The page reached after login must show "O: " followed by the organisation, which
			// proves the session now holds the account.
			assertTrue(page("LoginServlet", "o", o, "ou", ou, "keyLen", "2048", "defaultCSP", "csp", "url", raUrl).contains("O: " + o));
			return this;
		}

		/** Enrolls in AA mode and returns {serial, base64 certificate}. */
		String[] enrollAA(String userName, String challenge) throws Exception {
			String page = page("EnrollCertServlet", "userName", userName, "eMail", userName + "@acme.cn", "password", challenge, "AA", "AA",
					"certReqBuf", StandInSupport.csr(userName));
			// The serial is the hex run after the serial label, and the certificate is the trimmed
			// text right after the readonly attribute.
			return new String[] { find("序列号: ([0-9A-F]+)", page), find("readonly>([^<]+)<", page).trim() };
		}
	}

	/**
	 * Returns group 1 of the first match. On no match the assertion fails and its message carries
	 * both the pattern and the whole page.
	 */
	static String find(String regex, String text) {
		Matcher m = Pattern.compile(regex).matcher(text);
		assertTrue(regex + " in " + text, m.find());
		return m.group(1);
	}

	@Test
	public void w1LoginStoresTheAccountAndLoginCheckGuardsEveryOtherPage() throws Exception {
		Browser browser = new Browser();
		// A fresh Browser has no account in its session, so a guarded page answers with the
		// missing-O/OU message instead of querying.
		assertTrue(browser.page("QueryCertServlet?mode=id&id=1").contains("不存在O和OU"));
		assertTrue(browser.page("LoginServlet", "o", "", "ou", "dev", "keyLen", "2048").contains("O和OU不能为空！"));
		// freePort closes its socket before returning, so this address points at a port with
		// nothing listening and the login must show the connection error.
		String closed = "http://localhost:" + StandInSupport.freePort() + "/SelteZo/services/userAPI?wsdl";
		GetUserApiUtils.setUrl(closed);
		try {
			assertTrue(browser.page("LoginServlet", "o", "acme", "ou", "dev", "keyLen", "2048").contains("webService连接错误："));
		} finally {
			GetUserApiUtils.setUrl(raUrl);
		}
		// the configured RA is used, whatever url the form posts
		String index = browser.page("LoginServlet", "o", "w1org", "ou", "w1ou", "keyLen", "2048", "defaultCSP", "csp", "url", closed);
		assertTrue(index.contains("O: w1org, OU: w1ou"));
		assertTrue(index.contains("EnrollCertServlet"));
	}

	@Test
	public void w2EnrollPlainWaitsAaIssuesPassCodeModeSucceedsNoNameFails() throws Exception {
		Browser browser = new Browser().login("w2org", "w2ou");
		String csr = StandInSupport.csr("bob");
		assertTrue(browser.page("EnrollCertServlet", "userName", "bob", "eMail", "bob@acme.cn", "password", "pw", "certReqBuf", csr)
				.contains("申请证书成功!"));
		UserInfo bob = new UserInfo();
		bob.setUserName("bob");
		// Reads the record straight from the endpoint's implementor, using md5 of o+ou as the
		// account hash, to confirm the plain enrollment was stored in ENROLL status.
		QueryCertResult waiting = ((UserAPIStandIn) ra.getImplementor()).queryCerts(bob, null, 0, 10, null, null, null,
				CipherUtils.md5("w2org" + "w2ou"));
		assertEquals(1, waiting.getTotalSize());
		assertEquals("ENROLL", waiting.getCertInfos().get(0).getCertStatus());

		String[] issued = browser.enrollAA("alice", "secret");
		X509Certificate cert = (X509Certificate) CertificateFactory.getInstance("X.509")
				.generateCertificate(new ByteArrayInputStream(Base64.getDecoder().decode(issued[1])));
		assertEquals(new BigInteger(issued[0], 16), cert.getSerialNumber());
		assertTrue(cert.getSubjectX500Principal().getName().contains("CN=alice"));

		// passCodeMode with a passCode takes its own path and shows its own success text.
		assertTrue(browser.page("EnrollCertServlet", "userName", "carol", "password", "pw", "passCodeMode", "passCodeMode", "passCode",
				"123", "certReqBuf", csr).contains("passCode模式申请证书成功!"));
		assertTrue(browser.page("EnrollCertServlet", "userName", "", "password", "pw", "certReqBuf", csr).contains("申请证书失败，原因:"));
	}

	@Test
	public void w3QueryByIdSerialAndConditionsWithPageLinks() throws Exception {
		Browser browser = new Browser().login("w3org", "w3ou");
		String[] issued = browser.enrollAA("dave", "pw");
		// One AA certificate plus 11 waiting requests give w3org 12 records, which at 10 per page
		// is one full page and a second page of 2.
		for (int i = 0; i < 11; i++) {
			browser.page("EnrollCertServlet", "userName", "waiting" + i, "password", "pw", "certReqBuf", StandInSupport.csr("w"));
		}
		String conditions = "QueryCertServlet?mode=condition&userName=&userEmail=&org=w3org&ou=&certNotBefore=&certNotAfter=&certStatus=";
		String first = browser.page(conditions);
		assertTrue(first.contains("共12个"));
		// Splitting on the row start gives one piece more than the number of rows, so 10 rows
		// yield 11 pieces.
		assertEquals(10, first.split("<tr><td>").length - 1);
		String id = find("<tr><td>(\\d+)</td><td>" + issued[0], first);
		assertTrue(first.contains("page=2\">2</a>"));
		assertFalse(first.contains("page=3"));
		// Page links are absolute, so the pattern drops the scheme and host and keeps the path and
		// query, which send() prefixes with base.
		String second = browser.page(find("href=\"http://[^/]+/([^\"]*page=2)\"", first));
		assertEquals(2, second.split("<tr><td>").length - 1);
		// Only the AA enrollment was issued; the 11 others are still waiting, so filtering on
		// VALID leaves 1.
		assertTrue(browser.page(conditions.replace("certStatus=", "certStatus=VALID")).contains("共1个"));

		assertTrue(browser.page("QueryCertServlet?mode=id&id=" + id).contains("\"serial\":\"" + issued[0] + "\""));
		String bySerial = browser.page("QueryCertServlet?mode=serial&serial=" + issued[0]);
		assertTrue(bySerial.contains("\"base64\":\"" + issued[1] + "\""));
		assertTrue(browser.page("QueryCertServlet?mode=id&id=9999").contains("\"error\""));

		// A second session logs in while the address points at a temporary RA. After the address
		// is restored and that RA stops, the test expects this session's query to return error
		// JSON, so login has to bind the session to the RA configured at that moment.
		int stoppingPort = StandInSupport.freePort();
		Endpoint stopping = UserAPIStandIn.start(stoppingPort);
		GetUserApiUtils.setUrl("http://localhost:" + stoppingPort + "/SelteZo/services/userAPI?wsdl");
		Browser late = new Browser().login("w3org", "w3ou");
		GetUserApiUtils.setUrl(raUrl);
		stopping.stop();
		assertTrue(late.page("QueryCertServlet?mode=serial&serial=" + issued[0]).startsWith("{\"error\":"));
	}

	@Test
	public void w4RenewInPasscodeModeIssuesOtherwiseWaitsEmptyPasscodeFails() throws Exception {
		Browser browser = new Browser().login("w4org", "w4ou");
		String[] issued = browser.enrollAA("erin", "pw");
		// An empty passcode in passcode mode is rejected before any renewal happens.
		assertTrue(browser.page("RenewCertServlet", "ORIG_CERT", issued[1], "PKCSINFORMATION", "p", "CERT_REQ_BUF", StandInSupport.csr("erin"),
				"renewMode", "passcode", "passcode", "").contains("passcode不能为空!"));
		String renewed = browser.page("RenewCertServlet", "ORIG_CERT", issued[1], "PKCSINFORMATION", "p", "CERT_REQ_BUF",
				StandInSupport.csr("erin"), "renewMode", "passcode", "passcode", "111");
		String newSerial = find("序列号: ([0-9A-F]+)", renewed);
		assertNotEquals(issued[0], newSerial);
		String newCert = find("readonly>([^<]+)<", renewed).trim();
		// Renewing the certificate just issued in normal mode succeeds without issuing a new one.
		assertTrue(browser.page("RenewCertServlet", "ORIG_CERT", newCert, "PKCSINFORMATION", "p", "CERT_REQ_BUF", StandInSupport.csr("erin"),
				"renewMode", "normal").contains("更新证书成功!"));
		// An ORIG_CERT that is not a certificate makes the renewal fail with the failure text.
		assertTrue(browser.page("RenewCertServlet", "ORIG_CERT", "bm90IGEgY2VydA==", "PKCSINFORMATION", "p", "CERT_REQ_BUF",
				StandInSupport.csr("erin"), "renewMode", "normal").contains("更新证书失败，原因:"));
	}

	@Test
	public void w5w6RevokeNeedsTheChallengeAndTheCrlListsTheSerial() throws Exception {
		Browser browser = new Browser().login("w5org", "w5ou");
		String[] first = browser.enrollAA("frank", "secret");
		String[] second = browser.enrollAA("grace", "secret2");
		// A wrong challenge refuses the revocation, and the correct one issued at enrollment
		// succeeds.
		assertTrue(browser.page("RevokeCertServlet", "certSerialNumber", first[0], "certReqChallenge", "wrong", "certRevokeReason", "1")
				.contains("吊销证书失败，原因:"));
		assertTrue(browser.page("RevokeCertServlet", "certSerialNumber", first[0], "certReqChallenge", "secret", "certRevokeReason", "1")
				.contains("吊销证书成功!"));

		HttpResponse<byte[]> full = browser.send("DownloadCrlServlet", "type", "CRL");
		assertTrue(full.headers().firstValue("Content-Disposition").get().matches("attachment;filename=\".*\\.crl\""));
		X509CRL crl = (X509CRL) CertificateFactory.getInstance("X.509").generateCRL(new ByteArrayInputStream(full.body()));
		// The full CRL lists the revoked serial and not the second certificate, which is still
		// valid at this point.
		assertNotNull(crl.getRevokedCertificate(new BigInteger(first[0], 16)));
		assertNull(crl.getRevokedCertificate(new BigInteger(second[0], 16)));

		browser.page("RevokeCertServlet", "certSerialNumber", second[0], "certReqChallenge", "secret2", "certRevokeReason", "1");
		X509CRL delta = (X509CRL) CertificateFactory.getInstance("X.509")
				.generateCRL(new ByteArrayInputStream(browser.send("DownloadCrlServlet", "type", "deltaCRL").body()));
		assertNotNull(delta.getExtensionValue("2.5.29.27"));
		assertNotNull(delta.getRevokedCertificate(new BigInteger(second[0], 16)));
		assertNull(delta.getRevokedCertificate(new BigInteger(first[0], 16)));
	}

	@Test
	public void w7CaChainPageShowsThePkcs7Chain() throws Exception {
		String page = new Browser().login("w7org", "w7ou").page("DownloadCertChainServlet");
		Collection<?> chain = CertificateFactory.getInstance("X.509")
				.generateCertificates(new ByteArrayInputStream(Base64.getDecoder().decode(find("readonly>([^<]+)<", page).trim())));
		// The chain decodes from base64 as a PKCS#7 collection with a single certificate, the CA's
		// own.
		assertEquals(1, chain.size());
		assertTrue(((X509Certificate) chain.iterator().next()).getSubjectX500Principal().getName().contains("Stand-in CA"));
	}
}
