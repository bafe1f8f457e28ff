package net.evrirex.libraryserver.business.circulation.circulationdesk.strategy.returns;

import net.evrirex.libraryserver.data.CopyValueObject;
import net.evrirex.libraryserver.data.LoanValueObject;

/**
 * The copy being returned and its current loan, if it has one.
 */
public class ReturnData {

	private CopyValueObject copy;
	private LoanValueObject loan;

	public ReturnData(CopyValueObject copy, LoanValueObject loan) {
		this.copy = copy;
		this.loan = loan;
	}

	public CopyValueObject getCopy() {
		return copy;
	}

	public LoanValueObject getLoan() {
		return loan;
	}
}
