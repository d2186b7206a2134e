/*
 * Implements the RA certificate-manager contract as a client that talks to one of several
 * registered RA service addresses. Every operation first validates its arguments and returns a
 * result with code "A002" and a message naming the first missing or invalid parameter. Otherwise
 * it builds a Properties request holding an OPERATION key (and in most cases the account hash),
 * obtains a connection through getRaConnection, sends the request, and always closes the
 * connection. It then maps the numeric return code and the returned properties onto a typed result
 * object. Callers must call addRaService and setAccountHash before any operation, and setTimeOut
 * if a non-zero timeout is wanted.
 */
package cn.seltezo.ca.userapi.impl;

import cn.seltezo.ra.userapi.client.CertInfo;
import cn.seltezo.ra.userapi.client.UserAPIService;
import cn.seltezo.ra.userapi.client.UserInfo;

import com.obrenor.raapi.RaCertManager;
import com.obrenor.raapi.RaConnection;
import com.obrenor.raapi.exception.RaServiceUnavailable;
import com.obrenor.raapi.info.PipeInteger;
import com.obrenor.raapi.info.RenewInfo;
import com.obrenor.raapi.result.DownloadCAResult;
import com.obrenor.raapi.result.DownloadCRLResult;
import com.obrenor.raapi.result.EnrollResult;
import com.obrenor.raapi.result.OperationResult;
import com.obrenor.raapi.result.PickupResult;
import com.obrenor.raapi.result.QueryResult;
import com.obrenor.raapi.result.RenewResult;
import com.obrenor.raapi.result.RevokeResult;
import com.obrenor.raapi.result.SuspendResult;
import com.obrenor.raapi.result.UnSuspendResult;
import com.obrenor.util.CipherUtils;

import java.io.IOException;
import java.lang.reflect.Method;
import java.net.MalformedURLException;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Properties;
import java.util.Random;

import javax.xml.namespace.QName;
import javax.xml.ws.Service;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Network failures during a request do not throw; they become a result carrying return code -1 and
 * a connection-failure message. Only an exhausted address list escapes as RaServiceUnavailable.
 */
public class RaCertManagerImpl implements RaCertManager {

	/**
	 * Replaced by setService and again by every successful getRaConnection, so it always refers to
	 * the address used most recently.
	 */
	private Service service;

    private UserAPIService userService;

	/**
	 * Every operation reads this before any network call. A null value always yields "A002";
	 * renewCert, revokeCert, downloadCA and downloadCRL accept an empty string, while the other
	 * operations reject it.
	 */
	private String accountHash;
	private String accountOrg;
	private String accountOrgUnit;
	/**
	 * Passed to each getRaConnection call; it stays 0 until setTimeOut is called.
	 */
	private int timeOut;
	/**
	 * Overwritten by each successful pickupCert with the certificate data parsed from that reply.
	 */
	private CertInfo certInfo;
	/**
	 * Raw list of address strings, appended to by both addRaService overloads; duplicates are
	 * kept, which makes a repeated address more likely to be picked.
	 */
	private List availableIcaServices = new ArrayList();
	 /**
	  * Replaced with a fresh object on every queryCerts call, so its contents describe only the
	  * latest query.
	  */
	 UserInfo userInfo_;
	/**
	 * Builds the web-service handle from a WSDL address; a malformed address becomes an
	 * IllegalArgumentException that carries the address and the original cause.
	 */
	public void setService(String UserServiceWSDLAddr_) {
		QName qName = new QName(
				"http://service.ra.tca.seltezo.cn/", "UserAPIService");
		URL wsdlURL = null;
		try {
			 wsdlURL = new URL(UserServiceWSDLAddr_);
		} catch (MalformedURLException e) {
			throw new IllegalArgumentException("无效的RA地址：" + UserServiceWSDLAddr_, e);
		}
	    service = new UserAPIService(wsdlURL, qName);
	}
	

    protected static Log log = LogFactory.getLog(RaCertManagerImpl.class);
	

    public void addRaService(String host, int port) {
        availableIcaServices.add("http://" + host + ":" + port
                + "/SelteZo/services/userAPI?wsdl");
    }
	
    /**
     * Stores the address as given; it is first parsed in getRaConnection, where an unparsable
     * address simply counts as a failed attempt.
     */
    public void addRaService(String connectUrl) {
        availableIcaServices.add(connectUrl);
    }

	public void setAccountHash(String accountHash) {
		this.accountHash = accountHash;
	}

    /**
     * The hash is the MD5 of the organisation and unit concatenated with no separator, so
     * ("AB","C") and ("A","BC") produce the same hash; a null argument contributes the text
     * "null".
     */
    public void setAccountHash(String accountOrg_, String accountOrgUnit_) {
        this.accountOrg  = accountOrg_;
        this.accountOrgUnit  = accountOrgUnit_;

        String tmpAccountIdentification = accountOrg_ + accountOrgUnit_;
        this.accountHash = CipherUtils.md5(tmpAccountIdentification);
	}
	
