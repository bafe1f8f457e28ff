package net.evrirex.libraryserver.business.circulation.circulationdesk.strategy.loans.step;

import java.sql.SQLException;

import net.evrirex.common.Util;
import net.evrirex.libraryserver.command.circulation.circulationdesk.command.CirculationDeskLoanCommand;
import net.evrirex.libraryserver.command.circulation.circulationdesk.command.message.exception.CirculationDeskQuestion;
import net.evrirex.libraryserver.command.circulation.circulationdesk.command.message.exception.loans.LoanException;
import net.evrirex.libraryserver.session.access.LibraryDatabase;

/**
 * Loan step: finds the copy by its barcode. A copy the library does not know may be lent as a
 * temporary loan, after asking, where that is offered; elsewhere it stops the loan.
 */
public abstract class CopyStep extends AbstractLoanStep {

	private static final String UNKNOWN_COPY_KEY = "circulation.circulationDesk.command.exception.loans.unknownCopy";
	private static final String TEMPORARY_LOAN_KEY = "circulation.circulationDesk.command.question.loans.temporaryLoan";

	public CopyStep(CirculationDeskLoanCommand loanCommand, LoanData loanData) {
		super(loanCommand, loanData);
	}

	protected void setup() {
		try {
			getLoanData().setCopy(LibraryDatabase.findCopy(getLoanCommand().getCopyBarcode()));
		} catch (SQLException e) {
			Util.Exception.throwRuntimeException(e);
		}
	}

	protected void loan() {
		if (getLoanData().getCopy() == null) {
			if (canTemporaryLoan()) {
				getLoanCommand().setQuestion(new CirculationDeskQuestion(TEMPORARY_LOAN_KEY));
			} else {
				getLoanCommand().addValidationError(new LoanException(UNKNOWN_COPY_KEY));
			}
		}
	}

	protected boolean canTemporaryLoan() {
		return true;
	}
}
