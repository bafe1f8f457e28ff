/*
 * Processes returns recorded offline, with no desk operator to answer prompts. Before delegating
 * to the inherited return flow, it pre-answers its questions: return the whole resource box yes,
 * override the overdue charge no, and notify reserves by print. After the inherited return runs,
 * it throws ReturnFailedException if the return left messages on the command and the copy is in
 * transit.
 */
package net.evrirex.libraryserver.session.business.circulation.circulationdesk.ocd;

import java.util.Date;

import javax.ejb.SessionBean;

import net.evrirex.exceptions.LockFailedException;
import net.evrirex.libraryserver.business.circulation.circulationdesk.strategy.returns.ReturnData;
import net.evrirex.libraryserver.command.circulation.circulationdesk.command.CirculationDeskReturnCommand;
import net.evrirex.libraryserver.command.circulation.circulationdesk.command.message.exception.CirculationDeskCommandException;
import net.evrirex.libraryserver.command.circulation.circulationdesk.command.message.exception.returns.ReturnFailedException;
import net.evrirex.libraryserver.command.circulation.circulationdesk.command.message.exception.returns.question.OverrideOverdueChargeQuestion;
import net.evrirex.libraryserver.command.circulation.circulationdesk.command.message.exception.returns.question.ReturnAllResourceBoxQuestion;
import net.evrirex.libraryserver.data.BulkLoanValueObject;
import net.evrirex.libraryserver.data.ClientValueObject;
import net.evrirex.libraryserver.enumeration.ReserveNotificationTypeEnum;
import net.evrirex.libraryserver.report.pending.PendingReport;
import net.evrirex.libraryserver.session.business.circulation.circulationdesk.ResourceBoxReturnsEJB;
import net.evrirex.logging.Logger;

public class ProcessOfflineReturnsEJB extends ResourceBoxReturnsEJB implements SessionBean {
	private static Logger logger=Logger.getLogger(ProcessOfflineReturnsEJB.class.getName());
	private static final String RETURN_FAILED_KEY = "cataloguing.stocktake.item.error.transit.return.ex";

	/**
	 * Answers are placed on the command before super runs, so the parent finds them already
	 * answered. With no loan nothing is set, and super decides alone.
	 */
	protected boolean handleQuestions(ReturnData returnData, CirculationDeskReturnCommand command, ClientValueObject caller, PendingReport pendingReport)
			throws CirculationDeskCommandException{
		//answers
		if(returnData.getLoan()!=null){
			BulkLoanValueObject bulkLoan=returnData.getLoan().getCopy().getBulkLoan();
			if(bulkLoan!=null){
				ReturnAllResourceBoxQuestion question=new ReturnAllResourceBoxQuestion(bulkLoan.getName());
				question.setAnswer(true);
				command.setQuestion(question);
			}

			// overdue
			if(returnData.getLoan().getTimeDue().compareTo(new Date())<=0){
				OverrideOverdueChargeQuestion question=getOverdueChargeQuestion(returnData, command);
				// getOverdueChargeQuestion may give null, and then no overdue answer is recorded.
				if(question!=null){
					question.setAnswer(false);
					command.setQuestion(question);
				}
			}
			// set notify type
			command.setReserveNotificationType(ReserveNotificationTypeEnum.PRINT);
		}
		return super.handleQuestions(returnData, command, caller, pendingReport);
	}

	
	protected void executeReturn(ReturnData returnData, CirculationDeskReturnCommand command, ClientValueObject caller, PendingReport pendingReport)
			throws CirculationDeskCommandException, LockFailedException{
		super.executeReturn(returnData, command, caller, pendingReport);

		//We can't return something thats in transit!
		if(command.getMessages().size()>0 && returnData.getCopy().getStatus().getStatusRule().isInTransit()){
			throw new ReturnFailedException(RETURN_FAILED_KEY);
		}
	}
	
}
