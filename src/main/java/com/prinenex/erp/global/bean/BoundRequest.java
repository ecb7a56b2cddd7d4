/*
 * Plain holder of the device identifier and client version for the binding check; both stay null
 * until their setters run.
 */
package com.prinenex.erp.global.bean;

/**
 * 设备绑定检查的请求：设备标识码和客户端版本
 */
public class BoundRequest {

	private String imei;
	private String clientversion;

	public String getImei() {
		return imei;
	}

	public void setImei(String imei) {
		this.imei = imei;
	}

	public String getClientversion() {
		return clientversion;
	}

	public void setClientversion(String clientversion) {
		this.clientversion = clientversion;
	}
}
