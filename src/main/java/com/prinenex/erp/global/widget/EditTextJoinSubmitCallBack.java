/*
 * Callback handed the comma-joined value pair when a wheel choice is confirmed.
 */
package com.prinenex.erp.global.widget;

public interface EditTextJoinSubmitCallBack {
	public void submit(String submitValue);
}
