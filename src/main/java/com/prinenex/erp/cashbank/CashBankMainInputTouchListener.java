/*
 * Lets the page number field take touches and place its cursor without raising the soft keyboard.
 */
package com.prinenex.erp.cashbank;

import android.text.InputType;
import android.view.MotionEvent;
import android.view.View;

//手动输入页数事件
final class CashBankMainInputTouchListener implements View.OnTouchListener {
	final CashBankMainActivity activity;
	
	CashBankMainInputTouchListener(CashBankMainActivity activity0) {
		super();
		activity = activity0;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		int inType = activity.pageInput.getInputType();
	    // The input type is nulled only while the touch is forwarded, so the field handles the
	    // event without opening the keyboard; then the saved type is restored.
	    activity.pageInput.setInputType(InputType.TYPE_NULL);
		activity.pageInput.onTouchEvent(event);
		activity.pageInput.setInputType(inType);
		// Returning true consumes the event, so no other touch handling runs.
		return true;
    }
}
