/*
 * Builds a new mail session for each report from the host setting in LibraryDatabase. It addresses
 * the report's single recipient and sends the subject and plain text through Transport.send;
 * sessionId is not used. A failure such as a malformed address or an unreachable host leaves the
 * method as an exception.
 */
package net.evrirex.libraryserver.business.helper.system.messaging;

import java.util.Properties;

import javax.mail.Message;
import javax.mail.Session;
import javax.mail.Transport;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeMessage;

import net.evrirex.libraryserver.business.helper.BusinessHelper;
import net.evrirex.libraryserver.business.task.system.messaging.ClientMessageBusinessTask;
import net.evrirex.libraryserver.report.pending.PendingEmailReport;
import net.evrirex.libraryserver.session.access.LibraryDatabase;

/**
 * Mails reports through the mail host that the server's settings name (mail.smtp.host).
 */
public class ClientMessageBusinessHelper extends BusinessHelper implements ClientMessageBusinessTask {

	private static final String MAIL_HOST = "mail.smtp.host";

	public void sendReport(PendingEmailReport report, String sessionId) throws Exception {
		Properties properties = new Properties();
		// The setting's key is also the JavaMail property name, so the stored value becomes the
		// SMTP host.
		properties.put(MAIL_HOST, LibraryDatabase.getSetting(MAIL_HOST));
		MimeMessage message = new MimeMessage(Session.getInstance(properties));
		message.setRecipient(Message.RecipientType.TO, new InternetAddress(report.getRecipient()));
		message.setSubject(report.getSubject());
		message.setText(report.getText());
		Transport.send(message);
	}
}
