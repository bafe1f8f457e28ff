/*
 * An open loan as LibraryDatabase.findCurrentLoan reads it: the row id that closeLoan updates, the
 * copy, and the due time that a return is compared against.
 */
package net.evrirex.libraryserver.data;

import java.io.Serializable;
import java.util.Date;

/**
 * A loan of a copy that is not yet returned.
 */
public class LoanValueObject implements Serializable {

	private static final long serialVersionUID = 8147841244425612104L;

	private long id;
	private CopyValueObject copy;
	private Date timeDue;

	public LoanValueObject(long id, CopyValueObject copy, Date timeDue) {
		this.id = id;
		this.copy = copy;
		this.timeDue = timeDue;
	}

	public long getId() {
		return id;
	}

	public CopyValueObject getCopy() {
		return copy;
	}

	public Date getTimeDue() {
		return timeDue;
	}
}
