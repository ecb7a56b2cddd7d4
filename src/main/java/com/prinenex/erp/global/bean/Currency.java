/*
 * Holds one currency: its internal id, Chinese name and short code. The no-argument constructor
 * leaves all three fields null until the setters fill them in.
 */
package com.prinenex.erp.global.bean;

public class Currency {

	/*--------------- 币种内码 ---------------*/
	private String id;
	/*--------------- 中文名称 ---------------*/
	private String cnName;
	/*--------------- 币种简码 ---------------*/
	private String caps;

	public Currency() {
		super();
	}

	public Currency(String id, String cnName, String caps) {
		super();
		this.id = id;
		this.cnName = cnName;
		this.caps = caps;
	}

	public String getCaps() {
		return caps;
	}

	public String getCnName() {
		return cnName;
	}

	public String getId() {
		return id;
	}

	public void setCaps(String caps) {
		this.caps = caps;
	}

	public void setCnName(String cnName) {
		this.cnName = cnName;
	}

	public void setId(String id) {
		this.id = id;
	}
}
