<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%>
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>证书</title></head>
<body>
<h2>证书</h2>
<p>序列号: ${certInfo.certSerialNumber}</p>
<p>主题: ${certInfo.certSubjectDn}</p>
<p>证书(base64):</p>
<textarea rows="12" cols="80" readonly>${certInfo.certSignBuf}</textarea>
<p><a href="index.jsp">返回</a></p>
</body>
</html>
