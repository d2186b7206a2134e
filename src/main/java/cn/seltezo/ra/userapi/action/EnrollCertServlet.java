/*
 * Submits a certificate request for the logged-in account, taking organization and unit from the
 * session set at login and the name, e-mail and request body from the form. Optional certKmcReq2
 * and certValidity travel to the service as an extra JSON string. The AA and passCodeMode flags
 * choose plain or AA enrollment, and the outcome goes to success.jsp, installCert.jsp or
 * error.jsp.
 */
package cn.seltezo.ra.userapi.action;

import cn.seltezo.ra.userapi.client.CertInfo;
import cn.seltezo.ra.userapi.client.RaServiceUnavailable_Exception;
import cn.seltezo.ra.userapi.client.UserAPIServicePortType;
import cn.seltezo.ra.userapi.client.UserInfo;
import cn.seltezo.ra.userapi.util.JsonUtils;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class EnrollCertServlet extends HttpServlet {
	private static final long serialVersionUID = 1L;
       
  
    public EnrollCertServlet() {
        super();
    }
	protected void doGet(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
		doPost(request, response);
	}

	protected void doPost(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
		UserInfo userInfo=new UserInfo();
		userInfo.setUserOrganization((String) request.getSession().getAttribute("o"));
		userInfo.setUserOrgunit((String) request.getSession().getAttribute("ou"));
		userInfo.setUserName(request.getParameter("userName"));
		userInfo.setUserEmail(request.getParameter("eMail"));
		String AAMode=request.getParameter("AA");
		String passCodeMode=request.getParameter("passCodeMode");
		String certReqBuf=request.getParameter("certReqBuf");
		String certReqChallenge=request.getParameter("password");
		String certKmcReq2=request.getParameter("certKmcReq2");
		String certValidity=request.getParameter("certValidity");
		String json="";
		// Built only when at least one of the two fields is sent, otherwise an empty string goes
		// to the service; it uses single quotes, so values are escaped for that quote, and
		// certValidity 365 alone gives {'certKmcReq2':'','certValidity':'365'}.
		if(certKmcReq2!=null ||certValidity!=null){
			json="{'certKmcReq2':'"+(certKmcReq2==null?"":JsonUtils.escape(certKmcReq2, '\''))+"','certValidity':'"+(certValidity==null?"":JsonUtils.escape(certValidity, '\''))+"'}";
		}
		// The same password field serves as the challenge for plain enrollment and as the
		// checkpoint for AA enrollment.
		String aaCheckPoint=request.getParameter("password");
		String passCode=request.getParameter("passCode");
		String accountHash=(String) request.getSession().getAttribute("accountHash");
		UserAPIServicePortType service=(UserAPIServicePortType) request.getSession().getAttribute("service");
		try {
			// Plain enrollment runs only when AA is not AA and passCodeMode is not passCodeMode,
			// case ignored; either flag routes to the AA call.
			if(!("AA".equalsIgnoreCase(AAMode))&&!("passCodeMode".equalsIgnoreCase(passCodeMode))){
				service.enrollCert(userInfo, certReqBuf, certReqChallenge, accountHash,json);
				request.setAttribute("msg", "申请证书成功!");
				request.getRequestDispatcher("success.jsp").forward(request, response);
			}else{
				CertInfo certInfo = service.enrollCertAA(userInfo, certReqBuf,accountHash, aaCheckPoint, passCode,json);
				System.out.println(certInfo.getCertSerialNumber());
				System.out.println(certInfo.getCertKmcRep1());
				System.out.println(certInfo.getCertKmcRep2());
				System.out.println(certInfo.getCertSignBufKmc());
				System.out.println(certInfo.getCertSerialnumberKmc());
				// Any non-null AA value leads to the install page with certInfo; only a request
				// with no AA parameter gets the passCode success message.
				if(AAMode!=null){
					request.setAttribute("certInfo", certInfo);
					request.getRequestDispatcher("installCert.jsp").forward(request, response);
				}else{
					request.setAttribute("msg", "passCode模式申请证书成功!");
					request.getRequestDispatcher("success.jsp").forward(request, response);
				}
			}
		} catch (RaServiceUnavailable_Exception e) {
			request.setAttribute("msg", "申请证书失败，原因:"+e.getMessage()+"!");
			request.getRequestDispatcher("error.jsp").forward(request, response);
		}
	}
}
