package net.evrirex.common.utility;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.Globals;
import org.apache.struts.action.ActionErrors;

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
		ActionErrors errors = (ActionErrors) request.getAttribute(Globals.ERROR_KEY);
		if (errors == null) {
			errors = new ActionErrors();
			request.setAttribute(Globals.ERROR_KEY, errors);
		}
		return errors;
	}
}
