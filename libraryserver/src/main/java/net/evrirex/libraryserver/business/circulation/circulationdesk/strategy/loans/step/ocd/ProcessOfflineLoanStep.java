/*
 * Serves as the final loan step of the offline loan chain. It keeps the inherited loan flow but
 * swaps in offline loaners for single issues and for resource boxes. Both factory methods cast the
 * command to CirculationDeskOfflineLoanCommand, so this step works only with offline loan
 * commands.
 */
package net.evrirex.libraryserver.business.circulation.circulationdesk.strategy.loans.step.ocd;

import net.evrirex.libraryserver.business.circulation.circulationdesk.strategy.loans.step.LoanData;
import net.evrirex.libraryserver.business.circulation.circulationdesk.strategy.loans.step.LoanStep;
import net.evrirex.libraryserver.business.circulation.circulationdesk.strategy.loans.step.ocd.process.ProcessOfflineIssueLoaner;
import net.evrirex.libraryserver.business.circulation.circulationdesk.strategy.loans.step.ocd.process.ProcessOfflineResourceBoxLoaner;
import net.evrirex.libraryserver.business.circulation.circulationdesk.strategy.loans.step.process.IssueLoaner;
import net.evrirex.libraryserver.business.circulation.circulationdesk.strategy.loans.step.process.ResourceBoxLoaner;
import net.evrirex.libraryserver.command.circulation.circulationdesk.command.CirculationDeskLoanCommand;
import net.evrirex.libraryserver.command.circulation.circulationdesk.command.CirculationDeskOfflineLoanCommand;
import net.evrirex.logging.Logger;

public class ProcessOfflineLoanStep extends LoanStep {
	
	private static Logger logger = Logger.getLogger(ProcessOfflineLoanStep.class.getName());

	public ProcessOfflineLoanStep(CirculationDeskLoanCommand loanCommand,
			LoanData data) {
		super(loanCommand, data);
	}

	@Override
	protected IssueLoaner newIssueLoaner() {
		// A command that is not a CirculationDeskOfflineLoanCommand causes a ClassCastException
		// here.
		CirculationDeskOfflineLoanCommand offlineCommand = (CirculationDeskOfflineLoanCommand)getLoanCommand();
		return new ProcessOfflineIssueLoaner(offlineCommand, getLoanData());
	}

	@Override
	protected ResourceBoxLoaner newResourceBoxLoaner() {
		// The same cast applies to resource box loans, so both loaners share the one offline
		// command and the same loan data.
		CirculationDeskOfflineLoanCommand offlineCommand = (CirculationDeskOfflineLoanCommand)getLoanCommand();
		return new ProcessOfflineResourceBoxLoaner(offlineCommand, getLoanData());
	}

	
}
