/*
 * Turns a choice in the review list into a launch of WeekReviewActivity, passing the category id,
 * the date and the chosen comment value.
 */
package com.prinenex.erp.schedule;

import android.content.Intent;

import com.prinenex.erp.global.widget.ListSubmitCallBack;

/**
 * 审阅列表选择callBack
 */
final class ReviewListSubmitCallBack implements ListSubmitCallBack {
	final WeekManagerDetailActivity activity;
	
	ReviewListSubmitCallBack(WeekManagerDetailActivity activity){
		this.activity=activity;
	}
	
	public final void submit(int position) {
		Intent intent = new Intent(activity, WeekReviewActivity.class);
		intent.putExtra("catid", activity.getCateId());
		intent.putExtra("date", activity.dateParam);
		// position indexes commentValues directly and must be within its length.
		intent.putExtra("lcb", activity.commentValues[position]);
		activity.startActivity(intent);
	}

	/**
	 * The string variant of submit does nothing.
	 */
	public final void submit(String v) {

	}
}
