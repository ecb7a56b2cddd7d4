/*
 * Immutable holder of a reminder's type, name and description, set once through the constructor
 * and read only through getters.
 */
package com.prinenex.erp.remind.entity;

/**
 * 提醒项：类型、名称和说明（提醒数）
 */
public class RemindItem {
	private String type;
	private String name;
	private String desc;

	public RemindItem(String type, String name, String desc) {
		this.type = type;
		this.name = name;
		this.desc = desc;
	}

	public String getType() {
		return type;
	}

	public String getName() {
		return name;
	}

	public String getDesc() {
		return desc;
	}
}
