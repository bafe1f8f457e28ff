package net.evrirex.libraryserver.command.circulation.circulationdesk.command.message.exception.returns.question;

import net.evrirex.libraryserver.command.circulation.circulationdesk.command.message.exception.CirculationDeskQuestion;

/**
 * Asks whether every copy of the named resource box comes back with this one.
 */
public class ReturnAllResourceBoxQuestion extends CirculationDeskQuestion {

	/**
	 * Key used to look up this exception message in the project properties object
	 */
	private static final String MESSAGE_KEY =
		"circulation.circulationDesk.command.question.returns.returnAllResourceBox";

	/**
	 * Constructor with this exception key
	 */
	public ReturnAllResourceBoxQuestion(String name) {
		super(MESSAGE_KEY);
	}

}
