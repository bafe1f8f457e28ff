package net.evrirex.libraryserver.session.business.circulation.circulationdesk.ocd;

import javax.naming.InitialContext;
import javax.naming.NamingException;

import net.evrirex.libraryserver.interfaces.ProcessOfflineReturnsLocalHome;

/**
 * Finds the local home of the ProcessOfflineReturns session bean.
 */
public class ProcessOfflineReturnsUtil {

	private static ProcessOfflineReturnsLocalHome cachedLocalHome = null;

	public static synchronized ProcessOfflineReturnsLocalHome getLocalHome() throws NamingException {
		if (cachedLocalHome == null) {
			cachedLocalHome = (ProcessOfflineReturnsLocalHome) new InitialContext().lookup(ProcessOfflineReturnsLocalHome.JNDI_NAME);
		}
		return cachedLocalHome;
	}
}
