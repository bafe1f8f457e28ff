package net.evrirex.libraryserver.command.circulation.circulationdesk.command.message.exception.returns;

import net.evrirex.libraryserver.command.circulation.circulationdesk.command.message.exception.CirculationDeskCommandException;

/**
 * Why a return could not be made.
 */
public class ReturnFailedException extends CirculationDeskCommandException {

	/**
	 * Constructor with the given exception key
	 */
	public ReturnFailedException(String messageKey) {
		super(messageKey);
	}

}
