package net.evrirex.libraryserver.command.circulation.circulationdesk.command.message.exception.returns.question;

import net.evrirex.libraryserver.command.circulation.circulationdesk.command.message.exception.CirculationDeskQuestion;

/**
 * Asks whether every copy of the named resource box comes back with this one.
 */
public class ReturnAllResourceBoxQuestion extends CirculationDeskQuestion {

	private static final long serialVersionUID = -5015927357306224377L;

	private static final String MESSAGE_KEY =
		"circulation.circulationDesk.command.question.returns.returnAllResourceBox";

	private String name;

	public ReturnAllResourceBoxQuestion(String name) {
		super(MESSAGE_KEY);
		this.name = name;
	}
}
