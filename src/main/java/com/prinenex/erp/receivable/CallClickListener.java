package com.prinenex.erp.receivable;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.prinenex.erp.global.helper.FieldKeyValue;

import java.util.List;

/**
 * Opens the dialer with the first field's trimmed value.
 */
final class CallClickListener implements View.OnClickListener {
	private final List list;
	final ReceivablesDetailActivity activity;

	CallClickListener(ReceivablesDetailActivity activity, List list) {
		this.activity = activity;
		this.list = list;
	}

	@Override
	public final void onClick(View view) {
		Uri uri = Uri.parse("tel:" + ((FieldKeyValue) list.get(0)).getValue().trim());
		activity.startActivity(new Intent(Intent.ACTION_DIAL, uri));
	}
}
