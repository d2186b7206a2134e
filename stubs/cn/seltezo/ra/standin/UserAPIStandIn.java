/*
 * Stand-in for the RA server (not part of the product): a small working replacement of the RA's
 * userAPI web service, which this project is a client of. It implements the project's own SEI,
 * keeps every certificate request as an in-memory record and issues real certificates from its
 * in-memory CA (StandInCa). It checks no licence, passcode registry or administrator.
 * Start: main [port] publishes at http://localhost:8080/SelteZo/services/userAPI; tests use start(port).
 */
package cn.seltezo.ra.standin;

import cn.seltezo.ra.userapi.client.CertInfo;
import cn.seltezo.ra.userapi.client.QueryCertResult;
import cn.seltezo.ra.userapi.client.RaServiceUnavailable;
import cn.seltezo.ra.userapi.client.RaServiceUnavailable_Exception;
import cn.seltezo.ra.userapi.client.UserAPIServicePortType;
import cn.seltezo.ra.userapi.client.UserInfo;

import java.math.BigInteger;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.jws.WebService;
import javax.xml.ws.Endpoint;

import org.bouncycastle.asn1.x500.X500NameBuilder;
import org.bouncycastle.asn1.x500.style.BCStyle;
import org.bouncycastle.asn1.x509.CRLReason;
import org.bouncycastle.cert.X509CertificateHolder;

@WebService(endpointInterface = "cn.seltezo.ra.userapi.client.UserAPIServicePortType", serviceName = "UserAPIService",
		portName = "UserAPIServicePort", targetNamespace = "http://service.ra.tca.seltezo.cn/")
public class UserAPIStandIn implements UserAPIServicePortType {
	static final String ENROLL = "ENROLL", VALID = "VALID", SUSPENDED = "SUSPENDED", REVOKED = "REVOKED";
	static final int MISSING = 1, NOT_FOUND = 2, WRONG_STATUS = 3, WRONG_CHALLENGE = 4, BAD_REQUEST = 5;

	static class Record {
		String accountHash, certReqBuf, challenge, status = ENROLL;
		UserInfo userInfo;
		CertInfo certInfo = new CertInfo();
		BigInteger serial;
		Date revokedAt;
		int reason;
	}

	private final StandInCa ca;
	private final List<Record> records = new ArrayList<Record>();
	private BigInteger crlNumber = BigInteger.ZERO, fullCrlNumber = BigInteger.ZERO;
	private Map<BigInteger, String> lastFullCrl = new HashMap<BigInteger, String>();

	public UserAPIStandIn() throws Exception {
		ca = new StandInCa();
	}

	public static Endpoint start(int port) throws Exception {
		return Endpoint.publish("http://localhost:" + port + "/SelteZo/services/userAPI", new UserAPIStandIn());
	}

	public static void main(String[] args) throws Exception {
		int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
		start(port);
		System.out.println("RA stand-in: http://localhost:" + port + "/SelteZo/services/userAPI?wsdl");
		Thread.currentThread().join();
	}

	private static RaServiceUnavailable_Exception fault(int code, String message) {
		RaServiceUnavailable bean = new RaServiceUnavailable();
		bean.setErrorCode(code);
		bean.setMessage(message);
		return new RaServiceUnavailable_Exception(message, bean);
	}

	private static boolean empty(String value) {
		return value == null || value.trim().length() == 0;
	}

	/** Reads a key of the loose JSON the callers write (single or double quotes, keys maybe unquoted). */
	static String json(String json, String key) {
		if (json == null) {
			return null;
		}
		Matcher m = Pattern.compile("['\"]?" + key + "['\"]?\\s*:\\s*(?:'([^']*)'|\"([^\"]*)\"|([^,}\\s]+))").matcher(json);
		return !m.find() ? null : m.group(1) != null ? m.group(1) : m.group(2) != null ? m.group(2) : m.group(3);
	}

