/*
 * Offline-file version of the on-loan step. It keeps the parent's behaviour but, when the item is
 * already on loan, marks the loan command as a renewal instead, and it chains to the offline
 * house-bound step. One constructor leaves the next step to getNewNextStep; the other takes a
 * ready-made next step.
 */
package net.evrirex.libraryserver.business.circulation.circulationdesk.strategy.loans.step.ocd;

import net.evrirex.libraryserver.business.circulation.circulationdesk.strategy.loans.step.AbstractLoanStep;
import net.evrirex.libraryserver.business.circulation.circulationdesk.strategy.loans.step.LoanData;
import net.evrirex.libraryserver.business.circulation.circulationdesk.strategy.loans.step.OnLoanStep;
import net.evrirex.libraryserver.command.circulation.circulationdesk.command.CirculationDeskLoanCommand;
import net.evrirex.libraryserver.command.circulation.circulationdesk.command.message.exception.CirculationDeskQuestion;
import net.evrirex.logging.Logger;

public class ProcessOfflineOnLoanStep extends OnLoanStep {

	private static Logger logger = Logger.getLogger(ProcessOfflineOnLoanStep.class.getName());
	
	public ProcessOfflineOnLoanStep(CirculationDeskLoanCommand loanCommand, LoanData loanData) {
		super(loanCommand, loanData);
		
	}

	public ProcessOfflineOnLoanStep(
			CirculationDeskLoanCommand initialCommand, LoanData initialData,
			AbstractLoanStep nextStep) {
		super(initialCommand, initialData, nextStep);
		
	}

	/**
	 * Builds the offline house-bound step on this step's own command and loan data, so the next
	 * step sees any flags set here, such as the renewal flag.
	 */
	public AbstractLoanStep getNewNextStep() {
		return new ProcessOfflineHouseBoundStep(this.getLoanCommand(), this.getLoanData());
	}
	
	/**
	 * Throws nothing itself, although the signature allows a CirculationDeskQuestion.
	 */
	protected void handleRenew() throws CirculationDeskQuestion {
		
		// The item is already on loan, so mark the loan command
		// as a renewal.
		this.getLoanCommand().setRenewLoan(true);
	}

	
}
