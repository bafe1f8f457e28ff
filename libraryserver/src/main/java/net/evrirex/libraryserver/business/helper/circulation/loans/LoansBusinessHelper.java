/*
 * Works out a due date by adding the lending rule's loan period, in days, to the current time; the
 * command argument is not read.
 */
package net.evrirex.libraryserver.business.helper.circulation.loans;

import java.util.Date;

import net.evrirex.common.Util;
import net.evrirex.libraryserver.business.circulation.circulationdesk.strategy.loans.step.LoanData;
import net.evrirex.libraryserver.business.helper.BusinessHelper;
import net.evrirex.libraryserver.business.task.circulation.loans.LoansBusinessTask;
import net.evrirex.libraryserver.command.circulation.circulationdesk.command.CirculationDeskLoanCommand;
import net.evrirex.libraryserver.command.circulation.circulationdesk.command.message.exception.loans.LoanException;

public class LoansBusinessHelper extends BusinessHelper implements LoansBusinessTask {

	private static final String NO_LENDING_RULE_KEY =
		"circulation.circulationDesk.command.exception.loans.noLendingRule";

	public Date getCalculateDueDateSafe(LoanData loanData, CirculationDeskLoanCommand loanCommand) throws LoanException {
		// Without a lending rule there is no period, so the desk gets a LoanException rather than
		// a NullPointerException on the next line.
		if (loanData.getLendingRule() == null) {
			throw new LoanException(NO_LENDING_RULE_KEY);
		}
		// For a loan period of 14, the loan falls due 14 days after this call.
		return Util.Date.addDays(new Date(), Integer.valueOf(loanData.getLendingRule().getLoanPeriod()));
	}
}
