/*
 * Checks in loan, after the empty default setup, whether the database knows the command's borrower
 * barcode; a miss adds an unknown-borrower validation error, which makes AbstractLoanStep end the
 * run after this step.
 */
package net.evrirex.libraryserver.business.circulation.circulationdesk.strategy.loans.step;

import java.sql.SQLException;

import net.evrirex.common.Util;
import net.evrirex.libraryserver.command.circulation.circulationdesk.command.CirculationDeskLoanCommand;
import net.evrirex.libraryserver.command.circulation.circulationdesk.command.message.exception.loans.LoanException;
import net.evrirex.libraryserver.session.access.LibraryDatabase;

/**
 * Loan step: a borrower the library does not know stops the loan.
 */
public abstract class BorrowerStep extends AbstractLoanStep {

	private static final String UNKNOWN_BORROWER_KEY = "circulation.circulationDesk.command.exception.loans.unknownBorrower";

	public BorrowerStep(CirculationDeskLoanCommand loanCommand, LoanData loanData) {
		super(loanCommand, loanData);
	}

	protected void loan() {
		try {
			if (!LibraryDatabase.isBorrower(getLoanCommand().getBorrowerBarcode())) {
				getLoanCommand().addValidationError(new LoanException(UNKNOWN_BORROWER_KEY));
			}
		} catch (SQLException e) {
			// SQLException is checked and loan declares none, so it leaves wrapped in a
			// RuntimeException.
			Util.Exception.throwRuntimeException(e);
		}
	}
}
