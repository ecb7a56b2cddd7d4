/*
 * On click, opens the system send-to handler for an smsto: URI built from the trimmed value of the
 * first entry in fieldList, so that entry must hold the number. An empty list throws
 * IndexOutOfBoundsException when clicked.
 */
package com.prinenex.erp.contract;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.prinenex.erp.global.helper.FieldKeyValue;

import java.util.List;

final class SmsClickListener implements View.OnClickListener {
	final ContractDetailActivity activity;

	private final List fieldList;

	SmsClickListener(ContractDetailActivity activity, List fieldList) {
		this.activity = activity;
		this.fieldList = fieldList;
	}

	@Override
	public final void onClick(View v) {
		Uri smsToUri = Uri.parse("smsto:"
				+ ((FieldKeyValue) fieldList.get(0)).getValue().trim());
		Intent intent = new Intent(Intent.ACTION_SENDTO, smsToUri);
		activity.startActivity(intent);
	}
}
