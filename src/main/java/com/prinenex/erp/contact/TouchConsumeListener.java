/*
 * Consumes every touch on the view it is attached to by returning true, so the view's own touch
 * handling never runs.
 */
package com.prinenex.erp.contact;

import android.view.MotionEvent;
import android.view.View;

final class TouchConsumeListener implements View.OnTouchListener {
	final ContactMainActivity activity;

	TouchConsumeListener(ContactMainActivity activity) {
		this.activity = activity;
	}

	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		return true;
	}
}
