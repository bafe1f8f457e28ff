package net.evrirex.libraryserver.business.circulation.circulationdesk.strategy.loans.step;

import net.evrirex.libraryserver.command.circulation.circulationdesk.command.CirculationDeskLoanCommand;

/**
 * Loan step: lends against a booking of a bookable issue. What it does is the subclass's.
 */
public abstract class BookingStep extends AbstractLoanStep {

	public BookingStep(CirculationDeskLoanCommand loanCommand, LoanData loanData) {
		super(loanCommand, loanData);
	}
}
