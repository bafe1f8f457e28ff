package net.evrirex.libraryserver.business.task.circulation.circulationdesk;

import net.evrirex.libraryserver.business.task.WebTask;

/**
 * The circulation desk's part of a web request.
 */
public interface CircDeskWebTask extends WebTask {

	/**
	 * Makes the command chains of the web application's chain settings file ready to run.
	 */
	void setupCommandChain();
}
