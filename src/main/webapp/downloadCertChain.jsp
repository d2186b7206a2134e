<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%>
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>CA证书链</title></head>
<body>
<h2>CA证书链 (PKCS#7)</h2>
<textarea rows="12" cols="80" readonly>${caCertBufP7}</textarea>
<p><a href="index.jsp">返回</a></p>
</body>
</html>
