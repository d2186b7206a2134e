/*
 * Runs the RA API library through RaFactory against a UserAPIStandIn endpoint on a free port,
 * started once for the whole class. Each test builds its manager from md5 of its own account name,
 * so the records of one test are not counted by another. The tests cover enrollment, pickup,
 * renewal, revocation, suspension, lookups, paging, CA and CRL download and the raw RaConnection.
 * For each operation they check the return codes for a success, a wait, a missing field and a
 * refusal from the RA.
 */
package com.obrenor.raapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import cn.seltezo.ra.standin.StandInSupport;
import cn.seltezo.ra.standin.UserAPIStandIn;

import com.obrenor.raapi.exception.RaServiceUnavailable;
import com.obrenor.raapi.info.CertInfo;
import com.obrenor.raapi.info.PipeInteger;
import com.obrenor.raapi.info.RenewInfo;
import com.obrenor.raapi.info.UserInfo;
import com.obrenor.raapi.result.DownloadCAResult;
import com.obrenor.raapi.result.DownloadCRLResult;
import com.obrenor.raapi.result.OperationResult;
import com.obrenor.raapi.result.PickupResult;
import com.obrenor.raapi.result.QueryResult;
import com.obrenor.raapi.result.RenewResult;
import com.obrenor.raapi.result.RevokeResult;
import com.obrenor.raapi.result.SuspendResult;
import com.obrenor.util.CipherUtils;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.math.BigInteger;
import java.security.cert.CertificateFactory;
import java.security.cert.X509CRL;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Properties;

import javax.xml.ws.Endpoint;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/** Jobs L1-L9: the RA API library through RaFactory, against the RA stand-in. */
public class RaFactoryTest {
	private static Endpoint ra;
	private static int port;

	@BeforeClass
	public static void start() throws Exception {
		port = StandInSupport.freePort();
		ra = UserAPIStandIn.start(port);
	}

	@AfterClass
	public static void stop() {
		ra.stop();
	}

	/**
	 * The account string is hashed with md5 and the manager talks to localhost on the class port,
	 * so distinct names give distinct accounts at the RA.
	 */
	private static RaCertManager manager(String account) {
		return RaFactory.getRaCertManager(CipherUtils.md5(account), "localhost", port);
	}

	private static UserInfo user(String name, String challenge) throws Exception {
		UserInfo user = new UserInfo();
		user.setUserName(name);
		user.setUserEmail(name + "@acme.cn");
		user.setUserOrganization("acme");
		user.setCertReqChallenge(challenge);
		user.setCertReqBuffer(StandInSupport.csr(name));
		return user;
	}

	/**
	 * With challenge "itrusyes" the test expects the enrollment to be issued at once with code
	 * 0xA119, which is also why the result can be cast to PickupResult.
	 */
	private static PickupResult issue(RaCertManager manager, String name) throws Exception {
		OperationResult result = manager.enrollCert(user(name, "itrusyes"));
		assertEquals(0xA119L, result.getReturnCode());
		return (PickupResult) result;
	}

	/** The certId of the single waiting record of a user, found the way a caller finds it (L7). */
	private static int waitingId(RaCertManager manager, String name) throws Exception {
		UserInfo filter = new UserInfo();
		filter.setUserName(name);
		QueryResult found = manager.queryCerts(filter, 0, 10, "selectCerts", "", "");
		assertEquals(1, found.getTotal());
		// certId comes back as text and has to be parsed to int before it can be passed to pickup
		// or id queries.
		return Integer.parseInt(((CertInfo) found.getResults().iterator().next()).getCertId());
	}

	@Test
	public void l1EnrollWithItrusyesIssuesOtherwiseWaits() throws Exception {
		RaCertManager manager = manager("l1");
		PickupResult issued = issue(manager, "alice");
		assertTrue(issued.isSuccess());
		assertEquals(CipherUtils.md5("CN=SelteZo RA Stand-in CA,O=SelteZo"), issued.getCertIssuerHashMD5());
		assertEquals(CipherUtils.md5("CN=alice,E=alice@acme.cn,O=acme"), issued.getCertSubjectHashMD5());
		assertEquals("CN=alice,E=alice@acme.cn,O=acme", issued.getCertSubjectDN());
		assertEquals("CN=SelteZo RA Stand-in CA,O=SelteZo", issued.getCertIssuerDN());
		assertNotNull(issued.getCertSignBuf());

		// Any other challenge leaves the request waiting: code 0xA115, yet isSuccess() is still
		// true.
		OperationResult waiting = manager.enrollCert(user("bob", "pw"));
		assertEquals(0xA115L, waiting.getReturnCode());
		assertTrue(waiting.isSuccess());
	}

