/*
 * On click, dismisses the activity's dialog with id 18 and then finishes the activity.
 */
package com.prinenex.erp.contact;

import android.view.View;

final class DismissClickListener implements View.OnClickListener {
	final ContactAddActivity activity;
	DismissClickListener(final ContactAddActivity screen) {
		this.activity=screen;
	}

	@Override
	public void onClick(View v) {
		this.activity.dismissDialog(18);
		this.activity.finish();
	}
}
