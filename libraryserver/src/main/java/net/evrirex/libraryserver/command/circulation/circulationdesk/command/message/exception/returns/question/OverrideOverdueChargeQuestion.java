package net.evrirex.libraryserver.command.circulation.circulationdesk.command.message.exception.returns.question;

import java.math.BigDecimal;

import net.evrirex.libraryserver.command.circulation.circulationdesk.command.message.exception.CirculationDeskQuestion;

/**
 * Asks whether the overdue charge of a late return is waived; answered no, the charge stands.
 */
public class OverrideOverdueChargeQuestion extends CirculationDeskQuestion {

	/**
	 * Key used to look up this exception message in the project properties object
	 */
	private static final String MESSAGE_KEY =
		"circulation.circulationDesk.command.question.returns.overrideOverdueCharge";

	private BigDecimal charge;

	/**
	 * Constructor with this exception key and the charge it asks about
	 */
	public OverrideOverdueChargeQuestion(BigDecimal charge) {
		super(MESSAGE_KEY);
		this.charge = charge;
	}

	public BigDecimal getCharge() {
		return charge;
	}

}
