package net.evrirex.libraryserver.business.circulation.circulationdesk.strategy.ocd.external;

import net.evrirex.libraryserver.business.circulation.circulationdesk.strategy.ocd.ProcessOfflineFileStrategy;
import net.evrirex.libraryserver.command.circulation.circulationdesk.command.CirculationDeskCommand;
import net.evrirex.logging.Logger;

/**
 * An implementation of a process offline file strategy that wraps the call to
 * process an offline file with a login and a logout.
 * 
 */
public class ExternalProcessOfflineFileStrategy extends
		ProcessOfflineFileStrategy {

	/**
	 * Logger
	 */
	private static Logger logger =
		Logger.getLogger( ExternalProcessOfflineFileStrategy.class.getName() );

	/** 
	 * @see net.evrirex.libraryserver.business.circulation.circulationdesk.strategy.ocd.ProcessOfflineFileStrategy#run(net.evrirex.libraryserver.command.circulation.circulationdesk.command.CirculationDeskCommand)
	 */
	@Override
	public void run(CirculationDeskCommand circDeskCommand) {
		// Logout sits in finally so it runs whether processing returns or throws. It also runs
		// when login itself throws.
		try {
			login(circDeskCommand);
			super.run(circDeskCommand);
		} finally {
			logout(circDeskCommand);
		}
	}

}
