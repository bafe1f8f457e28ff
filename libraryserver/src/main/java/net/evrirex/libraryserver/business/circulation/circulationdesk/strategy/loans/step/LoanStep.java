/*
 * Chooses how the copy is lent: a copy with a bulk loan goes to a ResourceBoxLoaner, any other to
 * an IssueLoaner. Both loaners get this step's command and LoanData, so the due time and renewal
 * flag already on the command reach every copy lent.
 */
package net.evrirex.libraryserver.business.circulation.circulationdesk.strategy.loans.step;

import net.evrirex.libraryserver.business.circulation.circulationdesk.strategy.loans.step.process.IssueLoaner;
import net.evrirex.libraryserver.business.circulation.circulationdesk.strategy.loans.step.process.ResourceBoxLoaner;
import net.evrirex.libraryserver.command.circulation.circulationdesk.command.CirculationDeskLoanCommand;

/**
 * The last loan step: lends the copy, or every copy of its resource box.
 */
public class LoanStep extends AbstractLoanStep {

	public LoanStep(CirculationDeskLoanCommand loanCommand, LoanData loanData) {
		super(loanCommand, loanData);
	}

	protected AbstractLoanStep getNewNextStep() {
		return null;
	}

	protected void loan() {
		// A non-null bulk loan puts the copy in a resource box, and the box loaner looks up and
		// lends each copy of the box rather than just this one.
		if (getLoanData().getCopy().getBulkLoan() != null) {
			newResourceBoxLoaner().loan();
		} else {
			newIssueLoaner().loan(getLoanData().getCopy());
		}
	}

	/**
	 * These factory methods can be overridden by a subclass to supply its own loaner.
	 */
	protected IssueLoaner newIssueLoaner() {
		return new IssueLoaner(getLoanCommand(), getLoanData());
	}

	protected ResourceBoxLoaner newResourceBoxLoaner() {
		return new ResourceBoxLoaner(getLoanCommand(), getLoanData());
	}
}
