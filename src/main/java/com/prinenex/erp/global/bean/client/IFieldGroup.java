/*
 * Groups a named list of EditBaseField widgets and looks one up by key with a linear scan.
 */
package com.prinenex.erp.global.bean.client;

import com.prinenex.erp.global.widget.EditBaseField;

import java.util.List;

public class IFieldGroup {
	private String name;
	private List<EditBaseField> fields;

	/**
	 * Walks fields in order and returns the first one whose getKey() equals key, so with duplicate
	 * keys the earliest wins; returns null when fields is null or nothing matches.
	 */
	public EditBaseField getFieldByKey(String key) {
		if (fields != null) {
			for (int i = 0; i < fields.size(); i++) {
				EditBaseField f = fields.get(i);
				if (f.getKey().equals(key)) {
					return f;
				}
			}
		}
		return null;
	}

	public List<EditBaseField> getFields() {
		return fields;
	}

	public String getName() {
		return name;
	}

	public void setFields(List<EditBaseField> fields) {
		this.fields = fields;
	}

	public void setName(String name) {
		this.name = name;
	}

}
