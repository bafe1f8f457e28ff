package net.evrirex.libraryserver.data;

import java.io.Serializable;

/**
 * An offline file that the server has processed, known by the checksum of its bytes.
 */
public class OfflineFileProcessedValueObject implements Serializable {

	private static final long serialVersionUID = 7727013526114617703L;

	private Long checksum;

	public Long getChecksum() {
		return checksum;
	}

	public void setChecksum(Long checksum) {
		this.checksum = checksum;
	}
}
