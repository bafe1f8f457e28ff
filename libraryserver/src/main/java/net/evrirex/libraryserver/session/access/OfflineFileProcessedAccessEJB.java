/*
 * Records which offline files have been processed, keyed by a CRC32 checksum of their bytes; the
 * lifecycle callbacks do nothing.
 */
package net.evrirex.libraryserver.session.access;

import java.sql.SQLException;
import java.util.zip.CRC32;

import javax.ejb.SessionBean;
import javax.ejb.SessionContext;

import net.evrirex.libraryserver.data.OfflineFileProcessedValueObject;

/**
 * Session bean that keeps the checksums of the offline files already processed.
 */
public class OfflineFileProcessedAccessEJB implements SessionBean {

	private static final long serialVersionUID = 3093530271049608431L;

	public void ejbCreate() {
	}

	public long computeChecksum(byte[] file) {
		CRC32 checksum = new CRC32();
		checksum.update(file);
		// CRC32 covers the whole array and gives a value from 0 to 2^32 - 1, held in the low 32
		// bits of the long.
		return checksum.getValue();
	}

	public boolean processed(long checksum) throws SQLException {
		return LibraryDatabase.isFileProcessed(checksum);
	}

	/**
	 * Stores the file as processed in the given session.
	 */
	public void makeInstance(OfflineFileProcessedValueObject valueObject, String sessionId) throws SQLException {
		// The value object's checksum must be set, because it is unboxed here.
		LibraryDatabase.insertFileProcessed(valueObject.getChecksum().longValue(), sessionId);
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
