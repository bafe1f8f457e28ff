/*
 * Serves as the booking step of the offline loan chain. It never makes a booking: it only rejects
 * the loan when the issue is bookable, by adding a CantProcessBookableOfflineException as a
 * validation error. The chain then moves on to the offline ILL step.
 */
package net.evrirex.libraryserver.business.circulation.circulationdesk.strategy.loans.step.ocd;

import net.evrirex.libraryserver.business.circulation.circulationdesk.strategy.loans.step.AbstractLoanStep;
import net.evrirex.libraryserver.business.circulation.circulationdesk.strategy.loans.step.BookingStep;
import net.evrirex.libraryserver.business.circulation.circulationdesk.strategy.loans.step.LoanData;
import net.evrirex.libraryserver.command.circulation.circulationdesk.command.CirculationDeskLoanCommand;
import net.evrirex.libraryserver.command.circulation.circulationdesk.command.message.exception.ocd.CantProcessBookableOfflineException;
import net.evrirex.logging.Logger;

public class ProcessOfflineBookingStep extends BookingStep {
	
	private static Logger logger = Logger.getLogger(ProcessOfflineBookingStep.class.getName());

	public ProcessOfflineBookingStep(CirculationDeskLoanCommand loanCommand, LoanData loanData) {
		super(loanCommand, loanData);
	}

	@Override
	public AbstractLoanStep getNewNextStep() {
		return new ProcessOfflineILLStep(getLoanCommand(), getLoanData());
	}
	
	@Override
	protected void loan() {
	
		// A non-bookable issue passes through with nothing added to the command.
		if (getLoanData().getIssue().isBookable()){
			getLoanCommand().addValidationError(new CantProcessBookableOfflineException());
		}
		
	}

}
