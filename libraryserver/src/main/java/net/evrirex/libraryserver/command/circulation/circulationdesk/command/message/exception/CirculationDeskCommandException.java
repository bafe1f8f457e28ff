package net.evrirex.libraryserver.command.circulation.circulationdesk.command.message.exception;

import java.util.ResourceBundle;

/**
 * Why a circulation desk command could not be carried out, as a key into the message resources.
 */
public class CirculationDeskCommandException extends Exception {

	private String messageKey;

	/**
	 * Constructor with the given exception key
	 */
	public CirculationDeskCommandException(String messageKey) {
		super(messageKey);
		this.messageKey = messageKey;
	}

	public String getMessageKey() {
		return messageKey;
	}

	/**
	 * @return the text of this exception's key in the bundle
	 */
	public String getMessage(ResourceBundle resBundle) {
		return resBundle.getString(messageKey);
	}

}
