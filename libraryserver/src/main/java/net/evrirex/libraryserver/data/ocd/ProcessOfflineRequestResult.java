package net.evrirex.libraryserver.data.ocd;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;

import net.evrirex.libraryserver.command.circulation.circulationdesk.command.CirculationDeskLoanCommand;
import net.evrirex.libraryserver.command.circulation.circulationdesk.command.CirculationDeskReturnCommand;
import net.evrirex.libraryserver.data.ocd.file.request.AbstractOcdRequest;

/**
 * POJO used to hold the result of processing a single OCD file request.  Wrapped
 * around a CirculationDeskLoanCommand or CirculationDeskReturnCommand.
 * 
 */
public class ProcessOfflineRequestResult
	implements Serializable {

	/**
	 * Provides uniform serialized image
	 */
	private static final long serialVersionUID = -2893746278346782364L;

	/**
	 * List of exceptions
	 */
	private Collection exceptions;
	
	/**
	 * List of messages
	 */
	private Collection messages;
	
	/**
	 * Request processed
	 */
	private AbstractOcdRequest request;
		
	/**
	 * Constructor initializes collections from the loan command
	 * 
	 * @param request offline request object
	 * @param loanCommand loan command
	 */
	public ProcessOfflineRequestResult(
		AbstractOcdRequest request,
		CirculationDeskLoanCommand loanCommand) {
		
		this.request = request;
		
		// create with the sizes of the added elements
		exceptions =
			new ArrayList( loanCommand.getErrors().size() + loanCommand.getValidationErrors().size() );
		// Command errors come first, then validation errors. For example, 2 errors and 1
		// validation error give a list of capacity 3, ordered error, error, validation error.
		exceptions.addAll( loanCommand.getErrors() );
		exceptions.addAll( loanCommand.getValidationErrors() );

		// The collections are shallow copies taken now, so later changes to the command's lists
		// are not reflected here.
		messages = new ArrayList( loanCommand.getMessages().size() );
		messages.addAll( loanCommand.getMessages() );
	}

	/**
	 * Constructor initializes collections from the return command
	 * 
	 * @param request offline request object
	 * @param returnCommand circulation desk return command
	 */
	public ProcessOfflineRequestResult(
		AbstractOcdRequest request,
		CirculationDeskReturnCommand returnCommand) {
		
		this.request = request;

		// A return command adds only its errors; it has no validation errors.
		exceptions = new ArrayList( returnCommand.getErrors().size() );		
		exceptions.addAll( returnCommand.getErrors() );
		
		messages = new ArrayList( returnCommand.getMessages().size() );
		messages.addAll( returnCommand.getMessages() );
	}

	/**
	 * @return Returns the exceptions.
	 */
	public Collection getExceptions() {
		return exceptions;
	}
	
	/**
	 * @return Returns the messages.
	 */
	public Collection getMessages() {
		return messages;
	}

	/**
	 * Access to offline file request
	 * 
	 * @return instance of AbstractOcdRequest
	 */
	public AbstractOcdRequest getRequest() {
		return request;
	}
	
}
