<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%>
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>操作失败</title></head>
<body>
<p>${msg}</p>
<p><a href="index.jsp">返回</a></p>
</body>
</html>