	private Record store(UserInfo userInfo, String certReqBuf, String challenge, String accountHash, String json)
			throws RaServiceUnavailable_Exception {
		if (userInfo == null || empty(userInfo.getUserName())) {
			throw fault(MISSING, "缺少必要的参数：userName");
		}
		Record record = new Record();
		record.userInfo = userInfo;
		record.certReqBuf = certReqBuf == null ? "" : certReqBuf;
		record.challenge = challenge;
		record.accountHash = accountHash;
		record.certInfo.setCertId(String.valueOf(records.size() + 1));
		record.certInfo.setCertStatus(ENROLL);
		record.certInfo.setCertReqBuf(record.certReqBuf);
		String validity = json(json, "certValidity");
		if (!empty(validity)) {
			record.certInfo.setCertReqOverrideValidity(Integer.parseInt(validity.trim()));
		}
		records.add(record);
		return record;
	}

	private CertInfo issue(Record record) throws RaServiceUnavailable_Exception {
		X509CertificateHolder cert;
		X500NameBuilder subject = new X500NameBuilder(BCStyle.INSTANCE);
		UserInfo user = record.userInfo;
		subject.addRDN(BCStyle.CN, user.getUserName());
		if (!empty(user.getUserEmail())) subject.addRDN(BCStyle.E, user.getUserEmail());
		if (!empty(user.getUserOrgunit())) subject.addRDN(BCStyle.OU, user.getUserOrgunit());
		if (!empty(user.getUserOrganization())) subject.addRDN(BCStyle.O, user.getUserOrganization());
		int days = record.certInfo.getCertReqOverrideValidity() > 0 ? record.certInfo.getCertReqOverrideValidity() : 365;
		try {
			cert = ca.issue(StandInCa.parseRequest(record.certReqBuf), subject.build(), days);
		} catch (Exception e) {
			throw fault(BAD_REQUEST, "无效的证书请求：" + e.getMessage());
		}
		SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmss");
		CertInfo info = record.certInfo;
		record.serial = cert.getSerialNumber();
		record.status = VALID;
		info.setCertSerialNumber(record.serial.toString(16).toUpperCase());
		info.setCertSubjectDn(cert.getSubject().toString());
		info.setCertIssuerDn(cert.getIssuer().toString());
		try {
			info.setCertSubjectHashMd5(StandInCa.md5Hex(info.getCertSubjectDn()));
			info.setCertIssuerHashMd5(StandInCa.md5Hex(info.getCertIssuerDn()));
			info.setCertSignBuf(Base64.getEncoder().encodeToString(cert.getEncoded()));
		} catch (Exception e) {
			throw fault(BAD_REQUEST, e.getMessage());
		}
		info.setCertNotBefore(format.format(cert.getNotBefore()));
		info.setCertNotAfter(format.format(cert.getNotAfter()));
		info.setCertStatus(VALID);
		info.setCertReqBuf(record.certReqBuf);
		return info;
	}

	private Record bySerial(String serialNumber) throws RaServiceUnavailable_Exception {
		if (empty(serialNumber)) {
			throw fault(MISSING, "缺少必要的参数：serialNumber");
		}
		BigInteger serial = new BigInteger(serialNumber.trim(), 16);
		for (Record record : records) {
			if (serial.equals(record.serial)) {
				return record;
			}
		}
		throw fault(NOT_FOUND, "找不到证书：" + serialNumber);
	}

	private Record byId(int certId) throws RaServiceUnavailable_Exception {
		if (certId < 1 || certId > records.size()) {
			throw fault(NOT_FOUND, "找不到证书：certId=" + certId);
		}
		return records.get(certId - 1);
	}

	private void setStatus(Record record, String status) {
		record.status = status;
		record.certInfo.setCertStatus(status);
	}

	public synchronized Object enrollCert(UserInfo userInfo, String certReqBuf, String certReqChallenge, String accountHash,
			String json) throws RaServiceUnavailable_Exception {
		return Integer.valueOf(store(userInfo, certReqBuf, certReqChallenge, accountHash, json).certInfo.getCertId());
	}

	public synchronized CertInfo enrollCertAA(UserInfo userInfo, String certReqBuf, String accountHash, String aaCheckPoint,
			String passCode, String json) throws RaServiceUnavailable_Exception {
		Record record = store(userInfo, certReqBuf, aaCheckPoint, accountHash, json);
		try {
			return issue(record);
		} catch (RaServiceUnavailable_Exception e) {
			records.remove(record);
			throw e;
		}
	}

