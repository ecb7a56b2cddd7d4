/*
 * Reports a device binding state: whether it is bound, the user names linked to it, and a
 * random-code URL.
 */
package com.prinenex.erp.global.bean;

public class MacsnStateData {

	// 是否绑定
	private boolean bound;
	// 用户
	private String[] users;
	// 随机码网址
	private String RndCodeUrl = "";

	/**
	 * Returns an empty string, not null, until setRndCodeUrl is called.
	 */
	public String getRndCodeUrl() {
		return RndCodeUrl;
	}

	public String[] getUsers() {
		return users;
	}

	public boolean isBound() {
		return bound;
	}

	public void setBound(boolean bound) {
		this.bound = bound;
	}

	public void setRndCodeUrl(String rndCodeUrl) {
		RndCodeUrl = rndCodeUrl;
	}

	public void setUsers(String[] users) {
		this.users = users;
	}
}
