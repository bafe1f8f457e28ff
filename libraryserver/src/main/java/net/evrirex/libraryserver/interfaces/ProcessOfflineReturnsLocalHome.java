package net.evrirex.libraryserver.interfaces;

import javax.ejb.CreateException;
import javax.ejb.EJBLocalHome;

/**
 * Local home interface of the ProcessOfflineReturns session bean.
 */
public interface ProcessOfflineReturnsLocalHome extends EJBLocalHome {

	String JNDI_NAME = "ejb/ProcessOfflineReturns";

	ProcessOfflineReturnsLocal create() throws CreateException;
}
