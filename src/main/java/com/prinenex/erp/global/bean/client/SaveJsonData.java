/*
 * Holds an id, a tag and a list of SaveField entries, and can serialize itself with fastjson; the
 * request beans in this package store it and serialize it the same way.
 */
package com.prinenex.erp.global.bean.client;

import com.alibaba.fastjson.JSON;

import java.util.List;

public class SaveJsonData {
	private String id;
	private List<SaveField> saveFields;
	private String tag;

	public String getId() {
		return id;
	}

	public List<SaveField> getSaveFields() {
		return saveFields;
	}

	public String getTag() {
		return tag;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setSaveFields(List<SaveField> saveFields) {
		this.saveFields = saveFields;
	}

	public void setTag(String tag) {
		this.tag = tag;
	}

	/**
	 * Gives the same kind of string that the request beans' getJsonData builds, since both pass
	 * this object to JSON.toJSONString.
	 */
	public String toJson() {
		return JSON.toJSONString(this);
	}

}
