/*
 * Looks up the OfflineFileProcessedAccess local home by its JNDI name once and caches it for later
 * calls.
 */
package net.evrirex.libraryserver.session.access;

import javax.naming.InitialContext;
import javax.naming.NamingException;

import net.evrirex.libraryserver.interfaces.OfflineFileProcessedAccessLocalHome;

/**
 * Finds the local home of the OfflineFileProcessedAccess session bean.
 */
public class OfflineFileProcessedAccessUtil {

	private static OfflineFileProcessedAccessLocalHome cachedLocalHome = null;

	public static synchronized OfflineFileProcessedAccessLocalHome getLocalHome() throws NamingException {
		// The method is synchronized, so concurrent first calls make only one lookup; a failed
		// lookup leaves the cache null, and the next call tries again.
		if (cachedLocalHome == null) {
			cachedLocalHome = (OfflineFileProcessedAccessLocalHome) new InitialContext().lookup(OfflineFileProcessedAccessLocalHome.JNDI_NAME);
		}
		return cachedLocalHome;
	}
}