	@Test
	public void l1EnrollMistakesGiveA002OrTheRaRefusal() throws Exception {
		RaCertManager manager = manager("l1m");
		UserInfo noName = user("x", "pw");
		noName.setUserName("");
		UserInfo noEmail = user("x", "pw");
		noEmail.setUserEmail(null);
		UserInfo noChallenge = user("x", "");
		UserInfo badKeyMode = user("x", "pw");
		badKeyMode.setKeyMode("OTHER");
		UserInfo noRequest = user("x", "pw");
		noRequest.setKeyMode("ENROLL");
		noRequest.setCertReqBuffer(null);
		// Each of these inputs (no name, no email, no challenge, an unknown key mode, or ENROLL
		// with no request) gives 0xA002, with a message that starts with the missing-field text or
		// names KEYMODE.
		for (UserInfo wrong : new UserInfo[] { noName, noEmail, noChallenge, badKeyMode, noRequest }) {
			OperationResult result = manager.enrollCert(wrong);
			assertEquals(0xA002L, result.getReturnCode());
			assertTrue(result.getExtMessage().startsWith("缺少必要") || result.getExtMessage().contains("KEYMODE"));
		}
		UserInfo badRequest = user("x", "itrusyes");
		// This base64 value is not a request, so the RA itself refuses it with code 5 and an
		// invalid-request message.
		badRequest.setCertReqBuffer("bm90IGEgcmVxdWVzdA==");
		OperationResult refused = manager.enrollCert(badRequest);
		assertEquals(5, refused.getReturnCode());
		assertFalse(refused.isSuccess());
		assertTrue(refused.getExtMessage().contains("无效的证书请求"));
	}

	@Test
	public void l2PickupIssuesTheWaitingRequestInBothKeyModes() throws Exception {
		RaCertManager manager = manager("l2");
		manager.enrollCert(user("carol", "pw"));
		PickupResult picked = manager.pickupCert(waitingId(manager, "carol") + "");
		assertEquals(0, picked.getReturnCode());
		assertTrue(picked.isSuccess());
		assertNotNull(picked.getCertSerialNumber());
		assertTrue(picked.getCertNotAfter().after(picked.getCertNotBefore()));
		assertEquals(CipherUtils.md5("CN=carol,E=carol@acme.cn,O=acme"), picked.getCertSubjectHashMD5());
		assertEquals("CN=carol,E=carol@acme.cn,O=acme", picked.getCertSubjectDN());
		assertEquals("CN=SelteZo RA Stand-in CA,O=SelteZo", picked.getCertIssuerDN());

		UserInfo download = user("dan", "pw");
		// In DOWNLOAD key mode, pickup takes the challenge and a new request. A wrong challenge
		// gives code 4, and the matching one issues the certificate.
		download.setKeyMode("DOWNLOAD");
		manager.enrollCert(download);
		int id = waitingId(manager, "dan");
		PickupResult wrong = manager.pickupCert(id + "", "bad", StandInSupport.csr("dan"));
		assertEquals(4, wrong.getReturnCode());
		assertTrue(manager.pickupCert(id + "", "pw", StandInSupport.csr("dan")).isSuccess());

		// An empty id, or a null request in the three-argument form, gives 0xA002.
		assertEquals(0xA002L, manager.pickupCert("").getReturnCode());
		assertEquals(0xA002L, manager.pickupCert("1", "pw", null).getReturnCode());
	}

