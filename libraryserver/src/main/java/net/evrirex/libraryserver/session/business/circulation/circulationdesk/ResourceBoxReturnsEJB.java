package net.evrirex.libraryserver.session.business.circulation.circulationdesk;

import java.math.BigDecimal;
import java.sql.SQLException;
import java.util.Date;
import java.util.Iterator;
import java.util.concurrent.TimeUnit;

import javax.ejb.SessionBean;
import javax.ejb.SessionContext;

import net.evrirex.common.Util;
import net.evrirex.exceptions.LockFailedException;
import net.evrirex.libraryserver.business.circulation.circulationdesk.strategy.returns.ReturnData;
import net.evrirex.libraryserver.command.circulation.circulationdesk.command.CirculationDeskReturnCommand;
import net.evrirex.libraryserver.command.circulation.circulationdesk.command.message.exception.CirculationDeskCommandException;
import net.evrirex.libraryserver.command.circulation.circulationdesk.command.message.exception.CirculationDeskQuestion;
import net.evrirex.libraryserver.command.circulation.circulationdesk.command.message.exception.returns.ReturnFailedException;
import net.evrirex.libraryserver.command.circulation.circulationdesk.command.message.exception.returns.question.OverrideOverdueChargeQuestion;
import net.evrirex.libraryserver.command.circulation.circulationdesk.command.message.exception.returns.question.ReturnAllResourceBoxQuestion;
import net.evrirex.libraryserver.command.circulation.circulationdesk.command.message.returns.CopyInTransitMessage;
import net.evrirex.libraryserver.data.BulkLoanValueObject;
import net.evrirex.libraryserver.data.ClientValueObject;
import net.evrirex.libraryserver.data.CopyValueObject;
import net.evrirex.libraryserver.data.LendingRuleValueObject;
import net.evrirex.libraryserver.data.LoanValueObject;
import net.evrirex.libraryserver.report.pending.PendingReport;
import net.evrirex.libraryserver.session.access.LibraryDatabase;

/**
 * Session bean that makes returns, of single copies and of resource boxes. A return that raises
 * a question the command does not answer is stopped by that question.
 */
public class ResourceBoxReturnsEJB implements SessionBean {

	private static final long serialVersionUID = 6115360233934463125L;

	private static final String UNKNOWN_COPY_KEY = "circulation.circulationDesk.command.exception.returns.unknownCopy";

	public void ejbCreate() {
	}

	/**
	 * Returns the copy with the command's barcode at the command's time.
	 */
	public void makeReturn(CirculationDeskReturnCommand command, ClientValueObject caller, PendingReport pendingReport)
		throws CirculationDeskCommandException, LockFailedException {
		ReturnData returnData = null;
		try {
			CopyValueObject copy = LibraryDatabase.findCopy(command.getCopyBarcode());
			if (copy == null) {
				throw new ReturnFailedException(UNKNOWN_COPY_KEY);
			}
			returnData = new ReturnData(copy, LibraryDatabase.findCurrentLoan(copy));
		} catch (SQLException e) {
			Util.Exception.throwRuntimeException(e);
		}
		if (handleQuestions(returnData, command, caller, pendingReport)) {
			executeReturn(returnData, command, caller, pendingReport);
		}
	}

	/**
	 * Raises the first question of the return that the command leaves unanswered: whether every
	 * copy of the resource box comes back, then whether the overdue charge is waived.
	 *
	 * @return whether the return goes on
	 */
	protected boolean handleQuestions(ReturnData returnData, CirculationDeskReturnCommand command, ClientValueObject caller,
		PendingReport pendingReport) throws CirculationDeskCommandException {
		if (returnData.getLoan() != null) {
			BulkLoanValueObject bulkLoan = returnData.getCopy().getBulkLoan();
			if (bulkLoan != null) {
				askUnanswered(command, new ReturnAllResourceBoxQuestion(bulkLoan.getName()));
			}
			OverrideOverdueChargeQuestion overdue = getOverdueChargeQuestion(returnData, command);
			if (overdue != null) {
				askUnanswered(command, overdue);
			}
		}
		return true;
	}

	/**
	 * Closes the loan at the command's time, with its overdue charge unless that was waived, and
	 * the loans of the whole resource box when the desk said so. The desk is told of a copy in
	 * transit.
	 */
	protected void executeReturn(ReturnData returnData, CirculationDeskReturnCommand command, ClientValueObject caller,
		PendingReport pendingReport) throws CirculationDeskCommandException, LockFailedException {
		try {
			LoanValueObject loan = returnData.getLoan();
			if (loan != null) {
				LibraryDatabase.closeLoan(loan, command.getTime(), getOverdueCharge(command));
				CirculationDeskQuestion returnAll = command.getQuestion(ReturnAllResourceBoxQuestion.class);
				if (returnAll != null && Boolean.TRUE.equals(returnAll.getAnswer())) {
					Iterator<CopyValueObject> copies = LibraryDatabase.findCopies(loan.getCopy().getBulkLoan()).iterator();
					while (copies.hasNext()) {
						LoanValueObject boxLoan = LibraryDatabase.findCurrentLoan(copies.next());
						if (boxLoan != null) {
							LibraryDatabase.closeLoan(boxLoan, command.getTime(), BigDecimal.ZERO);
						}
					}
				}
			}
		} catch (SQLException e) {
			Util.Exception.throwRuntimeException(e);
		}
		if (returnData.getCopy().getStatus().getStatusRule().isInTransit()) {
			command.addMessage(new CopyInTransitMessage());
		}
	}

	/**
	 * @return the question whether to waive the charge of a loan returned after it fell due, or
	 *         null when the return is not late or its lending rule charges nothing
	 */
	protected OverrideOverdueChargeQuestion getOverdueChargeQuestion(ReturnData returnData, CirculationDeskReturnCommand command) {
		LendingRuleValueObject rule = returnData.getCopy().getLendingRule();
		long late = command.getTime().getTime() - returnData.getLoan().getTimeDue().getTime();
		if (rule == null || late <= 0) {
			return null;
		}
		long daysLate = (late + TimeUnit.DAYS.toMillis(1) - 1) / TimeUnit.DAYS.toMillis(1);
		BigDecimal charge = rule.getOverdueCharge().multiply(BigDecimal.valueOf(daysLate));
		return charge.signum() > 0 ? new OverrideOverdueChargeQuestion(charge) : null;
	}

	private void askUnanswered(CirculationDeskReturnCommand command, CirculationDeskQuestion question) throws CirculationDeskQuestion {
		CirculationDeskQuestion asked = command.getQuestion(question.getClass());
		if (asked == null || asked.getAnswer() == null) {
			command.setQuestion(question);
			throw question;
		}
	}

	private BigDecimal getOverdueCharge(CirculationDeskReturnCommand command) {
		OverrideOverdueChargeQuestion overdue = (OverrideOverdueChargeQuestion) command.getQuestion(OverrideOverdueChargeQuestion.class);
		return overdue == null || Boolean.TRUE.equals(overdue.getAnswer()) ? BigDecimal.ZERO : overdue.getCharge();
	}

	public void setSessionContext(SessionContext context) {
	}

	public void ejbRemove() {
	}

	public void ejbActivate() {
	}

	public void ejbPassivate() {
	}
}
