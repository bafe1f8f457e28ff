package net.evrirex.libraryserver.business.circulation.circulationdesk.data.command;

import java.util.Date;

import net.evrirex.libraryserver.command.circulation.circulationdesk.command.CirculationDeskReturnCommand;
import net.evrirex.libraryserver.data.ClientValueObject;
import net.evrirex.login.Login;

/**
 * A return that the server makes on behalf of a staff user who is already signed in.
 */
public class LibraryReturnCommand extends CirculationDeskReturnCommand {

	private static final long serialVersionUID = -1076436734851012866L;

	public LibraryReturnCommand(ClientValueObject caller, String copyBarcode, Date time, String sessionId) {
		super(new Login(caller.getUuid(), caller.getPassword(), caller.getCorpId()), sessionId, copyBarcode, time);
	}
}
