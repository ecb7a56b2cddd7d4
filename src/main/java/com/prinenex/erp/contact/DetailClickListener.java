/*
 * On click, starts a new ContactDetailActivity for the stored detailId, passed as the "detailId"
 * extra; the current screen is not finished.
 */
package com.prinenex.erp.contact;

import android.content.Intent;
import android.view.View;

final class DetailClickListener implements View.OnClickListener{
	final ContactDetailActivity activity;
	private final String detailId;
	DetailClickListener(ContactDetailActivity activity, String detailId){
		this.activity=activity;
		this.detailId=detailId;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(this.activity,ContactDetailActivity.class);
		intent.putExtra("detailId",this.detailId);
		this.activity.startActivity(intent);
		
	}
}
