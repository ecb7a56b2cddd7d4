/*
 * Returns true for every touch, so each event counts as consumed by the top menu layout it is set
 * on.
 */
package com.prinenex.erp.repertory;

import android.view.MotionEvent;
import android.view.View;

final class NoOpTouchListener implements View.OnTouchListener {
	
	final RepertoryMainActivity activity;
	
	NoOpTouchListener(RepertoryMainActivity activity){
		this.activity = activity;
	}
	
	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		// consume the touch
		return true;
	}

}
