/*
 * Processes an uploaded offline circulation file. It first rejects a file whose checksum is
 * already stored and stores the checksum of a new file. It then decodes the bytes in the command's
 * charset, parses them into loan and return requests, and replays each request in file order as a
 * loan or return command. Each result is added to the file command, return notices are gathered in
 * one pending report, and the email reports from it are sent at the end. The outer command ends as
 * SUCCESS or FAIL, while a failure on one request stays on that request's own command.
 */
package net.evrirex.libraryserver.business.circulation.circulationdesk.strategy.ocd;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import net.evrirex.command.UnrecognisedCommandException;
import net.evrirex.common.Util;
import net.evrirex.libraryserver.business.circulation.circulationdesk.data.command.LibraryReturnCommand;
import net.evrirex.libraryserver.business.circulation.circulationdesk.strategy.CirculationDeskStrategy;
import net.evrirex.libraryserver.business.task.BusinessTaskFactory;
import net.evrirex.libraryserver.business.task.system.messaging.ClientMessageBusinessTask;
import net.evrirex.libraryserver.command.circulation.circulationdesk.command.CirculationDeskCommand;
import net.evrirex.libraryserver.command.circulation.circulationdesk.command.CirculationDeskCommandState;
import net.evrirex.libraryserver.command.circulation.circulationdesk.command.CirculationDeskLoanCommand;
import net.evrirex.libraryserver.command.circulation.circulationdesk.command.CirculationDeskOfflineLoanCommand;
import net.evrirex.libraryserver.command.circulation.circulationdesk.command.CirculationDeskProcessOfflineFileCommand;
import net.evrirex.libraryserver.command.circulation.circulationdesk.command.CirculationDeskReturnCommand;
import net.evrirex.libraryserver.command.circulation.circulationdesk.command.message.exception.ocd.OfflineFileAlreadyProcessedException;
import net.evrirex.libraryserver.command.circulation.circulationdesk.command.message.ocd.NoOfflineRequestsMessage;
import net.evrirex.libraryserver.data.ClientValueObject;
import net.evrirex.libraryserver.data.OfflineFileProcessedValueObject;
import net.evrirex.libraryserver.data.ocd.ProcessOfflineRequestResult;
import net.evrirex.libraryserver.data.ocd.file.OcdCsvFileReader;
import net.evrirex.libraryserver.data.ocd.file.OcdFileReader;
import net.evrirex.libraryserver.data.ocd.file.request.AbstractOcdRequest;
import net.evrirex.libraryserver.data.ocd.file.request.OcdLoanRequest;
import net.evrirex.libraryserver.data.ocd.file.request.OcdRequestTypeEnum;
import net.evrirex.libraryserver.data.ocd.file.request.OcdReturnRequest;
import net.evrirex.libraryserver.enumeration.circulationdesk.OcdFileFormatEnum;
import net.evrirex.libraryserver.interfaces.LoansLocal;
import net.evrirex.libraryserver.interfaces.OfflineFileProcessedAccessLocal;
import net.evrirex.libraryserver.interfaces.ProcessOfflineReturnsLocal;
import net.evrirex.libraryserver.interfaces.ReturnsLocal;
import net.evrirex.libraryserver.report.pending.PendingEmailReport;
import net.evrirex.libraryserver.report.pending.PendingReport;
import net.evrirex.libraryserver.session.access.OfflineFileProcessedAccessUtil;
import net.evrirex.libraryserver.session.business.circulation.circulationdesk.LoansUtil;
import net.evrirex.libraryserver.session.business.circulation.circulationdesk.ocd.ProcessOfflineReturnsUtil;
import net.evrirex.logging.Logger;

public class ProcessOfflineFileStrategy extends CirculationDeskStrategy {

	private static Logger logger = Logger.getLogger(ProcessOfflineFileStrategy.class.getName());

	public ProcessOfflineFileStrategy() {
		
	}

