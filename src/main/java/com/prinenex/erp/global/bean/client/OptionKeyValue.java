/*
 * Option pair whose key is the shown label and whose value is the stored value.
 */
package com.prinenex.erp.global.bean.client;

/**
 * 选项：显示文字（key）和值（value），下拉框通过toString显示文字
 */
public class OptionKeyValue {

	private String key;
	private String value;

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

	/**
	 * Returns only the key, so views that display an item through toString, such as an
	 * ArrayAdapter, show the label.
	 */
	@Override
	public String toString() {
		return key;
	}
}
