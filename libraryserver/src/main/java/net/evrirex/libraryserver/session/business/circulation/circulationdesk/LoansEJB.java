package net.evrirex.libraryserver.session.business.circulation.circulationdesk;

import javax.ejb.SessionBean;
import javax.ejb.SessionContext;

import net.evrirex.libraryserver.business.circulation.circulationdesk.strategy.loans.step.LoanData;
import net.evrirex.libraryserver.business.circulation.circulationdesk.strategy.loans.step.ocd.ProcessOfflineCopyStep;
import net.evrirex.libraryserver.command.circulation.circulationdesk.command.CirculationDeskOfflineLoanCommand;
import net.evrirex.libraryserver.data.ClientValueObject;

/**
 * Session bean that makes loans.
 */
public class LoansEJB implements SessionBean {

	private static final long serialVersionUID = -5570233815393574417L;

	public void ejbCreate() {
	}

	/**
	 * Runs the offline loan steps, from the copy step on; why a loan did not go ahead is left on
	 * the command.
	 */
	public void offlineLoan(CirculationDeskOfflineLoanCommand loanCommand, ClientValueObject caller) {
		new ProcessOfflineCopyStep(loanCommand, new LoanData()).execute();
	}

	public void setSessionContext(SessionContext context) {
	}

	public void ejbRemove() {
	}

	public void ejbActivate() {
	}

	public void ejbPassivate() {
	}
}