	/**
	 * Entry point. Any exception, including the already-processed one and wrapped runtime errors
	 * from the helpers, is added to the command as an error and sets state FAIL. Otherwise the
	 * state becomes SUCCESS once every request has been attempted.
	 */
	public void run(CirculationDeskCommand circDeskCommand) {
		try {
			if (!(circDeskCommand instanceof CirculationDeskProcessOfflineFileCommand)) {
				throw new UnrecognisedCommandException(circDeskCommand);
			}
			this.processOfflineFile((CirculationDeskProcessOfflineFileCommand) circDeskCommand);
			circDeskCommand.changeState(CirculationDeskCommandState.SUCCESS);
		} catch(Exception e) {
			circDeskCommand.addError(e);
			circDeskCommand.changeState(CirculationDeskCommandState.FAIL);
		}
	}
	
	//
	// Internal methods
	//
	
	protected OcdFileReader getReader(OcdFileFormatEnum format) {
		OcdFileReader reader = null;
		if (OcdFileFormatEnum.CSV.equals(format)) {
			reader = new OcdCsvFileReader();
		} else {
			logger.warning("No reader exists for format [" + format + "]");
		}
		return reader;
	}
	
	/**
	 * Replays one offline loan. The command carries the login, session, borrower, item and the
	 * time from the request. The due date is fixed here from the request, so a loan at day 10 with
	 * a loan period of 14 gives day 24.
	 */
	protected CirculationDeskLoanCommand makeLoan(LoansLocal loaner, OcdLoanRequest loanRequest, ClientValueObject caller, CirculationDeskProcessOfflineFileCommand command) 
	{
		CirculationDeskOfflineLoanCommand loanCommand = new CirculationDeskOfflineLoanCommand(
			command.getLogin(), 
			command.getSessionId(),
			loanRequest.getBorrower(),
			loanRequest.getItem(),
			loanRequest.getTime()
		);
		
		// Set the due date on the loan command explicitly, from the
		// loan time and loan period given in the loan request.
		Date timeDue = Util.Date.addDays(loanRequest.getTime(), loanRequest.getLoanPeriod());
		loanCommand.setTimeDue(timeDue);
		
		// Errors are stored on this loan command instead of being thrown, so one failed loan does
		// not stop the rest of the file.
		try {
			loaner.offlineLoan(loanCommand, caller);
		} catch(Exception e) {
			loanCommand.addError(e);
		}
		return loanCommand;
	}
	
	/**
	 * Replays one return at the time given in the file. The shared pending report gathers notices
	 * from every return, to be emailed once at the end. Exceptions are kept on the returned
	 * command, as in makeLoan.
	 */
	protected CirculationDeskReturnCommand makeReturn(ReturnsLocal returner, OcdReturnRequest returnRequest, ClientValueObject caller, CirculationDeskProcessOfflineFileCommand command, PendingReport pendingReport) 
	{
		CirculationDeskReturnCommand returnCommand = new LibraryReturnCommand(caller, returnRequest.getItem(), returnRequest.getTime(), command.getSessionId());
		
		try {
			returner.makeReturn(returnCommand, caller, pendingReport);		
		} catch(Exception e) {
			returnCommand.addError(e);
		}
		return returnCommand;
	}
	
	protected void processOfflineFile(CirculationDeskProcessOfflineFileCommand command) throws OfflineFileAlreadyProcessedException {
		// Runs before parsing, so a duplicate upload is rejected before any loan or return is
		// replayed. The checksum is stored before the file is read.
		this.validateOfflineFileProcessed(command);
		ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(command.getFile());
		InputStreamReader inputStreamReader = new InputStreamReader(byteArrayInputStream, command.getCharset());
		BufferedReader reader = new BufferedReader(inputStreamReader);

		OcdFileReader fileReader = this.getReader(command.getFormat());
		List requests = null;
		try {
			requests = fileReader.read(reader);
		} catch(IOException e) {
			// Exceptions go to Util.Exception.throwRuntimeException instead of being declared.
			Util.Exception.throwRuntimeException(e);
		}

		// An empty file yields only a NoOfflineRequestsMessage, and no beans are created.
		if (requests.isEmpty()) {
			command.addMessage(new NoOfflineRequestsMessage());
		} else {
			this.processOfflineFile(requests, command);
		}
	}
	
