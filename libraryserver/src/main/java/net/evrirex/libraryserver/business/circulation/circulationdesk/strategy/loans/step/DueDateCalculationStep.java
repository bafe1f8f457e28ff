/*
 * Sets the command's due date to what calculateDueDate returns. A thrown question is set on the
 * command and halts the loan until answered; a thrown LoanException becomes a validation error
 * that ends it.
 */
package net.evrirex.libraryserver.business.circulation.circulationdesk.strategy.loans.step;

import java.util.Date;

import net.evrirex.libraryserver.command.circulation.circulationdesk.command.CirculationDeskLoanCommand;
import net.evrirex.libraryserver.command.circulation.circulationdesk.command.message.exception.CirculationDeskQuestion;
import net.evrirex.libraryserver.command.circulation.circulationdesk.command.message.exception.loans.LoanException;

/**
 * Loan step: sets when the loan falls due.
 */
public abstract class DueDateCalculationStep extends AbstractLoanStep {

	public DueDateCalculationStep(CirculationDeskLoanCommand loanCommand, LoanData loanData) {
		super(loanCommand, loanData);
	}

	protected void loan() {
		try {
			getLoanCommand().setTimeDue(calculateDueDate());
		} catch (CirculationDeskQuestion question) {
			getLoanCommand().setQuestion(question);
		} catch (LoanException e) {
			getLoanCommand().addValidationError(e);
		}
	}

	/**
	 * Throwing either exception instead of returning leaves the due date unset.
	 */
	protected abstract Date calculateDueDate() throws CirculationDeskQuestion, LoanException;
}
