/*
 * Flips the sort direction of the tapped sort button and reloads the first page sorted by it. The
 * button's tag holds a signed column such as "+name". A static flag in AppConstants for each
 * column remembers the direction, so it carries over to other listener instances. The matching
 * block swaps the tag's sign, sets the up or down icon and flips the flag.
 */
package com.prinenex.erp.custom;

import com.prinenex.erp.R;

import android.view.View;
import android.widget.Button;

import com.prinenex.erp.global.system.AppConstants;

final class FilterToggleClickListener implements View.OnClickListener {
	final CustomMainActivity activity;

	FilterToggleClickListener(CustomMainActivity customMainActivity) {
		activity = customMainActivity;
	}

	public final void onClick(View view) {
		// This value only picks the column; it is replaced from the updated tag before the search.
		activity.sortColumns = view.getTag().toString();
		Button button = (Button)view;
		// For example, tag "+name" with khmc true becomes "-name" with the sort_up icon and khmc
		// false, and the request sorts by "-name".
		if (activity.sortColumns.contains("name"))
			if (AppConstants.khmc) {
				button.setTag("-name");
				button.setBackgroundResource(R.drawable.sort_up);
				AppConstants.khmc = false;
			} else {
				button.setTag("+name");
				button.setBackgroundResource(R.drawable.sort_down);
				AppConstants.khmc = true;
			}
		if (activity.sortColumns.contains("khid"))
			if (AppConstants.khbh) {
				button.setTag("-khid");
				button.setBackgroundResource(R.drawable.sort_up);
				AppConstants.khbh = false;
			} else {
				button.setTag("+khid");
				button.setBackgroundResource(R.drawable.sort_down);
				AppConstants.khbh = true;
			}
		if (activity.sortColumns.contains("date2"))
			if (AppConstants.lyrq) {
				button.setTag("-date2");
				button.setBackgroundResource(R.drawable.sort_up);
				AppConstants.lyrq = false;
			} else {
				button.setTag("+date2");
				button.setBackgroundResource(R.drawable.sort_down);
				AppConstants.lyrq = true;
			}
		if (activity.sortColumns.contains("date_lx"))
			if (AppConstants.zjlx) {
				button.setTag("-date_lx");
				button.setBackgroundResource(R.drawable.sort_up);
				AppConstants.zjlx = false;
			} else {
				button.setTag("+date_lx");
				button.setBackgroundResource(R.drawable.sort_down);
				AppConstants.zjlx = true;
			}
		if (activity.sortColumns.contains("preson_ly"))
			if (AppConstants.lyry) {
				button.setTag("-preson_ly");
				button.setBackgroundResource(R.drawable.sort_up);
				AppConstants.lyry = false;
			} else {
				button.setTag("+preson_ly");
				button.setBackgroundResource(R.drawable.sort_down);
				AppConstants.lyry = true;
			}
		activity.sortColumns = view.getTag().toString();
		CustomMainActivity.searchFirstPage(activity, activity.searchColumns, activity.sortColumns);
		activity.sortButton.hideTopMenu();
	}
}
