package net.evrirex.libraryserver.business.task.circulation.circulationdesk;

import net.evrirex.libraryserver.business.task.BusinessTask;

/**
 * The circulation desk's business logic that is not bound to a request.
 */
public interface CircDeskBusinessTask extends BusinessTask {
}
