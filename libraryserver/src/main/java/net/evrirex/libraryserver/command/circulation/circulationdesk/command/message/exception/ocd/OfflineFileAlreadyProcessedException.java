package net.evrirex.libraryserver.command.circulation.circulationdesk.command.message.exception.ocd;

import net.evrirex.libraryserver.command.circulation.circulationdesk.command.message.exception.CirculationDeskCommandException;

/**
 * Raised for an offline file that was already processed. Unlike the loan exceptions beside it, it
 * extends the general circulation desk exception.
 */
public class OfflineFileAlreadyProcessedException extends CirculationDeskCommandException {

	/**
	 * Key used to look up this exception message in the project properties object
	 */
	private static final String MESSAGE_KEY =
		"circulation.circulationDesk.command.exception.ocd.offlineFileAlreadyProcessed";

	/**
	 * Default constructor with this exception key
	 */
	public OfflineFileAlreadyProcessedException() {
		super(MESSAGE_KEY);
	}

}
