/*
 * Reads the copy's bulk loan from LoanData and asks LibraryDatabase for the copies under it. Each
 * copy is lent through one shared IssueLoaner that gets this loaner's command and loan data. Every
 * copy therefore gets the same due time, renewal choice and rental-charge rule.
 */
package net.evrirex.libraryserver.business.circulation.circulationdesk.strategy.loans.step.process;

import java.sql.SQLException;
import java.util.Iterator;

import net.evrirex.common.Util;
import net.evrirex.libraryserver.business.circulation.circulationdesk.strategy.loans.step.LoanData;
import net.evrirex.libraryserver.command.circulation.circulationdesk.command.CirculationDeskLoanCommand;
import net.evrirex.libraryserver.data.CopyValueObject;
import net.evrirex.libraryserver.session.access.LibraryDatabase;

/**
 * Lends every copy of the resource box that the loan's copy belongs to.
 */
public class ResourceBoxLoaner {

	private CirculationDeskLoanCommand loanCommand;
	private LoanData loanData;

	public ResourceBoxLoaner(CirculationDeskLoanCommand loanCommand, LoanData loanData) {
		this.loanCommand = loanCommand;
		this.loanData = loanData;
	}

	public void loan() {
		try {
			IssueLoaner issueLoaner = newIssueLoaner();
			// The scanned copy is lent only if this lookup returns it; an empty result lends
			// nothing.
			Iterator<CopyValueObject> copies = LibraryDatabase.findCopies(loanData.getCopy().getBulkLoan()).iterator();
			while (copies.hasNext()) {
				issueLoaner.loan(copies.next());
			}
		} catch (SQLException e) {
			// Only findCopies can raise the SQLException caught here, since IssueLoaner.loan
			// handles its own.
			Util.Exception.throwRuntimeException(e);
		}
	}

	public CirculationDeskLoanCommand getLoanCommand() {
		return loanCommand;
	}

	public LoanData getLoanData() {
		return loanData;
	}

	protected IssueLoaner newIssueLoaner() {
		return new IssueLoaner(loanCommand, loanData);
	}
}
