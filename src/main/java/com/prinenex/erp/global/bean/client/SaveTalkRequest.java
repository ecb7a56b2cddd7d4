/*
 * Holds an id, a session and a SaveJsonData payload; the payload is read back only as a fastjson
 * string, built again on each getJsonData call.
 */
package com.prinenex.erp.global.bean.client;

import com.alibaba.fastjson.JSON;

public class SaveTalkRequest {
	/**
	 * This id is separate from the id inside SaveJsonData; nothing here keeps the two the same.
	 */
	private String id;
	private String session;
	private SaveJsonData data;

	public String getId() {
		return id;
	}

	public String getJsonData() {
		return JSON.toJSONString(data);
	}

	public String getSession() {
		return session;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setJsonData(SaveJsonData data) {
		this.data = data;
	}

	public void setSession(String session) {
		this.session = session;
	}

}
