package net.evrirex.libraryserver.command.circulation.circulationdesk.command.message.exception.loans.question;

import net.evrirex.libraryserver.command.circulation.circulationdesk.command.message.exception.loans.LoanException;

/**
 * Stops a loan whose question cannot be answered where it is processed.
 */
public class HaltLoanException extends LoanException {

	/**
	 * Key used to look up this exception message in the project properties object
	 */
	private static final String MESSAGE_KEY =
		"circulation.circulationDesk.command.exception.loans.haltLoan";

	/**
	 * Default constructor with this exception key
	 */
	public HaltLoanException() {
		super(MESSAGE_KEY);
	}

}
