/*
 * Opens RepertoryNameSelectActivity for a result with request code 3, which
 * RepertoryMainActivity.onActivityResult matches as typeThree to take the picked store's text and
 * value.
 */
package com.prinenex.erp.repertory;

import android.content.Intent;
import android.view.View;

final class NameSelectClickListener implements android.view.View.OnClickListener {

	final RepertoryMainActivity activity;
	
	NameSelectClickListener(RepertoryMainActivity activity){
		this.activity = activity;
	}
	
	@Override
	public final void onClick(View v) {
		Intent intent = new Intent(activity.getApplicationContext(), RepertoryNameSelectActivity.class);
		activity.startActivityForResult(intent, 3);
	}
}
