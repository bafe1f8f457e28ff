/*
 * Looks up the Loans local home by its JNDI name on first use and caches it; the method is
 * synchronized, and a failed lookup is retried on the next call.
 */
package net.evrirex.libraryserver.session.business.circulation.circulationdesk;

import javax.naming.InitialContext;
import javax.naming.NamingException;

import net.evrirex.libraryserver.interfaces.LoansLocalHome;

/**
 * Finds the local home of the Loans session bean.
 */
public class LoansUtil {

	private static LoansLocalHome cachedLocalHome = null;

	public static synchronized LoansLocalHome getLocalHome() throws NamingException {
		if (cachedLocalHome == null) {
			cachedLocalHome = (LoansLocalHome) new InitialContext().lookup(LoansLocalHome.JNDI_NAME);
		}
		return cachedLocalHome;
	}
}
