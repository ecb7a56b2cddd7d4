/*
 * Tab-host activity whose tab-change callback is empty, so switching tabs does nothing more.
 */
package com.prinenex.erp.schedule;

import android.app.TabActivity;
import android.widget.TabHost;

@SuppressWarnings("deprecation")
public class MainScheduleActivity extends TabActivity implements TabHost.OnTabChangeListener {
	
	
	@Override
	public void onTabChanged(String tabId) {
		
	}
}
