/*
 * Stands in for the add action for users without the right to add customers, showing a tip saying
 * so instead.
 */
package com.prinenex.erp.custom;

import android.view.View;

final class NoPermissionClickListener implements View.OnClickListener {
	final CustomMainActivity activity;

	NoPermissionClickListener(CustomMainActivity customMainActivity) {
		activity = customMainActivity;
	}

	public final void onClick(View view) {
		CustomMainActivity.showTip(activity, "您没有权限添加客户");
	}
}
