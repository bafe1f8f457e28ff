package net.evrirex.libraryserver.business.task.circulation.loans;

import java.util.Date;

import net.evrirex.libraryserver.business.circulation.circulationdesk.strategy.loans.step.LoanData;
import net.evrirex.libraryserver.business.task.BusinessTask;
import net.evrirex.libraryserver.command.circulation.circulationdesk.command.CirculationDeskLoanCommand;
import net.evrirex.libraryserver.command.circulation.circulationdesk.command.message.exception.loans.LoanException;

/**
 * Rules of lending.
 */
public interface LoansBusinessTask extends BusinessTask {

	/**
	 * @return when a loan made now falls due under the lending rule of the loan data
	 * @throws LoanException when the copy has no lending rule
	 */
	Date getCalculateDueDateSafe(LoanData loanData, CirculationDeskLoanCommand loanCommand) throws LoanException;
}
