/*
 * A copy read from one database row by LibraryDatabase, with its issue, resource box, status and
 * lending rule held as nested value objects.
 */
package net.evrirex.libraryserver.data;

import java.io.Serializable;

/**
 * A copy of an issue, with the resource box it belongs to, if any.
 */
public class CopyValueObject implements Serializable {

	private static final long serialVersionUID = 8086496007708689389L;

	private String barcode;
	private IssueValueObject issue;
	private boolean ill;
	/**
	 * Null when the copy belongs to no resource box, in which case ResourceBoxReturnsEJB raises no
	 * return-all question.
	 */
	private BulkLoanValueObject bulkLoan;
	private CopyStatusValueObject status;
	/**
	 * Null when the copy has no lending rule, in which case a return of the copy raises no overdue
	 * charge question.
	 */
	private LendingRuleValueObject lendingRule;

	public CopyValueObject(String barcode, IssueValueObject issue, boolean ill, BulkLoanValueObject bulkLoan, CopyStatusValueObject status, LendingRuleValueObject lendingRule) {
		this.barcode = barcode;
		this.issue = issue;
		this.ill = ill;
		this.bulkLoan = bulkLoan;
		this.status = status;
		this.lendingRule = lendingRule;
	}

	public String getBarcode() {
		return barcode;
	}

	public IssueValueObject getIssue() {
		return issue;
	}

	public boolean isIll() {
		return ill;
	}

	public BulkLoanValueObject getBulkLoan() {
		return bulkLoan;
	}

	public CopyStatusValueObject getStatus() {
		return status;
	}

	public LendingRuleValueObject getLendingRule() {
		return lendingRule;
	}
}
