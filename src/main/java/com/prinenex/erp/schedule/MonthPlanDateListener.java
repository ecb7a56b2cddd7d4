/*
 * Receives the date chosen in the submit spinner, stores it on the activity, rewrites the dialog
 * title with it and reloads the screen's data.
 */
package com.prinenex.erp.schedule;

import com.prinenex.erp.global.widget.SubmitDateSpinnerCallBack;

final class MonthPlanDateListener implements SubmitDateSpinnerCallBack {
	final MonthPlanAddActivity activity;

	MonthPlanDateListener(MonthPlanAddActivity activity) {
		this.activity = activity;
	}

	@Override
	public void setSubmitListen(String dateValue) {
		activity.dateValue = dateValue;
		// The first segment is replaced whatever it held: 'date1=a;k=b' with date X becomes
		// 'date1=X;k=b', and a one-segment title becomes 'date1=X;'.
		String[] tags = activity.dialogTitle.split(";");
		activity.dialogTitle = "";
		for (int i = 0; i < tags.length; i++) {
			if (i == 0) {
				activity.dialogTitle = activity.dialogTitle + "date1=" + dateValue + ";";
			} else if (i == tags.length - 1) {
				activity.dialogTitle = activity.dialogTitle + tags[i];
			} else {
				activity.dialogTitle = activity.dialogTitle + tags[i] + ";";
			}
		}
		activity.loadData(activity.operation, activity.isLinkMan);
	}
}
