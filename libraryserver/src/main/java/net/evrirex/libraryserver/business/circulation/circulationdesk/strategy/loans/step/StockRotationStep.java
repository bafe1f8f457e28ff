package net.evrirex.libraryserver.business.circulation.circulationdesk.strategy.loans.step;

import net.evrirex.libraryserver.command.circulation.circulationdesk.command.CirculationDeskLoanCommand;

/**
 * Loan step: moves a copy on to its next branch of a stock rotation. What it does is the subclass's.
 */
public abstract class StockRotationStep extends AbstractLoanStep {

	public StockRotationStep(CirculationDeskLoanCommand loanCommand, LoanData loanData) {
		super(loanCommand, loanData);
	}
}
