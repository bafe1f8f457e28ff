package net.evrirex.login;

import java.io.Serializable;

/**
 * Who a staff user says they are: the user's uuid, password and corporation id.
 */
public class Login implements Serializable {

	private static final long serialVersionUID = 4630251971263390583L;

	private String uuid;
	private String password;
	private Integer corpId;

	public Login(String uuid, String password, Integer corpId) {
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
