package net.evrirex.libraryserver.command.circulation.circulationdesk.command.message.exception.loans;

import net.evrirex.libraryserver.command.circulation.circulationdesk.command.message.exception.CirculationDeskCommandException;

/**
 * Why a loan may not go ahead.
 */
public class LoanException extends CirculationDeskCommandException {

	/**
	 * Constructor with the given exception key
	 */
	public LoanException(String messageKey) {
		super(messageKey);
	}

}
