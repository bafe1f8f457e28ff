/*
 * Offline-file version of the stock-rotation step. It overrides loan() with an empty body and
 * links on to the offline on-loan step, so the already-on-loan renewal check runs next.
 */
package net.evrirex.libraryserver.business.circulation.circulationdesk.strategy.loans.step.ocd;

import net.evrirex.libraryserver.business.circulation.circulationdesk.strategy.loans.step.AbstractLoanStep;
import net.evrirex.libraryserver.business.circulation.circulationdesk.strategy.loans.step.LoanData;
import net.evrirex.libraryserver.business.circulation.circulationdesk.strategy.loans.step.StockRotationStep;
import net.evrirex.libraryserver.command.circulation.circulationdesk.command.CirculationDeskLoanCommand;

public class ProcessOfflineStockRotationStep extends StockRotationStep {

	public ProcessOfflineStockRotationStep(CirculationDeskLoanCommand initialCommand,
			LoanData initialData) {
		super(initialCommand, initialData);
	}

	/**
	 * This override is protected, while the sibling offline steps declare it public.
	 */
	protected AbstractLoanStep getNewNextStep() {
		return new ProcessOfflineOnLoanStep(this.getLoanCommand(), this.getLoanData());
	}
	
	// Never apply stock rotation when processing offline files ..
	protected void loan() {
		
	}

}
