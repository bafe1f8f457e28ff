package net.evrirex.libraryserver.command.circulation.circulationdesk.command;

import java.util.Date;

import net.evrirex.login.Login;

/**
 * A loan recorded offline: it keeps the time the copy was lent at the desk.
 */
public class CirculationDeskOfflineLoanCommand extends CirculationDeskLoanCommand {

	private static final long serialVersionUID = 5143775623129075521L;

	private Date timeLent;

	public CirculationDeskOfflineLoanCommand(Login login, String sessionId, String borrowerBarcode, String copyBarcode, Date timeLent) {
		super(login, sessionId, borrowerBarcode, copyBarcode);
		this.timeLent = timeLent;
	}

	public Date getTimeLent() {
		return timeLent;
	}
}
