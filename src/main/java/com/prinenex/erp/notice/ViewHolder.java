/*
 * Holds the five text views of one list row, looked up once and reused while the row is recycled.
 */
package com.prinenex.erp.notice;

import android.widget.TextView;

/** 可重用的ListView所需的视图存储器 */
final class ViewHolder {
	final NoticeListAdapter adapter;
	
	TextView titleView;
	TextView infoView;
	TextView dateView;
	TextView categoryView;
	TextView contentView;
	
	ViewHolder(NoticeListAdapter adapter2) {
		this.adapter = adapter2; 
	}
}
