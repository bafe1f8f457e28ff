package net.evrirex.libraryserver.command.circulation.circulationdesk.command;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import net.evrirex.libraryserver.command.circulation.circulationdesk.command.message.exception.CirculationDeskCommandException;
import net.evrirex.libraryserver.command.circulation.circulationdesk.command.message.exception.CirculationDeskQuestion;
import net.evrirex.login.Login;

/**
 * Lends the copy with the given barcode to the borrower with the given barcode. The loan steps
 * record on it why the loan may not go ahead (validation errors), the question it raised, the
 * due time and whether the loan is a renewal.
 */
public class CirculationDeskLoanCommand extends CirculationDeskCommand {

	private static final long serialVersionUID = -1590284465046120393L;

	private String borrowerBarcode;
	private String copyBarcode;
	private List<CirculationDeskCommandException> validationErrors = new ArrayList<CirculationDeskCommandException>();
	private CirculationDeskQuestion question;
	private Date timeDue;
	private boolean renewLoan;

	public CirculationDeskLoanCommand(Login login, String sessionId, String borrowerBarcode, String copyBarcode) {
		super(login, sessionId);
		this.borrowerBarcode = borrowerBarcode;
		this.copyBarcode = copyBarcode;
	}

	public String getBorrowerBarcode() {
		return borrowerBarcode;
	}

	public String getCopyBarcode() {
		return copyBarcode;
	}

	public void addValidationError(CirculationDeskCommandException error) {
		validationErrors.add(error);
	}

	public List<CirculationDeskCommandException> getValidationErrors() {
		return validationErrors;
	}

	public CirculationDeskQuestion getQuestion() {
		return question;
	}

	public void setQuestion(CirculationDeskQuestion question) {
		this.question = question;
	}

	public Date getTimeDue() {
		return timeDue;
	}

	public void setTimeDue(Date timeDue) {
		this.timeDue = timeDue;
	}

	public boolean isRenewLoan() {
		return renewLoan;
	}

	public void setRenewLoan(boolean renewLoan) {
		this.renewLoan = renewLoan;
	}
}
