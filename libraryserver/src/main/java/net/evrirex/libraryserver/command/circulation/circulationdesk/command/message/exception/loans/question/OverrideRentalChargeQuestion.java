package net.evrirex.libraryserver.command.circulation.circulationdesk.command.message.exception.loans.question;

import net.evrirex.libraryserver.command.circulation.circulationdesk.command.message.exception.CirculationDeskQuestion;

/**
 * Asks whether the rental charge of the loan is waived; answered no, the charge stands.
 */
public class OverrideRentalChargeQuestion extends CirculationDeskQuestion {

	/**
	 * Key used to look up this exception message in the project properties object
	 */
	private static final String MESSAGE_KEY =
		"circulation.circulationDesk.command.question.loans.overrideRentalCharge";

	/**
	 * Default constructor with this exception key
	 */
	public OverrideRentalChargeQuestion() {
		super(MESSAGE_KEY);
	}

}
