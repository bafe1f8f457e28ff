package net.evrirex.libraryserver.business.circulation.circulationdesk.strategy.loans.step;

import net.evrirex.libraryserver.command.circulation.circulationdesk.command.CirculationDeskLoanCommand;

/**
 * Loan step: fulfils the borrower's reservation of the issue. What it does is the subclass's.
 */
public abstract class ReservationStep extends AbstractLoanStep {

	public ReservationStep(CirculationDeskLoanCommand loanCommand, LoanData loanData) {
		super(loanCommand, loanData);
	}
}
