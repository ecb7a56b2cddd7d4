/*
 * Consumes every touch on the views it is attached to by returning true, so they get no further
 * touch handling.
 */
package com.prinenex.erp.cashbank;

import android.view.MotionEvent;
import android.view.View;

//拦截触摸事件，不做处理
final class CashBankMainNoOpTouchListener implements View.OnTouchListener {
	final CashBankMainActivity activity;
	
	CashBankMainNoOpTouchListener(CashBankMainActivity activity0) {
		super();
		activity = activity0;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		return true;
    }
}
