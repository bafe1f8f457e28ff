package net.evrirex.libraryserver.command.circulation.circulationdesk.command.message.exception.loans.question;

import net.evrirex.libraryserver.command.circulation.circulationdesk.command.message.exception.loans.LoanException;

/**
 * Stops a loan whose question cannot be answered where it is processed.
 */
public class HaltLoanException extends LoanException {

	private static final long serialVersionUID = 1934551029386254117L;

	private static final String MESSAGE_KEY =
		"circulation.circulationDesk.command.exception.loans.haltLoan";

	public HaltLoanException() {
		super(MESSAGE_KEY);
	}
}
