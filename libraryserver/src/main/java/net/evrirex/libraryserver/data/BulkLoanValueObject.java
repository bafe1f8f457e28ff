/*
 * A resource box as LibraryDatabase reads it: its id matches copy.resource_box_id, and its name is
 * passed to the return-all question.
 */
package net.evrirex.libraryserver.data;

import java.io.Serializable;

/**
 * A resource box: copies lent and returned together.
 */
public class BulkLoanValueObject implements Serializable {

	private static final long serialVersionUID = 6164531942072365694L;

	private int id;
	private String name;

	public BulkLoanValueObject(int id, String name) {
		this.id = id;
		this.name = name;
	}

	public int getId() {
		return id;
	}

	public String getName() {
		return name;
	}
}
