package net.evrirex.libraryserver.report.pending;

import java.util.ArrayList;
import java.util.List;

/**
 * Gathers the reports raised while a batch of requests is processed, to send them once it is done.
 */
public class PendingReport {

	private List<PendingEmailReport> emailReports = new ArrayList<PendingEmailReport>();

	public List<PendingEmailReport> getEmailReports() {
		return emailReports;
	}
}
