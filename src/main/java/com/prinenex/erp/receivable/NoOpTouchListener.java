/*
 * Consumes every touch on the view it is attached to without acting on it, so the view's own touch
 * handling does not run.
 */
package com.prinenex.erp.receivable;

import android.view.MotionEvent;
import android.view.View;

final class NoOpTouchListener implements View.OnTouchListener {
	final ReceivablesMainActivity activity;
	
	NoOpTouchListener(ReceivablesMainActivity act) {
		this.activity = act;
	}
	   
	@Override
	public final boolean onTouch(View view, MotionEvent event) {
	    return true;
	}
}
