<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" import="cn.seltezo.ra.userapi.util.GetUserApiUtils"%>
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>登录</title></head>
<body>
<h2>登录</h2>
<p>${msg}</p>
<form action="LoginServlet" method="post">
	O: <input name="o"><br>
	OU: <input name="ou"><br>
	keyLen: <input name="keyLen" value="2048"><br>
	defaultCSP: <input name="defaultCSP" value="Microsoft Enhanced Cryptographic Provider v1.0"><br>
	RA: <input name="url" size="70" readonly value="<%=GetUserApiUtils.getUrl()%>"><br>
	<input type="submit" value="登录">
</form>
</body>
</html>
