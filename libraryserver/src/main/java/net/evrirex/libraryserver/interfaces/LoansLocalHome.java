package net.evrirex.libraryserver.interfaces;

import javax.ejb.CreateException;
import javax.ejb.EJBLocalHome;

/**
 * Local home interface of the Loans session bean.
 */
public interface LoansLocalHome extends EJBLocalHome {

	String JNDI_NAME = "ejb/Loans";

	LoansLocal create() throws CreateException;
}
