/*
 * Serves as the due-date step of the offline loan chain and then passes on to the offline loan
 * limit step. The due date comes first from the command, which carries it from the offline record.
 * It is calculated only when the command has none.
 */
package net.evrirex.libraryserver.business.circulation.circulationdesk.strategy.loans.step.ocd;

import java.util.Date;

import net.evrirex.libraryserver.business.circulation.circulationdesk.strategy.loans.step.AbstractLoanStep;
import net.evrirex.libraryserver.business.circulation.circulationdesk.strategy.loans.step.DueDateCalculationStep;
import net.evrirex.libraryserver.business.circulation.circulationdesk.strategy.loans.step.LoanData;
import net.evrirex.libraryserver.business.task.BusinessTaskFactory;
import net.evrirex.libraryserver.business.task.circulation.loans.LoansBusinessTask;
import net.evrirex.libraryserver.command.circulation.circulationdesk.command.CirculationDeskLoanCommand;
import net.evrirex.libraryserver.command.circulation.circulationdesk.command.message.exception.CirculationDeskQuestion;
import net.evrirex.libraryserver.command.circulation.circulationdesk.command.message.exception.loans.LoanException;
import net.evrirex.logging.Logger;

public class ProcessOfflineDueDateCalculationStep extends DueDateCalculationStep {

	private static Logger logger = Logger.getLogger(ProcessOfflineDueDateCalculationStep.class.getName());

	public ProcessOfflineDueDateCalculationStep(CirculationDeskLoanCommand loanCommand, LoanData loanData) {
		super(loanCommand, loanData);
	}

	@Override
	public AbstractLoanStep getNewNextStep() {
		return new ProcessOfflineLoanLimitStep(getLoanCommand(), getLoanData());
	}

	@Override
	protected Date calculateDueDate() throws CirculationDeskQuestion,
	LoanException {

		Date dueDate = getLoanCommand().getTimeDue();
		// With no recorded due date, the date is computed through LoansBusinessTask from the loan
		// data and the command. For example, a return date recorded at the desk is kept as it is,
		// while a blank one is calculated here.
		if(dueDate == null) {
			LoansBusinessTask task = (LoansBusinessTask) BusinessTaskFactory.newBusinessTask(LoansBusinessTask.class);
			dueDate = task.getCalculateDueDateSafe(getLoanData(), getLoanCommand());
		}

		return dueDate;

	}
}
