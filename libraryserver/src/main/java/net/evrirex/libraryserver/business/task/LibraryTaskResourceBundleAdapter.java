package net.evrirex.libraryserver.business.task;

import java.util.Enumeration;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * The server's message resources for a task's locale. A key they lack is warned through the task
 * and stands for its own text.
 */
public class LibraryTaskResourceBundleAdapter extends ResourceBundle {

	private static final String MESSAGE_RESOURCES = "MessageResources";

	private BusinessTask task;

	private ResourceBundle resources;

	public LibraryTaskResourceBundleAdapter(BusinessTask task, Locale locale) {
		this.task = task;
		this.resources = ResourceBundle.getBundle(MESSAGE_RESOURCES, locale);
	}

	protected Object handleGetObject(String key) {
		try {
			return resources.getObject(key);
		} catch (MissingResourceException e) {
			task.warning("No message resource for key", key);
			return key;
		}
	}

	public Enumeration<String> getKeys() {
		return resources.getKeys();
	}
}
