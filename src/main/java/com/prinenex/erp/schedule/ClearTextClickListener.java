/*
 * Click handler that blanks the two edit fields it was given, so one tap resets a pair of search
 * inputs together.
 */
package com.prinenex.erp.schedule;

import android.view.View;
import android.widget.EditText;

/**
 * 清除编辑框内容事件监听器
 */
final class ClearTextClickListener implements View.OnClickListener {
	final WeekManagementActivity activity;
	
	private final EditText firstEditText;

	private final EditText secondEditText;

	ClearTextClickListener(WeekManagementActivity activity,
			EditText firstEditText, EditText secondEditText) {
		this.activity=activity;
		this.firstEditText = firstEditText;
		this.secondEditText = secondEditText;
	}

	/**
	 * Both fields get an empty string, so later reads through getText().toString() return ""
	 * rather than the old input.
	 */
	public final void onClick(View v) {
		firstEditText.setText("");
		secondEditText.setText("");
	}

}
