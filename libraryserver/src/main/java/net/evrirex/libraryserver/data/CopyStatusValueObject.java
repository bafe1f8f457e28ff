/*
 * The status of a copy, which holds only its status rule; LibraryDatabase builds one for each copy
 * row from the in_transit column.
 */
package net.evrirex.libraryserver.data;

import java.io.Serializable;

/**
 * The status of a copy.
 */
public class CopyStatusValueObject implements Serializable {

	private static final long serialVersionUID = 1174160940059955256L;

	private StatusRuleValueObject statusRule;

	public CopyStatusValueObject(StatusRuleValueObject statusRule) {
		this.statusRule = statusRule;
	}

	public StatusRuleValueObject getStatusRule() {
		return statusRule;
	}
}
