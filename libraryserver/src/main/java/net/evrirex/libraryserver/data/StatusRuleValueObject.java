/*
 * The rule of a copy's status, keeping only the in-transit flag; that flag decides whether a
 * return tells the desk the copy is in transit.
 */
package net.evrirex.libraryserver.data;

import java.io.Serializable;

/**
 * The rule of a copy's status.
 */
public class StatusRuleValueObject implements Serializable {

	private static final long serialVersionUID = 4492608891135187873L;

	private boolean inTransit;

	public StatusRuleValueObject(boolean inTransit) {
		this.inTransit = inTransit;
	}

	public boolean isInTransit() {
		return inTransit;
	}
}
