/*
 * Opens the messaging app addressed to the first contact's number, using an ACTION_SENDTO intent
 * with an smsto URI.
 */
package com.prinenex.erp.schedule;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.prinenex.erp.global.helper.FieldKeyValue;

import java.util.List;

/**
 * 发送短信事件监听器
 */
final class SendSmsClickListener implements View.OnClickListener {

	final WeekManagerDetailActivity activity;
	
	private final List contacts;

	SendSmsClickListener(WeekManagerDetailActivity activity,List contact) {
		this.activity=activity;
		this.contacts = contact;
	}

	public final void onClick(View v) {
		// The list must be non-empty and hold FieldKeyValue entries; otherwise get(0) or the cast
		// throws.
		String phone = ((FieldKeyValue) contacts
				.get(0)).getValue().trim();
		// Whitespace is trimmed off the number before it is placed in the URI.
		Uri uri = Uri.parse(new StringBuffer("smsto://").append(phone)
				.toString());
		Intent it = new Intent(Intent.ACTION_SENDTO, uri);
		activity.startActivity(it);
	}

}
