package net.evrirex.libraryserver.business.circulation.circulationdesk.strategy.loans.step;

import net.evrirex.libraryserver.command.circulation.circulationdesk.command.CirculationDeskLoanCommand;

/**
 * Loan step: lending to housebound borrowers. What it does is the subclass's.
 */
public abstract class HouseBoundStep extends AbstractLoanStep {

	public HouseBoundStep(CirculationDeskLoanCommand loanCommand, LoanData loanData) {
		super(loanCommand, loanData);
	}
}
