/*
 * Offline-file version of the reservation step. It comes after the offline text-hire step and
 * hands on to the offline due-date calculation step. Its loan() is an empty override, so this step
 * records nothing of its own for an offline loan.
 */
package net.evrirex.libraryserver.business.circulation.circulationdesk.strategy.loans.step.ocd;

import net.evrirex.libraryserver.business.circulation.circulationdesk.strategy.loans.step.AbstractLoanStep;
import net.evrirex.libraryserver.business.circulation.circulationdesk.strategy.loans.step.LoanData;
import net.evrirex.libraryserver.business.circulation.circulationdesk.strategy.loans.step.ReservationStep;
import net.evrirex.libraryserver.command.circulation.circulationdesk.command.CirculationDeskLoanCommand;
import net.evrirex.logging.Logger;

public class ProcessOfflineReservationStep extends ReservationStep {

	private static Logger logger = Logger.getLogger(ProcessOfflineReservationStep.class.getName());
	
	public ProcessOfflineReservationStep(CirculationDeskLoanCommand initialCommand,
			LoanData initialData) {
		super(initialCommand, initialData);
	}

	/**
	 * Passes the same command and loan data to the offline due-date calculation step, which chains
	 * straight on from reservations here.
	 */
	public AbstractLoanStep getNewNextStep() {
		return new ProcessOfflineDueDateCalculationStep(this.getLoanCommand(), this.getLoanData());
	}
	
	// Nothing to do when processing offline
	protected void loan() {
		
	}

}
