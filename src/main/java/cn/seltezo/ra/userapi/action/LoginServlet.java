/*
 * Handles the login form by POST: when o, ou and keyLen are all non-blank, it stores them,
 * defaultCSP and an account hash in the session and opens the web-service client. That client is
 * kept under the session attribute service for the other servlets, and the user is redirected to
 * index.jsp. Blank input or a failed connection returns to login.jsp with a message, and GET falls
 * to HttpServlet's default, which rejects it.
 */
package cn.seltezo.ra.userapi.action;

import cn.seltezo.ra.userapi.client.UserAPIServicePortType;
import cn.seltezo.ra.userapi.util.GetUserApiUtils;

import com.obrenor.util.CipherUtils;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class LoginServlet extends HttpServlet {
	private static final long serialVersionUID = 1L;
	@Override
	protected void doPost(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
		String o = request.getParameter("o");
		String ou=request.getParameter("ou");
		String keyLen=request.getParameter("keyLen");
		String defaultCSP=request.getParameter("defaultCSP");
		if(o!=null && ou!=null && keyLen!=null && o.trim().length()!=0 && ou.trim().length()!=0 && keyLen.trim().length()!=0){
			// The hash covers o and ou joined with no separator, so o=ab, ou=c and o=a, ou=bc hash
			// the same input abc.
			String accountHash=CipherUtils.md5(o+ou);
			request.getSession().setAttribute("o", o);
			request.getSession().setAttribute("ou", ou);
			request.getSession().setAttribute("accountHash", accountHash);
			request.getSession().setAttribute("keyLen", keyLen);
			request.getSession().setAttribute("defaultCSP", defaultCSP);
			try {
				UserAPIServicePortType service = GetUserApiUtils.getService(GetUserApiUtils.getUrl());
				request.getSession().setAttribute("service", service);
				response.sendRedirect("./index.jsp");
			} catch (Exception e) {
				
				request.setAttribute("msg", "webService连接错误："+e.getMessage());
				request.getRequestDispatcher("login.jsp").forward(request, response);
			}
		}else{
			request.setAttribute("msg", "O和OU不能为空！");
			request.getRequestDispatcher("login.jsp").forward(request, response);
		}
	}

}
