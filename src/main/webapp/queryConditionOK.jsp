<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" import="cn.seltezo.ra.userapi.client.*,cn.seltezo.ra.userapi.util.PageUtils"%>
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>查询结果</title></head>
<body>
<h2>查询结果（共${total}个）</h2>
<table border="1">
	<tr><th>ID</th><th>序列号</th><th>主题</th><th>状态</th><th>有效期</th></tr>
<% for (CertInfo c : ((QueryCertResult) request.getAttribute("result")).getCertInfos()) { %>
	<tr><td><%=c.getCertId()%></td><td><%=c.getCertSerialNumber()%></td><td><%=c.getCertSubjectDn()%></td><td><%=c.getCertStatus()%></td><td><%=c.getCertNotBefore()%> - <%=c.getCertNotAfter()%></td></tr>
<% } %>
</table>
<p><%=PageUtils.getPageTag((Integer) request.getAttribute("total"), 10, (String) request.getAttribute("url"), (Integer) request.getAttribute("page"))%></p>
<p><a href="index.jsp">返回</a></p>
</body>
</html>
