/*
 * Adapts a properties-driven RA connection interface to a JAX-WS UserAPI web service. The
 * constructors resolve a WSDL URL, build the service from it and register the same URL with a
 * RaCertManagerImpl. The first request method looks up the OPERATION value in a static list and
 * uses its index to pick a switch case. Each case copies input properties into service objects
 * through Utils, calls the service port or the manager, and writes results or the fault message
 * into out. The second request method serves three query operations, filling a caller's
 * collection, a PipeInteger total and a sqlOut properties object. close() drops the service, so
 * the first request method then returns 0xac01 without contacting anything.
 */
package cn.seltezo.ca.userapi.impl;

import cn.seltezo.ra.userapi.client.CertInfo;
import cn.seltezo.ra.userapi.client.QueryCertResult;
import cn.seltezo.ra.userapi.client.RaServiceUnavailable_Exception;
import cn.seltezo.ra.userapi.client.UserAPIService;
import cn.seltezo.ra.userapi.client.UserAPIServicePortType;
import cn.seltezo.ra.userapi.client.UserInfo;

import com.obrenor.raapi.RaConnection;
import com.obrenor.raapi.exception.RaServiceUnavailable;
import com.obrenor.raapi.info.PipeInteger;
import com.obrenor.raapi.info.RenewInfo;
import com.obrenor.raapi.result.QueryResult;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.xml.namespace.QName;
import javax.xml.ws.Service;

public class RaConnectionImpl implements RaConnection {
	// UserAPI 服务名称
	public static final QName qName = new QName(
			"http://service.ra.tca.seltezo.cn/", "UserAPIService");
	/**
	 * JAX-WS service built from the resolved WSDL URL. It is set to null by close(), and the first
	 * request method checks its type before using it.
	 */
	private Service userapi;
	/**
	 * Serves the queryCertByCertId and queryCertBySerialNumber cases of the first request method.
	 * Its account hash is reset from the input on every call to that method.
	 */
	private RaCertManagerImpl manager;

	public RaConnectionImpl(final String raHost, final int raPort,
			final int timeOut) throws FileNotFoundException, IOException {
		// --------------------------------
		// create user api object
		// --------------------------------
		// 判断用户HOME目录下是否存在
		String configFilePath = System.getProperty("user.home").replace("\\", "/") + "/.seltezo/API/UserAPI.cfg";
		URL url = null;
		// Backslashes in the home directory were turned into slashes so that the same path string
		// works on Windows. Existence of the file chooses between the two URL sources.
		if(new File(configFilePath).exists()){
			//存在 取该URL
			Properties config = new Properties();
			// try-with-resources closes the stream even when load throws. Read errors reach the
			// caller as IOException.
			try (FileInputStream configIn = new FileInputStream(configFilePath)) {
				config.load(configIn);
			}
			// The property must hold a complete absolute URL, because it is used as given with no
			// base.
			url = new URL(config.getProperty("userapi.url"));
		}else{
			try {
				// The spec passed with this base is an absolute http URL, so URL resolution
				// ignores the base and the result depends only on raHost and raPort.
				URL baseUrl = UserAPIService.class.getResource(".");
				// 拼成wsdl url :
				url = new URL(baseUrl, "http://" + raHost + ":" + raPort
						+ "/SelteZo/services/userAPI?wsdl");
			} catch (MalformedURLException e) {
				e.printStackTrace();
			}
		}
		// The same URL string feeds both the service here and the manager below, so both talk to
		// one endpoint.
		userapi = new UserAPIService(url, qName);
		manager = new RaCertManagerImpl();
		manager.addRaService(url.toString());
	}
	//ICA的URL已知
	public RaConnectionImpl(final String icaUrl) throws IOException {
		
		// startsWith compares literally, so the caret is an ordinary character here, not a regex
		// anchor. The service is created before the pattern check below runs.
		if (!icaUrl.startsWith("^ica")) {
			userapi = new UserAPIService(new URL(icaUrl), qName);

		} 
		Pattern pattern = Pattern.compile("(https?://)?[\\w-]+([.][\\w-]+)*(:\\d+)?((/[\\S&&[^,;\u4e00-\u9fa5]]+)+)?([.][a-z]{2,4}+|/?)?wsdl$");
		Matcher matcher = pattern.matcher(icaUrl);

		boolean rs = matcher.matches();
		if (!rs) {
			// This throws only after a service may already have been built above, so a failed
			// construction can still have opened the WSDL.
			throw new IOException("无效的ICA URL："+ icaUrl);
		}
		manager = new RaCertManagerImpl();
		manager.addRaService(icaUrl);
	}

