package net.evrirex.libraryserver.data;

import java.io.Serializable;

/**
 * A staff user signed in at the desk: uuid, password and corporation id.
 */
public class ClientValueObject implements Serializable {

	private static final long serialVersionUID = 8909008366057017182L;

	private String uuid;
	private String password;
	private Integer corpId;

	public ClientValueObject(String uuid, String password, Integer corpId) {
		this.uuid = uuid;
		this.password = password;
		this.corpId = corpId;
	}

	public String getUuid() {
		return uuid;
	}

	public String getPassword() {
		return password;
	}

	public Integer getCorpId() {
		return corpId;
	}
}
