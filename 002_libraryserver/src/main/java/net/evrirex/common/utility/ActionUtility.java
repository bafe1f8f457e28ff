package net.evrirex.common.utility;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.Globals;
import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionMessages;

/**
 * Helpers for Struts actions.
 */
public final class ActionUtility {

	private ActionUtility() {
	}

	/**
	 * @return the errors the request's page shows, made and set on the request when it has none
	 */
	public static ActionErrors getErrors(HttpServletRequest request) {
		Object stored = request.getAttribute(Globals.ERROR_KEY);
		if (stored instanceof ActionErrors) {
			return (ActionErrors) stored;
		}
		ActionErrors errors = new ActionErrors();
		if (stored instanceof ActionMessages) {
			errors.add((ActionMessages) stored);
		}
		request.setAttribute(Globals.ERROR_KEY, errors);
		return errors;
	}
}
