/*
 * Looks up the copy's current loan in setup and stores it in the shared LoanData, where loan reads
 * it. Only when a loan was found does loan call handleRenew. The CirculationDeskQuestion that
 * handleRenew throws is caught and kept on the command rather than passed on. As shown,
 * handleRenew always throws, and a subclass may override it.
 */
package net.evrirex.libraryserver.business.circulation.circulationdesk.strategy.loans.step;

import java.sql.SQLException;

import net.evrirex.common.Util;
import net.evrirex.libraryserver.command.circulation.circulationdesk.command.CirculationDeskLoanCommand;
import net.evrirex.libraryserver.command.circulation.circulationdesk.command.message.exception.CirculationDeskQuestion;
import net.evrirex.libraryserver.session.access.LibraryDatabase;

/**
 * Loan step: finds the copy's current loan. A copy already on loan is renewed once the desk
 * agrees to it.
 */
public abstract class OnLoanStep extends AbstractLoanStep {

	private static final String RENEW_KEY = "circulation.circulationDesk.command.question.loans.renew";

	public OnLoanStep(CirculationDeskLoanCommand loanCommand, LoanData loanData) {
		super(loanCommand, loanData);
	}

	public OnLoanStep(CirculationDeskLoanCommand loanCommand, LoanData loanData, AbstractLoanStep nextStep) {
		super(loanCommand, loanData, nextStep);
	}

	protected void setup() {
		try {
			// A null result means the copy is not on loan, so loan then does nothing.
			getLoanData().setCurrentLoan(LibraryDatabase.findCurrentLoan(getLoanData().getCopy()));
		} catch (SQLException e) {
			Util.Exception.throwRuntimeException(e);
		}
	}

	protected void loan() {
		if (getLoanData().getCurrentLoan() != null) {
			try {
				handleRenew();
			} catch (CirculationDeskQuestion question) {
				getLoanCommand().setQuestion(question);
			}
		}
	}

	/**
	 * Asks whether the loan is renewed.
	 */
	protected void handleRenew() throws CirculationDeskQuestion {
		throw new CirculationDeskQuestion(RENEW_KEY);
	}
}
