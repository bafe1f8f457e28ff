package net.evrirex.libraryserver.enumeration;

import net.evrirex.libraryserver.data.enumeration.Enum;

/**
 * How the borrower who reserved a returned copy is told of it.
 */
public class ReserveNotificationTypeEnum extends Enum {

	public static final ReserveNotificationTypeEnum PRINT = new ReserveNotificationTypeEnum("print");

	private ReserveNotificationTypeEnum(String name) {
		super(name);
	}
}
