/*
 * Serves as the house-bound step of the offline loan chain. It does no house-bound loan work and
 * only passes on to the offline resource box step.
 */
package net.evrirex.libraryserver.business.circulation.circulationdesk.strategy.loans.step.ocd;

import net.evrirex.libraryserver.business.circulation.circulationdesk.strategy.loans.step.AbstractLoanStep;
import net.evrirex.libraryserver.business.circulation.circulationdesk.strategy.loans.step.HouseBoundStep;
import net.evrirex.libraryserver.business.circulation.circulationdesk.strategy.loans.step.LoanData;
import net.evrirex.libraryserver.command.circulation.circulationdesk.command.CirculationDeskLoanCommand;

public class ProcessOfflineHouseBoundStep extends HouseBoundStep {

	public ProcessOfflineHouseBoundStep(CirculationDeskLoanCommand loanCommand, LoanData loanData) {
		super(loanCommand, loanData);
	}

	@Override
	protected AbstractLoanStep getNewNextStep() {
		return new ProcessOfflineResourceBoxStep(getLoanCommand(), getLoanData());
	}

	@Override
	protected void loan() {}
	
}
