/*
 * Listener that SpinnerDateBean calls with the getV() of every second selection event.
 */
package com.prinenex.erp.global.widget;

public interface SubmitDateSpinnerCallBack {
	public void setSubmitListen(String value);
}
