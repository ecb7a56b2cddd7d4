/*
 * Hosts three tabs for day, week and month records. Each tab has a label view inflated from the
 * same layout and an Intent that launches the matching management activity. The screen opens on
 * the week tab, and MyTabChangeListener, given this activity, handles later tab switches.
 */
package com.prinenex.erp.schedule;

import android.app.TabActivity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TabHost;
import android.widget.TabWidget;
import android.widget.TextView;

import com.prinenex.erp.R;

/**
 * 记录表tab
 */
public class MyTabActivity extends TabActivity {
	private TabHost tabHost;
	/** 标记日报 */
	RelativeLayout dayTabView;
	/** 标记周报 */
	RelativeLayout weekTabView;
	/** 标记月报 */
	RelativeLayout monthTabView;
	/** 标签 */
	TabWidget tabWidget;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		tabHost = getTabHost();
		// The tab layout is inflated into the host's content view before setup() runs.
		LayoutInflater.from(this).inflate(R.layout.tabs, tabHost.getTabContentView(), true);
		tabWidget = getTabWidget();
		tabHost.setup();
		tabHost.bringToFront();
		dayTabView = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.fieldgroup_record, null);
		TextView dayTabLabel = (TextView) (dayTabView.findViewById(R.id.fieldGroupLabel));
		dayTabLabel.setText("日报");
		// 给周标签赋值
		weekTabView = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.fieldgroup_record, null);
		TextView weekTabLabel = (TextView) (weekTabView.findViewById(R.id.fieldGroupLabel));
		weekTabLabel.setText("周报");
		// 给月标签赋值
		monthTabView = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.fieldgroup_record, null);
		TextView monthTabLabel = (TextView) (monthTabView.findViewById(R.id.fieldGroupLabel));
		monthTabLabel.setText("月报");
		// 日
		TabHost.TabSpec dayTab = tabHost.newTabSpec("tab1");
		dayTab.setIndicator(dayTabView);
		dayTab.setContent(new Intent(MyTabActivity.this, DayManagementActivity.class));
		tabHost.addTab(dayTab);
		// 周
		TabHost.TabSpec weekTab = tabHost.newTabSpec("tab2");
		weekTab.setIndicator(weekTabView);
		weekTab.setContent(new Intent(MyTabActivity.this, WeekManagementActivity.class));
		tabHost.addTab(weekTab);
		// 月
		TabHost.TabSpec monthTab = tabHost.newTabSpec("tab3");
		monthTab.setIndicator(monthTabView);
		monthTab.setContent(new Intent(MyTabActivity.this, MonthManagementActivity.class));
		tabHost.addTab(monthTab);
		// Index 1 is the second tab added, the week tab.
		tabHost.setCurrentTab(1);
		// The listener is attached only after this first selection, so the week label's highlight
		// is set here by hand.
		weekTabView.setBackgroundResource(R.drawable.bianxiatuoyuan);
		tabHost.setOnTabChangedListener(new MyTabChangeListener(this));
	}
}
