package net.evrirex.libraryserver.business.circulation.circulationdesk.strategy.loans.step;

import net.evrirex.libraryserver.command.circulation.circulationdesk.command.CirculationDeskLoanCommand;

/**
 * Loan step: a copy in a resource box is lent with every copy of the box (see LoanStep). What
 * else it does is the subclass's.
 */
public abstract class ResourceBoxStep extends AbstractLoanStep {

	public ResourceBoxStep(CirculationDeskLoanCommand loanCommand, LoanData loanData) {
		super(loanCommand, loanData);
	}

	public ResourceBoxStep(CirculationDeskLoanCommand loanCommand, LoanData loanData, AbstractLoanStep nextStep) {
		super(loanCommand, loanData, nextStep);
	}
}
