/*
 * Issue loaner for offline loans that takes the lend time from the offline command instead of from
 * the parent's source.
 */
package net.evrirex.libraryserver.business.circulation.circulationdesk.strategy.loans.step.ocd.process;

import java.util.Date;

import net.evrirex.libraryserver.business.circulation.circulationdesk.strategy.loans.step.LoanData;
import net.evrirex.libraryserver.business.circulation.circulationdesk.strategy.loans.step.process.IssueLoaner;
import net.evrirex.libraryserver.command.circulation.circulationdesk.command.CirculationDeskOfflineLoanCommand;
import net.evrirex.logging.Logger;

public class ProcessOfflineIssueLoaner extends IssueLoaner {
	
	private static Logger logger = Logger.getLogger(ProcessOfflineIssueLoaner.class.getName());

	public ProcessOfflineIssueLoaner(
			CirculationDeskOfflineLoanCommand loanCommand, LoanData loanData) {
		super(loanCommand, loanData);
	}

	/**
	 * The cast holds as long as getLoanCommand returns the command given to the constructor, which
	 * must be a CirculationDeskOfflineLoanCommand.
	 */
	protected Date getTimeLent() {
		return ((CirculationDeskOfflineLoanCommand) this.getLoanCommand()).getTimeLent();
	}
	
}
