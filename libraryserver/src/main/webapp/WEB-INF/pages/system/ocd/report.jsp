<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib uri="http://struts.apache.org/tags-html" prefix="html" %>
<%@ taglib uri="http://struts.apache.org/tags-bean" prefix="bean" %>
<%@ taglib uri="http://struts.apache.org/tags-logic" prefix="logic" %>
<html>
<head><title><bean:message key="system.ocd.import.report.title"/></title></head>
<body>
<h1><bean:message key="system.ocd.import.report.title"/></h1>
<html:errors/>
<logic:notEmpty name="requestResults">
<p><bean:message key="system.ocd.import.report.failed"/></p>
<table border="1">
<tr>
<th><bean:message key="system.ocd.import.report.time"/></th>
<th><bean:message key="system.ocd.import.report.action"/></th>
<th><bean:message key="system.ocd.import.report.borrower"/></th>
<th><bean:message key="system.ocd.import.report.copy"/></th>
<th><bean:message key="system.ocd.import.report.reasons"/></th>
</tr>
<logic:iterate id="result" name="requestResults">
<tr>
<td><bean:write name="result" property="time" format="yyyy-MM-dd HH:mm:ss"/></td>
<td><bean:write name="result" property="action"/></td>
<td><bean:write name="result" property="borrower"/></td>
<td><bean:write name="result" property="copy"/></td>
<td><logic:iterate id="reason" name="result" property="exceptions"><bean:write name="reason"/><br></logic:iterate></td>
</tr>
</logic:iterate>
</table>
</logic:notEmpty>
<logic:messagesNotPresent>
<logic:empty name="requestResults"><p><bean:message key="system.ocd.import.report.noneFailed"/></p></logic:empty>
</logic:messagesNotPresent>
<p><html:link action="/system/ocd/import"><bean:message key="system.ocd.import.report.again"/></html:link></p>
</body>
</html>
