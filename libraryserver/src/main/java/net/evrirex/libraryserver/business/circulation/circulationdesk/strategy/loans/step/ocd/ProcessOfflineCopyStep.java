/*
 * Serves as the copy step of the offline loan chain. It keeps the inherited copy handling, turns
 * off temporary loans and hands on to the offline borrower step.
 */
package net.evrirex.libraryserver.business.circulation.circulationdesk.strategy.loans.step.ocd;

import net.evrirex.libraryserver.business.circulation.circulationdesk.strategy.loans.step.AbstractLoanStep;
import net.evrirex.libraryserver.business.circulation.circulationdesk.strategy.loans.step.CopyStep;
import net.evrirex.libraryserver.business.circulation.circulationdesk.strategy.loans.step.LoanData;
import net.evrirex.libraryserver.command.circulation.circulationdesk.command.CirculationDeskLoanCommand;
import net.evrirex.logging.Logger;

public class ProcessOfflineCopyStep extends CopyStep {
	
	private static Logger logger = Logger.getLogger(ProcessOfflineCopyStep.class.getName());

	public ProcessOfflineCopyStep(CirculationDeskLoanCommand loanCommand,
			LoanData data) {
		super(loanCommand, data);
	}

	@Override
	public AbstractLoanStep getNewNextStep() {
		return new ProcessOfflineBorrowerStep(getLoanCommand(), getLoanData());
	}

	@Override
	protected boolean canTemporaryLoan() {
		// Temporary loans are always refused when an offline file is processed.
		return false;
	}

}
