/*
 * Contract for building an offline-file processing command from an uploaded file, its login, its
 * session and an encoding name.
 */
package net.evrirex.libraryserver.business.task.system.ocd;

import java.io.FileNotFoundException;
import java.io.IOException;

import net.evrirex.libraryserver.business.task.WebTask;
import net.evrirex.libraryserver.command.circulation.circulationdesk.command.CirculationDeskProcessOfflineFileCommand;
import net.evrirex.login.Login;

import org.apache.struts.upload.FormFile;

public interface OcdWebTask
	extends WebTask {

	/**
	 * The checked exceptions let an implementation reject an empty upload or one in an
	 * unrecognised format.
	 */
	public CirculationDeskProcessOfflineFileCommand buildCommand(
		Login login,
		String sessionId,
		FormFile file,
		String encoding)
		throws FileNotFoundException, IOException;
}
