package com.prinenex.erp.contact;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.prinenex.erp.global.helper.FieldKeyValue;

import java.util.List;

/**
 * Opens the dialer with the first field value.
 */
final class CallClickListener implements View.OnClickListener {
	private final List fieldValues;
	final ContactDetailActivity activity;

	CallClickListener(ContactDetailActivity contactDetailActivity, List list) {
		activity = contactDetailActivity;
		fieldValues = list;
	}

	public final void onClick(View view) {
		Uri uri = Uri.parse("tel:" + ((FieldKeyValue)fieldValues.get(0)).getValue().trim());
		activity.startActivity(new Intent(Intent.ACTION_DIAL, uri));
	}
}
