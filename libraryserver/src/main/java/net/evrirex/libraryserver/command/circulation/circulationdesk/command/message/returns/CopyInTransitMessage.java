/*
 * A warning-level message for the circulation desk, with its text read from a resource bundle by a
 * fixed key. ResourceBoxReturnsEJB adds it to the return command when the returned copy's status
 * rule marks the copy in transit.
 */
package net.evrirex.libraryserver.command.circulation.circulationdesk.command.message.returns;

import java.util.ResourceBundle;

import net.evrirex.libraryserver.command.circulation.circulationdesk.command.message.CirculationDeskMessage;
import net.evrirex.libraryserver.command.circulation.circulationdesk.command.message.CirculationDeskMessageDisplayConfig;

/**
 * Tells the desk that the returned copy is in transit to another branch.
 */
public class CopyInTransitMessage implements CirculationDeskMessage {

	/**
	 * {@link net.evrirex.libraryserver.command.circulation.circulationdesk.command.message.CirculationDeskMessageDisplayConfig}
	 * for this message
	 */
	private CirculationDeskMessageDisplayConfig displayConfig =
		new CirculationDeskMessageDisplayConfig(CirculationDeskMessageDisplayConfig.WARNING);

	/**
	 * Key for this message
	 */
	private static final String MESSAGE_KEY =
		"circulation.circulationDesk.command.message.returns.copyInTransit";

	/**
	 * @see net.evrirex.libraryserver.command.circulation.circulationdesk.command.message.CirculationDeskMessage#getDisplayConfig()
	 */
	public CirculationDeskMessageDisplayConfig getDisplayConfig() {
		// The config is created with each message instance, so every message of this type shows at
		// the WARNING level.
		return displayConfig;
	}

	/**
	 * @see net.evrirex.libraryserver.command.circulation.circulationdesk.command.message.CirculationDeskMessage#getMessage(java.util.ResourceBundle)
	 */
	public String getMessage(ResourceBundle resBundle) {
		// This is a standard ResourceBundle lookup, so a bundle that lacks the key throws
		// MissingResourceException instead of returning null.
		return resBundle.getString(MESSAGE_KEY);
	}

}