	/**
	 * Returns a service code on success, the fault's error code on RaServiceUnavailable_Exception,
	 * or the manager's return code for cases 5 and 6. An unknown OPERATION throws
	 * RuntimeException, and 0xac01 is returned when the service is gone or the manager fails.
	 */
	@Override
	public long request(Properties in, Properties out) throws IOException {
		QueryResult qr = null;
		UserAPIService apiService = null;
		
		String operation = "OPERATION";
		// key="OPERATION"
		UserInfo userInfo = new UserInfo();
		CertInfo certInfo = new CertInfo();
		// This is false after close() sets userapi to null, so the call skips to the final return.
		if (userapi instanceof UserAPIService) {
			apiService = (UserAPIService) userapi;
			 // The returned map is not kept. The properties themselves are read directly below.
			 requestDatamap(in);

			UserAPIServicePortType userAPI = apiService.getUserAPIServicePort();
			// accountHash must be present, because toString() on a missing entry throws
			// NullPointerException before any case runs.
			manager.setAccountHash(in.get("accountHash").toString());
			// indexOf gives -1 for a missing or unlisted value, which lands in the default case.
			// For example, OPERATION "revokeCert" has index 4, while "downloadCrl" in mixed case
			// matches nothing because the list holds "downloadcrl".
			try {
				//将Operation与索引进行映射
				switch (operationList.indexOf(in.get(operation))) {
				case 0:// EEEnroll
					// 申请证书
					// 用户信息的转换 证书信息的转换
					Utils.getResult(userInfo, in);
					 certInfo = new CertInfo();
					    
					// 请求证书内容获取
					String certReqChallenge = in
							.getProperty("CertReqChallenge");
					// 用户分配的authCode PasscodeEx
					String passcodeEx = in.getProperty("PasscodeEx");
					// 证书请求串 web : CertReqBuf
					String certReqBuf = in.getProperty("CertReqBuffer");

					// A missing CertKmcReq2 is concatenated as the text null, giving
					// "{certKmcReq2:'null'}".
					String certKmcReq2 = in.getProperty("CertKmcReq2");
					// challenge为itrusyes或带有PasscodeEx时执行同步申请操作
					if (certReqChallenge != null
							&& ("itrusyes".equals(certReqChallenge) || passcodeEx != null
									&& !"".equals(passcodeEx))) {
						// && binds tighter than ||, so the synchronous path needs a non-null
						// challenge that either equals "itrusyes" or comes with a non-empty
						// PasscodeEx. A challenge "abc" with PasscodeEx "123" goes synchronous. A
						// null challenge always goes to the else branch.
						try {
							certInfo = userAPI.enrollCertAA(userInfo,
									certReqBuf, in.get("accountHash").toString(),
									certReqChallenge, passcodeEx,"{certKmcReq2:'"+certKmcReq2+"'}");
							// 结果转换存入out中
							out.setProperty("certSubjectHashMD5", certInfo.getCertSubjectHashMd5());
							out.setProperty("certIssuerHashMD5", certInfo.getCertIssuerHashMd5());
							// The hash values are set explicitly first, and then Utils copies the
							// remaining certificate fields into out.
							Utils.getResult(out, certInfo);
							return 0xa119;
						} catch (RaServiceUnavailable_Exception e) {
							out.setProperty("message", e.getFaultInfo()
									.getMessage());
							return e.getFaultInfo().getErrorCode().intValue();
						}
					} else {
						try {
							// Unlike enrollCertAA, this call takes the challenge before the
							// account hash. Its result is not read, and only the fixed code tells
							// the caller the request was accepted.
							userAPI.enrollCert(userInfo,
									certReqBuf, certReqChallenge,
									in.get("accountHash").toString(),"{certKmcReq2:'"+certKmcReq2+"'}");
							// 申请成功返回信息设置
							return 0xa115;
						} catch (RaServiceUnavailable_Exception e) {
							out.setProperty("message", e.getFaultInfo()
									.getMessage());
							return e.getFaultInfo().getErrorCode().intValue();
						}

					}
				case 1:// renewCert
					// 用户信息的转换 证书信息的转换
					RenewInfo renewInfo = new RenewInfo();
					certInfo = new CertInfo();
					Utils.getResult(userInfo, in);
					Utils.getResult(certInfo, in);
					Utils.getResult(renewInfo, in);
					// This runs after Utils has filled certInfo, so OrigCert overrides any sign
					// buffer copied from the input.
					certInfo.setCertSignBuf(in.getProperty("OrigCert"));
					// 判断PassCode信息状态
					if (renewInfo.getPasscode() == null) {
						try {
							userAPI.renewCert(userInfo, certInfo, in.getProperty(
									"accountHash").toString(), "");

							// 申请成功
							return 0x0;
						} catch (RaServiceUnavailable_Exception e) {
							out.setProperty("message", e.getFaultInfo()
									.getMessage());
							return e.getFaultInfo().getErrorCode().intValue();
						}
					}
					// 带PassCode时执行更新
					try {
					// The passcode path sends the old challenge and the passcode, then copies the
					// returned certificate fields into out.
					certInfo = userAPI.renewCertAA(userInfo, certInfo, in
							.getProperty("accountHash").toString(), renewInfo
							.getCertReqChallengeOld(), renewInfo.getPasscode(),
							null);
					Utils.getResult(out, certInfo);
					return 0x0;
					} catch (RaServiceUnavailable_Exception e) {
						out.setProperty("message", e.getFaultInfo()
								.getMessage());
						return e.getFaultInfo().getErrorCode().intValue();
					}
				case 2:// suspendCert
						// 证书挂起接口
					String serialNumber = in.getProperty("serialNumber");
					try {
						// The serial number is passed as read, so a missing serialNumber is sent
						// as null.
						userAPI
								.suspendCert(serialNumber, in.get("accountHash").toString(), "");
						return 0x0;
					} catch (RaServiceUnavailable_Exception e) {
						out.setProperty("message", e.getFaultInfo()
								.getMessage());
						return e.getFaultInfo().getErrorCode().intValue();
					}
				case 3:// unsuspendCert
					// 证书激活接口
					String unsuspendSerialNumber = in.getProperty("serialNumber");
					try {
						userAPI.unsuspendCert(unsuspendSerialNumber, in.getProperty("accountHash").toString(), "");
						return 0x0;
					} catch (RaServiceUnavailable_Exception e) {
						out.setProperty("message", e.getFaultInfo()
								.getMessage());
						return e.getFaultInfo().getErrorCode().intValue();

					}
				case 4:// revokeCert
					// 证书作废接口
					try {
						// certReqChallenge and certRevokeReason must be present because toString()
						// is called on them. accountHash is passed as is.
						String revokeSerialNumber = in.getProperty("serialNumber");
						// 执行证书作废操作，作废原因以String传输
						userAPI.revokeCert(revokeSerialNumber, in
								.getProperty("certReqChallenge").toString(),
								in.getProperty("certRevokeReason").toString(),
								in.getProperty("accountHash"), "");
						
						// 记录作废时间及证书序列号
						SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmss");
						// The timestamp is this process's local time at the moment of success,
						// formatted as 14 digits.
						out.setProperty("certRevokeDate",format.format(new Date()));
						out.setProperty("certSerialNumber", revokeSerialNumber);
						return 0x0;
					} catch (RaServiceUnavailable_Exception e) {
						out.setProperty("message", e.getFaultInfo()
								.getMessage());
						return e.getFaultInfo().getErrorCode().intValue();
					}
				case 5:// queryCertByCertId
					// The manager returns a QueryResult instead of throwing a fault. The break
					// below leads to returning its return code, and a RaServiceUnavailable goes to
					// the outer catch.
					qr = manager.queryCertByCertId(
							Integer.parseInt(in.getProperty("CERT_ID")),
							in.getProperty("SQL_TEMPLATE_FILENAME"));
					// The results are cast to Properties. A null result leaves out unchanged while
					// the return code still comes from qr.
					Properties certIdResults = (Properties) qr.getResults();
					if (certIdResults != null) {
						out.putAll(certIdResults);
					}
					break;
				case 6:// queryCertBySerialNumber
					qr = manager.queryCertBySerialNumber(in
							.getProperty("CERT_SERIALNUMBER"), in
							.getProperty("SQL_TEMPLATE_FILENAME"));
					Properties serialNumberResults = (Properties) qr.getResults();
					if (serialNumberResults != null) {
						out.putAll(serialNumberResults);
					}
					break;
				case 7:// queryCerts
					try {
						// Only user fields filter the query, and an empty CertInfo is sent as the
						// certificate criteria.
						Utils.getResult(userInfo, in);
						certInfo = new CertInfo();
						//查询证书列表 queryCerts
						QueryCertResult queryCertResult = userAPI.queryCerts(
								userInfo, certInfo,
								Integer.parseInt(in.get("pageIndex").toString()),
								Integer.parseInt((String) in.get("pageSize")),
								in.get("sqlTemplateFileName").toString(),
								in.get("nextResultTag").toString(), in.get(
										"totalTag").toString(),
								in.get("accountHash").toString());
						// 对于List类型的处理
						List<com.obrenor.raapi.info.CertInfo> list = new ArrayList<com.obrenor.raapi.info.CertInfo>();
						com.obrenor.raapi.info.CertInfo pipeCertInfo = null;
						List<CertInfo> certInfos = queryCertResult.getCertInfos();
						List<UserInfo> userInfos = queryCertResult.getUserInfos();
						// userInfos is read at the same index, so the service must return at least
						// as many user entries as certificate entries.
						for (int i = 0; i < certInfos.size(); i++) {
							pipeCertInfo = new com.obrenor.raapi.info.CertInfo();
							CertInfo raCertInfo = certInfos.get(i);
							
							UserInfo raUserInfoItem = userInfos.get(i);
							
							Utils.addResult(raCertInfo, pipeCertInfo);
							// 导入证书列表
							list.add(pipeCertInfo);
						}
						// The list is stored as a non-string value in a Properties, so callers
						// must use get("certInfos"), since getProperty returns null for it.
						out.put("certInfos", list);

						out.setProperty("pageSize", in.getProperty("pageSize"));
						return 0x0;
					} catch (RaServiceUnavailable_Exception e) {
						out.setProperty("message", e.getFaultInfo()
								.getMessage());
						// Only this case also sets returnCode in out, as the decimal text of the
						// fault's error code.
						out.setProperty("returnCode", e.getFaultInfo()
								.getErrorCode().toString());
						return e.getFaultInfo().getErrorCode().intValue();
					}
				case 8:// downloadCrl
					try {
						String crl = userAPI
								.downloadCRL(in.getProperty("accountHash"));
						// The CRL comes back as a string and is stored unchanged under crlbuf.
						out.setProperty("crlbuf", crl);
						return 0x0;
					} catch (RaServiceUnavailable_Exception e) {
						out.setProperty("message", e.getFaultInfo()
								.getMessage());
						return e.getFaultInfo().getErrorCode().intValue();
					}
				case 9:// downloadCA
					try {
						String certBufP7 = userAPI
								.downloadCA(in.getProperty("accountHash"));
						out.setProperty("certBufP7", certBufP7);
						return 0x0;
					} catch (RaServiceUnavailable_Exception e) {
						out.setProperty("message", e.getFaultInfo()
								.getMessage());
						return e.getFaultInfo().getErrorCode().intValue();
					}
				case 10:// pickupCert
					String certPin = in.getProperty("certPin");
					String certReqChallengePickup = in.getProperty("certReqChallenge");
					String certReqBufPickup = in
							.getProperty("certReqBuf");
					try {
						// The certificate is collected by PIN, challenge and request buffer, and
						// the returned fields are copied into out.
						certInfo = userAPI.pickupCert(certPin,
								certReqChallengePickup, certReqBufPickup, in
										.getProperty("accountHash").toString(),
								"");
						Utils.getResult(out, certInfo);
						return 0x0;
					} catch (RaServiceUnavailable_Exception e) {
						out.setProperty("message", e.getFaultInfo()
								.getMessage());
						return e.getFaultInfo().getErrorCode().intValue();
					}
				default:
					// Unknown operations are not reported through out. The exception goes straight
					// to the caller.
					throw new RuntimeException("Unknown OPERATION "+ in.getProperty(operation));

				}
				// Only cases 5 and 6 reach this line, because every other case returns or throws
				// inside the switch.
				return qr.getReturnCode();
			} catch (RaServiceUnavailable e) {
				// The prefixed text in message is the only trace left in out, and control falls to
				// the 0xac01 return.
				e.printStackTrace();
				out.setProperty("message", "RA服务不可用：" + e.getMessage());
			}
		}
		
		return 0xac01;
	}

