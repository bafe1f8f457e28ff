<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib uri="http://struts.apache.org/tags-html" prefix="html" %>
<%@ taglib uri="http://struts.apache.org/tags-bean" prefix="bean" %>
<html>
<head><title><bean:message key="system.ocd.import.title"/></title></head>
<body>
<h1><bean:message key="system.ocd.import.title"/></h1>
<html:form action="/system/ocd/import" method="post" enctype="multipart/form-data">
<p><label for="file"><bean:message key="system.ocd.import.file"/></label>
<html:file property="file" styleId="file"/></p>
<p><label for="charset"><bean:message key="system.ocd.import.charset"/></label>
<html:text property="charset" styleId="charset"/></p>
<p><button type="submit" name="action" value="import"><bean:message key="system.ocd.import.button.import"/></button>
<button type="submit" name="action" value="cancel"><bean:message key="system.ocd.import.button.cancel"/></button></p>
</html:form>
</body>
</html>
