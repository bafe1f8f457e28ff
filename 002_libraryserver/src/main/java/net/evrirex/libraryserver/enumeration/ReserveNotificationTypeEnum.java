package net.evrirex.libraryserver.enumeration;

import net.evrirex.libraryserver.data.enumeration.Enum;

/**
 * How the borrower who reserved a returned copy is told of it.
 */
public class ReserveNotificationTypeEnum extends Enum {

	private static final long serialVersionUID = -2979342458221986473L;

	public static final ReserveNotificationTypeEnum PRINT = new ReserveNotificationTypeEnum("print");

	private ReserveNotificationTypeEnum(String name) {
		super(name);
	}
}
