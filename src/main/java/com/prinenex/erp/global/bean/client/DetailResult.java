/*
 * Holds a detail view's name, last error message, tag, Power flags and FieldGroup list, all set
 * and read through plain accessors.
 */
package com.prinenex.erp.global.bean.client;

import java.util.List;

public class DetailResult {
	private String name;
	/**
	 * The field names are capitalised, but the accessors still follow the usual getX and setX
	 * pattern.
	 */
	private String LastErrorMessage;
	private Power power;
	/**
	 * TalkDetailResult overrides getTag and setTag with its own field, so for that subclass this
	 * field is not reached through those accessors.
	 */
	private String Tag;
	private List<FieldGroup> fieldGroups;

	public List<FieldGroup> getFieldGroups() {
		return fieldGroups;
	}

	public String getLastErrorMessage() {
		return LastErrorMessage;
	}

	public String getName() {
		return name;
	}

	public Power getPower() {
		return power;
	}

	public String getTag() {
		return Tag;
	}

	public void setFieldGroups(List<FieldGroup> fieldGroups) {
		this.fieldGroups = fieldGroups;
	}

	public void setLastErrorMessage(String lastErrorMessage) {
		LastErrorMessage = lastErrorMessage;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setPower(Power power) {
		this.power = power;
	}

	public void setTag(String tag) {
		Tag = tag;
	}

}
