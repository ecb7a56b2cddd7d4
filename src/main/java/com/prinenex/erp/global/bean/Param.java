/*
 * Immutable name-value pair; the value may be any Object, and both are fixed at construction.
 */
package com.prinenex.erp.global.bean;

/**
 * 请求参数：名称和值，按加入的顺序发送
 */
public class Param {

	private String key;
	private Object value;

	public Param(String key, Object value) {
		this.key = key;
		this.value = value;
	}

	public String getKey() {
		return key;
	}

	public Object getValue() {
		return value;
	}
}
