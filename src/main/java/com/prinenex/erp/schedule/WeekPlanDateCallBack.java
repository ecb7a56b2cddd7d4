/*
 * Takes the chosen week date, writes it as date1 at the head of the activity's dialogTitle tag
 * string and reloads the form data.
 */
package com.prinenex.erp.schedule;

import com.prinenex.erp.global.widget.SubmitDateSpinnerCallBack;

final class WeekPlanDateCallBack implements SubmitDateSpinnerCallBack {
	final WeekPlanAddActivity activity;
	
	WeekPlanDateCallBack(WeekPlanAddActivity activity){
		this.activity=activity;
	}
	
	public final void setSubmitListen(String result) {
		activity.weekDate = result;
		// Example: "date1=x;a=1;b=2" with result r becomes "date1=r;a=1;b=2". The first segment is
		// replaced whatever its key. A title with one segment becomes "date1=r;", keeping a
		// trailing semicolon.
		String[] tags = activity.dialogTitle.split(";");
		activity.dialogTitle = "";
		for (int i = 0; i < tags.length; i++) {
			if (i == 0) {
				activity.dialogTitle += new StringBuffer().append("date1").append(
						"=").append(result).append(
						";")
						.toString();
				continue;
			}
			if (i == (tags.length - 1)) {
				activity.dialogTitle += tags[i];
			} else {
				activity.dialogTitle += new StringBuffer().append(tags[i]).append(
						";").toString();
			}
		}
		// The reload uses the activity's current actionType and isLinkMan, so the new tags reach
		// the next init request.
		activity.loadData(activity.actionType,activity.isLinkMan);
	}
}
