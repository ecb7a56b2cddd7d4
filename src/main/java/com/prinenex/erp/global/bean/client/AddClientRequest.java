/*
 * Holds a session string and one boolean flag, each read and written through a plain getter and
 * setter with no logic between them.
 */
package com.prinenex.erp.global.bean.client;

public class AddClientRequest {
	private String session;
	private boolean IsManCustom;

	public String getSession() {
		return session;
	}

	public boolean isIsManCustom() {
		return IsManCustom;
	}

	public void setIsManCustom(boolean isManCustom) {
		IsManCustom = isManCustom;
	}

	public void setSession(String session) {
		this.session = session;
	}

}
