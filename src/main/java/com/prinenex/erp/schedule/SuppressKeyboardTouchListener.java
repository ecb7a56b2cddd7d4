/*
 * Lets the page field take touches, such as cursor placement, while the system soft keyboard stays
 * hidden.
 */
package com.prinenex.erp.schedule;

import android.text.InputType;
import android.view.MotionEvent;
import android.view.View;

/**
 * 阻止显示系统软键盘
 */
final class SuppressKeyboardTouchListener implements View.OnTouchListener {
	final WeekManagementActivity activity;
	
	SuppressKeyboardTouchListener(WeekManagementActivity activity){
		this.activity=activity;
	}
	
	public final boolean onTouch(View v, MotionEvent event) {
		int inType = activity.pageInput.getInputType();
		// The input type is TYPE_NULL only while the event is passed on, then restored. Returning
		// true consumes the touch.
		activity.pageInput.setInputType(InputType.TYPE_NULL);
		activity.pageInput.onTouchEvent(event);
		activity.pageInput.setInputType(inType);
		return true;
	}
}
