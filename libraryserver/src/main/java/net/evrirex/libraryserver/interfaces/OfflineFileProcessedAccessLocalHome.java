package net.evrirex.libraryserver.interfaces;

import javax.ejb.CreateException;
import javax.ejb.EJBLocalHome;

/**
 * Local home interface of the OfflineFileProcessedAccess session bean.
 */
public interface OfflineFileProcessedAccessLocalHome extends EJBLocalHome {

	String JNDI_NAME = "ejb/OfflineFileProcessedAccess";

	OfflineFileProcessedAccessLocal create() throws CreateException;
}
