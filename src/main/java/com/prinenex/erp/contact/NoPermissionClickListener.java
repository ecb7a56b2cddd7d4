/*
 * Answers a tap only by showing a message that the user has no permission to add contacts.
 */
package com.prinenex.erp.contact;

import android.view.View;

final class NoPermissionClickListener implements View.OnClickListener {
	final ContactMainActivity activity;

	NoPermissionClickListener(ContactMainActivity activity) {
		this.activity = activity;
	}

	public final void onClick(View v) {
		activity.showMessage("您没有权限添加联系人");
	}
}