    public String getAccountHash() {
        return this.accountHash;
    }

    /**
     * Picks addresses at random until a connection object is created, trying each address at most
     * once. For example, with three addresses the index is in 0..2; if index 1 fails it is removed
     * and later picks come from the remaining two. With no addresses registered, or once all have
     * failed, it throws RaServiceUnavailable. An address without an explicit port gives
     * URL.getPort() == -1, which is passed on unchanged.
     */
    public RaConnection getRaConnection(int timeout_) throws RaServiceUnavailable {

        RaConnection result = null;
        // Works on a copy so that removing failed addresses affects only this call, and the
        // registered list keeps every address for later calls.
        List v = new ArrayList(availableIcaServices);
        int range = v.size();
        Random random = new Random();
        // 随机选择一个RA服务，连接失败的地址从列表中移除
        while (v.size() > 0) {
            // The remainder of a negative int is negative, so Math.abs is needed to keep the index
            // in 0..range-1.
            int randIndex = Math.abs(random.nextInt() % range);
            String connectUrl = (String) v.get(randIndex);
            try {
                URL url = new URL(connectUrl);
                result = new RaConnectionImpl(url.getHost(), url.getPort(),
                        timeout_);

                QName qName = new QName(
        				"http://service.ra.tca.seltezo.cn/", "UserAPIService");
        	    // Also switches the shared service handle to the address just chosen, as a side
        	    // effect of connecting.
        	    service = new UserAPIService(url, qName);

                log.debug("连接[" + connectUrl + "]成功");
                return result;
            } catch (Exception e) {
                log.warn("未知主机[" + connectUrl + "]");
                v.remove(randIndex);
                range = v.size();
            }
        }

        throw new RaServiceUnavailable("没有有效的RA服务");

	}

	/* 申请证书
	 * @see com.obrenor.raapi.RaCertManager#enrollCert(com.obrenor.raapi.info.UserInfo)
	 */
	public OperationResult enrollCert(com.obrenor.raapi.info.UserInfo userInfo) throws RaServiceUnavailable {
		OperationResult  result_ = null;
		// 申请证书返回结果
		EnrollResult enrollResult = new EnrollResult();
		// Returned instead of enrollResult only when the server answers with the A119 code.
		PickupResult pickupResult = new PickupResult();
		// 判断必须的参数
    	if (accountHash == null || "".equals(accountHash)){
    		enrollResult.setReturnCode("A002");
    		enrollResult.setExtMessage("缺少必要的参数：ACCOUNT_HASH");
    		return enrollResult;
    	}
    	if(userInfo.getUserName() == null || "".equals(userInfo.getUserName())){
    		enrollResult.setReturnCode("A002");
    		enrollResult.setExtMessage("缺少必要的参数：USER_NAME（CommonName）");
    		return enrollResult;
    	}
    	if(userInfo.getUserEmail() == null || "".equals(userInfo.getUserEmail())){
    		enrollResult.setReturnCode("A002");
    		enrollResult.setExtMessage("缺少必要的参数:USER_EMAIL");
    		return enrollResult;
    	}
    	if(userInfo.getCertReqChallenge() == null || "".equals(userInfo.getCertReqChallenge())){
    		enrollResult.setReturnCode("A002");
    		enrollResult.setExtMessage("缺少必要的参数:CERT_REQ_CHALLENGE");
    		return enrollResult;
    	}
    	
    	// A null or empty key mode skips the check. "ENROLL" (case-sensitive) requires a request
    	// buffer, "DOWNLOAD" clears any buffer on the caller's own object, and any other value is
    	// rejected with "A002".
    	if(userInfo.getKeyMode() == null || "".equals(userInfo.getKeyMode())){
    		// 未指定KEYMODE时不做检查
    	}else if(userInfo.getKeyMode().equals("ENROLL")){
    		if(userInfo.getCertReqBuffer() == null || "".equals(userInfo.getCertReqBuffer())){
    			enrollResult.setReturnCode("A002");
        		enrollResult.setExtMessage("缺少必要参数:CERT_REQ_BUF");
        		return enrollResult;
    		}
    	}else if(userInfo.getKeyMode().equals("DOWNLOAD")){
    		if (userInfo.getCertReqBuffer() != null) {
				log.debug("DOWNLOAD模式私钥在获取时产生，CERT_REQ_BUF被置为null");
				userInfo.setCertReqBuffer(null);
			}
    	}else{
    		enrollResult.setReturnCode("A002");
    		enrollResult.setExtMessage("参数设置错误：KEYMODE只能取值为ENROLL或DOWNLOAD");
    		return enrollResult;
    		
    	}
    	
    	
		// 构造传参对象
		Properties in = new Properties();
		in.setProperty("accountHash", accountHash);

		in.setProperty("OPERATION", "EEEnroll");
		// 构造传出对象
		Properties out = new Properties();
		// The request properties are prepared before a connection is taken, so validation failures
		// never touch the network.
		Utils.getResult(in,userInfo);
		
		// An exhausted address list propagates as RaServiceUnavailable rather than being turned
		// into a result.
		RaConnection connection = this.getRaConnection(timeOut);
		// 定义初始值
		long returnCode = -1;
		try {
			returnCode = connection.request(in,out);
			
		} catch (IOException e) {
			out.setProperty("message", "连接RA服务失败：" + e.getMessage());
		} finally {
			if (connection != null) {
				connection.close();
			}
		}
		// 判断返回结果+申请证书
		if (returnCode == 0xA115L) {
			enrollResult.setReturnCode("A115");
			enrollResult.setExtMessage("请求已经被提交，等候管理员批准");
			enrollResult.setSuccess(true);
			return enrollResult;
		}
		else if(returnCode == 0xA119L){
			// Reads fixed keys from the reply, and the spelling must match exactly: the hash keys
			// end in "MD5" while the DN keys are "CertSubjectDn" and "CertIssuerDn".
			pickupResult.setCertSubjectHashMD5(out.getProperty("certSubjectHashMD5").toString());
			pickupResult.setCertIssuerHashMD5(out.getProperty("certIssuerHashMD5").toString());
			pickupResult.setCertSubjectDN(out.getProperty("CertSubjectDn"));
			pickupResult.setCertIssuerDN(out.getProperty("CertIssuerDn"));
			
			Utils.getResult(pickupResult,out);
			pickupResult.setExtMessage("KMC证书安装页面");
			pickupResult.setReturnCode("A119");
			pickupResult.setSuccess(true);
			
			return pickupResult;
		}
		else{
			enrollResult.setExtMessage(out.getProperty("message").toString());
			enrollResult.setReturnCode(returnCode);
			return enrollResult;
		}
		
	}

