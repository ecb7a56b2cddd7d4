/*
 * Opens the customer add screen from one of the add-menu buttons, first closing any open top menu
 * and hiding its layout.
 */
package com.prinenex.erp.custom;

import android.content.Intent;
import android.view.View;
import android.widget.Button;

final class AddCustomClickListener implements View.OnClickListener {
	final CustomMainActivity activity;

	AddCustomClickListener(CustomMainActivity customMainActivity) {
		activity = customMainActivity;
	}

	public final void onClick(View view) {
		if (activity.topMenu != null) {
			activity.topMenu.setFreeBg();
			activity.topMenu.hideTopMenu();
			activity.topMenu = null;
		}
		if (activity.topMenuLayout.getVisibility() == 0)
			activity.topMenuLayout.setVisibility(View.GONE);
		String s = ((Button)view).getText().toString();
		Intent i = new Intent(activity, CustomAddActivity.class);
		// The button's label picks the type: "个人客户" sets custom_type true and "单位客户" sets it
		// false; any other label leaves custom_type unset.
		if (s.equals("个人客户")) {
			i.putExtra("custom_type", true);
		} else if (s.equals("单位客户")) {
			i.putExtra("custom_type", false);
		}
		i.putExtra("LIST_DETAIL", true);
		activity.startActivity(i);
	}
}
