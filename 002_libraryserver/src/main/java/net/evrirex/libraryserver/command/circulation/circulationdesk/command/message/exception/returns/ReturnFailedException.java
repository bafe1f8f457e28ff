package net.evrirex.libraryserver.command.circulation.circulationdesk.command.message.exception.returns;

import net.evrirex.libraryserver.command.circulation.circulationdesk.command.message.exception.CirculationDeskCommandException;

/**
 * Why a return could not be made.
 */
public class ReturnFailedException extends CirculationDeskCommandException {

	private static final long serialVersionUID = 6400720917410236014L;

	public ReturnFailedException(String messageKey) {
		super(messageKey);
	}
}
