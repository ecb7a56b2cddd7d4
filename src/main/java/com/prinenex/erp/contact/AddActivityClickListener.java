package com.prinenex.erp.contact;

import android.view.View;

final class AddActivityClickListener implements View.OnClickListener {
	final ContactAddActivity activity;
	AddActivityClickListener(final ContactAddActivity screen) {
		this.activity=screen;
	}

	@Override
	public void onClick(View v) {
		// A click runs the same selectCustomer that gaining focus does.
		activity.selectCustomer();
	}

}
