/*
 * The two constants are the only states that can exist, because the constructor is private.
 */
package net.evrirex.libraryserver.command.circulation.circulationdesk.command;

import net.evrirex.libraryserver.data.enumeration.Enum;

/**
 * How a circulation desk command ended.
 */
public class CirculationDeskCommandState extends Enum {

	public static final CirculationDeskCommandState SUCCESS = new CirculationDeskCommandState("success");
	public static final CirculationDeskCommandState FAIL = new CirculationDeskCommandState("fail");

	private CirculationDeskCommandState(String name) {
		super(name);
	}
}