	/**
	 * Unlike the first request method, this one does not check userapi before casting. sqlOut must
	 * be non-null, and total must be non-null for queryCerts. out may be null.
	 */
	@Override
	public long request(Properties in, Collection out, PipeInteger total, Properties sqlOut) throws IOException {
		com.obrenor.raapi.info.CertInfo pipeCertInfo = null;
		List<com.obrenor.raapi.info.CertInfo> list = new ArrayList<com.obrenor.raapi.info.CertInfo>();
		QueryCertResult qr = null;
		// The map only fills pipeUserInfo. The calls themselves read values from in.
		Map receiveDataPacket = requestDatamap(in);
		String operation = "OPERATION";
		com.obrenor.raapi.info.UserInfo pipeUserInfo = new com.obrenor.raapi.info.UserInfo();
		UserInfo userInfo = new UserInfo();
		Utils.getResult(receiveDataPacket, pipeUserInfo);
		UserAPIService apiService = null;
		
		apiService = (UserAPIService) userapi;
		// The index comes from queryOperationList, so positions here differ from the first
		// method's list. queryCertBySerialNumber is 0 in this list but 6 in the other one.
		UserAPIServicePortType userAPI = apiService.getUserAPIServicePort();
		switch (queryOperationList.indexOf(in.get(operation))) {
		case 0:// queryCertBySerialNumber
			try {
				
				qr = userAPI.queryCertBySerialNumber(in.getProperty(
						"serialNumber").toString(), in.get(
						"sqlTemplateFileName").toString(), "");
				// A null or empty list on either side counts as a missing result. It is reported
				// with code 0xa002 and text "A002" before any element is read.
				if (qr.getCertInfos() == null || qr.getUserInfos() == null || qr.getCertInfos().isEmpty() || qr.getUserInfos().isEmpty()) {
					sqlOut.setProperty("message",
							"缺少必要的参数：CERTINFOS或者USERINFOS");
					sqlOut.setProperty("returnCode", "A002");
					return 0xa002;
				} else {
					List<CertInfo> certInfos = qr.getCertInfos();
					List<UserInfo> userInfos = qr.getUserInfos();
					pipeCertInfo = new com.obrenor.raapi.info.CertInfo();

					// Only the first certificate of the result is used, even if more are returned.
					CertInfo raCertInfo = certInfos.get(0);

					UserInfo raUserInfoItem = userInfos.get(0);
					// The same certificate is written twice, as properties into sqlOut and as a
					// converted object into the list.
					Utils.getResult(sqlOut, raCertInfo);

					Utils.addResult(raCertInfo, pipeCertInfo);
					// 导入证书列表
					list.add(pipeCertInfo);
				}
				if (out != null) {
					out.addAll(list);
				}
			} catch (RaServiceUnavailable_Exception e) {
				sqlOut.setProperty("message", e.getFaultInfo().getMessage());
				sqlOut.setProperty("returnCode", e.getFaultInfo()
						.getErrorCode().toString());
				return e.getFaultInfo().getErrorCode().intValue();
			}

			break;
		case 1:// queryCertByCertId
			try {
				Utils.getResult(pipeUserInfo, in);
				Utils.getResult(userInfo, in);

				// certId must be a decimal integer, or parseInt throws NumberFormatException,
				// which is not caught here.
				qr = userAPI.queryCertByCertId(Integer.parseInt(in
						.getProperty("certId").toString()), in.get(
						"sqlTemplateFileName").toString(), "");
				if (qr.getCertInfos() == null || qr.getUserInfos() == null || qr.getCertInfos().isEmpty() || qr.getUserInfos().isEmpty()) {
					sqlOut.setProperty("message",
							"缺少必要的参数：CERTINFOS或者USERINFOS");
					sqlOut.setProperty("returnCode", "A002");
					return 0xa002;
				} else {
					List<CertInfo> certInfos = qr.getCertInfos();
					List<UserInfo> userInfos = qr.getUserInfos();
					pipeCertInfo = new com.obrenor.raapi.info.CertInfo();
					CertInfo raCertInfo = certInfos.get(0);
					UserInfo raUserInfoItem = userInfos.get(0);
					Utils.getResult(sqlOut, raCertInfo);
					Utils.addResult(raCertInfo, pipeCertInfo);
					// 导入证书列表
					list.add(pipeCertInfo);
				}
				if (out != null) {
					out.addAll(list);
				}
			} catch (RaServiceUnavailable_Exception e1) {
				sqlOut.setProperty("message", e1.getFaultInfo().getMessage());
				sqlOut.setProperty("returnCode", e1.getFaultInfo()
						.getErrorCode().toString());
				return e1.getFaultInfo().getErrorCode().intValue();
			}

			break;
		case 2:// queryCerts
			try {
				CertInfo certInfo = new CertInfo();
				Utils.getResult(userInfo, in);
				
				// pageSize is cast to String, so a non-string value under that key throws
				// ClassCastException. pageIndex, nextResultTag, totalTag and accountHash must be
				// present for toString().
				QueryCertResult queryCertResult = userAPI.queryCerts(userInfo, certInfo, Integer.parseInt(in.get("pageIndex").toString()),
						Integer.parseInt((String) in.get("pageSize")),
						in.get("sqlTemplateFileName").toString(),
						in.get("nextResultTag").toString(), in.get("totalTag")
								.toString(), in.get("accountHash").toString());
				pipeCertInfo = null;
				List<CertInfo> certInfos = queryCertResult.getCertInfos();
				List<UserInfo> userInfos = queryCertResult.getUserInfos();
				for (int i = 0; i < certInfos.size(); i++) {
					pipeCertInfo = new com.obrenor.raapi.info.CertInfo();
					CertInfo raCertInfo = certInfos.get(i);
					UserInfo raUserInfoItem = userInfos.get(i);
					Utils.addResult(raCertInfo, pipeCertInfo);
					// 导入证书列表
					list.add(pipeCertInfo);
				}

				if (out != null) {
					out.addAll(list);
				}
				// 对于PipeInteger类型的处理
				total.setValue(queryCertResult.getTotalSize());
				// The count and the index are both set to the total size. For a total of 42, both
				// become "42".
				sqlOut.setProperty("SQL_RECORDS_COUNT", Integer
						.toString(queryCertResult.getTotalSize()));
				sqlOut.setProperty("sqlRecordsIndex", Integer
						.toString(queryCertResult.getTotalSize()));
				// The template file name is echoed back under sqlScriptRuntime.
				sqlOut.setProperty("sqlScriptRuntime", in
						.getProperty("sqlTemplateFileName"));
			} catch (RaServiceUnavailable_Exception e1) {
				sqlOut.setProperty("message", e1.getFaultInfo().getMessage());
				sqlOut.setProperty("returnCode", e1.getFaultInfo()
						.getErrorCode().toString());
				return e1.getFaultInfo().getErrorCode().intValue();
			}
			break;
		default:

			throw new RuntimeException("Unknown OPERATION "+ in.getProperty(operation));
		}

		// Reached after any successful query case, and the details are left in out, total and
		// sqlOut.
		return 0x0;
	}

