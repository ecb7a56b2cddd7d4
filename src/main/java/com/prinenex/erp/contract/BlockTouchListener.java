/*
 * Consumes every touch on the view it is attached to by returning true, so that view's own touch
 * handling never runs.
 */
package com.prinenex.erp.contract;

import android.view.MotionEvent;
import android.view.View;

final class BlockTouchListener implements View.OnTouchListener {

	final ContractMainActivity activity;

	BlockTouchListener(ContractMainActivity activity) {
		this.activity = activity;
	}

	// 拦截所有触摸事件
	@Override
	public final boolean onTouch(View v, MotionEvent event) {

		return true;
	}

}
