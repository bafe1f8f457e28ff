package net.evrirex.libraryserver.business.circulation.circulationdesk.strategy.loans.step;

import net.evrirex.libraryserver.command.circulation.circulationdesk.command.CirculationDeskLoanCommand;

/**
 * Loan step: holds the borrower to the loan limit of the lending rule. What it does is the subclass's.
 */
public abstract class LoanLimitStep extends AbstractLoanStep {

	public LoanLimitStep(CirculationDeskLoanCommand loanCommand, LoanData loanData) {
		super(loanCommand, loanData);
	}
}