	/* 获取证书
	 * @see com.obrenor.raapi.RaCertManager#pickupCert(java.lang.String)
	 */
	public PickupResult pickupCert(String certPin) throws RaServiceUnavailable {
		// Passing null for both challenge and buffer always selects ENROLL mode in the overload
		// below.
		return pickupCert(certPin,null,null);
	}

	/* 获取证书
	 * @see com.obrenor.raapi.RaCertManager#pickupCert(java.lang.String, java.lang.String, java.lang.String)
	 */
	public PickupResult pickupCert(String certPin, String certReqChallenge,
			String certReqBuf) throws RaServiceUnavailable {
		// 构造返回结果
		PickupResult pickupResult = new PickupResult();
		String keyMode = null;
		if (accountHash == null || "".equals(accountHash)) {

			pickupResult.setReturnCode("A002");
			pickupResult.setExtMessage("缺少必要的参数:ACCOUNT_HASH");
			return pickupResult;

		}
   //  判断必要的参数
		if (certPin == null || "".equals(certPin)){
			pickupResult.setReturnCode("A002");
			pickupResult.setExtMessage("缺少必要的参数:CERT_PIN");
			return pickupResult;
		}
   //  通过参数是否存在判断KEYMODE
		if ((certReqChallenge != null && !"".equals(certReqChallenge))
				|| (certReqBuf != null && !"".equals(certReqBuf))) {

			if (certReqChallenge == null || "".equals(certReqChallenge)
					|| certReqBuf == null || "".equals(certReqBuf)) {

				pickupResult.setReturnCode("A002");
				pickupResult
						.setExtMessage("缺少必要的参数:CERT_REQ_CHALLENGE或者CERT_REQ_BUF");
				return pickupResult;

			}
			keyMode = "DOWNLOAD";
		} else {
			keyMode = "ENROLL";
		}
    // 构造传参
		Properties in = new Properties();
		Properties out = new Properties();

		in.setProperty("OPERATION", "pickupCert");
		in.setProperty("accountHash", accountHash);
		in.setProperty("certPin", certPin);
		// Only non-null values are added, because Properties, being a Hashtable, throws
		// NullPointerException for null values.
		if (certReqChallenge != null) {
			in.setProperty("certReqChallenge", certReqChallenge);
		}
		if (certReqBuf != null) {
			in.setProperty("certReqBuf", certReqBuf);
		}
		// 获取连接
		RaConnection connection = this.getRaConnection(timeOut);
		// 定义初始变量
		long returnCode = -1;
		try {
			returnCode = connection.request(in, out);
			// Runs only when the request returns normally, so an IOException leaves pickupResult
			// without server fields.
			Utils.getResult(pickupResult,out);
		} catch (IOException e) {
			out.setProperty("message", "连接RA服务失败：" + e.getMessage());
		} finally {
			if (connection != null) {
				connection.close();
			}
		}
    //   判断返回结果
		if (returnCode == 0L) {
			certInfo = new CertInfo();
			Utils.getResult(certInfo,out);
			// 设置证书信息
			pickupResult.setCertIssuerHashMD5(certInfo.getCertIssuerHashMd5());
			pickupResult.setCertSubjectHashMD5(certInfo.getCertSubjectHashMd5());
			pickupResult.setCertSubjectDN(certInfo.getCertSubjectDn());
			pickupResult.setCertIssuerDN(certInfo.getCertIssuerDn());
			pickupResult.setReturnCode(returnCode);
			pickupResult.setExtMessage("操作成功");
			pickupResult.setSuccess(true);
			

		} else {
			// A failed pickup takes the message straight from the reply; no default message is
			// used when the key is absent.
			pickupResult.setExtMessage(out.getProperty("message"));
			pickupResult.setReturnCode(returnCode);
		}
		return pickupResult;
	}

