package net.evrirex.libraryserver.command.circulation.circulationdesk.command.message.exception;

/**
 * A question the desk must answer before the command can go on. It is unanswered while its
 * answer is null.
 */
public class CirculationDeskQuestion extends CirculationDeskCommandException {

	private static final long serialVersionUID = -4403526383460734106L;

	private Boolean answer;

	public CirculationDeskQuestion(String messageKey) {
		super(messageKey);
	}

	public Boolean getAnswer() {
		return answer;
	}

	public void setAnswer(Boolean answer) {
		this.answer = answer;
	}
}
