/*
 * Opens the device's SMS composer addressed to the number held in the first entry of the detail's
 * field list.
 */
package com.prinenex.erp.custom;

import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.View;

import com.prinenex.erp.global.helper.FieldKeyValue;

import java.util.List;

final class SendSmsClickListener implements android.view.View.OnClickListener {
	private final List fieldValues;
	final CustomDetailActivity activity;

	SendSmsClickListener(CustomDetailActivity customDetailActivity, List list) {
		activity = customDetailActivity;
		fieldValues = list;
	}

	public final void onClick(View view) {
		Log.i("test", (new StringBuilder("=================")).append(((FieldKeyValue)fieldValues.get(0)).getValue().trim()).toString());
		// The value is trimmed before use, so " 123 " yields "smsto:123"; the list must hold at
		// least one entry.
		Uri uri = Uri.parse((new StringBuilder("smsto:")).append(((FieldKeyValue)fieldValues.get(0)).getValue().trim()).toString());
		Intent i = new Intent("android.intent.action.SENDTO", uri);
		activity.startActivity(i);
	}
}
