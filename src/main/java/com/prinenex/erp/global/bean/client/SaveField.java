/*
 * One field submitted on save. The two-argument constructor sets key and value; the empty
 * constructor leaves both null for the setters.
 */
package com.prinenex.erp.global.bean.client;

/**
 * 保存时提交的一个字段：字段键和值
 */
public class SaveField {

	private String key;
	private String value;

	public SaveField() {
	}

	public SaveField(String key, String value) {
		this.key = key;
		this.value = value;
	}

	public String getKey() {
		return key;
	}

	public void setKey(String key) {
		this.key = key;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}
}
