package net.evrirex.libraryserver.command.circulation.circulationdesk.command.message.exception;

/**
 * A question the desk must answer before the command can go on. It is unanswered while its
 * answer is null.
 */
public class CirculationDeskQuestion extends CirculationDeskCommandException {

	private Boolean answer;

	/**
	 * Constructor with the given exception key
	 */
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
