package com.prinenex.erp.custom;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.prinenex.erp.global.helper.FieldKeyValue;

import java.util.List;

/**
 * Opens the dialer with the first field value.
 */
final class PhoneClickListener2 implements View.OnClickListener {
	private final List fieldValues;
	final CustomDetailActivity activity;

	PhoneClickListener2(CustomDetailActivity customDetailActivity, List list) {
		activity = customDetailActivity;
		fieldValues = list;
	}

	public final void onClick(View view) {
		Uri uri = Uri.parse("tel:" + ((FieldKeyValue)fieldValues.get(0)).getValue().trim());
		activity.startActivity(new Intent(Intent.ACTION_DIAL, uri));
	}
}
