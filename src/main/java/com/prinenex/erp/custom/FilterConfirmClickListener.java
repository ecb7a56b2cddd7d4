/*
 * Joins the three filter slots into one search string, stores it as searchColumns and reloads the
 * first page with the current sort, then closes the search menu.
 */
package com.prinenex.erp.custom;

import android.view.View;

final class FilterConfirmClickListener implements View.OnClickListener {
	final CustomMainActivity activity;

	FilterConfirmClickListener(CustomMainActivity customMainActivity) {
		activity = customMainActivity;
	}

	public final void onClick(View view) {
		StringBuffer sql = new StringBuffer();
		// For example, fields a, b and c with values 1, 2 and 3 give "a=1;b=2;c=3"; all three
		// beans must already be set.
		sql.append(activity.sortMenuBean.getFieldName()).append("=").append(activity.sortMenuBean.getFieldValue()).append(";").append(activity.sortMenuBean1.getFieldName()).append("=").append(activity.sortMenuBean1.getFieldValue()).append(";").append(activity.sortMenuBean2.getFieldName()).append("=").append(activity.sortMenuBean2.getFieldValue());
		activity.searchColumns = sql.toString();
		CustomMainActivity.searchFirstPage(activity, activity.searchColumns, activity.sortColumns);
		activity.searchButton.hideTopMenu();
	}
}