	@Test
	public void l3RenewWithPasscodeIssuesWithoutItWaits() throws Exception {
		RaCertManager manager = manager("l3");
		PickupResult old = issue(manager, "erin");
		RenewInfo renew = new RenewInfo(StandInSupport.csr("erin"), "p");
		renew.setOrigCertSerialNumber(old.getCertSerialNumber());
		renew.setOrigCert(old.getCertSignBuf());
		renew.setRenewMode("PASSCODE");
		renew.setPasscode("111");
		// PASSCODE mode issues a new serial at once (code 0), and the old certificate can still be
		// found by its own serial.
		RenewResult renewed = (RenewResult) manager.renewCert(renew);
		assertEquals(0, renewed.getReturnCode());
		assertNotEquals(old.getCertSerialNumber(), renewed.getCertSerialNumber());
		assertEquals(renewed.getCertSerialNumber(), manager.queryCertBySerialNumber(renewed.getCertSerialNumber(), "t").getResult()
				.getCertSerialNumber());
		assertEquals(old.getCertSerialNumber(), manager.queryCertBySerialNumber(old.getCertSerialNumber(), "t").getResult().getCertSerialNumber());

		renew.setOrigCert(renewed.getCertSignBuf());
		renew.setOrigCertSerialNumber(renewed.getCertSerialNumber());
		// Without a mode or passcode the renewal is only queued, yet it reports success with code
		// 0.
		renew.setRenewMode(null);
		renew.setPasscode(null);
		OperationResult waiting = manager.renewCert(renew);
		assertTrue(waiting.isSuccess());
		assertEquals(0, waiting.getReturnCode());

		renew.setOrigCert(null);
		assertEquals(0xA002L, manager.renewCert(renew).getReturnCode());
		// A null original certificate gives 0xA002, while a value that is not a certificate
		// reaches the RA and is refused with code 2.
		renew.setOrigCert("bm90IGEgY2VydA==");
		renew.setPasscode("111");
		OperationResult refused = manager.renewCert(renew);
		assertEquals(2, refused.getReturnCode());
		assertNotNull(refused.getExtMessage());
	}

	@Test
	public void l4RevokeNeedsTheChallengeAndASerial() throws Exception {
		RaCertManager manager = manager("l4");
		PickupResult issued = issue(manager, "frank");
		// A wrong challenge gives code 4 and the wrong-password message; the enrollment challenge
		// revokes with code 0.
		RevokeResult wrong = manager.revokeCert(issued.getCertSerialNumber(), "bad", "1");
		assertEquals(4, wrong.getReturnCode());
		assertEquals("证书口令错误", wrong.getExtMessage());
		RevokeResult revoked = manager.revokeCert(issued.getCertSerialNumber(), "itrusyes", "1");
		assertEquals(0, revoked.getReturnCode());
		assertEquals(issued.getCertSerialNumber(), revoked.getCertSerialNumber());
		// The revocation date has 14 characters, the length of a yyyyMMddHHmmss timestamp.
		assertEquals(14, revoked.getCertRevokeDate().length());
		assertEquals("REVOKED", manager.queryCertBySerialNumber(issued.getCertSerialNumber(), "t").getResult().getCertStatus());
		assertEquals(0xA002L, manager.revokeCert("", "itrusyes", "1").getReturnCode());
	}

	@Test
	public void l5SuspendAndUnsuspendChangeTheStatusAtTheRa() throws Exception {
		RaCertManager manager = manager("l5");
		String serial = issue(manager, "grace").getCertSerialNumber();
		SuspendResult suspended = manager.suspendCert(serial);
		assertTrue(suspended.isSuccess());
		// The suspension date is parsed as yyyyMMddHHmmss and must lie within 60 seconds of now.
		assertTrue(Math.abs(new SimpleDateFormat("yyyyMMddHHmmss").parse(suspended.getCertSuspendDate()).getTime() - System.currentTimeMillis()) < 60000);
		assertEquals("SUSPENDED", manager.queryCertBySerialNumber(serial, "t").getResult().getCertStatus());
		// Suspending an already suspended certificate, or unsuspending one that is valid again,
		// gives code 3.
		assertEquals(3, manager.suspendCert(serial).getReturnCode());
		assertEquals(serial, manager.unsuspendCert(serial).getCertSerialNumber());
		assertEquals("VALID", manager.queryCertBySerialNumber(serial, "t").getResult().getCertStatus());
		assertEquals(3, manager.unsuspendCert(serial).getReturnCode());
		assertEquals(0xA002L, manager.suspendCert("").getReturnCode());
		assertEquals(0xA002L, manager.unsuspendCert(null).getReturnCode());
	}

