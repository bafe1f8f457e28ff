package net.evrirex.libraryserver.command.circulation.circulationdesk.command.message.returns;

import java.util.ResourceBundle;

import net.evrirex.libraryserver.command.circulation.circulationdesk.command.message.CirculationDeskMessage;
import net.evrirex.libraryserver.command.circulation.circulationdesk.command.message.CirculationDeskMessageDisplayConfig;

/**
 * Tells the desk that the returned copy is in transit to another branch.
 */
public class CopyInTransitMessage implements CirculationDeskMessage {

	private static final String MESSAGE_KEY =
		"circulation.circulationDesk.command.message.returns.copyInTransit";

	private CirculationDeskMessageDisplayConfig displayConfig =
		new CirculationDeskMessageDisplayConfig(CirculationDeskMessageDisplayConfig.WARNING);

	public CirculationDeskMessageDisplayConfig getDisplayConfig() {
		return displayConfig;
	}

	public String getMessage(ResourceBundle resBundle) {
		return resBundle.getString(MESSAGE_KEY);
	}
}
