package net.evrirex.libraryserver.business.helper.circulation.circulationdesk;

import javax.servlet.http.HttpServletRequest;

import net.evrirex.libraryserver.business.common.message.CommandStrategyFactory;
import net.evrirex.libraryserver.business.helper.WebHelper;
import net.evrirex.libraryserver.business.task.circulation.circulationdesk.CircDeskWebTask;

/**
 * The circulation desk's part of a web request: its command chains come from the chain settings
 * file of the web application.
 */
public class CircDeskWebHelper extends WebHelper implements CircDeskWebTask {

	private static final String COMMAND_CHAINS_FILE = "/WEB-INF/commandChains.xml";

	public CircDeskWebHelper(HttpServletRequest request) {
		super(request);
	}

	public void setupCommandChain() {
		CommandStrategyFactory.getInstance().loadChains(
			getRequest().getSession().getServletContext().getRealPath(COMMAND_CHAINS_FILE));
	}
}
