<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib uri="http://struts.apache.org/tags-html" prefix="html" %>
<%@ taglib uri="http://struts.apache.org/tags-bean" prefix="bean" %>
<html>
<head><title><bean:message key="index.title"/></title></head>
<body>
<h1><bean:message key="index.title"/></h1>
<p><html:link action="/system/ocd/import"><bean:message key="index.ocdImport"/></html:link></p>
</body>
</html>
