/*
 * Serves as the lending-rule step of the offline loan chain, followed by the offline text hire
 * step. When a lending rule exists, it runs the inherited charge check and settles the outcome
 * with no one to ask. A rental-charge override question is answered no. Any other question halts
 * the loan. Any other command exception is recorded as an error.
 */
package net.evrirex.libraryserver.business.circulation.circulationdesk.strategy.loans.step.ocd;

import net.evrirex.libraryserver.business.circulation.circulationdesk.strategy.loans.step.AbstractLoanStep;
import net.evrirex.libraryserver.business.circulation.circulationdesk.strategy.loans.step.LendingRuleStep;
import net.evrirex.libraryserver.business.circulation.circulationdesk.strategy.loans.step.LoanData;
import net.evrirex.libraryserver.command.circulation.circulationdesk.command.CirculationDeskLoanCommand;
import net.evrirex.libraryserver.command.circulation.circulationdesk.command.message.exception.CirculationDeskCommandException;
import net.evrirex.libraryserver.command.circulation.circulationdesk.command.message.exception.CirculationDeskQuestion;
import net.evrirex.libraryserver.command.circulation.circulationdesk.command.message.exception.loans.question.HaltLoanException;
import net.evrirex.libraryserver.command.circulation.circulationdesk.command.message.exception.loans.question.OverrideRentalChargeQuestion;
import net.evrirex.libraryserver.data.LendingRuleValueObject;
import net.evrirex.logging.Logger;

public class ProcessOfflineLendingRuleStep extends LendingRuleStep {
	
	private static Logger logger = Logger.getLogger(ProcessOfflineLendingRuleStep.class.getName());

	public ProcessOfflineLendingRuleStep(CirculationDeskLoanCommand loanCommand, LoanData loanData) {
		super(loanCommand, loanData);
	}

	@Override
	public AbstractLoanStep getNewNextStep() {
		return new ProcessOfflineTextHireStep(getLoanCommand(), getLoanData());
	}

	@Override
	protected void loan() {

		LendingRuleValueObject lendingRule = getLoanData().getLendingRule();

		// With no lending rule, no charge is checked and nothing is added to the command.
		if(lendingRule != null) {

			try {

				checkCharge();

			} catch (OverrideRentalChargeQuestion e) {
				// The override is declined and the answered question is stored on the command. No
				// validation error is added in this case.
				e.setAnswer(Boolean.FALSE);
				getLoanCommand().setQuestion(e);
			} catch (CirculationDeskQuestion e) {
				// The question is kept on the command, and a HaltLoanException validation error
				// stops this loan.
				getLoanCommand().setQuestion(e);
				getLoanCommand().addValidationError(new HaltLoanException());
			} catch (CirculationDeskCommandException e) {
				// Other failures are added as plain command errors, not as validation errors.
				getLoanCommand().addError(e);
			}
		}
	}

}
