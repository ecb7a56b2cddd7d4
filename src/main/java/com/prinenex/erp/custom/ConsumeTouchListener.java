/*
 * Swallows every touch on the view it is set on by returning true, so the event goes no further.
 */
package com.prinenex.erp.custom;

import android.view.MotionEvent;
import android.view.View;

final class ConsumeTouchListener implements View.OnTouchListener {
	final CustomMainActivity activity;

	ConsumeTouchListener(CustomMainActivity customMainActivity) {
		activity = customMainActivity;
	}

	public final boolean onTouch(View view, MotionEvent event) {
		return true;
	}
}
