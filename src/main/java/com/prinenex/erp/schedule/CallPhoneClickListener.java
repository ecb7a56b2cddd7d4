package com.prinenex.erp.schedule;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.prinenex.erp.global.helper.FieldKeyValue;

import java.util.List;

/**
 * Call icon of a detail row: opens the dialer with the row's number (the first entry's value).
 */
final class CallPhoneClickListener implements View.OnClickListener {
	private final Activity activity;
	private final List list;

	CallPhoneClickListener(Activity activity, List list) {
		this.activity = activity;
		this.list = list;
	}

	@Override
	public final void onClick(View v) {
		activity.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:"
				+ ((FieldKeyValue) list.get(0)).getValue().trim())));
	}
}
