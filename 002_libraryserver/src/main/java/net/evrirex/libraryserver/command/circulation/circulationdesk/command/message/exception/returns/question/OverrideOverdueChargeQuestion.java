package net.evrirex.libraryserver.command.circulation.circulationdesk.command.message.exception.returns.question;

import java.math.BigDecimal;

import net.evrirex.libraryserver.command.circulation.circulationdesk.command.message.exception.CirculationDeskQuestion;

/**
 * Asks whether the overdue charge of a late return is waived; answered no, the charge stands.
 */
public class OverrideOverdueChargeQuestion extends CirculationDeskQuestion {

	private static final long serialVersionUID = 3489126633718075208L;

	private static final String MESSAGE_KEY =
		"circulation.circulationDesk.command.question.returns.overrideOverdueCharge";

	private BigDecimal charge;

	public OverrideOverdueChargeQuestion(BigDecimal charge) {
		super(MESSAGE_KEY);
		this.charge = charge;
	}

	public BigDecimal getCharge() {
		return charge;
	}
}
