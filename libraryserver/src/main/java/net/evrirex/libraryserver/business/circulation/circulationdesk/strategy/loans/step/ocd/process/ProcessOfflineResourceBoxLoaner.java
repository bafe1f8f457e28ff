/*
 * Resource-box loaner for offline loans. It swaps in the offline issue loaner, so items lent
 * through a resource box also take their lend time from the offline command.
 */
package net.evrirex.libraryserver.business.circulation.circulationdesk.strategy.loans.step.ocd.process;

import net.evrirex.libraryserver.business.circulation.circulationdesk.strategy.loans.step.LoanData;
import net.evrirex.libraryserver.business.circulation.circulationdesk.strategy.loans.step.process.IssueLoaner;
import net.evrirex.libraryserver.business.circulation.circulationdesk.strategy.loans.step.process.ResourceBoxLoaner;
import net.evrirex.libraryserver.command.circulation.circulationdesk.command.CirculationDeskOfflineLoanCommand;
import net.evrirex.logging.Logger;

public class ProcessOfflineResourceBoxLoaner extends ResourceBoxLoaner {

	private static Logger logger = Logger.getLogger(ProcessOfflineResourceBoxLoaner.class.getName());
	
	public ProcessOfflineResourceBoxLoaner(CirculationDeskOfflineLoanCommand loanCommand,
			LoanData loanData) {
		super(loanCommand, loanData);
	}
	
	/**
	 * Factory hook that the parent can call for its issue loaner. It reuses this loaner's command
	 * and loan data, cast back to the offline type that the constructor requires.
	 */
	protected IssueLoaner newIssueLoaner() {
		CirculationDeskOfflineLoanCommand offlineCommand = (CirculationDeskOfflineLoanCommand) this.getLoanCommand();
		return new ProcessOfflineIssueLoaner(offlineCommand, this.getLoanData());
	}
	
}
