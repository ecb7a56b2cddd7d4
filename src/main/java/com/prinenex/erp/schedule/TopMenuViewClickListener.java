/*
 * Setting this listener makes the inflated menu view clickable, so taps on it stop there and do
 * nothing.
 */
package com.prinenex.erp.schedule;

import android.view.View;

/**
 * Swallows clicks on the inflated top menu view.
 */
final class TopMenuViewClickListener implements android.view.View.OnClickListener {
	final DayAddProgressMenuClickListener parent;

	TopMenuViewClickListener(DayAddProgressMenuClickListener dayaddprogressmenuclicklistener) {
		super();
		parent = dayaddprogressmenuclicklistener;
	}

	@Override
	public final void onClick(View view) {
	}
}
