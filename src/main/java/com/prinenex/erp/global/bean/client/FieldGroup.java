/*
 * Field group as the server returns it. It is visible unless set otherwise and offers a lookup of
 * one field by its key.
 */
package com.prinenex.erp.global.bean.client;

import java.util.List;

/**
 * 服务器返回的表单字段组：组名、是否显示和组内字段
 */
public class FieldGroup {

	private String name;
	private boolean visible = true;
	private List<Field> fields;

	/**
	 * Linear search that returns the first field whose key equals the given one, or null when none
	 * match or fields is null; a null key throws.
	 */
	public Field getFieldByKey(String key) {
		if (fields != null) {
			for (Field f : fields) {
				if (key.equals(f.getKey())) {
					return f;
				}
			}
		}
		return null;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public boolean isVisible() {
		return visible;
	}

	public void setVisible(boolean visible) {
		this.visible = visible;
	}

	public List<Field> getFields() {
		return fields;
	}

	public void setFields(List<Field> fields) {
		this.fields = fields;
	}
}
