/*
 * One menu entry from the login result; name and key stay null until their setters run.
 */
package com.prinenex.erp.global.bean;

/**
 * 登录结果中的模块菜单：显示名称和模块键
 */
public class Menus {

	private String name;
	private String key;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getKey() {
		return key;
	}

	public void setKey(String key) {
		this.key = key;
	}
}
