/*
 * Bundles a session, a tag and a SaveJsonData payload; the payload is set as an object and read
 * back only as a fastjson string.
 */
package com.prinenex.erp.global.bean.client;

import com.alibaba.fastjson.JSON;

public class SaveRProcessRequest {
	private String session;
	private SaveJsonData data;
	private String tag;

	/**
	 * The payload is serialized at call time, so the string matches the SaveJsonData as it stands
	 * at that moment rather than when it was set.
	 */
	public String getJsonData() {

		return JSON.toJSONString(data);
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
