/*
 * Unchecked exception that wraps a checked exception as its cause.
 */
package net.evrirex.libraryserver.ocd.exception;

public class InitialisationException
	extends RuntimeException
{
	public InitialisationException(Exception cause)
	{
		super(cause);
	}
}
