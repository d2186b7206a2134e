/*
 * Handles a certificate renewal form post. It reads the original certificate, PKCS information,
 * certificate request, validity, mode and passcode from request parameters, packs three of them
 * into one single-quoted JSON-like string, and calls the web-service port kept in the session.
 * Passcode mode and the "aa" option both go through renewCertAA and forward the returned CertInfo
 * to installCert.jsp. Otherwise renewCert is called and success.jsp is shown. An exception from
 * either call forwards to error.jsp with its message in "msg". The session must already hold
 * "service" and "accountHash".
 */
package cn.seltezo.ra.userapi.action;

import cn.seltezo.ra.userapi.client.CertInfo;
import cn.seltezo.ra.userapi.client.UserAPIServicePortType;
import cn.seltezo.ra.userapi.util.JsonUtils;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class RenewCertServlet extends HttpServlet {

	private static final long serialVersionUID = 1L;

	protected void doPost(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
		System.out.println(request.getParameterMap());
		// The port is not created here; it must have been stored in the session under "service"
		// earlier.
		UserAPIServicePortType service = (UserAPIServicePortType) request.getSession().getAttribute("service");
		CertInfo certInfo = new CertInfo();
		// ORIG_CERT becomes the sign buffer of the origin CertInfo, the only field this request
		// sets on it.
		certInfo.setCertSignBuf(request.getParameter("ORIG_CERT"));

		String pkcsInfo = request.getParameter("PKCSINFORMATION");
		String csr = request.getParameter("CERT_REQ_BUF");
		String renewMode = request.getParameter("renewMode");
		String passcode = request.getParameter("passcode");
		String certValidity = request.getParameter("certValidity");
		if (renewMode.equals("passcode")) {
			// A null or whitespace-only passcode ends the request at error.jsp before any service
			// call is made.
			if (passcode == null || passcode.trim().length() == 0) {
				request.setAttribute("msg", "更新证书失败，原因:passcode不能为空!");
				request.getRequestDispatcher("error.jsp").forward(request, response);
				return;
			}
			// Each value is escaped against the single quote that delimits it. A missing
			// certValidity becomes an empty value, giving 'certValidity':''.
			String jsonString = "{'PKCSINFORMATION':'" + JsonUtils.escape(pkcsInfo, '\'') + "'," + "'CERT_REQ_BUF':'" + JsonUtils.escape(csr, '\'') + "'," + "'certValidity':'" + (certValidity == null ? "" : JsonUtils.escape(certValidity, '\'')) + "'}";
			try {
				CertInfo certInfo2 = service
						.renewCertAA(null, certInfo, request.getSession().getAttribute("accountHash").toString(), null, passcode, jsonString);
				request.setAttribute("certInfo", certInfo2);
				request.getRequestDispatcher("installCert.jsp").forward(request, response);
			} catch (Exception e) {
				request.setAttribute("msg", "更新证书失败，原因:" + e.getMessage() + "!");
				request.getRequestDispatcher("error.jsp").forward(request, response);
			}
		} else {
			String jsonString = "{'PKCSINFORMATION':'" + JsonUtils.escape(pkcsInfo, '\'') + "'," + "'CERT_REQ_BUF':'" + JsonUtils.escape(csr, '\'') + "'," + "'certValidity':'" + (certValidity == null ? "" : JsonUtils.escape(certValidity, '\'')) + "'}";
			try {
				// Only the exact value "on", which a checked checkbox sends by default, selects
				// renewCertAA. On this path passcode has not been checked and may be null.
				if ("on".equals(request.getParameter("aa"))) {
					CertInfo certInfo2 = service
							.renewCertAA(null, certInfo, request.getSession().getAttribute("accountHash").toString(), null, passcode, jsonString);
					request.setAttribute("certInfo", certInfo2);
					request.getRequestDispatcher("installCert.jsp").forward(request, response);
				} else {
					// renewCert returns no certificate, so the page gets only a fixed success
					// message.
					service.renewCert(null, certInfo, request.getSession().getAttribute("accountHash").toString(), jsonString);
					request.setAttribute("msg", "更新证书成功!");
					request.getRequestDispatcher("success.jsp").forward(request, response);
				}
			} catch (Exception e) {
				request.setAttribute("msg", "更新证书失败，原因:" + e.getMessage() + "!");
				request.getRequestDispatcher("error.jsp").forward(request, response);
			}
		}
	}

}
