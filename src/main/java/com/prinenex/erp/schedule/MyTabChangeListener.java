/*
 * Keeps the three tab headers in step with the selected tab: whichever of tab1, tab2 and tab3
 * (day, week, month) is chosen gets the tab2 background, and the other two get tab1. Any other tab
 * id leaves every background as it was.
 */
package com.prinenex.erp.schedule;

import android.widget.TabHost;

import com.prinenex.erp.R;

final class MyTabChangeListener implements TabHost.OnTabChangeListener{
	
	final MyTabActivity activity;
	
	MyTabChangeListener(MyTabActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onTabChanged(String tabId) {
		if (tabId.equals("tab1")) {
			activity.dayTabView.setBackgroundResource(R.drawable.tab2);
			activity.weekTabView.setBackgroundResource(R.drawable.tab1);
			activity.monthTabView.setBackgroundResource(R.drawable.tab1);
		}
		if (tabId.equals("tab2")) {
			activity.dayTabView.setBackgroundResource(R.drawable.tab1);
			activity.weekTabView.setBackgroundResource(R.drawable.tab2);
			activity.monthTabView.setBackgroundResource(R.drawable.tab1);
		}
		if (tabId.equals("tab3")) {
			activity.dayTabView.setBackgroundResource(R.drawable.tab1);
			activity.weekTabView.setBackgroundResource(R.drawable.tab1);
			activity.monthTabView.setBackgroundResource(R.drawable.tab2);
		}

	}
}
