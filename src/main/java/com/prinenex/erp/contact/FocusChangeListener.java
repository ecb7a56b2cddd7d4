package com.prinenex.erp.contact;

import android.view.View;

final class FocusChangeListener implements View.OnFocusChangeListener {
	final ContactAddActivity activity;

	FocusChangeListener(final ContactAddActivity screen) {
		this.activity = screen;
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		// Only gaining focus calls selectCustomer; losing focus does nothing.
		if (hasFocus) {
			activity.selectCustomer();
		}
	}
}
