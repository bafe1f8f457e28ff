package net.evrirex.libraryserver.command.circulation.circulationdesk.command.message;

import java.io.Serializable;

/**
 * How the desk shows a message: as a success or as a warning.
 */
public class CirculationDeskMessageDisplayConfig implements Serializable {

	public static final int SUCCESS = 0;
	public static final int WARNING = 1;

	/**
	 * CTOR - for a display type, SUCCESS or WARNING
	 */
	public CirculationDeskMessageDisplayConfig(int type) {
	}

}
