package net.evrirex.libraryserver.business.task.system.messaging;

import net.evrirex.libraryserver.business.task.BusinessTask;
import net.evrirex.libraryserver.report.pending.PendingEmailReport;

/**
 * Sends messages to the library's clients.
 */
public interface ClientMessageBusinessTask extends BusinessTask {

	/**
	 * Mails the report.
	 */
	void sendReport(PendingEmailReport report, String sessionId) throws Exception;
}