	public synchronized CertInfo pickupCert(String certPin, String certReqChallenge, String certReqBuf, String accountHash,
			String json) throws RaServiceUnavailable_Exception {
		if (empty(certPin) || !certPin.trim().matches("\\d+")) {
			throw fault(MISSING, "缺少必要的参数：certPin");
		}
		Record record = byId(Integer.parseInt(certPin.trim()));
		if (!ENROLL.equals(record.status)) {
			throw fault(WRONG_STATUS, "证书不在待签发状态：" + record.status);
		}
		if (!empty(certReqChallenge) && !certReqChallenge.equals(record.challenge)) {
			throw fault(WRONG_CHALLENGE, "证书口令错误");
		}
		if (!empty(certReqBuf)) {
			record.certReqBuf = certReqBuf;
		}
		return issue(record);
	}

	private Record renew(UserInfo userInfo, CertInfo origin, String accountHash, String json) throws RaServiceUnavailable_Exception {
		Record old = null;
		for (Record record : records) {
			if (origin != null && VALID.equals(record.status) && (!empty(origin.getCertSignBuf())
					? origin.getCertSignBuf().replaceAll("\\s", "").equals(record.certInfo.getCertSignBuf())
					: record.certInfo.getCertSerialNumber() != null && record.certInfo.getCertSerialNumber().equalsIgnoreCase(origin.getCertSerialNumber()))) {
				old = record;
			}
		}
		if (old == null) {
			throw fault(NOT_FOUND, "找不到要更新的有效证书");
		}
		String request = json(json, "CERT_REQ_BUF");
		if (empty(request) || "null".equals(request)) {
			request = origin.getCertReqBuf();
		}
		if (empty(request)) {
			throw fault(MISSING, "缺少必要的参数：CERT_REQ_BUF");
		}
		Record renewed = store(old.userInfo, request, old.challenge, accountHash, json);
		old.certInfo.setCertRenewalNextId(Integer.parseInt(renewed.certInfo.getCertId()));
		renewed.certInfo.setCertRenewalPrevId(Integer.parseInt(old.certInfo.getCertId()));
		return renewed;
	}

	public synchronized void renewCert(UserInfo userInfo, CertInfo origin, String accountHash, String json)
			throws RaServiceUnavailable_Exception {
		renew(userInfo, origin, accountHash, json);
	}

	public synchronized CertInfo renewCertAA(UserInfo userInfo, CertInfo origin, String accountHash, String aaCheckPoint,
			String passCode, String json) throws RaServiceUnavailable_Exception {
		return issue(renew(userInfo, origin, accountHash, json));
	}

	public synchronized void revokeCert(String serialNumber, String certReqChallenge, String certRevokeReason, String accountHash,
			String json) throws RaServiceUnavailable_Exception {
		Record record = bySerial(serialNumber);
		if (REVOKED.equals(record.status)) {
			throw fault(WRONG_STATUS, "证书已被吊销");
		}
		if (certReqChallenge == null || !certReqChallenge.equals(record.challenge)) {
			throw fault(WRONG_CHALLENGE, "证书口令错误");
		}
		setStatus(record, REVOKED);
		record.revokedAt = new Date();
		record.reason = certRevokeReason != null && certRevokeReason.trim().matches("[0-9]|10") ? Integer.parseInt(certRevokeReason.trim())
				: CRLReason.unspecified;
	}

	public synchronized void suspendCert(String serialNumber, String accountHash, String json) throws RaServiceUnavailable_Exception {
		Record record = bySerial(serialNumber);
		if (!VALID.equals(record.status)) {
			throw fault(WRONG_STATUS, "只有有效证书可以挂起：" + record.status);
		}
		setStatus(record, SUSPENDED);
		record.revokedAt = new Date();
	}

	public synchronized void unsuspendCert(String serialNumber, String accountHash, String json) throws RaServiceUnavailable_Exception {
		Record record = bySerial(serialNumber);
		if (!SUSPENDED.equals(record.status)) {
			throw fault(WRONG_STATUS, "只有挂起的证书可以解挂：" + record.status);
		}
		setStatus(record, VALID);
	}

	private static QueryCertResult result(List<Record> page, int total) {
		QueryCertResult result = new QueryCertResult();
		for (Record record : page) {
			result.getCertInfos().add(record.certInfo);
			result.getUserInfos().add(record.userInfo);
		}
		result.setTotalSize(total);
		return result;
	}

