package net.evrirex.libraryserver.business.task;

import java.util.Locale;

/**
 * A piece of business logic that is not bound to a request. Each is made by the
 * BusinessTaskFactory from its helper class.
 */
public interface BusinessTask {

	Locale getLocale();

	void warning(String message, Object detail);
}
