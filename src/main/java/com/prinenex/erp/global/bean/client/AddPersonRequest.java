/*
 * Carries a session string and one boolean flag through plain accessors; the flag field is
 * isLinkMan but its accessors are isLinkMan() and setLinkMan(...).
 */
package com.prinenex.erp.global.bean.client;

public class AddPersonRequest {
	private String session;
	private boolean isLinkMan;

	public String getSession() {
		return session;
	}

	public boolean isLinkMan() {
		return isLinkMan;
	}

	public void setLinkMan(boolean isLinkMan) {
		this.isLinkMan = isLinkMan;
	}

	public void setSession(String session) {
		this.session = session;
	}
}
