package net.evrirex.libraryserver.business.system.ocd;

import java.util.Date;
import java.util.List;

/**
 * A POJO used in the display of the OCD file in the (Gui) web client
 * 
 */
public class OcdDisplayResult {

	/**
	 * Time of the request
	 */
	private Date time;
	
	/**
	 * String representing the action.
	 */
	private String action;
	
	/**
	 * Id of borrower
	 */
	private String borrower;
	
	/**
	 * Id of copy
	 */
	private String copy;
	
	/**
	 * Collection of strings
	 */
	private List<String> exceptions;

	/**
	 * Constructor to set the data for preparation for display
	 */
	public OcdDisplayResult(
		Date time,
		String action,
		String borrower,
		String copy,
		List<String> exceptions) {
		
		// The Date and the exceptions list are kept as passed, not copied, and the getters hand
		// back those same mutable objects.
		this.time = time;
		this.action = action;
		this.borrower = borrower;
		this.copy = copy;
		this.exceptions = exceptions;
	}

	/**
	 * @return Returns the action.
	 */
	public String getAction() {
		return action;
	}

	/**
	 * @return Returns the borrower.
	 */
	public String getBorrower() {
		return borrower;
	}

	/**
	 * @return Returns the copy.
	 */
	public String getCopy() {
		return copy;
	}

	/**
	 * @return Returns the exceptions.
	 */
	public List<String> getExceptions() {
		return exceptions;
	}

	/**
	 * @return Returns the time.
	 */
	public Date getTime() {
		return time;
	}

}
