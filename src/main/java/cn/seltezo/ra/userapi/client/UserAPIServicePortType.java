/*
 * JAX-WS service endpoint interface for the RA user API: a client proxy built from it sends each
 * method call as a document/literal wrapped SOAP request in the service namespace and maps the
 * reply element back to the Java return type. The wrapper bean for each request and response is
 * named by className, and parameters and results are unqualified elements because their
 * targetNamespace is empty. Every operation takes accountHash and declares the checked
 * RaServiceUnavailable_Exception, so each call must handle it.
 */
package cn.seltezo.ra.userapi.client;

import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebResult;
import javax.jws.WebService;
import javax.xml.ws.RequestWrapper;
import javax.xml.ws.ResponseWrapper;

/**
 * RA userAPI 服务端点接口（SEI）
 */
@WebService(name = "UserAPIServicePortType", targetNamespace = "http://service.ra.tca.seltezo.cn/")
public interface UserAPIServicePortType {

	/**
	 * Sends the subject, the request buffer and challenge, the account hash and a json string; the
	 * result is declared only as Object, so callers get whatever the binding unmarshals from the
	 * return element and must check its runtime type before casting.
	 */
	@WebMethod
	@WebResult(targetNamespace = "")
	@RequestWrapper(localName = "enrollCert", targetNamespace = "http://service.ra.tca.seltezo.cn/", className = "cn.seltezo.ra.userapi.client.EnrollCert")
	@ResponseWrapper(localName = "enrollCertResponse", targetNamespace = "http://service.ra.tca.seltezo.cn/", className = "cn.seltezo.ra.userapi.client.EnrollCertResponse")
	public Object enrollCert(@WebParam(name = "userInfo", targetNamespace = "") UserInfo userInfo, @WebParam(name = "certReqBuf", targetNamespace = "") String certReqBuf, @WebParam(name = "certReqChallenge", targetNamespace = "") String certReqChallenge, @WebParam(name = "accountHash", targetNamespace = "") String accountHash, @WebParam(name = "json", targetNamespace = "") String json) throws RaServiceUnavailable_Exception;

	/**
	 * Unlike enrollCert it takes aaCheckPoint and passCode but no challenge, and returns a typed
	 * CertInfo; with no import, that CertInfo resolves to the class in this package, not
	 * com.obrenor.raapi.info.CertInfo, so the two cannot be swapped.
	 */
	@WebMethod
	@WebResult(targetNamespace = "")
	@RequestWrapper(localName = "enrollCertAA", targetNamespace = "http://service.ra.tca.seltezo.cn/", className = "cn.seltezo.ra.userapi.client.EnrollCertAA")
	@ResponseWrapper(localName = "enrollCertAAResponse", targetNamespace = "http://service.ra.tca.seltezo.cn/", className = "cn.seltezo.ra.userapi.client.EnrollCertAAResponse")
	public CertInfo enrollCertAA(@WebParam(name = "userInfo", targetNamespace = "") UserInfo userInfo, @WebParam(name = "certReqBuf", targetNamespace = "") String certReqBuf, @WebParam(name = "accountHash", targetNamespace = "") String accountHash, @WebParam(name = "aaCheckPoint", targetNamespace = "") String aaCheckPoint, @WebParam(name = "passCode", targetNamespace = "") String passCode, @WebParam(name = "json", targetNamespace = "") String json) throws RaServiceUnavailable_Exception;

	/**
	 * Identifies the request by certPin instead of a UserInfo; the challenge comes before the
	 * buffer here, the reverse of enrollCert, and since both are Strings a swapped call still
	 * compiles.
	 */
	@WebMethod
	@WebResult(targetNamespace = "")
	@RequestWrapper(localName = "pickupCert", targetNamespace = "http://service.ra.tca.seltezo.cn/", className = "cn.seltezo.ra.userapi.client.PickupCert")
	@ResponseWrapper(localName = "pickupCertResponse", targetNamespace = "http://service.ra.tca.seltezo.cn/", className = "cn.seltezo.ra.userapi.client.PickupCertResponse")
	public CertInfo pickupCert(@WebParam(name = "certPin", targetNamespace = "") String certPin, @WebParam(name = "certReqChallenge", targetNamespace = "") String certReqChallenge, @WebParam(name = "certReqBuf", targetNamespace = "") String certReqBuf, @WebParam(name = "accountHash", targetNamespace = "") String accountHash, @WebParam(name = "json", targetNamespace = "") String json) throws RaServiceUnavailable_Exception;

	@WebMethod
	@RequestWrapper(localName = "renewCert", targetNamespace = "http://service.ra.tca.seltezo.cn/", className = "cn.seltezo.ra.userapi.client.RenewCert")
	@ResponseWrapper(localName = "renewCertResponse", targetNamespace = "http://service.ra.tca.seltezo.cn/", className = "cn.seltezo.ra.userapi.client.RenewCertResponse")
	public void renewCert(@WebParam(name = "userInfo", targetNamespace = "") UserInfo userInfo, @WebParam(name = "origin", targetNamespace = "") CertInfo origin, @WebParam(name = "accountHash", targetNamespace = "") String accountHash, @WebParam(name = "json", targetNamespace = "") String json) throws RaServiceUnavailable_Exception;

