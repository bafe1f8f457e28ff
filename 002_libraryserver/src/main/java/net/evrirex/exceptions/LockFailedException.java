package net.evrirex.exceptions;

/**
 * Raised when a record needed for an update could not be locked.
 */
public class LockFailedException extends Exception {

	private static final long serialVersionUID = -3352207866154087742L;

}
