/*
 * Holds one name and value pair, stored in fields named Name and Value.
 */
package com.prinenex.erp.global.bean.client;

public class WhereCol {

	String Name;
	String Value;

	public String getName() {
		return Name;
	}
	
	public String getValue() {
		return Value;
	}

	public void setName(String name) {
		Name = name;
	}
	
	public void setValue(String Value) {
		this.Value = Value;
	}
}
