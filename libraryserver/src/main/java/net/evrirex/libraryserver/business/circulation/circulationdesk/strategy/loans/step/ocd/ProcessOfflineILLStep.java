/*
 * Serves as the inter-library-loan step of the offline loan chain. Whenever its loan() runs, it
 * rejects the loan with a CantProcessILLOfflineException validation error. The chain continues to
 * the offline loan step.
 */
package net.evrirex.libraryserver.business.circulation.circulationdesk.strategy.loans.step.ocd;

import net.evrirex.libraryserver.business.circulation.circulationdesk.strategy.loans.step.AbstractLoanStep;
import net.evrirex.libraryserver.business.circulation.circulationdesk.strategy.loans.step.ILLStep;
import net.evrirex.libraryserver.business.circulation.circulationdesk.strategy.loans.step.LoanData;
import net.evrirex.libraryserver.command.circulation.circulationdesk.command.CirculationDeskLoanCommand;
import net.evrirex.libraryserver.command.circulation.circulationdesk.command.message.exception.ocd.CantProcessILLOfflineException;
import net.evrirex.logging.Logger;

public class ProcessOfflineILLStep extends ILLStep {
	
	private static Logger logger = Logger.getLogger(ProcessOfflineILLStep.class.getName());

	public ProcessOfflineILLStep(CirculationDeskLoanCommand loanCommand, LoanData loanData) {
		super(loanCommand, loanData);
	}

	@Override
	protected AbstractLoanStep getNewNextStep() {
		return new ProcessOfflineLoanStep(getLoanCommand(), getLoanData());
	}

	@Override
	protected void loan() {

		// Nothing here checks the loan data: every call adds the error.
		getLoanCommand().addValidationError(new CantProcessILLOfflineException());
		
	}

}
