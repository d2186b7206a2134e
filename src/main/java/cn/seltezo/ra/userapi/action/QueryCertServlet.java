/*
 * Looks up certificates for the logged-in account in one of three ways chosen by the mode
 * parameter. Mode id or serial fetches a single certificate and writes its serial, subject, issuer
 * and base64 buffer as a JSON object, turning any failure into a JSON error object. Any other mode
 * runs a paged condition query from the form fields and forwards the result, a pager URL, the
 * total and the page number to queryConditionOK.jsp, writing JSON only if that query fails. Form
 * dates are rewritten as yyyyMMdd text with a fixed time suffix.
 */
package cn.seltezo.ra.userapi.action;

import cn.seltezo.ra.userapi.client.CertInfo;
import cn.seltezo.ra.userapi.client.QueryCertResult;
import cn.seltezo.ra.userapi.client.UserAPIServicePortType;
import cn.seltezo.ra.userapi.client.UserInfo;
import cn.seltezo.ra.userapi.util.JsonUtils;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Enumeration;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class QueryCertServlet extends HttpServlet {
	private static final long serialVersionUID = 1L;
       
  
    public QueryCertServlet() {
        super();
    }

	protected void doGet(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
		doPost(request, response);
	}
	

	protected void doPost(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {

		System.out.println(request.getParameterMap());
		UserAPIServicePortType service=(UserAPIServicePortType) request.getSession().getAttribute("service");
		
		String json =null;
		
		// mode must be sent: getParameter returns null otherwise, and equals on it throws outside
		// any try.
		if(request.getParameter("mode").equals("id")){
			try{
				System.out.println(service);
				System.out.println(request.getParameter("id")+"----------"+request.getSession().getAttribute("accountHash"));
				
				// A non-numeric id throws NumberFormatException, which is caught below and
				// returned as a JSON error.
				QueryCertResult result = service.queryCertByCertId(Integer.parseInt(request.getParameter("id")), request.getSession().getAttribute("accountHash").toString(), "{\"test\":\"test\"}");
				if(result==null){
					json="{\"error\":\"找不到证书\"}";
				}else{
					// Only the first certificate of the result is reported; an empty list throws
					// and is returned as a JSON error.
					CertInfo certInfo = result.getCertInfos().get(0);
					json="{\"serial\":\""+JsonUtils.escape(certInfo.getCertSerialNumber(), '"')
							+ "\",\"subject\":\""
							+JsonUtils.escape(certInfo.getCertSubjectDn(), '"')
							+"\",\"issue\":\""
							+JsonUtils.escape(certInfo.getCertIssuerDn(), '"')
							+"\",\"base64\":\""
							+JsonUtils.escape(certInfo.getCertSignBuf(), '"')
							+"\"}";
				
				}
			}catch(Exception e){
				e.printStackTrace();
				json = "{\"error\":\""+JsonUtils.escape(e.getMessage(), '"')+"\"}";
			}
		}else if(request.getParameter("mode").equals("serial")){
			//serial
			try{
				// A null result throws on getCertInfos and is reported through the catch as a JSON
				// error.
				QueryCertResult result=service.queryCertBySerialNumber(request.getParameter("serial"), request.getSession().getAttribute("accountHash").toString(), null);
				CertInfo certInfo = result.getCertInfos().get(0);
				json="{\"serial\":\""+JsonUtils.escape(certInfo.getCertSerialNumber(), '"')
						+ "\",\"subject\":\""
						+JsonUtils.escape(certInfo.getCertSubjectDn(), '"')
						+"\",\"issue\":\""
						+JsonUtils.escape(certInfo.getCertIssuerDn(), '"')
						+"\",\"base64\":\""
						+JsonUtils.escape(certInfo.getCertSignBuf(), '"')
						+"\"}";
				
			} catch (Exception e) {
				e.printStackTrace();
				json="{\"error\":\""+JsonUtils.escape(e.getMessage(), '"')+"\"}";
			}
		}else{
			//conn
			String  userName= request.getParameter("userName");
			String  userEmail=request.getParameter("userEmail");
			String  o=request.getParameter("org");
			String  ou=request.getParameter("ou");
			// A missing or unparsable date converts to null, so that bound is passed unset.
			String  certNotAfter=convertEndTimeToDBDate(request.getParameter("certNotAfter"));
			String  certNotBefore=convertBeginTimeToDBDate(request.getParameter("certNotBefore"));
			String  certStatus=request.getParameter("certStatus");
			
			CertInfo certInfo=new CertInfo();
			certInfo.setCertNotAfter(certNotAfter);
			certInfo.setCertNotBefore(certNotBefore);
			certInfo.setCertStatus(certStatus);
			UserInfo userInfo=new UserInfo();
			userInfo.setUserName(userName);
			userInfo.setUserEmail(userEmail);
			userInfo.setUserOrganization(o);
			userInfo.setUserOrgunit(ou);
			try {
				// page defaults to 1 and counts from one in the URL, while the service gets page-1
				// with a page size of 10: page 3 asks for index 2.
				int page=request.getParameter("page")==null?1:Integer.parseInt(request.getParameter("page"));
				QueryCertResult result = service.queryCerts(userInfo, certInfo, (page-1), 10,"selectValidCert",null,null,request.getSession().getAttribute("accountHash").toString());	
				request.setAttribute("result", result);
				request.setAttribute("url", buildUrl(request));
				request.setAttribute("total", result.getTotalSize());
				request.setAttribute("page", page);
				request.getRequestDispatcher("queryConditionOK.jsp").forward(request, response);
				// Returning here skips the JSON output below, which only the id, serial and
				// failed-query paths use.
				return;
			} catch (Exception e) {
				e.printStackTrace();
				json="{\"error\":\""+JsonUtils.escape(e.getMessage(), '"')+"\"}";
			}
		}
		System.out.println(json);
		response.setContentType("text/json");
		response.getWriter().print(json);
	}


	/**
	 * Parses yyyy-MM-dd and rewrites it as yyyyMMdd followed by 000000 for the start of that day;
	 * null or unparsable input is printed and yields null.
	 */
	private String convertBeginTimeToDBDate(String notBefore) {
		SimpleDateFormat sdf=new SimpleDateFormat("yyyy-MM-dd");
		try {
			Date before = sdf.parse(notBefore);
			sdf.applyPattern("yyyyMMdd");
			return sdf.format(before)+"000000";
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}


	/**
	 * 重构url显示
	 * @param request
	 * @return
	 */
	private String buildUrl(HttpServletRequest request) {
		Enumeration enumeration = request.getParameterNames();
		StringBuffer sb=new StringBuffer();
		// Rebuilds the current servlet address, then re-appends each non-blank parameter except
		// page, with values as received and not URL-encoded, so the page can add its own page
		// number.
		sb.append(request.getScheme()+"://"+request.getServerName()+":"+request.getServerPort()+request.getContextPath()+request.getServletPath()+"?");
		while(enumeration.hasMoreElements()){
			Object object = enumeration.nextElement();
			 if(request.getParameter(object.toString())!=null && request.getParameter(object.toString()).trim().length()>0 && !object.toString().equals("page")){
				 sb.append(object.toString()+"="+request.getParameter(object.toString())+"&");
			 }
		}
		// Drops the trailing &, or the ? itself when no parameter was appended.
		sb=sb.deleteCharAt(sb.length()-1);
		return sb.toString();
	}


	/**
	 * The same conversion for the upper bound, appending 595959 instead of 000000.
	 */
	private String convertEndTimeToDBDate(String notAfter) {
		SimpleDateFormat sdf=new SimpleDateFormat("yyyy-MM-dd");
		try {
			Date after = sdf.parse(notAfter);
			sdf.applyPattern("yyyyMMdd");
			return sdf.format(after)+"595959";
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

}