	/**
	 * Creates the loans and offline-returns beans once and uses them for every request. It also
	 * resolves the calling client from the login once. The offline-returns bean is passed where a
	 * ReturnsLocal is expected, so it must be of that type.
	 */
	protected void processOfflineFile(List requests, CirculationDeskProcessOfflineFileCommand command) {
		LoansLocal loaner = null;
		ProcessOfflineReturnsLocal local = null;
		try {
			loaner = LoansUtil.getLocalHome().create();
			local = ProcessOfflineReturnsUtil.getLocalHome().create();
			
			PendingReport pendingReport = new PendingReport();
			ClientValueObject caller = this.getCallingClient(command.getLogin());
			
			Iterator requestIter = requests.iterator();
			while(requestIter.hasNext()) {
				AbstractOcdRequest nextRequest = (AbstractOcdRequest) requestIter.next();
				ProcessOfflineRequestResult requestResult = null;
				// Dispatches on the request type. Results are added in file order.
				if (OcdRequestTypeEnum.LOAN.equals(nextRequest.getType())) {
					OcdLoanRequest loanRequest = (OcdLoanRequest) nextRequest;
					CirculationDeskLoanCommand loanCommand = this.makeLoan(loaner, loanRequest, caller, command);
					requestResult = new ProcessOfflineRequestResult(loanRequest, loanCommand);
				} else if (OcdRequestTypeEnum.RETURN.equals(nextRequest.getType())) {
					OcdReturnRequest returnRequest = (OcdReturnRequest) nextRequest;
					CirculationDeskReturnCommand returnCommand = this.makeReturn(local, returnRequest, caller, command, pendingReport);					
					requestResult = new ProcessOfflineRequestResult(returnRequest, returnCommand);
				} else {
					logger.warning("Encountered OCD request with unknown type [" + nextRequest.getType() + "]");
				}
				// Null for requests of unknown type
				if (requestResult != null) {
					command.addRequestResult(requestResult);
				}
			}
			
			// Email reports are sent only after all requests are done, so notices from several
			// returns in the same file reach the pending report before sending.
			ClientMessageBusinessTask emailSender = 
				(ClientMessageBusinessTask) BusinessTaskFactory.newBusinessTask(ClientMessageBusinessTask.class);
			
			Iterator emailReportIter = pendingReport.getEmailReports().iterator();
			while(emailReportIter.hasNext()) {
				PendingEmailReport nextEmailReport = (PendingEmailReport) emailReportIter.next();
				emailSender.sendReport(nextEmailReport, command.getSessionId());
			}
		} catch(Exception e) {
			// Any failure becomes a runtime exception, which run() turns into FAIL.
			Util.Exception.throwRuntimeException(e);
		} finally {
			// The finally block hands both beans to Util.Ejb.remove, even if creating one failed
			// and it is still null.
			Util.Ejb.remove(loaner);
			Util.Ejb.remove(local);
		}
	}
	
	/**
	 * Detects a repeat upload by the checksum of the raw file bytes. If the checksum is new, it
	 * records it with the session id, so a second upload of identical bytes throws
	 * OfflineFileAlreadyProcessedException.
	 */
	protected void validateOfflineFileProcessed(CirculationDeskProcessOfflineFileCommand command)
		throws OfflineFileAlreadyProcessedException 
	{
		OfflineFileProcessedAccessLocal accessor = null;
		try {
			accessor = OfflineFileProcessedAccessUtil.getLocalHome().create();
			long checksum = accessor.computeChecksum(command.getFile());
			if (accessor.processed(checksum)) {
				throw new OfflineFileAlreadyProcessedException();
			}
			OfflineFileProcessedValueObject valueObject = new OfflineFileProcessedValueObject();
			valueObject.setChecksum(new Long(checksum));
			accessor.makeInstance(valueObject, command.getSessionId());
		} catch(OfflineFileAlreadyProcessedException e) {
			throw e;
		} catch(Exception e) {
			Util.Exception.throwRuntimeException(e);
		} finally {
			Util.Ejb.remove(accessor);
		}
	}

}
