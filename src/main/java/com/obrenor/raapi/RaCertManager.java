/*
 * Interface for an RA client. A caller sets up endpoints by host and port or by URL, an account
 * identity given as a hash or as organization and unit, and a timeout. It then performs
 * certificate lifecycle calls (enroll, pickup, renew, revoke, suspend, unsuspend), queries and CA
 * or CRL downloads. Every remote operation declares RaServiceUnavailable.
 */
package com.obrenor.raapi;

import com.obrenor.raapi.exception.RaServiceUnavailable;
import com.obrenor.raapi.info.RenewInfo;
import com.obrenor.raapi.info.UserInfo;
import com.obrenor.raapi.result.DownloadCAResult;
import com.obrenor.raapi.result.DownloadCRLResult;
import com.obrenor.raapi.result.OperationResult;
import com.obrenor.raapi.result.PickupResult;
import com.obrenor.raapi.result.QueryResult;
import com.obrenor.raapi.result.RevokeResult;
import com.obrenor.raapi.result.SuspendResult;
import com.obrenor.raapi.result.UnSuspendResult;

public interface RaCertManager {

	public abstract void addRaService(String raServiceHost, int raServicePort);

	public abstract void addRaService(String connectUrl);

	public abstract void setAccountHash(String accountHash);

	/**
	 * Second way to identify the account, by organization and unit instead of a ready hash.
	 * RaFactory uses both forms.
	 */
	public abstract void setAccountHash(String organization,
			String organizationUnit);

	public abstract RaConnection getRaConnection(int timeout)
			throws RaServiceUnavailable;

	public abstract OperationResult enrollCert(UserInfo userInfo)
			throws RaServiceUnavailable;

	public abstract PickupResult pickupCert(String certPin)
			throws RaServiceUnavailable;

	public abstract OperationResult renewCert(RenewInfo renewInfo)
			throws RaServiceUnavailable;

	public abstract RevokeResult revokeCert(String serialNumber,
			String certReqChallenge, String certRevokeReason) throws RaServiceUnavailable;

	public abstract SuspendResult suspendCert(String serialNumber)
			throws RaServiceUnavailable;

	public abstract UnSuspendResult unsuspendCert(String serialNumber)
			throws RaServiceUnavailable;

	public abstract QueryResult queryCertBySerialNumber(String serialNumber,
			String sqlTemplateFileName) throws RaServiceUnavailable;

	public abstract QueryResult queryCertByCertId(int certId, String sqlTemplateFileName)
			throws RaServiceUnavailable;

	/**
	 * The only paged query. It takes a page index and size plus result tag names, while the
	 * single-certificate lookups take just a key and template name.
	 */
	public abstract QueryResult queryCerts(UserInfo userInfo, int pageIndex,
			int pageSize, String sqlTemplateFileName, String nextResultTag,
			String totalTag) throws RaServiceUnavailable;

	public abstract void setTimeOut(int timeOut);

	DownloadCAResult downloadCA() throws RaServiceUnavailable;

	DownloadCRLResult downloadCRL() throws RaServiceUnavailable;

	/**
	 * Overload of pickupCert that also passes a challenge and a request buffer.
	 */
	public PickupResult pickupCert(String certPin, String certReqChallenge,
			String certReqBuf) throws RaServiceUnavailable;

}
