/*
 * Opens the dialer with the given number filled in when the view is tapped.
 */
package com.prinenex.erp.global.listener;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

public class PhoneClickListener implements View.OnClickListener {

	private String phoneNum;

	private Context context;

	/**
	 * Stays true when the two-argument constructor is used.
	 */
	private boolean isPhone = true;

	public PhoneClickListener(String phoneNum, Context context) {
		super();

		this.phoneNum = phoneNum;
		this.context = context;
	}

	public PhoneClickListener(String phoneNum, Context context, boolean isPhone) {
		super();
		this.phoneNum = phoneNum;
		this.context = context;
		this.isPhone = isPhone;
	}

	private void setPhone(String phoneNum, boolean isPhone) {

		// ACTION_DIAL only shows the number in the dialer; the user still places the call, so no
		// call permission is needed.
		Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:"
				+ phoneNum));
		context.startActivity(intent);
	}

	@Override
	public void onClick(View v) {
		setPhone(phoneNum, isPhone);

	}
}
