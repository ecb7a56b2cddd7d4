/*
 * Wraps a single clsId string behind a getter and setter.
 */
package com.prinenex.erp.global.bean.client;

public class ApproveInfo {
	private String clsId;

	public String getClsId() {
		return clsId;
	}

	public void setClsId(String clsId) {
		this.clsId = clsId;
	}
}
