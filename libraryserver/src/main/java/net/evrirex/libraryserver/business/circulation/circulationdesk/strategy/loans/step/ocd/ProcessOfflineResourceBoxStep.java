/*
 * Offline-file version of the resource-box step. It leads on to the offline lending-rule step and
 * replaces the parent's loan() with an empty body, so no resource-box work is done at this point
 * for an offline loan. Both constructors pass straight to the parent.
 */
package net.evrirex.libraryserver.business.circulation.circulationdesk.strategy.loans.step.ocd;

import net.evrirex.libraryserver.business.circulation.circulationdesk.strategy.loans.step.AbstractLoanStep;
import net.evrirex.libraryserver.business.circulation.circulationdesk.strategy.loans.step.LoanData;
import net.evrirex.libraryserver.business.circulation.circulationdesk.strategy.loans.step.ResourceBoxStep;
import net.evrirex.libraryserver.command.circulation.circulationdesk.command.CirculationDeskLoanCommand;
import net.evrirex.logging.Logger;

public class ProcessOfflineResourceBoxStep extends ResourceBoxStep {

	private static Logger logger = Logger.getLogger(ProcessOfflineResourceBoxStep.class.getName());
	
	public ProcessOfflineResourceBoxStep(CirculationDeskLoanCommand loanCommand, LoanData loanData) {
		super(loanCommand, loanData);
		
	}

	/**
	 * Takes the next step ready-made, for callers that build the chain themselves instead of
	 * relying on getNewNextStep.
	 */
	public ProcessOfflineResourceBoxStep(
			CirculationDeskLoanCommand initialCommand, LoanData initialData,
			AbstractLoanStep nextStep) {
		super(initialCommand, initialData, nextStep);
		
	}

	/**
	 * Continues the offline chain with the lending-rule step, sharing this step's command and loan
	 * data.
	 */
	public AbstractLoanStep getNewNextStep() {
		return new ProcessOfflineLendingRuleStep(this.getLoanCommand(), this.getLoanData());
	}
	
	// Nothing to do when processing offline
	protected void loan() {
		
	}

}
