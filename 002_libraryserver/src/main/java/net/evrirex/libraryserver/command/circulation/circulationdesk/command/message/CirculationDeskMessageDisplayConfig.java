package net.evrirex.libraryserver.command.circulation.circulationdesk.command.message;

import java.io.Serializable;

/**
 * How the desk shows a message: as a success or as a warning.
 */
public class CirculationDeskMessageDisplayConfig implements Serializable {

	private static final long serialVersionUID = 8551370316484622079L;

	public static final int SUCCESS = 0;
	public static final int WARNING = 1;

	private int type;

	public CirculationDeskMessageDisplayConfig(int type) {
		this.type = type;
	}
}
