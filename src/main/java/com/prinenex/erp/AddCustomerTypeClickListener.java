/*
 * Starts CustomAddActivity when a button is clicked, and sets the custom_type extra from the
 * button's label.
 */
package com.prinenex.erp;

import android.content.Intent;
import android.view.View;
import android.widget.Button;

import com.prinenex.erp.custom.CustomAddActivity;

final class AddCustomerTypeClickListener implements android.view.View.OnClickListener
{

	AddCustomerTypeClickListener(CustomSelectActivity customselectactivity)
	{
		activity = customselectactivity;
	}

	public final void onClick(View view)
	{
		// The clicked view must be a Button, because its text picks the customer type.
		String str = ((Button)view).getText().toString();
		Intent intent = new Intent(activity, CustomAddActivity.class);
		// "个人客户" sends true and "单位客户" sends false; any other label starts the activity with no
		// custom_type extra.
		if(str.equals("个人客户"))
			intent.putExtra("custom_type", true);
		else
		if(str.equals("单位客户"))
			intent.putExtra("custom_type", false);
		activity.startActivity(intent);
	}

	final CustomSelectActivity activity;
}
