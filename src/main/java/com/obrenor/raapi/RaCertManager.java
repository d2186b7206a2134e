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

	public abstract void addRaService(String urls);

	public abstract void setAccountHash(String accountHash);

	public abstract void setAccountHash(String organization,
			String organizationUnit);

	public abstract RaConnection getRaConnection(int index)
			throws RaServiceUnavailable;

	public abstract OperationResult enrollCert(UserInfo userInfo)
			throws RaServiceUnavailable;

	public abstract PickupResult pickupCert(String sessionId)
			throws RaServiceUnavailable;

	public abstract OperationResult renewCert(RenewInfo renewInfo)
			throws RaServiceUnavailable;

	public abstract RevokeResult revokeCert(String serialNumber,
			String revokeReason, String passcode) throws RaServiceUnavailable;

	public abstract SuspendResult suspendCert(String serialNumber)
			throws RaServiceUnavailable;

	public abstract UnSuspendResult unsuspendCert(String serialNumber)
			throws RaServiceUnavailable;

	public abstract QueryResult queryCertBySerialNumber(String serialNumber,
			String passCode) throws RaServiceUnavailable;

	public abstract QueryResult queryCertByCertId(int certId, String passCode)
			throws RaServiceUnavailable;

	public abstract QueryResult queryCerts(UserInfo userInfo, int certState,
			int verifyState, String orderDirection, String pageNumber,
			String pageSize) throws RaServiceUnavailable;

	public abstract void setTimeOut(int timeOut);

	DownloadCAResult downloadCA() throws RaServiceUnavailable;

	DownloadCRLResult downloadCRL() throws RaServiceUnavailable;

	public PickupResult pickupCert(String serialNumber, String username,
			String password) throws RaServiceUnavailable;

}
