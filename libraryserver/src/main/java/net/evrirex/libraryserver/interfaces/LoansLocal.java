/*
 * Local view of the Loans session bean; LoansEJB implements offlineLoan by running the offline
 * loan steps from the copy step on.
 */
package net.evrirex.libraryserver.interfaces;

import javax.ejb.EJBLocalObject;

import net.evrirex.libraryserver.command.circulation.circulationdesk.command.CirculationDeskOfflineLoanCommand;
import net.evrirex.libraryserver.data.ClientValueObject;

/**
 * Local interface of the Loans session bean.
 */
public interface LoansLocal extends EJBLocalObject {

	void offlineLoan(CirculationDeskOfflineLoanCommand loanCommand, ClientValueObject caller);
}
