/*
 * Revokes a certificate. GET and POST both run doPost, which takes the serial number, challenge
 * and reason from request parameters and accountHash from the session, then calls revokeCert on
 * the port kept in the session with an empty JSON argument. Success forwards to success.jsp. A
 * RaServiceUnavailable_Exception forwards to error.jsp with its message.
 */
package cn.seltezo.ra.userapi.action;

import cn.seltezo.ra.userapi.client.RaServiceUnavailable_Exception;
import cn.seltezo.ra.userapi.client.UserAPIServicePortType;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class RevokeCertServlet extends HttpServlet {
	private static final long serialVersionUID = 1L;

	protected void doGet(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
		// GET is handled the same as POST, so the parameters may also arrive in a query string.
		doPost(request, response);
	}

	protected void doPost(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
		UserAPIServicePortType service = (UserAPIServicePortType) request.getSession().getAttribute("service");
		// The extra JSON argument passed to revokeCert is always empty here.
		String json = "";
		String certRevokeReason = request.getParameter("certRevokeReason");
		String serialNumber = request.getParameter("certSerialNumber");
		String accountHash = (String) request.getSession().getAttribute("accountHash");
		String certReqChallenge = request.getParameter("certReqChallenge");
		try {
			service.revokeCert(serialNumber, certReqChallenge, certRevokeReason, accountHash, json);
			request.setAttribute("msg", "吊销证书成功!");
			request.getRequestDispatcher("success.jsp").forward(request, response);
		} catch (RaServiceUnavailable_Exception e) {
			request.setAttribute("msg", "吊销证书失败，原因:" + e.getMessage() + "!");
			request.getRequestDispatcher("error.jsp").forward(request, response);
		}

	}

}
