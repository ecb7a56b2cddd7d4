/*
 * On click, opens CustomDetailActivity with the stored id as the String extra "detailId" when
 * clickAction is 1.
 */
package com.prinenex.erp.contract;

import android.content.Intent;
import android.view.View;

import com.prinenex.erp.custom.CustomDetailActivity;

final class OpenCustomDetailListener implements View.OnClickListener {
	final ContractDetailActivity activity;

	private final int clickAction;

	private final String detailId;

	OpenCustomDetailListener(ContractDetailActivity activity, int clickAction,
			String detailId) {
		this.activity = activity;
		this.clickAction = clickAction;
		this.detailId = detailId;
	}

	@Override
	public final void onClick(View v) {
		// Only action 1 is handled; any other value leaves the click with no effect.
		switch (clickAction) {
		case 1 :
			Intent intent = new Intent(activity, CustomDetailActivity.class);
			intent.putExtra("detailId", detailId);
			activity.startActivity(intent);
			break;
		default :
			break;
		}
	}
}