	/* 更新证书
	 * @see com.obrenor.raapi.RaCertManager#renewCert(com.obrenor.raapi.info.RenewInfo)
	 */
	public OperationResult renewCert(RenewInfo renewInfo)
			throws RaServiceUnavailable {
		// 返回值
		RenewResult renewResult = new RenewResult();
	// 判断必要的参数
		if (accountHash == null) {
			renewResult.setReturnCode("A002");
			renewResult.setExtMessage("缺少必要参数:ACCOUNT_HASH");
			return renewResult;
		}
		if(renewInfo.getOrigCertSerialNumber() == null || "".equals(renewInfo.getOrigCertSerialNumber())){
			renewResult.setReturnCode("A002");
			renewResult.setExtMessage("缺少必要参数:ORIG_CERT_SERIALNUMBER");
			return renewResult;	
			
		}
		if(renewInfo.getOrigCert() == null || "".equals(renewInfo.getOrigCert())){
			renewResult.setReturnCode("A002");
			renewResult.setExtMessage("缺少必要参数:ORIG_CERT");
			return renewResult;
		}
		if(renewInfo.getPkcsInformation() == null || "".equals(renewInfo.getPkcsInformation())){
			renewResult.setReturnCode("A002");
			renewResult.setExtMessage("缺少必要参数:PKCSINFORMATION");
			return renewResult;
		}
		if(renewInfo.getCertReqBuf() == null || "".equals(renewInfo.getCertReqBuf())){
			renewResult.setReturnCode("A002");
			renewResult.setExtMessage("缺少必要参数:CERT_REQ_BUF");
			return renewResult;		
		}
		
		// Comparing against the constant lets a null renew mode fall through. PASSCODE mode needs
		// a non-null passcode, but an empty string is accepted.
		if("PASSCODE".equals(renewInfo.getRenewMode())){
			if(renewInfo.getPasscode() == null){
			renewResult.setReturnCode("A002");
			renewResult.setExtMessage("PASSCODE更新模式缺少必要参数:PASSCODE");
			return renewResult;
			}
		}
   //  构造传参对象
		Properties in = new Properties();
		Properties out = new Properties();
		in.setProperty("OPERATION", "renewCert");
		in.setProperty("accountHash", accountHash);
		// OPERATION and accountHash are set before the renew fields are handed to Utils.getResult.
		Utils.getResult(in,renewInfo);
		
		// 获取连接
		RaConnection connection = this.getRaConnection(timeOut);
		// 定义初始值
		long returnCode = -1;
		try {
			returnCode = connection.request(in, out);
		} catch (IOException e) {
			out.setProperty("message", "连接RA服务失败：" + e.getMessage());
		} finally {
			if (connection != null) {
				connection.close();
			}
		}
    // 判断返回结果
	if(returnCode == 0L){
		// When no passcode was given, the reply properties are not copied into the result; only
		// the status fields are set.
		if(renewInfo.getPasscode() == null){
				renewResult.setExtMessage("操作成功");
				renewResult.setReturnCode(returnCode);
				renewResult.setSuccess(true);
			}
		else{
			
			Utils.getResult(renewResult,out);
			renewResult.setExtMessage("操作成功");
			renewResult.setReturnCode(returnCode);
			renewResult.setSuccess(true);
			
		}
		
	}else{
		renewResult.setExtMessage(out.getProperty("message").toString());
		renewResult.setReturnCode(returnCode);
	}		
		return renewResult;
	}

