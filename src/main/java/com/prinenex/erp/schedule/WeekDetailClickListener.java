/*
 * Row click handler for the week list. With permission it opens WeekManagerDetailActivity for the
 * row's date and user; without it, the activity shows an error message.
 */
package com.prinenex.erp.schedule;

import android.content.Intent;
import android.view.View;

final class WeekDetailClickListener implements View.OnClickListener {

	final WeekManagementActivity activity;
	
	private boolean hasPermission;
	
	private String date;

	private String user;

	private String name;

	public WeekDetailClickListener(WeekManagementActivity activity,String name, String date, boolean hasPermission) {
		this.activity=activity;
		this.name = name;
		this.hasPermission = hasPermission;
		// The name argument is also used as the user extra passed on click.
		this.user = name;
		this.date = date;
	}

	public final void onClick(View v) {
		if (hasPermission) {
			Intent intent = new Intent(activity, WeekManagerDetailActivity.class);
			intent.putExtra("date", date);
			intent.putExtra("user", user);
			activity.startActivity(intent);
		} else {
			activity.showErrorMessage("您没有权限查看详情");
		}
	}
}
