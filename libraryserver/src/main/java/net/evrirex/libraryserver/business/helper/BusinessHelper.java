/*
 * Gives every business task the JVM default locale and one logger shared by all instances. warning
 * uses the logger's Throwable form when the detail is a Throwable, and otherwise appends the
 * detail in brackets.
 */
package net.evrirex.libraryserver.business.helper;

import java.util.Locale;

import net.evrirex.libraryserver.business.task.BusinessTask;
import net.evrirex.logging.Logger;

/**
 * Base of the business helpers: the server's locale and its log.
 */
public class BusinessHelper implements BusinessTask {

	private static Logger logger = Logger.getLogger(BusinessHelper.class.getName());

	public Locale getLocale() {
		return Locale.getDefault();
	}

	public void warning(String message, Object detail) {
		if (detail instanceof Throwable) {
			logger.warning(message, (Throwable) detail);
		} else {
			// For the message "No key" and detail 42, this logs "No key [42]"; a null detail logs
			// "No key [null]".
			logger.warning(message + " [" + detail + "]");
		}
	}
}
