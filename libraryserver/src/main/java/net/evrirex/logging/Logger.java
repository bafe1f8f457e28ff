package net.evrirex.logging;

import java.util.logging.Level;

/**
 * The project's logger: a thin face over <code>java.util.logging</code>.
 */
public class Logger {

	private java.util.logging.Logger logger;

	private Logger(java.util.logging.Logger logger) {
		this.logger = logger;
	}

	public static Logger getLogger(String name) {
		return new Logger(java.util.logging.Logger.getLogger(name));
	}

	public void warning(String message) {
		logger.warning(message);
	}

	public void warning(String message, Throwable cause) {
		logger.log(Level.WARNING, message, cause);
	}
}
