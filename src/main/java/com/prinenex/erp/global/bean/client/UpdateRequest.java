/*
 * Mutable holder for an id, a session string and a link-man flag, filled only through its setters.
 */
package com.prinenex.erp.global.bean.client;

public class UpdateRequest {
	private String id;
	private String session;
	private boolean isLinkMan;

	public String getId() {
		return id;
	}

	public String getSession() {
		return session;
	}

	/**
	 * Java Beans introspection sees this as the property linkMan.
	 */
	public boolean isLinkMan() {
		return isLinkMan;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setLinkMan(boolean isLinkMan) {
		this.isLinkMan = isLinkMan;
	}

	public void setSession(String session) {
		this.session = session;
	}
}
