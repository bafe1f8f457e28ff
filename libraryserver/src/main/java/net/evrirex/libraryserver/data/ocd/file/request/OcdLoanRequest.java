/*
 * Loan request carrying the borrower, the item and the loan period, plus the request time
 * inherited from the base class; its type is LOAN.
 */
package net.evrirex.libraryserver.data.ocd.file.request;

import java.util.Date;

public class OcdLoanRequest
	extends AbstractOcdRequest
{
	private static final String ACTION = "request.loan.action";
	
	private String borrower;
	private String item;
	private Integer loanPeriod;
	
	/**
	 * Arguments arrive as time, borrower, period, item, which is not the field order; OcdMediator
	 * passes them in this order from its text fields.
	 */
	public OcdLoanRequest(Date _time, String _borrower, Integer _loanPeriod, String _item)
	{
		super(_time);
		loanPeriod = _loanPeriod;
		borrower = _borrower;
		item = _item;
	}

	/* (non-Javadoc)
	 * @see net.evrirex.libraryserver.data.ocd.file.request.AbstractOcdRequest#getActionKey()
	 */
	public String getActionKey()
	{
		return ACTION;
	}

	public String getBorrower()
	{
		return borrower;
	}

	public String getItem()
	{
		return item;
	}

	public Integer getLoanPeriod()
	{
		return loanPeriod;
	}

	/* (non-Javadoc)
	 * @see net.evrirex.libraryserver.data.ocd.file.request.AbstractOcdRequest#getType()
	 */
	public OcdRequestTypeEnum getType()
	{
		return OcdRequestTypeEnum.LOAN;
	}
}
