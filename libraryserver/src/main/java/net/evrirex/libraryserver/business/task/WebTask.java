package net.evrirex.libraryserver.business.task;

import net.evrirex.libraryserver.data.ClientValueObject;

/**
 * A piece of logic bound to a web request: it knows the staff user signed in for the request's
 * session.
 */
public interface WebTask {

	/**
	 * @return the staff user signed in for the session
	 */
	ClientValueObject getClient();

	String getSessionId();
}