	@Test
	public void l6QueryOneBySerialOrIdCarriesTheRenewalLink() throws Exception {
		RaCertManager manager = manager("l6");
		PickupResult issued = issue(manager, "heidi");
		QueryResult bySerial = manager.queryCertBySerialNumber(issued.getCertSerialNumber(), "t");
		assertEquals(0, bySerial.getReturnCode());
		assertEquals(1, bySerial.getTotal());
		CertInfo cert = bySerial.getResult();
		assertEquals(issued.getCertSignBuf(), cert.getCertSignBuf());
		// Before any renewal the next id reads "0" as a string, while getCertRenewalPrevId returns
		// the int 0.
		assertEquals("0", cert.getCertRenewalNextId());
		QueryResult byId = manager.queryCertByCertId(Integer.parseInt(cert.getCertId()), "t");
		assertEquals(issued.getCertSerialNumber(), byId.getResult().getCertSerialNumber());

		RenewInfo renew = new RenewInfo();
		renew.setOrigCertSerialNumber(issued.getCertSerialNumber());
		renew.setOrigCert(issued.getCertSignBuf());
		renew.setPkcsInformation("p");
		renew.setCertReqBuf(StandInSupport.csr("heidi"));
		manager.renewCert(renew);
		CertInfo renewed = manager.queryCertBySerialNumber(issued.getCertSerialNumber(), "t").getResult();
		assertEquals(0, renewed.getCertRenewalPrevId());
		// After the renewal is queued, the original record's next id points at a new ENROLL
		// record, whose previous id is the original certId.
		CertInfo next = manager.queryCertByCertId(Integer.parseInt(renewed.getCertRenewalNextId()), "t").getResult();
		assertEquals("ENROLL", next.getCertStatus());
		assertEquals(Integer.parseInt(cert.getCertId()), next.getCertRenewalPrevId());

		// Id 0 and an empty serial give 0xA002, while a serial the RA does not hold gives code 2
		// with a not-found message.
		assertEquals(0xA002L, manager.queryCertByCertId(0, "t").getReturnCode());
		assertEquals(0xA002L, manager.queryCertBySerialNumber("", "t").getReturnCode());
		QueryResult unknown = manager.queryCertBySerialNumber("ABCDEF", "t");
		assertEquals(2, unknown.getReturnCode());
		assertTrue(unknown.getExtMessage().contains("找不到证书"));
	}

	@Test
	public void l7QueryManyPagesTheAccountsMatchingCertificates() throws Exception {
		RaCertManager manager = manager("l7");
		// Three ivan certificates and one judy on account l7, plus one ivan on l7other, so the
		// ivan filter counts 3, not 4.
		for (String name : new String[] { "ivan", "ivan", "ivan", "judy" }) {
			issue(manager, name);
		}
		issue(manager("l7other"), "ivan");
		UserInfo filter = new UserInfo();
		filter.setUserName("ivan");
		QueryResult first = manager.queryCerts(filter, 0, 2, "selectCerts", "", "");
		assertEquals(3, first.getTotal());
		assertEquals(2, first.getResults().size());
		// pageIndex starts at 0, so index 1 with size 2 holds only the third ivan record.
		QueryResult second = manager.queryCerts(filter, 1, 2, "selectCerts", "", "");
		assertEquals(1, second.getResults().size());
		assertEquals("CN=ivan,E=ivan@acme.cn,O=acme", ((CertInfo) second.getResults().iterator().next()).getCertSubjectDn());
		// An empty filter matches every record of the account: 3 ivan plus 1 judy.
		assertEquals(4, manager.queryCerts(new UserInfo(), 0, 10, "selectCerts", "", "").getTotal());
	}

	@Test
	public void l8DownloadsTheChainAndTheCrl() throws Exception {
		RaCertManager manager = manager("l8");
		String serial = issue(manager, "kate").getCertSerialNumber();
		manager.revokeCert(serial, "itrusyes", "1");
		CertificateFactory factory = CertificateFactory.getInstance("X.509");
		DownloadCAResult ca = manager.downloadCA();
		assertEquals(0, ca.getReturnCode());
		// The P7 buffer is base64 and decodes to a single certificate.
		assertEquals(1, factory.generateCertificates(new ByteArrayInputStream(Base64.getDecoder().decode(ca.getCACertBufP7()))).size());
		DownloadCRLResult crl = manager.downloadCRL();
		assertEquals(0, crl.getReturnCode());
		// The CRL buffer is text, so its US-ASCII bytes are what CertificateFactory parses; it
		// must list the serial revoked above.
		X509CRL list = (X509CRL) factory.generateCRL(new ByteArrayInputStream(crl.getCRLBuf().getBytes("US-ASCII")));
		assertNotNull(list.getRevokedCertificate(new BigInteger(serial, 16)));

		// A manager with a null account and a service added later gives 0xA002 for both downloads.
		RaCertManager noAccount = RaFactory.getRaCertManager(null);
		noAccount.addRaService("localhost", port);
		assertEquals(0xA002L, noAccount.downloadCA().getReturnCode());
		assertEquals(0xA002L, noAccount.downloadCRL().getReturnCode());
	}