	public synchronized QueryCertResult queryCertByCertId(int certId, String accountHash, String json) throws RaServiceUnavailable_Exception {
		return result(Collections.singletonList(byId(certId)), 1);
	}

	public synchronized QueryCertResult queryCertBySerialNumber(String serialNumber, String accountHash, String json)
			throws RaServiceUnavailable_Exception {
		return result(Collections.singletonList(bySerial(serialNumber)), 1);
	}

	private static boolean matches(String filter, String value) {
		return empty(filter) || filter.equals(value);
	}

	public synchronized QueryCertResult queryCerts(UserInfo userInfo, CertInfo certInfo, int pageIndex, int pageSize,
			String sqlTemplateFileName, String nextResultTag, String totalTag, String accountHash) {
		UserInfo u = userInfo == null ? new UserInfo() : userInfo;
		CertInfo c = certInfo == null ? new CertInfo() : certInfo;
		List<Record> found = new ArrayList<Record>();
		for (Record r : records) {
			String notBefore = r.certInfo.getCertNotBefore(), notAfter = r.certInfo.getCertNotAfter();
			if (matches(accountHash, r.accountHash) && matches(u.getUserName(), r.userInfo.getUserName())
					&& matches(u.getUserEmail(), r.userInfo.getUserEmail())
					&& matches(u.getUserOrganization(), r.userInfo.getUserOrganization())
					&& matches(u.getUserOrgunit(), r.userInfo.getUserOrgunit()) && matches(c.getCertStatus(), r.status)
					&& (empty(c.getCertNotBefore()) || notBefore != null && notBefore.compareTo(c.getCertNotBefore()) >= 0)
					&& (empty(c.getCertNotAfter()) || notAfter != null && notAfter.compareTo(c.getCertNotAfter()) <= 0)) {
				found.add(r);
			}
		}
		int from = Math.min(Math.max(pageIndex, 0) * pageSize, found.size());
		return result(found.subList(from, Math.min(from + pageSize, found.size())), found.size());
	}

	public String downloadCA(String accountHash) throws RaServiceUnavailable_Exception {
		try {
			return ca.chainP7();
		} catch (Exception e) {
			throw fault(BAD_REQUEST, e.getMessage());
		}
	}

	private Map<BigInteger, Object[]> listed(Record record, Map<BigInteger, Object[]> entries) {
		if (REVOKED.equals(record.status)) {
			entries.put(record.serial, new Object[] { record.revokedAt, record.reason });
		} else if (SUSPENDED.equals(record.status)) {
			entries.put(record.serial, new Object[] { record.revokedAt, CRLReason.certificateHold });
		}
		return entries;
	}

	public synchronized String downloadCRL(String accountHash) throws RaServiceUnavailable_Exception {
		Map<BigInteger, Object[]> entries = new LinkedHashMap<BigInteger, Object[]>();
		lastFullCrl = new HashMap<BigInteger, String>();
		for (Record record : records) {
			listed(record, entries);
			if (record.serial != null) {
				lastFullCrl.put(record.serial, record.status);
			}
		}
		crlNumber = fullCrlNumber = crlNumber.add(BigInteger.ONE);
		try {
			return ca.crl(entries, crlNumber, null);
		} catch (Exception e) {
			throw fault(BAD_REQUEST, e.getMessage());
		}
	}

	public synchronized String downloadDeltaCRL(String accountHash) throws RaServiceUnavailable_Exception {
		Map<BigInteger, Object[]> entries = new LinkedHashMap<BigInteger, Object[]>();
		for (Record record : records) {
			String before = record.serial == null ? null : lastFullCrl.get(record.serial);
			if (record.serial != null && !record.status.equals(before)) {
				listed(record, entries);
				if (VALID.equals(record.status) && SUSPENDED.equals(before)) {
					entries.put(record.serial, new Object[] { new Date(), CRLReason.removeFromCRL });
				}
			}
		}
		try {
			crlNumber = crlNumber.add(BigInteger.ONE);
			return ca.crl(entries, crlNumber, fullCrlNumber);
		} catch (Exception e) {
			throw fault(BAD_REQUEST, e.getMessage());
		}
	}
}
