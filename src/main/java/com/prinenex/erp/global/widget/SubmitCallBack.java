/*
 * Single-method listener through which SpinnerClickBean passes the getV() of a user-chosen entry.
 */
package com.prinenex.erp.global.widget;

public interface SubmitCallBack {
	/**
	 * 设置spinner控件选择时等待回调接口
	 * 
	 * @param value
	 */
	public void setSubmitListen(String value);
}
