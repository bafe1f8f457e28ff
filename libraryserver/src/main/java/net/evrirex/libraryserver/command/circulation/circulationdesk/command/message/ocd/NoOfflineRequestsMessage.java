package net.evrirex.libraryserver.command.circulation.circulationdesk.command.message.ocd;

import java.util.ResourceBundle;

import net.evrirex.libraryserver.command.circulation.circulationdesk.command.message.CirculationDeskMessage;
import net.evrirex.libraryserver.command.circulation.circulationdesk.command.message.CirculationDeskMessageDisplayConfig;

/**
 * Message for when a file with no offline events is encountered
 * 
 */
public class NoOfflineRequestsMessage implements CirculationDeskMessage {

	/**
	 * {@link net.evrirex.libraryserver.command.circulation.circulationdesk.command.message.CirculationDeskMessageDisplayConfig}
	 * for this message
	 */
	private CirculationDeskMessageDisplayConfig displayConfig =
		new CirculationDeskMessageDisplayConfig(CirculationDeskMessageDisplayConfig.SUCCESS);

	/**
	 * Key for this message
	 */
	private static final String MESSAGE_KEY = 
		"circulation.circulationDesk.command.message.ocd.noOfflineRequests";

	/**
	 * CTOR
	 */
	public NoOfflineRequestsMessage() {
		// nothing required here
	}

	/**
	 * @see net.evrirex.libraryserver.command.circulation.circulationdesk.command.message.CirculationDeskMessage#getDisplayConfig()
	 */
	public CirculationDeskMessageDisplayConfig getDisplayConfig() {
		// The config is built with SUCCESS, so a file without offline events is shown as a
		// success, not an error.
		return displayConfig;
	}

	/**
	 * @see net.evrirex.libraryserver.command.circulation.circulationdesk.command.message.CirculationDeskMessage#getMessage(java.util.ResourceBundle)
	 */
	public String getMessage(ResourceBundle resBundle) {
		// The bundle must not be null. ResourceBundle.getString throws MissingResourceException if
		// the key is absent.
		return resBundle.getString( MESSAGE_KEY );
	}

}
