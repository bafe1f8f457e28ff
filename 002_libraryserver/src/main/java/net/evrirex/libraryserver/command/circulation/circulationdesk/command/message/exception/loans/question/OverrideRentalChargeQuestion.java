package net.evrirex.libraryserver.command.circulation.circulationdesk.command.message.exception.loans.question;

import net.evrirex.libraryserver.command.circulation.circulationdesk.command.message.exception.CirculationDeskQuestion;

/**
 * Asks whether the rental charge of the loan is waived; answered no, the charge stands.
 */
public class OverrideRentalChargeQuestion extends CirculationDeskQuestion {

	private static final long serialVersionUID = -8006349226950834317L;

	private static final String MESSAGE_KEY =
		"circulation.circulationDesk.command.question.loans.overrideRentalCharge";

	public OverrideRentalChargeQuestion() {
		super(MESSAGE_KEY);
	}
}
