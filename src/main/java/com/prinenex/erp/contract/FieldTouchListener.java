/*
 * Passes each touch to pageInput while its input type is briefly TYPE_NULL, so the cursor moves
 * and the click still fires, then restores the saved type; returning true stops the field's own
 * handling.
 */
package com.prinenex.erp.contract;

import android.text.InputType;
import android.view.MotionEvent;
import android.view.View;

final class FieldTouchListener implements View.OnTouchListener {

	final ContractMainActivity activity;

	FieldTouchListener(ContractMainActivity activity) {
		this.activity = activity;

	}

	// 临时关闭输入类型，使触摸时不弹出软键盘
	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		int inType = activity.pageInput.getInputType();
		activity.pageInput.setInputType(InputType.TYPE_NULL);
		activity.pageInput.onTouchEvent(event);
		activity.pageInput.setInputType(inType);
		return true;
	}
}
