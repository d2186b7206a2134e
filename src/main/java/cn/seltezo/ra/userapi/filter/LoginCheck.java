/*
 * Servlet filter that sets UTF-8 on every request and response and passes login, the login
 * servlet, css and images straight through. Any other path needs non-null "o", "ou" and
 * "accountHash" session attributes, or it is forwarded to login.jsp with a "msg" attribute.
 */
package cn.seltezo.ra.userapi.filter;

import java.io.IOException;

import javax.servlet.Filter;
import javax.servlet.FilterChain;
import javax.servlet.FilterConfig;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;

public class LoginCheck implements Filter {
	public void destroy() {

	}

	public void doFilter(ServletRequest request, ServletResponse response,
			FilterChain chain) throws IOException, ServletException {
		// Must run before any parameter is read, because the request encoding only affects
		// parameters not yet parsed.
		request.setCharacterEncoding("UTF-8");
		response.setCharacterEncoding("UTF-8");
		HttpServletRequest req = (HttpServletRequest) request;
		String[] filterAction = new String[] { "/login.jsp", "/LoginServlet",
				"/css", "/images" };
		String requestPath = req.getServletPath();
		boolean isFilter = true;
		for (String uri : filterAction) {
			// Matches the path itself or anything under it: "/css/a.css" passes, "/cssx" does not.
			if (requestPath.equals(uri) || requestPath.startsWith(uri + "/")) {
				isFilter = false;
				break;
			}
		}

		if (isFilter) {
			Object o = req.getSession().getAttribute("o");
			Object ou = req.getSession().getAttribute("ou");
			Object accountHash = req.getSession().getAttribute("accountHash");
			if (o == null || ou == null || accountHash == null) {
				req.setAttribute("msg", "不存在O和OU");
				req.getRequestDispatcher("login.jsp").forward(req, response);
				// Returning without calling the chain keeps the protected resource from running.
				return;
			} 
		}
		chain.doFilter(request, response);
	}

	public void init(FilterConfig fConfig) throws ServletException {

	}
}
