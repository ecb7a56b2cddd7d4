/*
 * Returns the tapped customer to the activity, taking the name, province, city and id from the
 * matching result row.
 */
package com.prinenex.erp;

import android.view.View;
import android.widget.AdapterView;

final class ListItemClickListener implements
    AdapterView.OnItemClickListener
{

	ListItemClickListener(CustomSelectActivity customselectactivity)
	{
		activity = customselectactivity;
	}

	public final void onItemClick(AdapterView<?> adapterview, View view,
	    int i, long l)
	{
		// The position indexes activity.result rows directly. The id is column 0, the name column
		// 1, the province column 16 and the city column 17, so each row needs at least 18 columns.
		String[] cursor = activity.result.getRows()[i];
		String custom_name = cursor[1];
		String custom_province = cursor[16];
		String custom_city = cursor[17];
		String custom_id = cursor[0];
		CustomSelectActivity.returnCustom(activity, custom_name,
		    custom_province, custom_city, custom_id);
	}

	final CustomSelectActivity activity;
}
