package net.evrirex.libraryserver.business.circulation.circulationdesk.strategy.loans.step;

import net.evrirex.libraryserver.data.CopyValueObject;
import net.evrirex.libraryserver.data.IssueValueObject;
import net.evrirex.libraryserver.data.LendingRuleValueObject;
import net.evrirex.libraryserver.data.LoanValueObject;

/**
 * What the loan steps find out about a loan as they run: the copy, its current loan and the
 * lending rule it is lent under.
 */
public class LoanData {

	private CopyValueObject copy;
	private LoanValueObject currentLoan;
	private LendingRuleValueObject lendingRule;

	public CopyValueObject getCopy() {
		return copy;
	}

	public void setCopy(CopyValueObject copy) {
		this.copy = copy;
	}

	public IssueValueObject getIssue() {
		return copy.getIssue();
	}

	public LoanValueObject getCurrentLoan() {
		return currentLoan;
	}

	public void setCurrentLoan(LoanValueObject currentLoan) {
		this.currentLoan = currentLoan;
	}

	public LendingRuleValueObject getLendingRule() {
		return lendingRule;
	}

	public void setLendingRule(LendingRuleValueObject lendingRule) {
		this.lendingRule = lendingRule;
	}
}
