/*
 * Turns an uploaded offline circulation file into a command object. buildCommand checks that the
 * upload holds data, picks a file format from the file name's extension and resolves the requested
 * encoding. It then packs these, with the login and session id, into a
 * CirculationDeskProcessOfflineFileCommand. The constructors only pass a request, a task or errors
 * on to WebHelper.
 */
package net.evrirex.libraryserver.business.helper.system.ocd;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.charset.UnsupportedCharsetException;

import javax.servlet.http.HttpServletRequest;

import net.evrirex.common.Util;
import net.evrirex.libraryserver.business.helper.WebHelper;
import net.evrirex.libraryserver.business.task.WebTask;
import net.evrirex.libraryserver.business.task.system.ocd.OcdWebTask;
import net.evrirex.libraryserver.command.circulation.circulationdesk.command.CirculationDeskProcessOfflineFileCommand;
import net.evrirex.libraryserver.enumeration.circulationdesk.OcdFileFormatEnum;
import net.evrirex.login.Login;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.upload.FormFile;

public class OcdWebHelper
	extends WebHelper implements OcdWebTask {

	private static final Charset UTF_8 = Charset.forName( "UTF-8" );
	
	/**
	 * @param request servlet request
	 */
	public OcdWebHelper(HttpServletRequest request) {
		super(request);
	}

	public OcdWebHelper(WebTask webTask) {
		super(webTask);
	}

	public OcdWebHelper(HttpServletRequest request, ActionErrors errors) {
		super(request, errors);
	}

	/**
	 * @see net.evrirex.libraryserver.business.task.system.ocd.OcdWebTask#buildCommand(net.evrirex.login.Login, java.lang.String, org.apache.struts.upload.FormFile, java.lang.String)
	 */
	@Override
	public CirculationDeskProcessOfflineFileCommand buildCommand(
		Login login,
		String sessionId,
		FormFile file,
		String encoding)
		throws FileNotFoundException, IOException {

		// An upload with null or zero bytes is reported as FileNotFoundException, so an empty file
		// is treated the same as a missing one.
		byte[] fileData = file.getFileData();
		if( fileData == null || fileData.length == 0 )
			throw new FileNotFoundException();

		String extension = Util.String.getFileExtension( new File( file.getFileName() ) );		

		// An extension with no matching format gives null, which is raised as an IOException with
		// no message.
		OcdFileFormatEnum format = OcdFileFormatEnum.getEnumForExtension( extension );
		if( format == null )
			throw new IOException();

		Charset charset = null;
		try {
			charset = Charset.forName( encoding );
		}
		catch( UnsupportedCharsetException ucEx ) {
			// Only an unsupported charset name is caught; it is logged and replaced by UTF-8
			// instead of failing the upload.
			warning( new Object[]{ "Invalid/unsupported charset in this JVM instance [", encoding, "]" } );
			// fall back to UTF-8
			charset = UTF_8;
		}
		
		// The raw bytes go into the command undecoded, and the charset travels with them for the
		// later read.
		return new CirculationDeskProcessOfflineFileCommand(
			login,
			sessionId,
			fileData,
			format,
			charset );
	}

}
