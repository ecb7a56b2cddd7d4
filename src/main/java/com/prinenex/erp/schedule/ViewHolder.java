package com.prinenex.erp.schedule;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Caches the five views of one week list row, so WeekListAdapter does not repeat findViewById on
 * recycled rows.
 */
final class ViewHolder {
	
	final WeekListAdapter adapter ;
	
	ViewHolder(WeekListAdapter adapter){
		this.adapter=adapter;
	}
	TextView titleText;

	TextView subtitleText;

	TextView contentText;

	TextView remarkText;

	ImageView statusIcon;
}
