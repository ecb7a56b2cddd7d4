/*
 * Bundles a session, one boolean flag and a SaveJsonData payload; the payload is set as an object
 * and read back only as a fastjson string.
 */
package com.prinenex.erp.global.bean.client;

import com.alibaba.fastjson.JSON;

public class AddSaveRequest {
	private String session;
	private SaveJsonData data;
	private boolean IsManCustom;

	/**
	 * The stored reference is serialized at call time, so the string matches the payload as it is
	 * now; null comes back until setJsonData has been called with a non-null value.
	 */
	public String getJsonData() {
		if (data != null) {
			return JSON.toJSONString(data);
		} else {
			return null;
		}
	}

	public String getSession() {
		return session;
	}

	public boolean isIsManCustom() {
		return IsManCustom;
	}

	public void setIsManCustom(boolean isManCustom) {
		IsManCustom = isManCustom;
	}

	public void setJsonData(SaveJsonData data) {
		this.data = data;
	}

	public void setSession(String session) {
		this.session = session;
	}

}
