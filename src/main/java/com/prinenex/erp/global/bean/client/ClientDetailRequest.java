/*
 * Pairs a session string with an int clientId; an unset clientId reads as 0, the Java default for
 * int.
 */
package com.prinenex.erp.global.bean.client;

public class ClientDetailRequest {
	private String session;

	private int clientId;

	public int getClientId() {
		return clientId;
	}

	public String getSession() {
		return session;
	}

	public void setClientId(int clientId) {
		this.clientId = clientId;
	}

	public void setSession(String session) {
		this.session = session;
	}

}
