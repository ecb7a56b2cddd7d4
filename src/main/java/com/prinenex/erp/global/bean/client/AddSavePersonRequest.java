/*
 * Bundles a session, a tag and a SaveJsonData payload; the payload is set as an object and read
 * back only as a fastjson string.
 */
package com.prinenex.erp.global.bean.client;

import com.alibaba.fastjson.JSON;

public class AddSavePersonRequest {
	private String session;
	private SaveJsonData data;
	private String tag;

	/**
	 * The payload is serialized on each call, so later edits to the same SaveJsonData show up in
	 * the string; null is returned while no payload is set.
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

	public String getTag() {
		return tag;
	}

	public void setJsonData(SaveJsonData data) {
		this.data = data;
	}

	public void setSession(String session) {
		this.session = session;
	}

	public void setTag(String tag) {
		this.tag = tag;
	}

}
