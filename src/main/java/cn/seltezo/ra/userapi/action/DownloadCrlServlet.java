/*
 * Sends the account's certificate revocation list as a file download for both GET and POST, using
 * the web-service client and account hash that login stored in the session. The type parameter
 * selects the delta CRL when it equals deltaCRL in any case; anything else, including no
 * parameter, fetches the full CRL.
 */
package cn.seltezo.ra.userapi.action;

import cn.seltezo.ra.userapi.client.RaServiceUnavailable_Exception;
import cn.seltezo.ra.userapi.client.UserAPIServicePortType;

import java.io.IOException;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class DownloadCrlServlet extends HttpServlet {
	private static final long serialVersionUID = 1L;
    
    public DownloadCrlServlet() {
        super();
    }

	protected void doGet(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
		doPost(request, response);
	}

	protected void doPost(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
		UserAPIServicePortType service=(UserAPIServicePortType) request.getSession().getAttribute("service");
		String accountHash=(String) request.getSession().getAttribute("accountHash");
		String type=request.getParameter("type");
		String crlBuf="";
		try{
			if("deltaCRL".equalsIgnoreCase(type)){
				crlBuf = service.downloadDeltaCRL(accountHash);
				
			}else{
				crlBuf = service.downloadCRL(accountHash);
			}
			SimpleDateFormat sdf=new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss");
			response.setContentType("application/pkix-crl");
			// length() counts characters, which matches the bytes the writer sends only while the
			// text is single-byte in the response encoding.
			response.setContentLength(crlBuf.length());
			// The filename is the current local time as yyyy-MM-dd-HH-mm-ss plus .crl; URL
			// encoding leaves those digits, hyphens and the dot unchanged.
			response.setHeader("Content-Disposition","attachment;filename=\""+URLEncoder.encode(sdf.format(new Date())+".crl", "UTF-8")+"\"");
			response.getWriter().print(crlBuf);
		}catch (RaServiceUnavailable_Exception e) {
			request.setAttribute("msg", "下载证书链失败，原因:"+e.getMessage()+"!");
			request.getRequestDispatcher("error.jsp").forward(request, response);
		}
		
	}
	

}