	/**
	 * Same inputs as renewCert plus aaCheckPoint and passCode, and it returns a CertInfo instead
	 * of nothing.
	 */
	@WebMethod
	@WebResult(targetNamespace = "")
	@RequestWrapper(localName = "renewCertAA", targetNamespace = "http://service.ra.tca.seltezo.cn/", className = "cn.seltezo.ra.userapi.client.RenewCertAA")
	@ResponseWrapper(localName = "renewCertAAResponse", targetNamespace = "http://service.ra.tca.seltezo.cn/", className = "cn.seltezo.ra.userapi.client.RenewCertAAResponse")
	public CertInfo renewCertAA(@WebParam(name = "userInfo", targetNamespace = "") UserInfo userInfo, @WebParam(name = "origin", targetNamespace = "") CertInfo origin, @WebParam(name = "accountHash", targetNamespace = "") String accountHash, @WebParam(name = "aaCheckPoint", targetNamespace = "") String aaCheckPoint, @WebParam(name = "passCode", targetNamespace = "") String passCode, @WebParam(name = "json", targetNamespace = "") String json) throws RaServiceUnavailable_Exception;

	/**
	 * Targets a certificate by its serial number string; certRevokeReason is a free String here,
	 * so this interface puts no limit on its values.
	 */
	@WebMethod
	@RequestWrapper(localName = "revokeCert", targetNamespace = "http://service.ra.tca.seltezo.cn/", className = "cn.seltezo.ra.userapi.client.RevokeCert")
	@ResponseWrapper(localName = "revokeCertResponse", targetNamespace = "http://service.ra.tca.seltezo.cn/", className = "cn.seltezo.ra.userapi.client.RevokeCertResponse")
	public void revokeCert(@WebParam(name = "serialNumber", targetNamespace = "") String serialNumber, @WebParam(name = "certReqChallenge", targetNamespace = "") String certReqChallenge, @WebParam(name = "certRevokeReason", targetNamespace = "") String certRevokeReason, @WebParam(name = "accountHash", targetNamespace = "") String accountHash, @WebParam(name = "json", targetNamespace = "") String json) throws RaServiceUnavailable_Exception;

	/**
	 * Takes only serial number, account hash and json; suspendCert and unsuspendCert share this
	 * exact signature, so calling the wrong one still compiles.
	 */
	@WebMethod
	@RequestWrapper(localName = "suspendCert", targetNamespace = "http://service.ra.tca.seltezo.cn/", className = "cn.seltezo.ra.userapi.client.SuspendCert")
	@ResponseWrapper(localName = "suspendCertResponse", targetNamespace = "http://service.ra.tca.seltezo.cn/", className = "cn.seltezo.ra.userapi.client.SuspendCertResponse")
	public void suspendCert(@WebParam(name = "serialNumber", targetNamespace = "") String serialNumber, @WebParam(name = "accountHash", targetNamespace = "") String accountHash, @WebParam(name = "json", targetNamespace = "") String json) throws RaServiceUnavailable_Exception;

	/**
	 * Mirror of suspendCert, with the same three String parameters and a void result.
	 */
	@WebMethod
	@RequestWrapper(localName = "unsuspendCert", targetNamespace = "http://service.ra.tca.seltezo.cn/", className = "cn.seltezo.ra.userapi.client.UnsuspendCert")
	@ResponseWrapper(localName = "unsuspendCertResponse", targetNamespace = "http://service.ra.tca.seltezo.cn/", className = "cn.seltezo.ra.userapi.client.UnsuspendCertResponse")
	public void unsuspendCert(@WebParam(name = "serialNumber", targetNamespace = "") String serialNumber, @WebParam(name = "accountHash", targetNamespace = "") String accountHash, @WebParam(name = "json", targetNamespace = "") String json) throws RaServiceUnavailable_Exception;

	/**
	 * certId is a primitive int, so it is always sent and cannot be null; an id held as the String
	 * certId of com.obrenor.raapi.info.CertInfo, such as "42", has to be converted with
	 * Integer.parseInt first, which throws on non-numeric text.
	 */
	@WebMethod
	@WebResult(targetNamespace = "")
	@RequestWrapper(localName = "queryCertByCertId", targetNamespace = "http://service.ra.tca.seltezo.cn/", className = "cn.seltezo.ra.userapi.client.QueryCertByCertId")
	@ResponseWrapper(localName = "queryCertByCertIdResponse", targetNamespace = "http://service.ra.tca.seltezo.cn/", className = "cn.seltezo.ra.userapi.client.QueryCertByCertIdResponse")
	public QueryCertResult queryCertByCertId(@WebParam(name = "certId", targetNamespace = "") int certId, @WebParam(name = "accountHash", targetNamespace = "") String accountHash, @WebParam(name = "json", targetNamespace = "") String json) throws RaServiceUnavailable_Exception;

