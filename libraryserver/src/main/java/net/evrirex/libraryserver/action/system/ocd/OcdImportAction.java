/*
 * Handles the upload form for an offline circulation file as a Struts action. A "cancel" action
 * goes to the cancel forward. An "import" action reads the uploaded file with the chosen charset,
 * builds an offline-file command from it and runs that command through the "CirculationDesk"
 * command chain. The requests that failed are then turned into localized report rows and stored on
 * the HTTP request. Problems reading the file and errors raised by the chain become ActionErrors
 * on the file field, with one general notice placed ahead of them.
 */
package net.evrirex.libraryserver.action.system.ocd;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.ResourceBundle;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import net.evrirex.common.utility.ActionUtility;
import net.evrirex.libraryserver.business.common.message.CommandStrategyFactory;
import net.evrirex.libraryserver.business.helper.circulation.circulationdesk.CircDeskWebHelper;
import net.evrirex.libraryserver.business.helper.system.ocd.OcdWebHelper;
import net.evrirex.libraryserver.business.system.ocd.OcdDisplayResult;
import net.evrirex.libraryserver.business.task.BusinessTask;
import net.evrirex.libraryserver.business.task.BusinessTaskFactory;
import net.evrirex.libraryserver.business.task.LibraryTaskResourceBundleAdapter;
import net.evrirex.libraryserver.business.task.circulation.circulationdesk.CircDeskBusinessTask;
import net.evrirex.libraryserver.business.task.circulation.circulationdesk.CircDeskWebTask;
import net.evrirex.libraryserver.business.task.system.ocd.OcdWebTask;
import net.evrirex.libraryserver.command.circulation.circulationdesk.command.CirculationDeskProcessOfflineFileCommand;
import net.evrirex.libraryserver.command.circulation.circulationdesk.command.message.exception.CirculationDeskCommandException;
import net.evrirex.libraryserver.command.circulation.circulationdesk.command.message.exception.CirculationDeskQuestion;
import net.evrirex.libraryserver.data.ClientValueObject;
import net.evrirex.libraryserver.data.enumeration.ActionFormFieldEnum;
import net.evrirex.libraryserver.data.ocd.ProcessOfflineRequestResult;
import net.evrirex.libraryserver.data.ocd.file.request.OcdLoanRequest;
import net.evrirex.libraryserver.data.ocd.file.request.OcdRequestTypeEnum;
import net.evrirex.libraryserver.data.ocd.file.request.OcdReturnRequest;
import net.evrirex.login.Login;

import org.apache.struts.action.Action;
import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.action.ActionMessage;
import org.apache.struts.action.DynaActionForm;
import org.apache.struts.upload.FormFile;

public class OcdImportAction extends Action {
	/**
	 * Form value for the "action" field that selects the cancel forward; it is compared without
	 * regard to case.
	 */
	private static final String CANCEL_ACTION = "cancel";
	private static final String ACTION = "action";
	/**
	 * Request attribute under which the report page finds the list of OcdDisplayResult rows for
	 * failed requests.
	 */
	private static final String REQUEST_RESULTS = "requestResults";

	private static final String TRANSACTION_QUESTION_KEY = "system.ocd.import.transaction.question";
	private static final String LOAN_ACTION_KEY = "system.ocd.import.report.action.loan";
	private static final String RETURN_ACTION_KEY = "system.ocd.import.report.action.return";
	private static final String DEFAULT_ERROR_KEY= "system.ocd.import.error.default";
	private static final String IMPORT_FILE_NOT_FOUND_ERROR_KEY= "system.ocd.import.error.filenotfound.exception";
	private static final String IMPORT_FILE_IO_ERROR_KEY= "system.ocd.import.error.io.exception";
	/**
	 * Key of the single global notice that goes in before the detailed per-file errors whenever
	 * the import produced any error.
	 */
	private static final String IMPORT_ERROR_KEY= "system.ocd.import.global.error";
	/**
	 * Serves both as the "action" value that starts an import and as the name of the default
	 * forward.
	 */
	private static final String IMPORT_ACTION = "import";

	private static final String CANCEL_FORWARD = "cancel";
	private static final String REPORT_FORWARD = "report";

	public ActionForward execute(ActionMapping actionMapping,
			ActionForm actionForm, HttpServletRequest httpServletRequest,
			HttpServletResponse httpServletResponse) throws Exception {

		// Any action value other than cancel or import keeps this forward, so the form is shown
		// again. A null action also lands here, because equalsIgnoreCase on the constant returns
		// false for null.
		String forward = IMPORT_ACTION;

		DynaActionForm theForm = (DynaActionForm) actionForm;
		String action = (String) theForm.get(ACTION);

		if(CANCEL_ACTION.equalsIgnoreCase(action)) {
			forward = CANCEL_FORWARD;
		} else if (IMPORT_ACTION.equalsIgnoreCase(action)) {

			ActionErrors errors = processFile(httpServletRequest, theForm);

			// An empty list means the file was read and the chain raised no command errors. Failed
			// individual requests still reach the report through the request attribute.
			if(!errors.isEmpty()) {

				ActionErrors errorNotice = new ActionErrors();
				// The general notice is added before the detailed list, so it comes first among
				// the request's errors.
				errorNotice.add(ActionErrors.GLOBAL_MESSAGE, new ActionMessage(IMPORT_ERROR_KEY));

				//set full error list
				ActionUtility.getErrors(httpServletRequest).add(errorNotice);
				ActionUtility.getErrors(httpServletRequest).add(errors);
			}
			// The report forward is chosen whether or not there were errors, so the report shows
			// both the errors and the failed requests.
			forward = REPORT_FORWARD;
		}

		return actionMapping.findForward(forward);
	}