	/* 吊销证书
	 * @see com.obrenor.raapi.RaCertManager#revokeCert(java.lang.String, java.lang.String, java.lang.String)
	 */
	public RevokeResult revokeCert(String serialNumber,
			String certReqChallenge, String certRevokeReason)
			throws RaServiceUnavailable {
		// 返回结果
		RevokeResult revokeResult = new RevokeResult();
	// 判断必要参数
		if (accountHash == null) {
			revokeResult.setReturnCode("A002");
			revokeResult.setExtMessage("缺少必要参数:ACCOUNT_HASH");
			return revokeResult;			
		}
		if (serialNumber == null || "".equals(serialNumber)) {
			revokeResult.setReturnCode("A002");
			revokeResult.setExtMessage("缺少必要参数:CERT_SERIALNUMBER");
			return revokeResult;
			
		}
		if (certReqChallenge == null || "".equals(certReqChallenge)) {
			revokeResult.setReturnCode("A002");
			revokeResult.setExtMessage("缺少必要参数:CERT_REQ_CHALLENGE");
			return revokeResult;
			
		}
		if (certRevokeReason == null || "".equals(certRevokeReason)) {
			revokeResult.setReturnCode("A002");
			revokeResult.setExtMessage("缺少必要参数:CERT_REVOKE_REASON");
			return revokeResult;
			
		}
//     构造传参对象
		RaConnection connection = this.getRaConnection(timeOut);
		Properties in = new Properties();
		in.setProperty("OPERATION", "revokeCert");
		in.setProperty("accountHash", accountHash);
		in.setProperty("serialNumber", serialNumber);
		in.setProperty("certReqChallenge", certReqChallenge);
		in.setProperty("certRevokeReason", certRevokeReason);
		Properties out = new Properties();
		// 获取返回结果
		long returnCode = -1;
		try {
			returnCode = connection.request(in, out);
		} catch (IOException e) {
			e.printStackTrace();
			out.setProperty("message", "连接RA服务失败：" + e.getMessage());
		} finally {
			connection.close();
		}
	// 判断返回结果
		if (returnCode == 0L) {

			// On success the revocation date and serial number come from the reply keys
			// "certRevokeDate" and "certSerialNumber".
			revokeResult.setCertRevokeDate(out.get("certRevokeDate").toString());
			revokeResult
					.setCertSerialNumber(out.get("certSerialNumber").toString());
			revokeResult.setExtMessage("操作成功！");
			revokeResult.setReturnCode(0L);

		} else {
			
			revokeResult.setExtMessage(out.getProperty("message").toString());
			revokeResult.setReturnCode(returnCode);
		}
		return revokeResult;
		
	}	
/* 证书挂起
 * @see com.obrenor.raapi.RaCertManager#suspendCert(java.lang.String)
 */
public SuspendResult suspendCert(String serialNumber)
		throws RaServiceUnavailable {
	SuspendResult suspendResult = new SuspendResult();
	// 必要条件是否合适
		if (accountHash == null || "".equals(accountHash)) {

			suspendResult.setReturnCode("A002");
			suspendResult.setExtMessage("缺少必须的参数：ACCOUNT_HASH");
			return suspendResult;

		}

		if (serialNumber == null || "".equals(serialNumber)) {
			suspendResult.setReturnCode("A002");
			suspendResult.setExtMessage("缺少必要的参数:SERIALNUMBER");
			return suspendResult;
		}

		else {

			// The request carries only the operation, the account hash and the serial number.
			Properties in = new Properties();
			Properties out = new Properties();
			in.setProperty("OPERATION", "suspendCert");
			in.setProperty("accountHash", accountHash);
			in.setProperty("serialNumber", serialNumber);
      
			RaConnection connection = this.getRaConnection(timeOut);
	//   定义初始值
			long returnCode = -1;
			try {
	//    获取传回对象
				returnCode = connection.request(in, out);
			} catch (IOException e) {
				out.setProperty("message", "连接RA服务失败：" + e.getMessage());
			} finally {
				if (connection != null) {
					connection.close();
				}
			}
    //     判断返回结果
			if (returnCode == 0L) {

				// The suspend date is the client's local time when the reply arrives, in a
				// 14-digit yyyyMMddHHmmss form, not a value from the server; the serial number is
				// echoed from the argument.
				SimpleDateFormat s = new SimpleDateFormat("yyyyMMddHHmmss");
				suspendResult.setCertSerialNumber(serialNumber);
				suspendResult.setCertSuspendDate(s.format(new Date()));
				suspendResult.setReturnCode(returnCode);
				suspendResult.setExtMessage("操作成功");
				suspendResult.setSuccess(true);
				
			} else {
			
				suspendResult.setExtMessage(out.getProperty("message").toString());
				suspendResult.setReturnCode(returnCode);
			}

			return suspendResult;
		}
		
	}


/* 证书解挂标签
 * @see com.obrenor.raapi.RaCertManager#unsuspendCert(java.lang.String)
 */
public UnSuspendResult unsuspendCert(String serialNumber)
		throws RaServiceUnavailable {

	SimpleDateFormat s;
	// 返回参数
	UnSuspendResult unSuspendResult = new UnSuspendResult();
	// 判断必要参数是否符合要求
	if (accountHash == null || "".equals(accountHash)) {
		unSuspendResult.setReturnCode("A002");
		unSuspendResult.setExtMessage("缺少必要的参数：ACCOUNT_HASH");
		return unSuspendResult;
	}
	if (serialNumber == null || "".equals(serialNumber)) {
		unSuspendResult.setReturnCode("A002");
		unSuspendResult.setExtMessage("缺少必要的参数:SERIALNUMBER");
		return unSuspendResult;
	}
	else {

		Properties in = new Properties();
		Properties out = new Properties();
		in.setProperty("OPERATION", "unsuspendCert");
		in.setProperty("accountHash", accountHash);
		in.setProperty("serialNumber", serialNumber);
		RaConnection connection = this.getRaConnection(timeOut);
	
		long returnCode = -1;
		try {
			returnCode = connection.request(in, out);
			// Copies reply fields into the result before the return code is examined, so a failed
			// reply may still leave server fields in it.
			Utils.getResult(unSuspendResult,out);
		} catch (IOException e) {
			out.setProperty("message", "连接RA服务失败：" + e.getMessage());
		} finally {
			if (connection != null) {
				connection.close();
			}
		}
		if (returnCode == 0L) {
			unSuspendResult.setCertSerialNumber(serialNumber);
			s = new SimpleDateFormat("yyyyMMddHHmmss");
			// The time of unsuspension is stored through the suspend-date setter, in the same
			// 14-digit local-time format.
			unSuspendResult.setCertSuspendDate(s.format(new Date()));
			unSuspendResult.setReturnCode(returnCode);
			unSuspendResult.setExtMessage("操作成功!");
			unSuspendResult.setSuccess(true);	
		} else {
			unSuspendResult.setExtMessage(out.getProperty("message"));
			unSuspendResult.setReturnCode(returnCode);
		}

		return unSuspendResult;
	}
}