	/**
	 * Looks up by serial number string; the reply reuses QueryCertResult, whose list getters
	 * return empty lists rather than null when nothing came back.
	 */
	@WebMethod
	@WebResult(targetNamespace = "")
	@RequestWrapper(localName = "queryCertBySerialNumber", targetNamespace = "http://service.ra.tca.seltezo.cn/", className = "cn.seltezo.ra.userapi.client.QueryCertBySerialNumber")
	@ResponseWrapper(localName = "queryCertBySerialNumberResponse", targetNamespace = "http://service.ra.tca.seltezo.cn/", className = "cn.seltezo.ra.userapi.client.QueryCertBySerialNumberResponse")
	public QueryCertResult queryCertBySerialNumber(@WebParam(name = "serialNumber", targetNamespace = "") String serialNumber, @WebParam(name = "accountHash", targetNamespace = "") String accountHash, @WebParam(name = "json", targetNamespace = "") String json) throws RaServiceUnavailable_Exception;

	/**
	 * Of the operations taking more than accountHash, only this one has no json parameter;
	 * pageIndex and pageSize are primitive ints and are sent even when 0, and nothing in
	 * QueryCertResult ties totalSize to the sizes of the returned lists.
	 */
	@WebMethod
	@WebResult(targetNamespace = "")
	@RequestWrapper(localName = "queryCerts", targetNamespace = "http://service.ra.tca.seltezo.cn/", className = "cn.seltezo.ra.userapi.client.QueryCerts")
	@ResponseWrapper(localName = "queryCertsResponse", targetNamespace = "http://service.ra.tca.seltezo.cn/", className = "cn.seltezo.ra.userapi.client.QueryCertsResponse")
	public QueryCertResult queryCerts(@WebParam(name = "userInfo", targetNamespace = "") UserInfo userInfo, @WebParam(name = "certInfo", targetNamespace = "") CertInfo certInfo, @WebParam(name = "pageIndex", targetNamespace = "") int pageIndex, @WebParam(name = "pageSize", targetNamespace = "") int pageSize, @WebParam(name = "sqlTemplateFileName", targetNamespace = "") String sqlTemplateFileName, @WebParam(name = "nextResultTag", targetNamespace = "") String nextResultTag, @WebParam(name = "totalTag", targetNamespace = "") String totalTag, @WebParam(name = "accountHash", targetNamespace = "") String accountHash) throws RaServiceUnavailable_Exception;

	/**
	 * Takes only accountHash and returns a plain String; the three download operations share this
	 * shape, so the types do not tell their payloads apart.
	 */
	@WebMethod
	@WebResult(targetNamespace = "")
	@RequestWrapper(localName = "downloadCA", targetNamespace = "http://service.ra.tca.seltezo.cn/", className = "cn.seltezo.ra.userapi.client.DownloadCA")
	@ResponseWrapper(localName = "downloadCAResponse", targetNamespace = "http://service.ra.tca.seltezo.cn/", className = "cn.seltezo.ra.userapi.client.DownloadCAResponse")
	public String downloadCA(@WebParam(name = "accountHash", targetNamespace = "") String accountHash) throws RaServiceUnavailable_Exception;

	/**
	 * Same shape as downloadCA: one accountHash in, one String out.
	 */
	@WebMethod
	@WebResult(targetNamespace = "")
	@RequestWrapper(localName = "downloadCRL", targetNamespace = "http://service.ra.tca.seltezo.cn/", className = "cn.seltezo.ra.userapi.client.DownloadCRL")
	@ResponseWrapper(localName = "downloadCRLResponse", targetNamespace = "http://service.ra.tca.seltezo.cn/", className = "cn.seltezo.ra.userapi.client.DownloadCRLResponse")
	public String downloadCRL(@WebParam(name = "accountHash", targetNamespace = "") String accountHash) throws RaServiceUnavailable_Exception;

	/**
	 * Same shape as downloadCRL, returning a separate String payload.
	 */
	@WebMethod
	@WebResult(targetNamespace = "")
	@RequestWrapper(localName = "downloadDeltaCRL", targetNamespace = "http://service.ra.tca.seltezo.cn/", className = "cn.seltezo.ra.userapi.client.DownloadDeltaCRL")
	@ResponseWrapper(localName = "downloadDeltaCRLResponse", targetNamespace = "http://service.ra.tca.seltezo.cn/", className = "cn.seltezo.ra.userapi.client.DownloadDeltaCRLResponse")
	public String downloadDeltaCRL(@WebParam(name = "accountHash", targetNamespace = "") String accountHash) throws RaServiceUnavailable_Exception;
}
