/*
 * Local view of the session beans that return copies; ProcessOfflineReturnsLocal extends it.
 */
package net.evrirex.libraryserver.interfaces;

import javax.ejb.EJBLocalObject;

import net.evrirex.exceptions.LockFailedException;
import net.evrirex.libraryserver.command.circulation.circulationdesk.command.CirculationDeskReturnCommand;
import net.evrirex.libraryserver.command.circulation.circulationdesk.command.message.exception.CirculationDeskCommandException;
import net.evrirex.libraryserver.data.ClientValueObject;
import net.evrirex.libraryserver.report.pending.PendingReport;

/**
 * Local interface of the session beans that make returns.
 */
public interface ReturnsLocal extends EJBLocalObject {

	/**
	 * In ResourceBoxReturnsEJB, a question the command leaves unanswered is set on the command and
	 * thrown; a command that carries an answer to that question class gets past it.
	 */
	void makeReturn(CirculationDeskReturnCommand command, ClientValueObject caller, PendingReport pendingReport)
		throws CirculationDeskCommandException, LockFailedException;
}
