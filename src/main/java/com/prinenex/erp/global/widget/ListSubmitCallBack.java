/*
 * Callback for a chosen list entry, given either by its text or by its position.
 */
package com.prinenex.erp.global.widget;

public interface ListSubmitCallBack {

	public void submit(String text);

	public void submit(int pos);
}
