package net.evrirex.libraryserver.command.circulation.circulationdesk.command;

import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;

import net.evrirex.libraryserver.data.ocd.ProcessOfflineRequestResult;
import net.evrirex.libraryserver.enumeration.circulationdesk.OcdFileFormatEnum;
import net.evrirex.login.Login;

/**
 * Processes a file written by the offline circulation desk: its bytes, their format and
 * character set. Each request of the file gets its result, in file order.
 */
public class CirculationDeskProcessOfflineFileCommand extends CirculationDeskCommand {

	private static final long serialVersionUID = 1402932390915328617L;

	private byte[] file;
	private OcdFileFormatEnum format;
	private transient Charset charset;
	private List<ProcessOfflineRequestResult> requestResults = new ArrayList<ProcessOfflineRequestResult>();

	public CirculationDeskProcessOfflineFileCommand(Login login, String sessionId, byte[] file, OcdFileFormatEnum format, Charset charset) {
		super(login, sessionId);
		this.file = file;
		this.format = format;
		this.charset = charset;
	}

	public byte[] getFile() {
		return file;
	}

	public OcdFileFormatEnum getFormat() {
		return format;
	}

	public Charset getCharset() {
		return charset;
	}

	public void addRequestResult(ProcessOfflineRequestResult requestResult) {
		requestResults.add(requestResult);
	}

	public List<ProcessOfflineRequestResult> getRequestResults() {
		return requestResults;
	}
}
