/*
 * Answers a click by showing the activity's message dialog, centered, with an alert icon and a
 * fixed Chinese text, so no customer is added.
 */
package com.prinenex.erp;

import android.view.Gravity;
import android.view.View;

final class AddCustomerClickListener implements android.view.View.OnClickListener
{

	AddCustomerClickListener(CustomSelectActivity customselectactivity)
	{
		activity = customselectactivity;
	}

	public final void onClick(View view)
	{
		activity.showMessageDialog(R.layout.alert_dialog_user_info,
				R.drawable.ic_dialog_alert, "您没有权限添加客户", Gravity.CENTER);
	}

	final CustomSelectActivity activity;
}