	/**
	 * Only the service reference is cleared. The manager is kept, and calling the first request
	 * method afterwards returns 0xac01.
	 */
	@Override
	public void close() {
		userapi = null;
	}
	/**
	 * Copies each name from propertyNames() with its getProperty value into a new HashMap. The
	 * loop count comes from in.size().
	 */
	public Map<String, String> requestDatamap(Properties in) {
		Map map = new HashMap();
		Enumeration names = in.propertyNames();
		for (int i = 0; i < in.size(); i++) {
			String name = (String) names.nextElement();
			String value = in.getProperty(name);
			map.put(name, value);
		}

		return map;

	}

	/**
	 * The position of each name is the case number in the first request method. Inserting or
	 * reordering entries changes which case a name reaches, and matching is case-sensitive.
	 */
	private static final List<String> operationList = new ArrayList<String>();
	static {
		//证书申请
		operationList.add("EEEnroll");
		//证书更新
		operationList.add("renewCert");
		//证书挂起
		operationList.add("suspendCert");
		//证书激活
		operationList.add("unsuspendCert");
		//证书作废
		operationList.add("revokeCert");
		//按证书ID查询
		operationList.add("queryCertByCertId");
		//证书查询
		operationList.add("queryCertBySerialNumber");
		//查询证书列表
		operationList.add("queryCerts");
		//证书吊销列表下载
		operationList.add("downloadcrl");
		//下载CA证书链
		operationList.add("downloadca");
		//证书提取
		operationList.add("pickupCert");

	}
	
	/**
	 * Positions map to the cases of the second request method, which only accepts these three
	 * query names.
	 */
	private static final List<String> queryOperationList = new ArrayList<String>();
	static {

		
		queryOperationList.add("queryCertBySerialNumber");

		queryOperationList.add("queryCertByCertId");
		

		queryOperationList.add("queryCerts");

		

	}
}