  /*  通过序列号查询一个证书
     * @see com.obrenor.raapi.RaCertManager#queryCertBySerialNumber(java.lang.String, java.lang.String)
     */
    public QueryResult queryCertBySerialNumber (String serialNumber, String sqlTemplateFileName) throws RaServiceUnavailable{
	
    	QueryResult certInfoRA = new QueryResult();
    	if (accountHash == null || "".equals(accountHash)) {
			certInfoRA.setReturnCode("A002");
			certInfoRA.setExtMessage("缺少必要的参数：ACCOUNT_HASH");

			return certInfoRA;
		}
    	// serialNumber
    	if (serialNumber == null || "".equals(serialNumber)) {			
    		certInfoRA.setReturnCode("A002");
			certInfoRA.setExtMessage("缺少必要的参数：SERIALNUMBER");
		 return certInfoRA;
		}
         else{
        	 // The request carries the operation, serial number and template name only; the
        	 // account hash is checked above but not sent.
        	 Properties in = new Properties();
     		in.setProperty("OPERATION", "queryCertBySerialNumber");
     		in.setProperty("serialNumber", serialNumber);
     		// sqlTemplateFileName must be non-null, because Properties rejects null values with
     		// NullPointerException.
     		in.setProperty("sqlTemplateFileName", sqlTemplateFileName);
     		
     
     		// 构造API用来接收查询数据库结果的对象
     		Properties sqlOut = new Properties();
     		List<com.obrenor.raapi.info.CertInfo> certInfos = new ArrayList<com.obrenor.raapi.info.CertInfo>();
     		PipeInteger count = new PipeInteger();
     		
     		CertInfo cert = new CertInfo();
     		com.obrenor.raapi.info.CertInfo pipeCertInfo = null;

     		RaConnection connection = this.getRaConnection(timeOut);
     		long returnCode = -1;
     		try {
     			// The four-argument request fills certInfos with records, count with a total, and
     			// sqlOut with scalar fields.
     			returnCode = connection.request(in, certInfos, count, sqlOut);
     			Utils.getResult(cert, sqlOut);

     		} catch (IOException e) {
     			sqlOut.setProperty("message", "连接RA服务失败：" + e.getMessage());
     		} finally {
     			connection.close();
     		}
     		if (0 == returnCode) {
     			// Only the first record is used; a zero return code with an empty list would throw
     			// IndexOutOfBoundsException.
     			pipeCertInfo = certInfos.get(0);
     			pipeCertInfo.setCertRenewalPrevId(cert.getCertRenewalPrevId());
 				// Concatenating with "" turns each value into its string form before storing it on
 				// the returned record.
 				pipeCertInfo.setCertRenewalNextId(cert.getCertRenewalNextId() + "");
 				pipeCertInfo.setCertReqOverrideValidity(cert
 						.getCertReqOverrideValidity()
 						+ "");
 				certInfoRA.setExtMessage("操作成功");
 				// Paging fields are fixed to a single record, because this query returns one
 				// certificate.
 				certInfoRA.setPageSize(1);
 				certInfoRA.setResult(pipeCertInfo);
 				certInfoRA.setReturnCode(0);
 				certInfoRA.setSqlRecordsCount("1");
 				certInfoRA.setSqlRecordsIndex("1");
 				certInfoRA.setSuccess(true);
 				certInfoRA.setTotal(1);
     		}else{
     		
     		    		
    		certInfoRA.setExtMessage(sqlOut.get("message").toString());
    		certInfoRA.setReturnCode(returnCode);

    		return certInfoRA;
     	}
    	return certInfoRA;	
    	
    }
	
}

