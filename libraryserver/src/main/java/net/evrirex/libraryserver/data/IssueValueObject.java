package net.evrirex.libraryserver.data;

import java.io.Serializable;

/**
 * An issue (title) of the catalogue, as far as loans need it.
 */
public class IssueValueObject implements Serializable {

	private static final long serialVersionUID = 969854152398336288L;

	private boolean bookable;

	public IssueValueObject(boolean bookable) {
		this.bookable = bookable;
	}

	public boolean isBookable() {
		return bookable;
	}
}
