package net.evrirex.libraryserver.report.pending;

/**
 * A report to mail to a client once the work that raised it is done.
 */
public class PendingEmailReport {

	private String recipient;
	private String subject;
	private String text;

	public PendingEmailReport(String recipient, String subject, String text) {
		this.recipient = recipient;
		this.subject = subject;
		this.text = text;
	}

	public String getRecipient() {
		return recipient;
	}

	public String getSubject() {
		return subject;
	}

	public String getText() {
		return text;
	}
}
