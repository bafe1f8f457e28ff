package net.evrirex.libraryserver.command.circulation.circulationdesk.command.message.exception.loans;

import net.evrirex.libraryserver.command.circulation.circulationdesk.command.message.exception.CirculationDeskCommandException;

/**
 * Why a loan may not go ahead.
 */
public class LoanException extends CirculationDeskCommandException {

	private static final long serialVersionUID = -2318106547802395540L;

	public LoanException(String messageKey) {
		super(messageKey);
	}
}