	@Test
	public void anRaThatWasDownIsTriedAgain() throws Exception {
		int later = StandInSupport.freePort();
		// The port is free, so nothing answers the first call and the manager throws
		// RaServiceUnavailable.
		RaCertManager manager = RaFactory.getRaCertManager(CipherUtils.md5("down"), "localhost", later);
		try {
			manager.downloadCA();
			fail("no RA is running");
		} catch (RaServiceUnavailable e) {
			assertEquals("没有有效的RA服务", e.getMessage());
		}
		Endpoint up = UserAPIStandIn.start(later);
		try {
			// The same manager succeeds once the endpoint is up, so an earlier failure does not
			// stop later calls from reaching the RA.
			assertEquals(0, manager.downloadCA().getReturnCode());
		} finally {
			up.stop();
		}
	}

	@Test
	public void l9RawConnectionAnswersTheManagersOperations() throws Exception {
		RaConnection connection = RaFactory.getConnection("localhost", port, 1000);
		Properties in = new Properties();
		in.setProperty("OPERATION", "EEEnroll");
		in.setProperty("accountHash", CipherUtils.md5("l9"));
		in.setProperty("UserName", "leo");
		in.setProperty("CertReqChallenge", "itrusyes");
		in.setProperty("CertReqBuffer", StandInSupport.csr("leo"));
		Properties out = new Properties();
		// The raw request uses property keys instead of a UserInfo. Only the name is set, so the
		// subject DN is just CN=leo.
		assertEquals(0xA119L, connection.request(in, out));
		assertEquals("CN=leo", out.getProperty("CertSubjectDn"));

		Properties query = new Properties();
		query.setProperty("OPERATION", "queryCerts");
		query.setProperty("accountHash", CipherUtils.md5("l9"));
		// All paging keys are "0" except pageSize, which is "10".
		for (String key : new String[] { "pageIndex", "pageSize", "sqlTemplateFileName", "nextResultTag", "totalTag" }) {
			query.setProperty(key, "pageSize".equals(key) ? "10" : "0");
		}
		List<CertInfo> found = new ArrayList<CertInfo>();
		PipeInteger total = new PipeInteger();
		// The four-argument form fills the given list and sets the total in the PipeInteger.
		assertEquals(0, connection.request(query, found, total, new Properties()));
		assertEquals(1, total.getValue());
		assertEquals(out.getProperty("CertSerialNumber"), found.get(0).getCertSerialNumber());
		Properties listed = new Properties();
		// The two-argument form puts the list in the output properties under "certInfos".
		assertEquals(0, connection.request(query, listed));
		assertEquals(out.getProperty("CertSerialNumber"), ((List<CertInfo>) listed.get("certInfos")).get(0).getCertSerialNumber());
		connection.close();

		// A URL connection needs the address ending in ?wsdl; without it getConnection throws an
		// IOException whose message starts with the invalid-URL text.
		RaConnection byUrl = RaFactory.getConnection("http://localhost:" + port + "/SelteZo/services/userAPI?wsdl");
		Properties ca = new Properties();
		ca.setProperty("OPERATION", "downloadca");
		ca.setProperty("accountHash", CipherUtils.md5("l9"));
		assertEquals(0, byUrl.request(ca, out));
		assertNotNull(out.getProperty("certBufP7"));
		try {
			RaFactory.getConnection("http://localhost:" + port + "/SelteZo/services/userAPI");
			fail("the service address is not its WSDL");
		} catch (IOException e) {
			assertTrue(e.getMessage().startsWith("无效的ICA URL"));
		}
	}
}
