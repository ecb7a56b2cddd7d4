/*
 * Pairs a display text t with a code v and an optional tag; toString returns t, so the object
 * prints as its display text.
 */
package com.prinenex.erp.global.bean.client;

/**
 * 列表数据 包括文本框、下拉框中的值
 *
**/
public class KeyValue {
	private String t;// 值的显示 ,比如下拉中的显示 北京市
	private String v;// 值的代码，比如下拉中的值 1
	private String tag;// 描述

	public KeyValue() {

	}

	/**
	 * Takes text before value, while the assignments fill v first; passing them in the wrong order
	 * would show codes where names are expected.
	 */
	public KeyValue(String text, String value) {
		this.v = value;
		this.t = text;
	}

	public String getT() {
		return t;
	}

	public String getTag() {
		return tag;
	}

	public String getV() {
		return v;
	}

	public void setT(String t) {
		this.t = t;
	}

	public void setTag(String tag) {
		this.tag = tag;
	}

	public void setV(String v) {
		this.v = v;
	}

	@Override
	public String toString() {
		// Returns null when t was never set.
		return t;
	}

}
