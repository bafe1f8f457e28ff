package net.evrirex.exceptions;

/**
 * Raised when a record needed for an update could not be locked.
 */
public class LockFailedException extends Exception {

}