	/**
	 * Returns an empty ActionErrors when everything succeeds. The command is run only if it could
	 * be built, because a null command skips the whole chain block.
	 */
	private ActionErrors processFile(HttpServletRequest httpServletRequest,
			DynaActionForm theForm) {

		ActionErrors errors = new ActionErrors();

		FormFile formFile = (FormFile) theForm.get(ActionFormFieldEnum.OcdImportForm.FILE.getFieldName());
		String charset = (String) theForm.get(ActionFormFieldEnum.OcdImportForm.CHARSET.getFieldName());
		OcdWebTask ocdWebTask = new OcdWebHelper(httpServletRequest);
		ClientValueObject client = ocdWebTask.getClient();
		// The chain runs under the credentials of the client held by the web helper: uuid,
		// password and corp id.
		Login login = new Login(client.getUuid(), client.getPassword(), client.getCorpId());

		CirculationDeskProcessOfflineFileCommand command = null;

		/* Build the command */
		try {
			// FileNotFoundException is caught before IOException because it is a subclass; the
			// reverse order would not compile. Either failure leaves command null.
			command = ocdWebTask.buildCommand(
					login,
					ocdWebTask.getSessionId(),
					formFile,
					charset
					);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			ActionMessage error = new ActionMessage(IMPORT_FILE_NOT_FOUND_ERROR_KEY);
			errors.add(ActionFormFieldEnum.OcdImportForm.FILE.getFieldName(), error);
		} catch (IOException e) {
			e.printStackTrace();
			ActionMessage error = new ActionMessage(IMPORT_FILE_IO_ERROR_KEY);
			errors.add(ActionFormFieldEnum.OcdImportForm.FILE.getFieldName(), error);
		}

		if(command != null) {

			/* Setup the commands chain */
			CircDeskWebTask circDeskWebTask = new CircDeskWebHelper(httpServletRequest);
			// The chain is set up before invokeChain runs the command through it.
			circDeskWebTask.setupCommandChain();
			// This task is used only to localize report text and to log warnings in
			// getDisplayResults.
			CircDeskBusinessTask businessTask = (CircDeskBusinessTask) BusinessTaskFactory.newBusinessTask(CircDeskBusinessTask.class);

			/* Run the command through the commands chain */
			CommandStrategyFactory commandFactory = CommandStrategyFactory.getInstance();
			// The command carries its own results. Request results and errors are read back from
			// it after the chain returns.
			commandFactory.invokeChain(command, "CirculationDesk");

			List<OcdDisplayResult> displayResults = getDisplayResults(command.getRequestResults(), businessTask);

			/* Expose the failed requests to the report */
			httpServletRequest.setAttribute(REQUEST_RESULTS, displayResults);

			// Each command error becomes one message on the file field. A
			// CirculationDeskCommandException supplies its own key; any other object falls back to
			// the default error key.
			for (Object nextError : command.getErrors()) {
				String messageKey = DEFAULT_ERROR_KEY;
				if(nextError instanceof CirculationDeskCommandException) {
					messageKey = ((CirculationDeskCommandException) nextError).getMessageKey();
				}
				ActionMessage error = new ActionMessage(messageKey);
				errors.add(ActionFormFieldEnum.OcdImportForm.FILE.getFieldName(), error);
			}
		}

		return errors;
	}

	/**
	 * Builds one row for each request result that has at least one exception; successful requests
	 * are left out. A loan row gets a borrower and a copy. A return row gets only a copy and
	 * leaves the borrower null. Any other request type leaves action, borrower and copy null.
	 */
	private List<OcdDisplayResult> getDisplayResults(
			List<ProcessOfflineRequestResult> requestResults, BusinessTask task) {

		List<OcdDisplayResult> results = new ArrayList<OcdDisplayResult>();
		// Resolves the report's message keys through the business task in the task's own locale.
		ResourceBundle adapter = new LibraryTaskResourceBundleAdapter(task, task.getLocale());

		for(ProcessOfflineRequestResult nextResult : requestResults) {
			// For example, three results where only one holds two exceptions give a list with one
			// row carrying two messages.
			if(!nextResult.getExceptions().isEmpty()) {

				Date time = null;
				String action = null;
				String borrower = null;
				String copy = null;
				List<String> exceptions = new ArrayList<String>();

				time = nextResult.getRequest().getTime();

				if(OcdRequestTypeEnum.LOAN.equals(nextResult.getRequest().getType())) {
					OcdLoanRequest loanRequest = (OcdLoanRequest) nextResult.getRequest();
					action = adapter.getString(LOAN_ACTION_KEY);
					borrower = loanRequest.getBorrower();
					copy = loanRequest.getItem();
				} else if(OcdRequestTypeEnum.RETURN.equals(nextResult.getRequest().getType())) {
					OcdReturnRequest returnRequest = (OcdReturnRequest) nextResult.getRequest();
					action = adapter.getString(RETURN_ACTION_KEY);
					copy = returnRequest.getItem();
				}

				for (Object nextException : nextResult.getExceptions()) {
					String message = null;
					// A question is not shown with its own wording. Each question is reported with
					// the same fixed question text.
					if(nextException instanceof CirculationDeskQuestion) {
						message = adapter.getString(TRANSACTION_QUESTION_KEY);
					} else if (nextException instanceof CirculationDeskCommandException) {
						CirculationDeskCommandException commandException = (CirculationDeskCommandException) nextException;
						message = commandException.getMessage(adapter);
					} else {
						// Anything that is neither a question nor a command exception gets the
						// default text, and the raw object is logged as a warning.
						message = adapter.getString(DEFAULT_ERROR_KEY);
						task.warning("Unexpected error on request", nextException);
					}
					exceptions.add(message);
				}

				results.add(new OcdDisplayResult(time, action, borrower, copy, exceptions));
			}
		}

		return results;
	}
}
