package net.evrirex.libraryserver.command.circulation.circulationdesk.command;

import net.evrirex.libraryserver.data.enumeration.Enum;

/**
 * How a circulation desk command ended.
 */
public class CirculationDeskCommandState extends Enum {

	private static final long serialVersionUID = -6619187025407823461L;

	public static final CirculationDeskCommandState SUCCESS = new CirculationDeskCommandState("success");
	public static final CirculationDeskCommandState FAIL = new CirculationDeskCommandState("fail");

	private CirculationDeskCommandState(String name) {
		super(name);
	}
}
