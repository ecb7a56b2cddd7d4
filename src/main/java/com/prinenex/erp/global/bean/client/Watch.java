/*
 * Holds a key, a name, a failure text and a pass flag; the four-argument constructor sets them in
 * that order, and toString prints all four.
 */
package com.prinenex.erp.global.bean.client;

public class Watch {
	private String key;
	private String name;
	private String failText;
	private boolean isPass;

	public Watch() {
	}

	public Watch(String key, String name, String failText, boolean isPass) {
		super();
		this.key = key;
		this.name = name;
		this.failText = failText;
		this.isPass = isPass;
	}

	public String getFailText() {
		return failText;
	}

	public String getKey() {
		return key;
	}

	public String getName() {
		return name;
	}

	/**
	 * Java Beans introspection sees this as the property pass, paired with setPass.
	 */
	public boolean isPass() {
		return isPass;
	}

	public void setFailText(String failText) {
		this.failText = failText;
	}

	public void setKey(String key) {
		this.key = key;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setPass(boolean isPass) {
		this.isPass = isPass;
	}

	@Override
	public String toString() {
		return "Watch [key=" + key + ", name=" + name + ", failText="
				+ failText + ", isPass=" + isPass + "]";
	}
}
