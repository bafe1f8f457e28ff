package net.evrirex.libraryserver.business.circulation.circulationdesk.strategy.loans.step.process;

import java.math.BigDecimal;
import java.sql.SQLException;
import java.util.Date;

import net.evrirex.common.Util;
import net.evrirex.libraryserver.business.circulation.circulationdesk.strategy.loans.step.LoanData;
import net.evrirex.libraryserver.command.circulation.circulationdesk.command.CirculationDeskLoanCommand;
import net.evrirex.libraryserver.data.CopyValueObject;
import net.evrirex.libraryserver.data.LendingRuleValueObject;
import net.evrirex.libraryserver.session.access.LibraryDatabase;

/**
 * Stores the loan of a copy, or renews the copy's current loan, due at the command's due time. The
 * rental charge of the lending rule is stored with a new loan unless the desk waived it.
 */
public class IssueLoaner {

	private CirculationDeskLoanCommand loanCommand;
	private LoanData loanData;

	public IssueLoaner(CirculationDeskLoanCommand loanCommand, LoanData loanData) {
		this.loanCommand = loanCommand;
		this.loanData = loanData;
	}

	public void loan(CopyValueObject copy) {
		try {
			if (loanCommand.isRenewLoan()) {
				LibraryDatabase.renewLoan(copy, loanCommand.getTimeDue());
			} else {
				LibraryDatabase.insertLoan(copy, loanCommand.getBorrowerBarcode(), getTimeLent(), loanCommand.getTimeDue(), getRentalCharge());
			}
		} catch (SQLException e) {
			Util.Exception.throwRuntimeException(e);
		}
	}

	public CirculationDeskLoanCommand getLoanCommand() {
		return loanCommand;
	}

	/**
	 * @return when the copy is lent: now
	 */
	protected Date getTimeLent() {
		return new Date();
	}

	private BigDecimal getRentalCharge() {
		LendingRuleValueObject rule = loanData.getLendingRule();
		boolean waived = loanCommand.getQuestion() != null && Boolean.TRUE.equals(loanCommand.getQuestion().getAnswer());
		return rule == null || waived ? BigDecimal.ZERO : rule.getRentalCharge();
	}
}