    public QueryResult queryCertByCertId(int certId, String sqlTemplateFileName)
			throws RaServiceUnavailable {
		// 返回值
    	
		QueryResult certInfoRA = new QueryResult();
        // 判断内容
		if (accountHash == null || "".equals(accountHash)) {
			certInfoRA.setReturnCode("A002");
			certInfoRA.setExtMessage("缺少必要的参数:ACCOUNT_HASH");
			return certInfoRA;

		}
		// A certId of 0 is treated as missing; negative ids pass and are sent as text.
		if (certId == 0) {
			certInfoRA.setReturnCode("A002");
			certInfoRA.setExtMessage("缺少必要的参数:CERT_ID");
			return certInfoRA;
		}
		else{
			
			 	// 构造API传参数接口对象
			  	Properties in = new Properties();
		  		in.setProperty("OPERATION", "queryCertByCertId");
		  		// Properties hold strings only, so the int id is sent as decimal text, e.g. 42
		  		// becomes "42".
		  		in.setProperty("certId", certId + "");
		  		in.setProperty("sqlTemplateFileName", sqlTemplateFileName);
		  		
		  
		  		// 构造API用来接收查询数据库结果的对象
		  		Properties sqlOut = new Properties();
		  		List<com.obrenor.raapi.info.CertInfo> certInfos = new ArrayList<com.obrenor.raapi.info.CertInfo>();
		  		PipeInteger count = new PipeInteger();
		  		
		  		CertInfo cert = new CertInfo();
                com.obrenor.raapi.info.CertInfo pipeCertInfo = null;
                
                RaConnection connection = this.getRaConnection(timeOut);
        		long returnCode = -1;
        		try {
        			returnCode = connection.request(in, certInfos, count, sqlOut);
        			Utils.getResult(cert, sqlOut);

        		} catch (IOException e) {
        			sqlOut.setProperty("message", "连接RA服务失败：" + e.getMessage());
        		} finally {
        			connection.close();
        		     }
        		if (0 == returnCode) {
        			pipeCertInfo = certInfos.get(0);
        			pipeCertInfo.setCertRenewalPrevId(cert.getCertRenewalPrevId());
    				pipeCertInfo.setCertRenewalNextId(cert.getCertRenewalNextId() + "");
    				pipeCertInfo.setCertReqOverrideValidity(cert
    						.getCertReqOverrideValidity()
    						+ "");
    				certInfoRA.setExtMessage("操作成功");
    				certInfoRA.setPageSize(1);
    				certInfoRA.setResult(pipeCertInfo);
    				certInfoRA.setReturnCode(0);
    				certInfoRA.setSqlRecordsCount("1");
    				certInfoRA.setSqlRecordsIndex("1");
    				certInfoRA.setSuccess(true);
    				certInfoRA.setTotal(1);
        		}else{
    		    		    		
       		certInfoRA.setExtMessage(sqlOut.get("message").toString());
       		certInfoRA.setReturnCode(returnCode);

       		return certInfoRA;
                }
        		return certInfoRA;	
		}
		
		
	}
	
    	public QueryResult queryCerts(com.obrenor.raapi.info.UserInfo userInfo, int pageIndex,	
                                      int pageSize, String sqlTemplateFileName, String nextResultTag, String totalTag)
                                      throws RaServiceUnavailable {
    		
    		QueryResult userResult = new QueryResult();
    		// 判断内容是否正确
    		if (accountHash == null || "".equals(accountHash)) {
    			userResult.setReturnCode("A002");
    			userResult.setExtMessage("缺少必要的参数:ACCOUNT_HASH");
    			return userResult;

    		}
    		
    						// 构造API传参数接口对象
			Properties in = new Properties();
			Properties sqlOut = new Properties();
			List<com.obrenor.raapi.info.CertInfo> certInfos = new ArrayList<com.obrenor.raapi.info.CertInfo>();
			PipeInteger count = new PipeInteger();

			userInfo_ = new UserInfo();
			// addResult invokes getters on its first argument and setters on its second, so values
			// flow from the freshly created userInfo_ into the caller's userInfo.
			addResult(userInfo_, userInfo);
			
			in.setProperty("OPERATION", "queryCerts");
			in.setProperty("accountHash", accountHash);
			in.setProperty("pageIndex", pageIndex + "");
			in.setProperty("pageSize", pageSize + "");
			in.setProperty("sqlTemplateFileName", sqlTemplateFileName);
			// nextResultTag and totalTag, like sqlTemplateFileName, must be non-null, or
			// setProperty throws NullPointerException.
			in.setProperty("nextResultTag", nextResultTag);
			in.setProperty("totalTag", totalTag);
			// Both objects are handed to Utils.getResult, the caller's first and the internal copy
			// second.
			Utils.getResult(in, userInfo);
			Utils.getResult(in, userInfo_);

			long returnCode = -1;
			RaConnection connection = this.getRaConnection(timeOut);
			try {
				returnCode = connection.request(in, certInfos, count, sqlOut);
			} catch (IOException e1) {
				e1.printStackTrace();
				sqlOut.setProperty("message", "连接RA服务失败：" + e1.getMessage());
			} finally {
				connection.close();
			}

			if (0 == returnCode) {
				userResult.setExtMessage("操作成功");
				
                userResult.setPageSize(pageSize);
                userResult.setResults(certInfos);
				userResult.setReturnCode(0);
				// The record count is the size of the page actually returned, while the total
				// comes from the count filled by the server.
				userResult.setSqlRecordsCount(certInfos.size() + "");
				userResult.setSqlRecordsIndex("");
				userResult.setSuccess(true);
				userResult.setTotal(count.getValue());
			} else {
				userResult.setExtMessage(sqlOut.get("message").toString());
				userResult.setReturnCode(returnCode);
			}
			return userResult;
	}
    	
