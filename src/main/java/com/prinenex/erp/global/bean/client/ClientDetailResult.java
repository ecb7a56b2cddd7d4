/*
 * Holds a name, a Power flag set and a list of FieldGroup entries; getFieldGroups returns the
 * stored list, so edits by callers change this result.
 */
package com.prinenex.erp.global.bean.client;

import java.util.List;

public class ClientDetailResult {
	private String name;
	private Power power;
	private List<FieldGroup> fieldGroups;

	public List<FieldGroup> getFieldGroups() {
		return fieldGroups;
	}

	public String getName() {
		return name;
	}

	public Power getPower() {
		return power;
	}

	public void setFieldGroups(List<FieldGroup> fieldGroups) {
		this.fieldGroups = fieldGroups;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setPower(Power power) {
		this.power = power;
	}

}
