/*
 * Same shape as ClientDetailRequest except that clientId is a String, so an unset id reads as null
 * rather than 0.
 */
package com.prinenex.erp.global.bean.client;

public class DetailRequest {
	private String session;

	private String clientId;

	public String getClientId() {
		return clientId;
	}

	public String getSession() {
		return session;
	}

	public void setClientId(String clientId) {
		this.clientId = clientId;
	}

	public void setSession(String session) {
		this.session = session;
	}

}
