package net.evrirex.libraryserver.business.circulation.circulationdesk.strategy.loans.step;

import java.math.BigDecimal;

import net.evrirex.libraryserver.command.circulation.circulationdesk.command.CirculationDeskLoanCommand;
import net.evrirex.libraryserver.command.circulation.circulationdesk.command.message.exception.CirculationDeskCommandException;
import net.evrirex.libraryserver.command.circulation.circulationdesk.command.message.exception.CirculationDeskQuestion;
import net.evrirex.libraryserver.command.circulation.circulationdesk.command.message.exception.loans.question.OverrideRentalChargeQuestion;

/**
 * Loan step: finds the lending rule the copy is lent under and checks its charge.
 */
public abstract class LendingRuleStep extends AbstractLoanStep {

	public LendingRuleStep(CirculationDeskLoanCommand loanCommand, LoanData loanData) {
		super(loanCommand, loanData);
	}

	protected void setup() {
		getLoanData().setLendingRule(getLoanData().getCopy().getLendingRule());
	}

	/**
	 * A rule with a rental charge asks whether it is waived, unless the desk has answered that.
	 */
	protected void checkCharge() throws CirculationDeskQuestion, CirculationDeskCommandException {
		if (getLoanData().getLendingRule().getRentalCharge().compareTo(BigDecimal.ZERO) > 0
			&& !(getLoanCommand().getQuestion() instanceof OverrideRentalChargeQuestion)) {
			throw new OverrideRentalChargeQuestion();
		}
	}
}
