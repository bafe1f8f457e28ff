/*
 * Serves as the loan limit step of the offline loan chain, followed by the offline booking step.
 * Its loan() is empty. The inherited setup runs only when the loan data has a lending rule.
 */
package net.evrirex.libraryserver.business.circulation.circulationdesk.strategy.loans.step.ocd;

import net.evrirex.libraryserver.business.circulation.circulationdesk.strategy.loans.step.AbstractLoanStep;
import net.evrirex.libraryserver.business.circulation.circulationdesk.strategy.loans.step.LoanData;
import net.evrirex.libraryserver.business.circulation.circulationdesk.strategy.loans.step.LoanLimitStep;
import net.evrirex.libraryserver.command.circulation.circulationdesk.command.CirculationDeskLoanCommand;
import net.evrirex.logging.Logger;

public class ProcessOfflineLoanLimitStep extends LoanLimitStep {
	
	private static Logger logger = Logger.getLogger(ProcessOfflineLoanLimitStep.class.getName());

	public ProcessOfflineLoanLimitStep(CirculationDeskLoanCommand loanCommand, LoanData loanData) {
		super(loanCommand, loanData);
	}

	@Override
	public AbstractLoanStep getNewNextStep() {
		return new ProcessOfflineBookingStep(getLoanCommand(), getLoanData());
	}

	@Override
	protected void loan() {}

	@Override
	protected void setup() {
		// Without a lending rule, the inherited setup is skipped entirely.
		if(getLoanData().getLendingRule() != null) {
			super.setup();
		}
	}
}
