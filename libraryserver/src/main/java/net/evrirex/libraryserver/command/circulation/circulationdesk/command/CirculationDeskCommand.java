package net.evrirex.libraryserver.command.circulation.circulationdesk.command;

import java.util.ArrayList;
import java.util.List;

import net.evrirex.command.Command;
import net.evrirex.libraryserver.command.circulation.circulationdesk.command.message.CirculationDeskMessage;
import net.evrirex.login.Login;

/**
 * A command of the CirculationDesk chain, sent for a staff user's login in one session. Besides
 * its errors it carries the state it ended in and the messages for the desk.
 */
public abstract class CirculationDeskCommand extends Command {

	private static final long serialVersionUID = 2210455706517468345L;

	public static final String CHAIN_NAME = "CirculationDesk";

	private Login login;
	private String sessionId;
	private CirculationDeskCommandState state;
	private List<CirculationDeskMessage> messages = new ArrayList<CirculationDeskMessage>();

	public CirculationDeskCommand(Login login, String sessionId) {
		super(CHAIN_NAME);
		this.login = login;
		this.sessionId = sessionId;
	}

	public Login getLogin() {
		return login;
	}

	public String getSessionId() {
		return sessionId;
	}

	public void changeState(CirculationDeskCommandState state) {
		this.state = state;
	}

	public CirculationDeskCommandState getState() {
		return state;
	}

	public void addMessage(CirculationDeskMessage message) {
		messages.add(message);
	}

	public List<CirculationDeskMessage> getMessages() {
		return messages;
	}
}
