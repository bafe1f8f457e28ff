/*
 * Offline-file version of the text-hire step. It skips the parent's loan work and hands on to the
 * offline reservation step.
 */
package net.evrirex.libraryserver.business.circulation.circulationdesk.strategy.loans.step.ocd;

import net.evrirex.libraryserver.business.circulation.circulationdesk.strategy.loans.step.AbstractLoanStep;
import net.evrirex.libraryserver.business.circulation.circulationdesk.strategy.loans.step.LoanData;
import net.evrirex.libraryserver.business.circulation.circulationdesk.strategy.loans.step.TextHireStep;
import net.evrirex.libraryserver.command.circulation.circulationdesk.command.CirculationDeskLoanCommand;
import net.evrirex.logging.Logger;

public class ProcessOfflineTextHireStep extends TextHireStep {

	private static Logger logger = Logger.getLogger(ProcessOfflineTextHireStep.class.getName());
	
	public ProcessOfflineTextHireStep(CirculationDeskLoanCommand loanCommand, LoanData loanData) {
		super(loanCommand, loanData);
		
	}
	
	public AbstractLoanStep getNewNextStep() {
		return new ProcessOfflineReservationStep(this.getLoanCommand(), this.getLoanData());
	}

	/**
	 * Empty override of the parent's loan(), so text-hire handling adds nothing while an offline
	 * file is processed.
	 */
	protected void loan() {
		
		// Do nothing
	}
	
}
