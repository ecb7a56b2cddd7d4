/*
 * Consumes every touch on the view it is attached to by returning true, so the view's own touch
 * handling never runs.
 */
package com.prinenex.erp.notice;

import android.view.MotionEvent;
import android.view.View;

/**
 * 拦截所有触摸事件
 * 
 */
final class TouchBlockListener implements View.OnTouchListener {
	final NoticeMainActivity activity;
	
	TouchBlockListener(NoticeMainActivity activity) {
		this.activity = activity;
	}
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		return true;
	}

}
