<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%>
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>RA</title></head>
<body>
<p>O: ${o}, OU: ${ou}</p>
<h3>申请证书</h3>
<form action="EnrollCertServlet" method="post">
	用户名: <input name="userName"> 邮箱: <input name="eMail"> 口令: <input name="password"><br>
	证书请求(PKCS#10):<br><textarea name="certReqBuf" rows="6" cols="70"></textarea><br>
	<label><input type="checkbox" name="AA" value="AA">AA</label>
	<label><input type="checkbox" name="passCodeMode" value="passCodeMode">passCode模式</label>
	passCode: <input name="passCode"> certKmcReq2: <input name="certKmcReq2"> 有效天数: <input name="certValidity"><br>
	<input type="submit" value="申请">
</form>
<h3>查询证书</h3>
<form action="QueryCertServlet" method="post">
	<input type="hidden" name="mode" value="id">证书ID: <input name="id"> <input type="submit" value="按ID查询">
</form>
<form action="QueryCertServlet" method="post">
	<input type="hidden" name="mode" value="serial">序列号: <input name="serial"> <input type="submit" value="按序列号查询">
</form>
<form action="QueryCertServlet" method="post">
	<input type="hidden" name="mode" value="condition">
	用户名: <input name="userName"> 邮箱: <input name="userEmail"> O: <input name="org"> OU: <input name="ou"><br>
	起始(yyyy-MM-dd): <input name="certNotBefore"> 截止(yyyy-MM-dd): <input name="certNotAfter">
	状态: <select name="certStatus"><option value="">全部</option><option>ENROLL</option><option>VALID</option><option>SUSPENDED</option><option>REVOKED</option></select>
	<input type="submit" value="条件查询">
</form>
<h3>更新证书</h3>
<form action="RenewCertServlet" method="post">
	原证书(base64):<br><textarea name="ORIG_CERT" rows="4" cols="70"></textarea><br>
	PKCSINFORMATION: <input name="PKCSINFORMATION"><br>
	新证书请求:<br><textarea name="CERT_REQ_BUF" rows="4" cols="70"></textarea><br>
	模式: <select name="renewMode"><option value="normal">普通</option><option value="passcode">passcode</option></select>
	passcode: <input name="passcode"> <label><input type="checkbox" name="aa">AA</label> 有效天数: <input name="certValidity">
	<input type="submit" value="更新">
</form>
<h3>吊销证书</h3>
<form action="RevokeCertServlet" method="post">
	序列号: <input name="certSerialNumber"> 口令: <input name="certReqChallenge"> 原因: <input name="certRevokeReason" value="1">
	<input type="submit" value="吊销">
</form>
<h3>下载</h3>
<form action="DownloadCrlServlet" method="post">
	<select name="type"><option value="CRL">CRL</option><option value="deltaCRL">增量CRL</option></select>
	<input type="submit" value="下载CRL">
</form>
<p><a href="DownloadCertChainServlet">CA证书链</a></p>
</body>
</html>
