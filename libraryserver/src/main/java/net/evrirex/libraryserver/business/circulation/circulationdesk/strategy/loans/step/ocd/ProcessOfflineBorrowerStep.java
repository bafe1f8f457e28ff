/*
 * Serves as the borrower step of the offline loan chain. It keeps the inherited borrower behaviour
 * unchanged and only sends the chain on to the offline stock rotation step.
 */
package net.evrirex.libraryserver.business.circulation.circulationdesk.strategy.loans.step.ocd;

import net.evrirex.libraryserver.business.circulation.circulationdesk.strategy.loans.step.AbstractLoanStep;
import net.evrirex.libraryserver.business.circulation.circulationdesk.strategy.loans.step.BorrowerStep;
import net.evrirex.libraryserver.business.circulation.circulationdesk.strategy.loans.step.LoanData;
import net.evrirex.libraryserver.command.circulation.circulationdesk.command.CirculationDeskLoanCommand;
import net.evrirex.logging.Logger;

public class ProcessOfflineBorrowerStep extends BorrowerStep {
	private static Logger logger = Logger.getLogger(ProcessOfflineBorrowerStep.class.getName());

	public ProcessOfflineBorrowerStep(CirculationDeskLoanCommand loanCommand, LoanData loanData) {
		super(loanCommand, loanData);
	}

	@Override
	public AbstractLoanStep getNewNextStep() {
		// This override keeps the loan in the offline chain; the inherited step would pick its own
		// next step.
		return new ProcessOfflineStockRotationStep(getLoanCommand(), getLoanData());
	}

}
