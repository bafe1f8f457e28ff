package net.evrirex.libraryserver.command.circulation.circulationdesk.command.message.exception.ocd;

import net.evrirex.libraryserver.command.circulation.circulationdesk.command.message.exception.loans.LoanException;

/**
 * An exception that can occur if a request for an ILL is attempted offline.
 * 
 */
public class CantProcessILLOfflineException extends LoanException {

	/**
	 * Key used to look up this exception message in the
	 * project properties object
	 */
	private static final String MESSAGE_KEY =
		"circulation.circulationDesk.command.exception.loans.cantProcessILLOffline";

	/** 
	 * Default constructor with this exception key
	 */
	public CantProcessILLOfflineException() {
		// The key lives under the loans message group, in line with the LoanException parent
		// rather than the ocd package.
		super( MESSAGE_KEY );
	}

}
