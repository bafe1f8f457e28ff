package net.evrirex.libraryserver.business.helper.circulation.circulationdesk;

import net.evrirex.libraryserver.business.helper.BusinessHelper;
import net.evrirex.libraryserver.business.task.circulation.circulationdesk.CircDeskBusinessTask;

/**
 * The circulation desk's business logic that is not bound to a request.
 */
public class CircDeskBusinessHelper extends BusinessHelper implements CircDeskBusinessTask {
}