    /**
     * Affects only connections opened after this call.
     */
    public void setTimeOut(int timeOut_) {
			this.timeOut = timeOut_;

		}
    /*
    *下载CA证书
    */	
    public DownloadCAResult downloadCA() throws RaServiceUnavailable {

		DownloadCAResult caResult = new DownloadCAResult();

		if (accountHash == null) {
			caResult.setReturnCode("A002");
			caResult.setExtMessage("缺少必要参数:ACCOUNT_HASH");
			return caResult;
		}
		// 构造API传参接口对象
		Properties in = new Properties();
		Properties out = new Properties();

		in.setProperty("OPERATION", "downloadca");
		in.setProperty("accountHash", accountHash);
		RaConnection connection = this.getRaConnection(timeOut);
		long returnCode = -1;
		try {
			 returnCode = connection.request(in, out);
		} catch (IOException e) {
			e.printStackTrace();
			out.setProperty("message", "连接RA服务失败：" + e.getMessage());
		} finally {
			connection.close();
		}

		// On success the CA chain is read from the reply key "certBufP7"; otherwise the server
		// message is used.
		if (0 == returnCode) {
			caResult.setCACertBufP7(out.get("certBufP7").toString());
			caResult.setReturnCode(0);
		} else {
			caResult.setReturnCode(returnCode);
			caResult.setExtMessage(out.get("message").toString());
		}
		return caResult;

	};
    /*
    *下载证书吊销状态文件
    */
	public DownloadCRLResult downloadCRL() throws RaServiceUnavailable {

		DownloadCRLResult crlResult = new DownloadCRLResult();

		if (accountHash == null) {
			crlResult.setReturnCode("A002");
			crlResult.setExtMessage("缺少必要参数:ACCOUNT_HASH");
			return crlResult;
		}
		// 构造API传参接口对象
		Properties in = new Properties();
		Properties out = new Properties();
		in.setProperty("OPERATION", "downloadcrl");
		in.setProperty("accountHash", accountHash);
		RaConnection connection = this.getRaConnection(timeOut);
		long returnCode = -1;
		
		try {
			 returnCode = connection.request(in, out);
		} catch (IOException e) {
			e.printStackTrace();
			out.setProperty("message", "连接RA服务失败：" + e.getMessage());
		} finally {
			connection.close();
		}

		// The CRL is read from the lower-case reply key "crlbuf".
		if (0 == returnCode) {
			crlResult.setCRLBuf(out.get("crlbuf").toString());
			crlResult.setReturnCode(0);
		} else {
			crlResult.setReturnCode(returnCode);
			crlResult.setExtMessage(out.get("message").toString());
		}
		return crlResult;

	};
    

    /**
     * Copies values by reflection, using only methods declared directly on each class. Every
     * declared method of obj_ is invoked with no arguments, and any failure is swallowed, leaving
     * value null. When obj declares a method of the same name containing "get", the setter name is
     * found by replacing "get" with "set", and that setter is looked up with a single String
     * parameter. Non-String values make the invoke throw, and that exception is swallowed too.
     */
    public void addResult(Object obj_, Object obj) {

    	Method[] methods_ = obj_.getClass().getDeclaredMethods();
    	Method[] methods = obj.getClass().getDeclaredMethods();

    	for (int i = 0; i < methods_.length; i++) {

    		Method method_ = methods_[i];
    		Object value = null;
    		try {
    			value = method_.invoke(obj_);
    		} catch (Exception e) {
    		}

    		for (int j = 0; j < methods.length; j++) {

    			Method method = methods[j];

    			// The match needs "get" anywhere in the name and an identical name on both
    			// classes.
    			if (method.getName().indexOf("get") >= 0

    					&& !"".equalsIgnoreCase(method.getName())

    					&& method.getName() != null

    					&& !"".equalsIgnoreCase(method_.getName())

    					&& method_.getName() != null

    					&& method_.getName().equals(method.getName())) {
    				try {
    					// 根据get方法名称得到对应的set方法名称
    					String setMethodName = method.getName()
    							.replace("get", "set");
    					// 获取这个set方法
    					Method setMethod = obj.getClass().getMethod(setMethodName,
    							String.class);
    					// 判断这个值不能为null
    					if (value != null && !"".equals(value)
    							&& !"0".equals(value.toString())) {
    						setMethod.invoke(obj, value);
    					}
    				} catch (Exception e) {

    				}
    			}
    		}

    	}

    }

}
