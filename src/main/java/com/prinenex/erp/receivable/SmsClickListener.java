/*
 * Opens the device's message composer addressed to the value of the first field in the given list,
 * leaving the user to write and send.
 */
package com.prinenex.erp.receivable;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.prinenex.erp.global.helper.FieldKeyValue;

import java.util.List;

final class SmsClickListener implements View.OnClickListener 
{
	private final List list;
    final ReceivablesDetailActivity activity;
	
	SmsClickListener(ReceivablesDetailActivity activity, List list) {
		this.activity = activity;
	    this.list = list;
	}

	@Override
	public final void onClick(View view) {
		// 直接调转到信息发送页面，不直接发送
		Uri uri = Uri.parse("smsto://"+((FieldKeyValue)list.get(0)).getValue().trim());
		// ACTION_SENDTO with a smsto URI built from the trimmed value opens a compose screen
		// rather than sending anything.
		Intent it = new Intent(Intent.ACTION_SENDTO, uri);
		activity.startActivity(it);
	}
}
