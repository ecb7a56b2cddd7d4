package com.prinenex.erp.schedule;

import android.view.MotionEvent;
import android.view.View;

/**
 * Touch listener that consumes every event by returning true, so no touch gets past the view it is
 * attached to.
 */
final class WeekConsumeTouchListener implements View.OnTouchListener {
	final WeekManagementActivity activity;
	
	WeekConsumeTouchListener(WeekManagementActivity activity){
		this.activity=activity;
	}
	public final boolean onTouch(View v, MotionEvent event) {
		return true;
	}
}
