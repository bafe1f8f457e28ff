package net.evrirex.libraryserver.command.circulation.circulationdesk.command;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import net.evrirex.libraryserver.command.circulation.circulationdesk.command.message.exception.CirculationDeskQuestion;
import net.evrirex.libraryserver.enumeration.ReserveNotificationTypeEnum;
import net.evrirex.login.Login;

/**
 * Returns the copy with the given barcode at the given time. A return may raise several
 * questions, so the command keeps the one of each kind that the desk has put on it.
 */
public class CirculationDeskReturnCommand extends CirculationDeskCommand {

	private static final long serialVersionUID = -7786210960531834423L;

	private String copyBarcode;
	private Date time;
	private Map<Class, CirculationDeskQuestion> questions = new HashMap<Class, CirculationDeskQuestion>();

	public CirculationDeskReturnCommand(Login login, String sessionId, String copyBarcode, Date time) {
		super(login, sessionId);
		this.copyBarcode = copyBarcode;
		this.time = time;
	}

	public String getCopyBarcode() {
		return copyBarcode;
	}

	public Date getTime() {
		return time;
	}

	public void setQuestion(CirculationDeskQuestion question) {
		questions.put(question.getClass(), question);
	}

	/**
	 * @return the question of that kind put on this command, or null
	 */
	public CirculationDeskQuestion getQuestion(Class questionType) {
		return questions.get(questionType);
	}

	/**
	 * The command keeps no notification type: nothing on the server reads it.
	 */
	public void setReserveNotificationType(ReserveNotificationTypeEnum reserveNotificationType) {
	}
}
