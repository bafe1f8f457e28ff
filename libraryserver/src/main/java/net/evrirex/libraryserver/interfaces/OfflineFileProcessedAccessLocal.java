package net.evrirex.libraryserver.interfaces;

import java.sql.SQLException;

import javax.ejb.EJBLocalObject;

import net.evrirex.libraryserver.data.OfflineFileProcessedValueObject;

/**
 * Local interface of the OfflineFileProcessedAccess session bean: the offline files already
 * processed.
 */
public interface OfflineFileProcessedAccessLocal extends EJBLocalObject {

	long computeChecksum(byte[] file);

	boolean processed(long checksum) throws SQLException;

	void makeInstance(OfflineFileProcessedValueObject valueObject, String sessionId) throws SQLException;
}
