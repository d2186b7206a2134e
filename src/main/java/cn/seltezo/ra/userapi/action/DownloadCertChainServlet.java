/*
 * Answers GET by fetching the CA certificate chain for the logged-in account and rendering it
 * through downloadCertChain.jsp under the request attribute caCertBufP7. A service-unavailable
 * error forwards its message to error.jsp instead, and POST is accepted but does nothing.
 */
package cn.seltezo.ra.userapi.action;

import cn.seltezo.ra.userapi.client.RaServiceUnavailable_Exception;
import cn.seltezo.ra.userapi.client.UserAPIServicePortType;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class DownloadCertChainServlet extends HttpServlet {
	private static final long serialVersionUID = 1L;
       
   
    /**
     * @see HttpServlet#HttpServlet()
     */
    public DownloadCertChainServlet() {
        super();
    }


	protected void doGet(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
		String accountHash=(String) request.getSession().getAttribute("accountHash");
		// Both session values are stored by LoginServlet; without a prior login they are null and
		// the service call fails with an exception this catch does not handle.
		UserAPIServicePortType service=(UserAPIServicePortType) request.getSession().getAttribute("service");
		try{
			String caCertBufP7 = service.downloadCA(accountHash);
			request.setAttribute("caCertBufP7", caCertBufP7);
			request.getRequestDispatcher("downloadCertChain.jsp").forward(request, response);
		}catch (RaServiceUnavailable_Exception e) {
			request.setAttribute("msg", e.getMessage());
			request.getRequestDispatcher("error.jsp").forward(request, response);
		}
	}

	
	protected void doPost(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {}
}
