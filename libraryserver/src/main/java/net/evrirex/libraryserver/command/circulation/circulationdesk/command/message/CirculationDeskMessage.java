package net.evrirex.libraryserver.command.circulation.circulationdesk.command.message;

import java.util.ResourceBundle;

/**
 * Something a command tells the desk, with how the desk shows it.
 */
public interface CirculationDeskMessage {

	CirculationDeskMessageDisplayConfig getDisplayConfig();

	String getMessage(ResourceBundle resBundle);
}
