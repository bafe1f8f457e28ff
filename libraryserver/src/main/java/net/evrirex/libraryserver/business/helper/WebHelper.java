package net.evrirex.libraryserver.business.helper;

import javax.servlet.http.HttpServletRequest;

import net.evrirex.libraryserver.business.task.WebTask;
import net.evrirex.libraryserver.data.ClientValueObject;
import net.evrirex.logging.Logger;

import org.apache.struts.action.ActionErrors;

/**
 * Base of the web helpers: the staff user and session of a web request. A helper made from
 * another web task answers for that task's request.
 */
public class WebHelper implements WebTask {

	private static Logger logger = Logger.getLogger(WebHelper.class.getName());

	/**
	 * The session attribute that holds the signed-in staff user.
	 */
	private static final String CLIENT_ATTRIBUTE = "client";

	private HttpServletRequest request;

	private WebTask webTask;

	public WebHelper(HttpServletRequest request) {
		this.request = request;
	}

	public WebHelper(WebTask webTask) {
		this.webTask = webTask;
	}

	/**
	 * @param errors the errors of the request's page; this helper adds none to them
	 */
	public WebHelper(HttpServletRequest request, ActionErrors errors) {
		this(request);
	}

	public ClientValueObject getClient() {
		if (webTask != null) {
			return webTask.getClient();
		}
		return (ClientValueObject) request.getSession().getAttribute(CLIENT_ATTRIBUTE);
	}

	public String getSessionId() {
		if (webTask != null) {
			return webTask.getSessionId();
		}
		return request.getSession().getId();
	}

	/**
	 * Logs the parts, joined, as one warning.
	 */
	public void warning(Object[] parts) {
		StringBuilder message = new StringBuilder();
		for (Object part : parts) {
			message.append(part);
		}
		logger.warning(message.toString());
	}

	protected HttpServletRequest getRequest() {
		return request;
	}
}
