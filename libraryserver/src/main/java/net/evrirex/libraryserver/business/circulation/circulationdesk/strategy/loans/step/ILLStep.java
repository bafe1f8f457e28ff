package net.evrirex.libraryserver.business.circulation.circulationdesk.strategy.loans.step;

import net.evrirex.libraryserver.command.circulation.circulationdesk.command.CirculationDeskLoanCommand;

/**
 * Loan step for copies borrowed from another library (ILL): only such copies reach its setup and
 * loan.
 */
public abstract class ILLStep extends AbstractLoanStep {

	public ILLStep(CirculationDeskLoanCommand loanCommand, LoanData loanData) {
		super(loanCommand, loanData);
	}

	protected boolean process() {
		return !getLoanData().getCopy().isIll() || super.process();
	}
}
